/*
 * Caption event carrying a failure cause, printed as Error(cause=…).
 */
package app.captions

data class ErrorResult(val cause: Throwable) : CaptionEvent() {
    override fun toString(): String = "Error(cause=$cause)"
}
