/*
 * Room database at schema version 4 with one table, the content index, reached through a single
 * DAO.
 */
package com.example.contentpersistor.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.example.contentpersistor.repository.db.dao.ContentDao
import com.example.contentpersistor.repository.db.entity.PersistedContentIndexEntity

@Database(entities = [PersistedContentIndexEntity::class], version = 4)
abstract class PersistedContentDatabase : RoomDatabase() {
    abstract fun getContentDao(): ContentDao
}
