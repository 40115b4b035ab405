package app.captioning.ui

/**
 * How captions are shown: the translation alone, or original and translation together.
 * The ordinals are the ones CaptionScreenWhenMappings switches on (0 translation only, 1 bilingual).
 */
enum class CaptionMode {
    TRANSLATION_ONLY,
    BILINGUAL;

    companion object {
        /** The same mode under the name the display-mode icon uses. */
        @JvmField val TARGET_ONLY = TRANSLATION_ONLY

        /** The same mode under the name the overlay's mode switch uses. */
        @JvmField val ZH = TRANSLATION_ONLY
    }
}
