package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A search history row: the searched text (one row each), a page title for URL searches, and when. */
@Entity(tableName = "SearchHistory")
class SearchHistory {
    @PrimaryKey
    var content: String = ""
    var title: String? = null
    var time: Long = 0
}
