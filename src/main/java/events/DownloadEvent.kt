package events

/** A page asked to download a file (android.webkit.DownloadListener's arguments). */
class DownloadEvent(val url: String?, val userAgent: String?, val contentDisposition: String?,
                    val mimetype: String?, val contentLength: Long)
