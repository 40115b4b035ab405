/*
 * Represents a captioning failure as a CaptionState holding its Throwable.
 */
package caption.model

data class Error(val cause: Throwable) : CaptionState()
