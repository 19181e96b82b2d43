package com.zaldaren.cpa.room

import androidx.room.RoomDatabase

/**
 * Local practice records (tables tab_indexRecord, tab_topicIndexRecord, tab_training_indexrecord,
 * tab_trainingRecord); the Room implementation is AppDatabase_Impl.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Only the tables listed here are emptied. A table added to this database must be listed, or
     * its rows survive.
     */
    override fun clearAllTables() {
        clearTables("tab_indexRecord", "tab_topicIndexRecord", "tab_training_indexrecord", "tab_trainingRecord")
    }
}

/** Deletes every row of [tables] in one transaction, as Room's generated clearAllTables does. */
internal fun RoomDatabase.clearTables(vararg tables: String) {
    // This throws on the main thread.
    assertNotMainThread()
    val db = openHelper.writableDatabase
    try {
        beginTransaction()
        for (table in tables) db.execSQL("DELETE FROM `$table`")
        setTransactionSuccessful()
    } finally {
        // The checkpoint and VACUUM run even when a DELETE failed. VACUUM is refused inside an
        // open transaction, hence the check.
        endTransaction()
        db.query("PRAGMA wal_checkpoint(FULL)").close()
        if (!db.inTransaction()) db.execSQL("VACUUM")
    }
}
