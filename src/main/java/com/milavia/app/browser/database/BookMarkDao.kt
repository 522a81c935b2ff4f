/*
 * Room DAO for bookmark rows: it lists them by time descending, inserts while replacing
 * conflicting rows, deletes every row with a given URL, and counts rows per URL so callers can
 * test whether a URL is bookmarked.
 */
package com.milavia.app.browser.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import model.BookmarkItem

@Dao
interface BookMarkDao {
    @Query("SELECT * FROM BookMark order by time desc")
    fun getAll(): List<BookmarkItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookmarks: BookmarkItem)

    @Query("DELETE FROM BookMark WHERE url = :url")
    fun delete(url: String)

    @Query("select count(*) from BookMark where url = :url")
    fun countByUrl(url: String): Int
}
