package com.zaldaren.cpa.room

import androidx.room.RoomDatabase

/** The word list (table t_toefl_word); the Room implementation is WordDataBase_Impl. */
abstract class WordDataBase : RoomDatabase() {
    override fun clearAllTables() {
        // Only this table is emptied. Any table added to this database must be listed here.
        clearTables("t_toefl_word")
    }
}
