package news

import androidx.room.Dao
import androidx.room.Query
import model.NewsBookMark

@Dao
interface NewsBookMarkDao {
    @Query("SELECT * FROM NewsBookMark order by time desc")
    fun getAll(): List<NewsBookMark>

    @Query("DELETE FROM NewsBookMark WHERE webUrl = :webUrl")
    fun delete(webUrl: String)
}
