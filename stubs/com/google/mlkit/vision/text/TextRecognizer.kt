// Stand-in for ML Kit text recognition (served, but its recognizer is native and can't run on the JVM):
// the recognizer interface; process() gives a Task (the real play-services-tasks) with the Text read.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

interface TextRecognizer : Closeable {
    fun process(image: InputImage): Task<Text>

    override fun close()
}
