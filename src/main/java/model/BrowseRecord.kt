package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A visited page of the HistoryRecord table; a page visited twice has two rows. */
@Entity(tableName = "HistoryRecord")
class BrowseRecord {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var url: String? = null
    var title: String? = null
    var time: Long = 0
}
