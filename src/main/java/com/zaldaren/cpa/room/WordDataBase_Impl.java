package com.zaldaren.cpa.room;

import android.content.Context;

import dao.WordDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v3.g_2;
import v3.k_2;
import v3.s_2;

@SuppressWarnings("unchecked")
public final class WordDataBase_Impl extends WordDataBase {
  @Override
  public final k_2 a() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // Only t_toefl_word is tracked by this database.
    return new k_2(this, _shadowTablesMap, _viewTables, "t_toefl_word");
  }

  @Override
  public final z3.b_2 b(g_2 configuration) {
    final s_2 _openCallback = new s_2(configuration, new s_2.a_2() {
      @Override
      public final void a(a4.b_2 _db) {
        // Here id is the primary key without AUTOINCREMENT, so rows need their own id; all other
        // columns allow null.
        _db.n("CREATE TABLE IF NOT EXISTS `t_toefl_word` (`id` INTEGER NOT NULL, `word` TEXT, `word_id` INTEGER, `pron` TEXT, `pron_url` TEXT, `bref_cn` TEXT, `bref_en` TEXT, `chin_word` TEXT, `audio_word` TEXT, `pron_qiniu` TEXT, `package_id` INTEGER, PRIMARY KEY(`id`))");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash given to s_2 below.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7680566c8ebae701c60c6906db2b199d')");
      }

      @Override
      public final void b(a4.b_2 _db) {
        // Dropping the table loses every stored word.
        _db.n("DROP TABLE IF EXISTS `t_toefl_word`");
        // registered callbacks are only null-checked here
        if (WordDataBase_Impl.this.d != null) {
          for (int _i = 0, _size = WordDataBase_Impl.this.d.size(); _i < _size; _i++) {
            WordDataBase_Impl.this.d.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c() {
        if (WordDataBase_Impl.this.d != null) {
          for (int _i = 0, _size = WordDataBase_Impl.this.d.size(); _i < _size; _i++) {
            WordDataBase_Impl.this.d.get(_i).getClass();
          }
        }
      }

      @Override
      public final void d(a4.b_2 _db) {
        WordDataBase_Impl.this.a = _db;
        WordDataBase_Impl.this.f(_db);
        if (WordDataBase_Impl.this.d != null) {
          for (int _i = 0, _size = WordDataBase_Impl.this.d.size(); _i < _size; _i++) {
            WordDataBase_Impl.this.d.get(_i).getClass();
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(a4.b_2 _db) {
        x3.a_2.a(_db);
      }

      @Override
      public final s_2.b_2 g(a4.b_2 _db) {
        // id is the only column marked not-null, with primary key position 1; the other ten are
        // nullable, matching the CREATE statement.
        final HashMap<String, x3.b_2.a_2> _columnsTToeflWord = new HashMap<String, x3.b_2.a_2>(11);
        _columnsTToeflWord.put("id", new x3.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTToeflWord.put("word", new x3.b_2.a_2("word", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("word_id", new x3.b_2.a_2("word_id", "INTEGER", false, 0, null, 1));
        _columnsTToeflWord.put("pron", new x3.b_2.a_2("pron", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("pron_url", new x3.b_2.a_2("pron_url", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("bref_cn", new x3.b_2.a_2("bref_cn", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("bref_en", new x3.b_2.a_2("bref_en", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("chin_word", new x3.b_2.a_2("chin_word", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("audio_word", new x3.b_2.a_2("audio_word", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("pron_qiniu", new x3.b_2.a_2("pron_qiniu", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("package_id", new x3.b_2.a_2("package_id", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysTToeflWord = new HashSet(0);
        final HashSet _indicesTToeflWord = new HashSet(0);
        final x3.b_2 _infoTToeflWord = new x3.b_2("t_toefl_word", _columnsTToeflWord, _foreignKeysTToeflWord, _indicesTToeflWord);
        final x3.b_2 _existingTToeflWord = x3.b_2.a(_db, "t_toefl_word");
        // Any difference in columns, types or nullability ends the check with false and a message
        // showing expected and found.
        if (! _infoTToeflWord.equals(_existingTToeflWord)) {
          return new s_2.b_2(false, "t_toefl_word(com.zaldaren.cpa.room.entity.Word).\n"
                  + " Expected:\n" + _infoTToeflWord + "\n"
                  + " Found:\n" + _existingTToeflWord);
        }
        return new s_2.b_2(true, null);
      }
    }, "7680566c8ebae701c60c6906db2b199d", "31bdf80e52ba4664e52cf987a6a87249");
    final Context _context = configuration.b;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final z3.b_2.b_3 _sqliteConfig = new z3.b_2.b_3(_context, configuration.c, _openCallback);
    final z3.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List c() {
    // No migrations are supplied for this database.
    return Arrays.asList(new w3.b_2[0]);
  }

  @Override
  public final Set<Class<? extends w3.a_2>> d() {
    return new HashSet<Class<? extends w3.a_2>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
