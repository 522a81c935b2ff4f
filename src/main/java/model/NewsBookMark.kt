package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A bookmarked news article of the NewsBookMark table. */
@Entity(tableName = "NewsBookMark")
class NewsBookMark {
    @PrimaryKey
    var webUrl: String = ""
    var title: String? = null
    var time: Long = 0
}
