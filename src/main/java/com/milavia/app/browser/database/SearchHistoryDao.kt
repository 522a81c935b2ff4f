/*
 * Room DAO for search terms, matched by exact content text: it lists them by time descending,
 * inserts while replacing on key conflict, clears everything, deletes one term's rows, and counts
 * them so callers can tell whether a term is already stored.
 */
package com.milavia.app.browser.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import model.SearchHistory

@Dao
interface SearchHistoryDao {

    @Query("SELECT * FROM SearchHistory order by time desc")
    fun getAll(): List<SearchHistory>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg histories: SearchHistory)

    @Query("DELETE FROM SearchHistory")
    fun clearAll()

    @Query("DELETE FROM SearchHistory WHERE content = :content")
    fun delete(content: String)

    @Query("select count(*) from SearchHistory where content = :content")
    fun countByContent(content: String): Int

}
