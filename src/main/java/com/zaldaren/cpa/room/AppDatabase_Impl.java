/*
 * Defines how the app's record database is opened: four tables are created at schema version 1,
 * checked column by column on every open, and watched by the invalidation tracker.
 * createOpenHelper wraps a RoomOpenHelper.Delegate into the SupportSQLiteOpenHelper that the
 * configuration's factory builds. That helper then calls createAllTables on a fresh file,
 * onValidateSchema and onOpen when opening, and onPreMigrate before migrations. The table names in
 * createInvalidationTracker, the SQL in createAllTables, the TableInfo expectations and the
 * identity hash describe one schema and must change together.
 */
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
 * Unchecked warnings come from the raw HashMap and HashSet values handed to InvalidationTracker
 * and TableInfo.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // Only writes to these four tables notify observers; the shadow-table and view maps are empty
    // because the schema has no FTS tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tab_indexRecord", "tab_topicIndexRecord","tab_training_indexrecord","tab_trainingRecord");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the strings after the delegate are the identity hash
    // and legacy hash that RoomOpenHelper compares with the value stored in room_master_table on
    // open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Column order, types and NOT NULL flags must stay in step with the checks in onValidateSchema; any
        // mismatch makes the open fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_indexRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `mainIndex` INTEGER NOT NULL, `userId` TEXT NOT NULL, `subIndex` INTEGER NOT NULL, `taskId` TEXT NOT NULL)");
        // Here idTopicIndex is the auto-increment key, while id is an ordinary NOT NULL integer
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_topicIndexRecord` (`idTopicIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `userId` TEXT NOT NULL, `id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL)");
        // finishQuestion has no NOT NULL, so it may hold null; onValidateSchema checks it as nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_training_indexrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `type` TEXT NOT NULL, `officalId` TEXT NOT NULL, `taskId` TEXT NOT NULL, `qIndex` INTEGER NOT NULL, `finishQuestion` INTEGER)");
        // answer and flag are the only nullable columns in this table, matching false in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_trainingRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `officalId` TEXT NOT NULL, `taskId` TEXT NOT NULL, `userId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `answer` TEXT, `useTime` INTEGER NOT NULL, `flag` INTEGER)");
        // IF NOT EXISTS keeps this from failing when room_master_table is already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored under id 42 must equal the first hash passed to the RoomOpenHelper constructor, or
        // the stored schema is treated as stale.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7952c2844aed42cbf0f968aec9a40c0')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order does not matter since no table declares foreign keys; room_master_table is
        // left in place.
        _db.execSQL("DROP TABLE IF EXISTS `tab_indexRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_topicIndexRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_training_indexrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_trainingRecord`");
        // registered callbacks are only null-checked here
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // As in dropAllTables, each registered callback only has getClass called on it; no
        // callback method runs.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before internalInitInvalidationTracker runs, so code
        // reached from it already sees it.
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up invalidation tracking on this connection for the four tables named in
        // createInvalidationTracker.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      // Nothing extra runs after a migration.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration rewrites tables; this schema declares
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table in turn, reads the actual one with
      // TableInfo.read and compares them. The first mismatch ends the check with a result carrying
      // Expected and Found text, and only when all four match is a valid result returned.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 6 matches the six columns of tab_indexRecord; a column missing from this map,
        // or an extra column in the file, fails equals.
        final HashMap<String, TableInfo.Column> _columnsTabIndexRecord = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, type, NOT NULL, primary-key position, default value and
        // creation source; id is primary-key column 1, while 0 marks a column outside the key.
        _columnsTabIndexRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTabIndexRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTabIndexRecord.put("mainIndex", new TableInfo.Column("mainIndex", "INTEGER", true, 0, null, 1));
        _columnsTabIndexRecord.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsTabIndexRecord.put("subIndex", new TableInfo.Column("subIndex", "INTEGER", true, 0, null, 1));
        _columnsTabIndexRecord.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, 1));
        // Empty foreign-key and index sets describe a table with neither.
        final HashSet _foreignKeysTabIndexRecord = new HashSet(0);
        final HashSet _indicesTabIndexRecord = new HashSet(0);
        final TableInfo _infoTabIndexRecord = new TableInfo("tab_indexRecord", _columnsTabIndexRecord, _foreignKeysTabIndexRecord, _indicesTabIndexRecord);
        // TableInfo.read inspects the table as it exists in the file; for a missing table it finds
        // no columns, so the comparison below fails.
        final TableInfo _existingTabIndexRecord = TableInfo.read(_db, "tab_indexRecord");
        if (! _infoTabIndexRecord.equals(_existingTabIndexRecord)) {
          // The message names the table, the entity class it stands for, and both schemas, so the
          // mismatch can be read from the error.
          return new RoomOpenHelper.ValidationResult(false, "tab_indexRecord(com.zaldaren.cpa.room.entity.IndexRecord).\n"
                  + " Expected:\n" + _infoTabIndexRecord + "\n"
                  + " Found:\n" + _existingTabIndexRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsTabTopicIndexRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsTabTopicIndexRecord.put("idTopicIndex", new TableInfo.Column("idTopicIndex", "INTEGER", true, 1, null, 1));
        _columnsTabTopicIndexRecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTabTopicIndexRecord.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsTabTopicIndexRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsTabTopicIndexRecord.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTabTopicIndexRecord = new HashSet(0);
        final HashSet _indicesTabTopicIndexRecord = new HashSet(0);
        final TableInfo _infoTabTopicIndexRecord = new TableInfo("tab_topicIndexRecord", _columnsTabTopicIndexRecord, _foreignKeysTabTopicIndexRecord, _indicesTabTopicIndexRecord);
        final TableInfo _existingTabTopicIndexRecord = TableInfo.read(_db, "tab_topicIndexRecord");
        if (! _infoTabTopicIndexRecord.equals(_existingTabTopicIndexRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_topicIndexRecord(com.zaldaren.cpa.room.entity.TopicIndexRecord).\n"
                  + " Expected:\n" + _infoTabTopicIndexRecord + "\n"
                  + " Found:\n" + _existingTabTopicIndexRecord);
        }
        // Seven columns, matching the seven in the CREATE statement for tab_training_indexrecord.
        final HashMap<String, TableInfo.Column> _columnsTabTrainingIndexrecord = new HashMap<String, TableInfo.Column>(7);
        _columnsTabTrainingIndexrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTabTrainingIndexrecord.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("officalId", new TableInfo.Column("officalId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("qIndex", new TableInfo.Column("qIndex", "INTEGER", true, 0, null, 1));
        _columnsTabTrainingIndexrecord.put("finishQuestion", new TableInfo.Column("finishQuestion", "INTEGER", false, 0, null, 1));

        final HashSet _foreignKeysTabTrainingIndexrecord = new HashSet(0);
        final HashSet _indicesTabTrainingIndexrecord = new HashSet(0);
        final TableInfo _infoTabTrainingIndexrecord = new TableInfo("tab_training_indexrecord", _columnsTabTrainingIndexrecord, _foreignKeysTabTrainingIndexrecord, _indicesTabTrainingIndexrecord);
        final TableInfo _existingTabTrainingIndexrecord = TableInfo.read(_db, "tab_training_indexrecord");
        if (! _infoTabTrainingIndexrecord.equals(_existingTabTrainingIndexrecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_training_indexrecord(com.zaldaren.cpa.room.entity.TrainingIndexRecord).\n"
                  + " Expected:\n" + _infoTabTrainingIndexrecord + "\n"
                  + " Found:\n" + _existingTabTrainingIndexrecord);
        }

         // Nine columns are expected for tab_trainingRecord, the widest table in this database.
         final HashMap<String, TableInfo.Column> _columnsTabTrainingRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsTabTrainingRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTabTrainingRecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("officalId", new TableInfo.Column("officalId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 0, null, 1));
        _columnsTabTrainingRecord.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, 1));
        _columnsTabTrainingRecord.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, 1));
        _columnsTabTrainingRecord.put("flag", new TableInfo.Column("flag", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysTabTrainingRecord= new HashSet(0);
        final HashSet _indicesTabTrainingRecord= new HashSet(0);
        final TableInfo _infoTabTrainingRecord= new TableInfo("tab_trainingRecord", _columnsTabTrainingRecord, _foreignKeysTabTrainingRecord, _indicesTabTrainingRecord);
        final TableInfo _existingTabTrainingRecord= TableInfo.read(_db, "tab_trainingRecord");
        if (! _infoTabTrainingRecord.equals(_existingTabTrainingRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_trainingRecord(com.zaldaren.cpa.room.entity.TrainingRecord).\n"
                  + " Expected:\n" + _infoTabTrainingRecord + "\n"
                  + " Found:\n" + _existingTabTrainingRecord);
        }
        // Reached only when all four tables matched; the null message goes with a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c7952c2844aed42cbf0f968aec9a40c0", "1a3cf4de5d63c837d84b3090ebe72c0c");
    // The context is read from the DatabaseConfiguration; without it no SupportSQLiteOpenHelper
    // configuration can be built.
    final Context _context = configuration.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The file name comes from configuration.name and _openCallback becomes the callback the
    // helper drives, which is how the delegate methods above get called.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
    // Creating the helper does not open the file; the delegate callbacks run when a database is
    // first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the map of specs is not read.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no AutoMigrationSpec class has to be provided when the database is built.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the type converters it needs; all five lists are empty, so no
    // converter must be supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IndexRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TopicIndexRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TrainingIndexRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AppRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TrainingRecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
