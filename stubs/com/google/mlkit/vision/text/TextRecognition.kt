// Stand-in for ML Kit text recognition (served, but its recognizer is native and can't run on the JVM):
// getClient gives the stand-in reader (GlyphReader), which reads text drawn with the default typeface.
package com.google.mlkit.vision.text

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = GlyphReader()
}
