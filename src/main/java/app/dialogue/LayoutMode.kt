package app.dialogue

/** How the dialogue screen is laid out: chat bubbles, or two facing halves for a table. */
enum class LayoutMode {
    STANDARD,
    FACE_TO_FACE,
}
