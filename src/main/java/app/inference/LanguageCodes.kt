package app.inference

import java.util.Locale

internal abstract class LanguageCodes {
    companion object {
        /**
         * Canonical list of every input/target language code recognised by the
         * app.
         */
        val supportedLanguageCodes: Set<String> = setOf(
            "ar", "bn", "bo", "yue", "zh", "zh-TW", "zh-HK",
            "cs", "da", "nl", "en", "fa", "fi", "fr", "de",
            "he", "hi", "hu", "id", "it", "ja", "ko", "ms",
            "mn", "no", "pl", "pt", "ro", "ru", "es", "sv",
            "th", "tr", "uk", "ur", "ug", "vi", "ii",
        )

        /**
         * Resolve the default spoken/target language from the default locale.
         * Picks the BCP-47 tag then the 2-letter language, falling back to
         * English only if neither is in [supportedCodes].
         */
        fun resolveLanguageCode(supportedCodes: Set<String>): String {
            // The full tag is checked first so that "zh-TW" matches exactly. "en-US" is not listed
            // and resolves to "en" through the language, and "zh-Hant-TW" resolves to "zh".
            val locale = Locale.getDefault()
            val tag = locale.toLanguageTag() // e.g. "zh-TW", "en-US"
            if (tag in supportedCodes) return tag
            val code = locale.language       // e.g. "zh", "en"
            if (code in supportedCodes) return code
            return "en"
        }

        /** The voice language for a language code: the part before the region ("zh-TW" speaks with "zh"). */
        fun toTtsLang(code: String): String = code.substringBefore('-')
    }
}
