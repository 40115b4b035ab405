// Stand-in for ML Kit text recognition (served, but its recognizer is native and can't run on the JVM):
// the result: the whole text (blocks joined by newlines), its blocks, each with its lines and boxes in
// the upright image's pixels.
package com.google.mlkit.vision.text

import android.graphics.Rect

class Text internal constructor(val text: String, val textBlocks: List<TextBlock>) {

    class TextBlock internal constructor(val text: String, val boundingBox: Rect?, val lines: List<Line>)

    class Line internal constructor(val text: String, val boundingBox: Rect?)
}
