/*
 * Room DAO for browse history: it lists rows by time descending, inserts while replacing rows on
 * key conflict, empties the table, deletes all rows for one URL, or counts them to check whether a
 * URL was recorded.
 */
package com.milavia.app.browser.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import model.BrowseRecord

@Dao
interface RecordDao {
    @Query("SELECT * FROM HistoryRecord order by time desc")
    fun getAll(): List<BrowseRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg records: BrowseRecord)

    @Query("DELETE FROM HistoryRecord")
    fun clearAll()

    @Query("DELETE FROM HistoryRecord WHERE url = :url")
    fun delete(url: String)

    @Query("select count(*) from HistoryRecord where url = :url")
    fun countByUrl(url: String): Int
}
