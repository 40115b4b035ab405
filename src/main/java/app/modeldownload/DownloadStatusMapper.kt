package app.modeldownload

import android.net.Uri

/** Short source names for progress texts: the host of a download URL. */
object DownloadStatusMapper {
    fun sourceNameOf(url: String): String =
        Uri.parse(url).host ?: url.removePrefix("https://").removePrefix("http://").substringBefore('/')

    fun labelFor(url: String): String = sourceNameOf(url)
}
