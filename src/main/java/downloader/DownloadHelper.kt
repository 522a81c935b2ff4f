package downloader

import android.content.Context
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadReceiver
import com.arialyy.aria.core.download.target.HttpNormalTarget

/** Aria's download receiver for one caller; init() registers the caller's task callbacks. */
class DownloadHelper private constructor(private val obj: Any) {

    fun init() = Aria.download(obj).register()

    fun release() = Aria.download(obj).unRegister()

    fun getAllTasks(): List<DownloadEntity> = Aria.download(obj).taskList ?: emptyList()

    /** The task of an entity id (DownloadEntity.getId). */
    fun getTask(id: Long): HttpNormalTarget = Aria.download(obj).load(id)

    companion object {
        fun get(obj: Any) = DownloadHelper(obj)

        fun download(context: Context): DownloadReceiver = Aria.download(context)
    }
}
