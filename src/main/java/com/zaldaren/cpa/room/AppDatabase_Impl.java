package com.zaldaren.cpa.room;

import android.content.Context;

import dao.AppRecordDao;
import dao.IndexRecordDao;
import dao.TopicIndexRecordDao;
import dao.TrainingIndexRecordDao;
import dao.TrainingRecordDao;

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
public final class AppDatabase_Impl extends AppDatabase {
  @Override
  public final k_2 a() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // The table names here must match the CREATE statements below; a table missing from this list
    // is not tracked.
    return new k_2(this, _shadowTablesMap, _viewTables, "tab_indexRecord", "tab_topicIndexRecord","tab_training_indexrecord","tab_trainingRecord");
  }

  @Override
  public final z3.b_2 b(g_2 configuration) {
    final s_2 _openCallback = new s_2(configuration, new s_2.a_2() {
      @Override
      public final void a(a4.b_2 _db) {
        // Column order, types and NOT NULL flags must stay in step with the checks in g; any
        // mismatch makes the open fail validation.
        _db.n("CREATE TABLE IF NOT EXISTS `tab_indexRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `mainIndex` INTEGER NOT NULL, `userId` TEXT NOT NULL, `subIndex` INTEGER NOT NULL, `taskId` TEXT NOT NULL)");
        _db.n("CREATE TABLE IF NOT EXISTS `tab_topicIndexRecord` (`idTopicIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `userId` TEXT NOT NULL, `id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL)");
        // finishQuestion has no NOT NULL, so it may hold null; g checks it as nullable.
        _db.n("CREATE TABLE IF NOT EXISTS `tab_training_indexrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `type` TEXT NOT NULL, `officalId` TEXT NOT NULL, `taskId` TEXT NOT NULL, `qIndex` INTEGER NOT NULL, `finishQuestion` INTEGER)");
        // answer and flag are the only nullable columns in this table, matching false in g.
        _db.n("CREATE TABLE IF NOT EXISTS `tab_trainingRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `officalId` TEXT NOT NULL, `taskId` TEXT NOT NULL, `userId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `answer` TEXT, `useTime` INTEGER NOT NULL, `flag` INTEGER)");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored under id 42 must equal the first hash passed to the s_2 constructor, or
        // the stored schema is treated as stale.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7952c2844aed42cbf0f968aec9a40c0')");
      }

      @Override
      public final void b(a4.b_2 _db) {
        // Drops every table, so all rows are lost when this runs.
        _db.n("DROP TABLE IF EXISTS `tab_indexRecord`");
        _db.n("DROP TABLE IF EXISTS `tab_topicIndexRecord`");
        _db.n("DROP TABLE IF EXISTS `tab_training_indexrecord`");
        _db.n("DROP TABLE IF EXISTS `tab_trainingRecord`");
        // registered callbacks are only null-checked here
        if (AppDatabase_Impl.this.d != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.d.size(); _i < _size; _i++) {
            // getClass is the only call made on each entry, so registered callbacks receive no
            // event.
            AppDatabase_Impl.this.d.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c() {
        if (AppDatabase_Impl.this.d != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.d.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.d.get(_i).getClass();
          }
        }
      }

      @Override
      public final void d(a4.b_2 _db) {
        // The opened database is stored before f runs, so code reached from f already sees it.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.f(_db);
        if (AppDatabase_Impl.this.d != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.d.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.d.get(_i).getClass();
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
        // Each entry is name, type, not-null, primary-key position, default and a constant 1; pk
        // position 1 marks id as the key.
        final HashMap<String, x3.b_2.a_2> _columnsTabIndexRecord = new HashMap<String, x3.b_2.a_2>(6);
        _columnsTabIndexRecord.put("id", new x3.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTabIndexRecord.put("type", new x3.b_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsTabIndexRecord.put("mainIndex", new x3.b_2.a_2("mainIndex", "INTEGER", true, 0, null, 1));
        _columnsTabIndexRecord.put("userId", new x3.b_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsTabIndexRecord.put("subIndex", new x3.b_2.a_2("subIndex", "INTEGER", true, 0, null, 1));
        _columnsTabIndexRecord.put("taskId", new x3.b_2.a_2("taskId", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTabIndexRecord = new HashSet(0);
        final HashSet _indicesTabIndexRecord = new HashSet(0);
        final x3.b_2 _infoTabIndexRecord = new x3.b_2("tab_indexRecord", _columnsTabIndexRecord, _foreignKeysTabIndexRecord, _indicesTabIndexRecord);
        final x3.b_2 _existingTabIndexRecord = x3.b_2.a(_db, "tab_indexRecord");
        // Compares the expected layout with what is on disk; the first table that differs ends the
        // check with false and a message holding both.
        if (! _infoTabIndexRecord.equals(_existingTabIndexRecord)) {
          return new s_2.b_2(false, "tab_indexRecord(com.zaldaren.cpa.room.entity.IndexRecord).\n"
                  + " Expected:\n" + _infoTabIndexRecord + "\n"
                  + " Found:\n" + _existingTabIndexRecord);
        }
        final HashMap<String, x3.b_2.a_2> _columnsTabTopicIndexRecord = new HashMap<String, x3.b_2.a_2>(5);
        _columnsTabTopicIndexRecord.put("idTopicIndex", new x3.b_2.a_2("idTopicIndex", "INTEGER", true, 1, null, 1));
        _columnsTabTopicIndexRecord.put("type", new x3.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTabTopicIndexRecord.put("userId", new x3.b_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsTabTopicIndexRecord.put("id", new x3.b_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsTabTopicIndexRecord.put("parentId", new x3.b_2.a_2("parentId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTabTopicIndexRecord = new HashSet(0);
        final HashSet _indicesTabTopicIndexRecord = new HashSet(0);
        final x3.b_2 _infoTabTopicIndexRecord = new x3.b_2("tab_topicIndexRecord", _columnsTabTopicIndexRecord, _foreignKeysTabTopicIndexRecord, _indicesTabTopicIndexRecord);
        final x3.b_2 _existingTabTopicIndexRecord = x3.b_2.a(_db, "tab_topicIndexRecord");
        if (! _infoTabTopicIndexRecord.equals(_existingTabTopicIndexRecord)) {
          return new s_2.b_2(false, "tab_topicIndexRecord(com.zaldaren.cpa.room.entity.TopicIndexRecord).\n"
                  + " Expected:\n" + _infoTabTopicIndexRecord + "\n"
                  + " Found:\n" + _existingTabTopicIndexRecord);
        }
        final HashMap<String, x3.b_2.a_2> _columnsTabTrainingIndexrecord = new HashMap<String, x3.b_2.a_2>(7);
        _columnsTabTrainingIndexrecord.put("id", new x3.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTabTrainingIndexrecord.put("userId", new x3.b_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("type", new x3.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("officalId", new x3.b_2.a_2("officalId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("taskId", new x3.b_2.a_2("taskId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("qIndex", new x3.b_2.a_2("qIndex", "INTEGER", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("finishQuestion", new x3.b_2.a_2("finishQuestion", "INTEGER", false, 0, null, 1));

        final HashSet _foreignKeysTabTrainingIndexrecord = new HashSet(0);
        final HashSet _indicesTabTrainingIndexrecord = new HashSet(0);
        final x3.b_2 _infoTabTrainingIndexrecord = new x3.b_2("tab_training_indexrecord", _columnsTabTrainingIndexrecord, _foreignKeysTabTrainingIndexrecord, _indicesTabTrainingIndexrecord);
        final x3.b_2 _existingTabTrainingIndexrecord = x3.b_2.a(_db, "tab_training_indexrecord");
        if (! _infoTabTrainingIndexrecord.equals(_existingTabTrainingIndexrecord)) {
          return new s_2.b_2(false, "tab_training_indexrecord(com.zaldaren.cpa.room.entity.TrainingIndexRecord).\n"
                  + " Expected:\n" + _infoTabTrainingIndexrecord + "\n"
                  + " Found:\n" + _existingTabTrainingIndexrecord);
        }

         final HashMap<String, x3.b_2.a_2> _columnsTabTrainingRecord = new HashMap<String, x3.b_2.a_2>(9);
        _columnsTabTrainingRecord.put("id", new x3.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTabTrainingRecord.put("type", new x3.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("officalId", new x3.b_2.a_2("officalId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("taskId", new x3.b_2.a_2("taskId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("userId", new x3.b_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("questionId", new x3.b_2.a_2("questionId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("answer", new x3.b_2.a_2("answer", "TEXT", false, 0, null, 1));
        _columnsTabTrainingRecord.put("useTime", new x3.b_2.a_2("useTime", "INTEGER", true, 0, null, 1));
        _columnsTabTrainingRecord.put("flag", new x3.b_2.a_2("flag", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysTabTrainingRecord= new HashSet(0);
        final HashSet _indicesTabTrainingRecord= new HashSet(0);
        final x3.b_2 _infoTabTrainingRecord= new x3.b_2("tab_trainingRecord", _columnsTabTrainingRecord, _foreignKeysTabTrainingRecord, _indicesTabTrainingRecord);
        final x3.b_2 _existingTabTrainingRecord= x3.b_2.a(_db, "tab_trainingRecord");
        if (! _infoTabTrainingRecord.equals(_existingTabTrainingRecord)) {
          return new s_2.b_2(false, "tab_trainingRecord(com.zaldaren.cpa.room.entity.TrainingRecord).\n"
                  + " Expected:\n" + _infoTabTrainingRecord + "\n"
                  + " Found:\n" + _existingTabTrainingRecord);
        }
        // Only reached when all four tables match.
        return new s_2.b_2(true, null);
      }
    }, "c7952c2844aed42cbf0f968aec9a40c0", "1a3cf4de5d63c837d84b3090ebe72c0c");
    final Context _context = configuration.b;
    // A missing context fails here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final z3.b_2.b_3 _sqliteConfig = new z3.b_2.b_3(_context, configuration.c, _openCallback);
    final z3.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List c() {
    // No migrations, so a version change has no migration path from here.
    return Arrays.asList(new w3.b_2[0]);
  }

  @Override
  public final Set<Class<? extends w3.a_2>> d() {
    return new HashSet<Class<? extends w3.a_2>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every DAO, AppRecordDao included, is listed with no type converters.
    _typeConvertersMap.put(IndexRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TopicIndexRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TrainingIndexRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AppRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TrainingRecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
