package app.util

import android.content.Context
import java.io.File

private val whitespaceRun = Regex("\\s+")

/** Recognizer text with its whitespace runs folded to one space and the ends trimmed. */
fun String.normalizeText(): String = replace(whitespaceRun, " ").trim()

/** Absolute path of a model directory below filesDir/models, e.g. "asr/zh-en". */
fun Context.resolveModelPath(relative: String): String = File(filesDir, "models/$relative").absolutePath
