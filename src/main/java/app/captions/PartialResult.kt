/*
 * Caption event holding interim text, printed as Partial(text=…).
 */
package app.captions

data class PartialResult(val text: String) : CaptionEvent() {
    override fun toString(): String = "Partial(text=$text)"
}
