package com.quavador.tts

import java.io.File

/**
 * The per-language voices under filesDir/tts/<code> (VITS or Kokoro, see TtsEngine.loadModel).
 * [root] is filesDir/tts; TtsEngine sets it when the app builds it.
 */
object MemoEngine {
    @Volatile var root: File? = null

    private fun voiceDirs(): List<File> =
        root?.listFiles()?.filter { it.isDirectory && it.name != "supertonic" && File(it, "model.onnx").exists() }.orEmpty()

    fun isModelDownloaded(): Boolean = voiceDirs().isNotEmpty()

    /** The first downloaded voice's language code. */
    fun currentEngine(): String? = voiceDirs().map { it.name }.sorted().firstOrNull()

    /** No voice downloaded: the engine falls back to whatever model directory the language resolves to. */
    fun engine(): String? = null
}
