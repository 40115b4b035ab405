/*
 * Caption event wrapping an updated caption; TranslationCollector emits one per stream value.
 */
package app.captions

data class TranslatedFinalUpdateResult(val caption: TranslatedCaption) : CaptionEvent() {
    override fun toString(): String = "TranslatedFinalUpdate(caption=$caption)"
}
