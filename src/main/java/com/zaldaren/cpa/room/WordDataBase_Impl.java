/*
 * Defines how the word database is opened: a single table, t_toefl_word, is created at schema
 * version 1, validated against eleven expected columns on each open, and registered with the
 * invalidation tracker. createOpenHelper hands a RoomOpenHelper.Delegate to the
 * SupportSQLiteOpenHelper built by the configuration's factory. That helper then drives table
 * creation, validation and the onOpen step that stores the database. The CREATE statement, the
 * TableInfo in onValidateSchema and the identity hash must change together.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Unchecked warnings stem from the raw maps and sets passed to InvalidationTracker and TableInfo.
 */
@SuppressWarnings("unchecked")
public final class WordDataBase_Impl extends WordDataBase {
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // Only changes to t_toefl_word reach observers; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_toefl_word");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1; the two strings after the delegate are the identity hash and legacy hash checked
    // against room_master_table when the file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // id is declared through the PRIMARY KEY(`id`) clause without AUTOINCREMENT, and every
        // other column may hold null, which onValidateSchema mirrors with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_toefl_word` (`id` INTEGER NOT NULL, `word` TEXT, `word_id` INTEGER, `pron` TEXT, `pron_url` TEXT, `bref_cn` TEXT, `bref_en` TEXT, `chin_word` TEXT, `audio_word` TEXT, `pron_qiniu` TEXT, `package_id` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash given to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7680566c8ebae701c60c6906db2b199d')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the word table is removed; room_master_table survives.
        _db.execSQL("DROP TABLE IF EXISTS `t_toefl_word`");
        // registered callbacks are only null-checked here
        if (WordDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = WordDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            WordDataBase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Each registered callback only has getClass called on it; none of its methods runs.
        if (WordDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = WordDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            WordDataBase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first, then invalidation tracking is set up on the same connection
        // for t_toefl_word.
        WordDataBase_Impl.this.mDatabase = _db;
        WordDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (WordDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = WordDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            WordDataBase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers before a migration; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected shape of t_toefl_word with what TableInfo.read finds in the file.
      // Any difference in columns, types, NOT NULL flags, primary key or foreign keys yields an
      // invalid result whose message shows both.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTToeflWord = new HashMap<String, TableInfo.Column>(11);
        // id alone is NOT NULL and holds primary-key position 1; the ten other columns below are
        // nullable with position 0.
        _columnsTToeflWord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTToeflWord.put("word", new TableInfo.Column("word", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("word_id", new TableInfo.Column("word_id", "INTEGER", false, 0, null, 1));
        _columnsTToeflWord.put("pron", new TableInfo.Column("pron", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("pron_url", new TableInfo.Column("pron_url", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("bref_cn", new TableInfo.Column("bref_cn", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("bref_en", new TableInfo.Column("bref_en", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("chin_word", new TableInfo.Column("chin_word", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("audio_word", new TableInfo.Column("audio_word", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("pron_qiniu", new TableInfo.Column("pron_qiniu", "TEXT", false, 0, null, 1));
        _columnsTToeflWord.put("package_id", new TableInfo.Column("package_id", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysTToeflWord = new HashSet(0);
        final HashSet _indicesTToeflWord = new HashSet(0);
        final TableInfo _infoTToeflWord = new TableInfo("t_toefl_word", _columnsTToeflWord, _foreignKeysTToeflWord, _indicesTToeflWord);
        // A missing table reads back with no columns and so fails the comparison.
        final TableInfo _existingTToeflWord = TableInfo.read(_db, "t_toefl_word");
        if (! _infoTToeflWord.equals(_existingTToeflWord)) {
          return new RoomOpenHelper.ValidationResult(false, "t_toefl_word(com.zaldaren.cpa.room.entity.Word).\n"
                  + " Expected:\n" + _infoTToeflWord + "\n"
                  + " Found:\n" + _existingTToeflWord);
        }
        // Reached only when the table matched exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7680566c8ebae701c60c6906db2b199d", "31bdf80e52ba4664e52cf987a6a87249");
    // A configuration without a context is rejected before any helper is made.
    final Context _context = configuration.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The file name and _openCallback go into the helper configuration, so the delegate above runs
    // when the helper opens the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist for this database.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // WordDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(WordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
