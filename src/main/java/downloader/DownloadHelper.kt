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

    /**
     * The task of an entity id (DownloadEntity.getId). Callers pass throwaway callback objects here,
     * so the task is looked up through one lasting receiver rather than one kept per caller.
     */
    fun getTask(id: Long): HttpNormalTarget = Aria.download(Companion).load(id)

    companion object {
        fun get(obj: Any) = DownloadHelper(obj)

        fun download(context: Context): DownloadReceiver = Aria.download(context)
    }
}
