// Stand-in for ML Kit text recognition (served, but its recognizer is native and can't run on the JVM):
// the Latin-script options; the stand-in reader knows the printable ASCII characters.
package com.google.mlkit.vision.text.latin

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class TextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
