/*
 * A CaptionState case carrying one text string, compared by data-class equality.
 */
package caption.model

data class Partial(val text: String) : CaptionState()
