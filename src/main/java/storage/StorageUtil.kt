package storage

import android.os.Environment
import util.ByteFormatter

object StorageUtil {

    /** Free space of the external storage, formatted (e.g. "12.50GB"). */
    fun getUsableCapacity(): String =
        ByteFormatter.formatSize(Environment.getExternalStorageDirectory().usableSpace)
}
