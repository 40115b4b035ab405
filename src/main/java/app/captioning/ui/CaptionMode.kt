package app.captioning.ui

/**
 * How captions are shown: the translation alone, or original and translation together.
 * The ordinals are the ones CaptionScreenWhenMappings switches on (0 translation only, 1 bilingual).
 */
enum class CaptionMode {
    TARGET_ONLY,
    BILINGUAL;

    companion object {
        /** The translation-only mode under the name the mode switches and the caption state use. */
        @JvmField val TRANSLATION_ONLY = TARGET_ONLY
    }
}
