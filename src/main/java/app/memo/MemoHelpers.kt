package app.memo

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.quavador.core.inference.engines.AsrSegment
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs a compiled suspend block (a SuspendLambda taking a scope and a continuation) in the caller's coroutine. */
suspend fun runSuspendBlock(block: Function2<Any?, Any?, Any?>, scope: Any? = null): Any? =
    suspendCoroutineUninterceptedOrReturn { cont -> block.invoke(scope, cont) }

/** Writes the recorded PCM chunks as a 16 kHz mono WAV file. */
fun writePcm(file: File, chunks: List<ShortArray>) {
    FileOutputStream(file).buffered().use { AudioExporter.writeWav(it, chunks) }
}

/** 65000 -> "1:05", 3725000 -> "1:02:05". */
fun formatShortTime(ms: Long): String {
    val total = ms / 1000
    val h = total / 3600
    val m = total % 3600 / 60
    val s = total % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/** SubRip text: numbered cues with "HH:mm:ss,SSS --> HH:mm:ss,SSS" times. */
fun formatSrt(segments: List<AsrSegment>): String {
    fun t(ms: Long) = "%02d:%02d:%02d,%03d".format(ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000)
    return segments.withIndex().joinToString("\n") { (i, seg) ->
        "${i + 1}\n${t(seg.startMs)} --> ${t(seg.endMs)}\n${seg.text}\n"
    }
}

/** Accent colour for the "on" state of the memo toggles. */
object TextJoiner {
    @Composable
    fun activeTint(theme: MaterialTheme): Color = theme.colorScheme.primary
}
