package util

import android.content.ClipboardManager
import android.content.Context
import java.io.File
import java.net.URLEncoder
import java.util.Locale

object BrowserUtils {

    private const val SEARCH_URL = "https://www.baidu.com/s?wd="

    /** 0 -> "0B", 1536 -> "1.50KB", 5242880 -> "5.00MB". */
    fun formatSize(size: Long): String {
        if (size <= 0) return "0B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "${size}B" else String.format(Locale.US, "%.2f%s", value, units[unit])
    }

    /** The app's cache folders (internal and external), formatted. */
    fun getCacheSize(context: Context): String =
        formatSize(cacheDirs(context).sumOf { folderSize(it) })

    fun clearCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    fun getSearchUrl(keyword: String): String = SEARCH_URL + URLEncoder.encode(keyword, "UTF-8")

    fun getClipboardText(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = clipboard?.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun folderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { folderSize(it) } ?: 0L else file.length()
}
