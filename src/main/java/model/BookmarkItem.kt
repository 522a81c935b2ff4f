package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A web bookmark row of the BookMark table. */
@Entity(tableName = "BookMark")
class BookmarkItem {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var url: String? = null
    var title: String? = null
    var time: Long = 0
}
