/*
 * Caption event wrapping one TranslatedCaption, printed as TranslatedFinal(caption=…).
 */
package app.captions

data class TranslatedFinalResult(val caption: TranslatedCaption) : CaptionEvent() {
    override fun toString(): String = "TranslatedFinal(caption=$caption)"
}
