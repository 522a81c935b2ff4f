/*
 * Room database that stores bookmarks, browse records, search history and news bookmarks. It hands
 * out one lazily built instance whose DAOs the rest of the app calls directly.
 */
package com.milavia.app.browser.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lorsalin.video.browser.appModule
import model.BookmarkItem
import model.BrowseRecord
import model.NewsBookMark
import model.SearchHistory
import news.NewsBookMarkDao

@Database(
    entities = [BookmarkItem::class, BrowseRecord::class, SearchHistory::class, NewsBookMark::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract val bookMarkDao: BookMarkDao
    abstract val recordDao: RecordDao
    abstract val searchHistoryDao: SearchHistoryDao

    abstract val newsBookMarkDao: NewsBookMarkDao

    companion object {
        /**
         * The database is built once, on first access, and SYNCHRONIZED makes threads that arrive
         * together share that one instance. allowMainThreadQueries lets the blocking DAO methods
         * run on the UI thread.
         */
        private val sInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(appModule.context, AppDatabase::class.java, "browser.db")
                .allowMainThreadQueries()
                .build()
        }

        @JvmStatic
        val instance: AppDatabase
            get() = database

        val database: AppDatabase
            get() = sInstance
    }
}
