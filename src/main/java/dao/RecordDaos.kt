package dao

import androidx.room.Dao

// The DAOs the Room databases register (AppDatabase_Impl, WordDataBase_Impl); no queries of
// them are left in the app.

@Dao
interface IndexRecordDao

@Dao
interface TopicIndexRecordDao

@Dao
interface TrainingIndexRecordDao

@Dao
interface TrainingRecordDao

@Dao
interface AppRecordDao

@Dao
interface WordDao
