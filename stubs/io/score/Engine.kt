// Stand-in for io.score.Engine, the app's own native machine-translation binding (not here). It opens
// the model file it is given (and fails when it doesn't exist) and "translates" by marking the text with
// the target language: translate("hello", "en", "fr") is "[fr] hello". translateStream() gives the same
// string word by word (each piece with its trailing space), then onDone(); after close() it calls onError.
// n (the app passes 4) changes nothing here.
package io.score

import android.content.Context
import java.io.File
import java.io.FileNotFoundException

class Engine(context: Context, modelPath: String, numThreads: Int) {
    private var open = true

    init {
        if (!File(modelPath).isFile) throw FileNotFoundException("$modelPath does not exist")
    }

    interface StreamCallback {
        fun onChunk(chunk: String)
        fun onDone()
        fun onError(error: String)
    }

    fun translate(text: String, src: String, tgt: String): String {
        check(open) { "engine closed" }
        return "[$tgt] $text"
    }

    fun translateStream(text: String, src: String, tgt: String, n: Int, cb: StreamCallback) {
        if (!open) {
            cb.onError("engine closed")
            return
        }
        val out = translate(text, src, tgt)
        Regex("\\S+\\s*|\\s+").findAll(out).forEach { cb.onChunk(it.value) }
        cb.onDone()
    }

    fun close() {
        open = false
    }
}
