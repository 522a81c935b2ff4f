package storage

import android.os.Environment
import util.BrowserUtils

object StorageUtil {

    /** Free space of the external storage, formatted (e.g. "12.50GB"). */
    fun getUsableCapacity(): String =
        BrowserUtils.formatSize(Environment.getExternalStorageDirectory().usableSpace)
}
