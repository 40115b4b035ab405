package caption.pipeline

/** The settings one caption run starts with: spoken and target language. */
data class CaptionSettings(val srcLang: String, val tgtLang: String)
