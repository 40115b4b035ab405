package com.quavador.tts2

import java.io.File

/**
 * The shared Supertonic voice under filesDir/tts/supertonic (tts.json), which TtsEngine uses for any
 * language without a voice of its own. [root] is filesDir/tts; TtsEngine sets it when the app builds it.
 */
object MemoEngine {
    @Volatile var root: File? = null

    private fun dir(): File? = root?.let { File(it, "supertonic") }

    fun isModelDownloaded(): Boolean = dir()?.let { File(it, "tts.json").exists() } == true

    /** Supertonic speaks the languages that have no voice of their own. */
    fun isLangSupported(lang: String): Boolean =
        root?.let { !File(File(it, lang.substringBefore('-')), "model.onnx").exists() } == true

    fun currentEngine(): String = "supertonic"
}
