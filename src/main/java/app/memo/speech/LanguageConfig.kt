/*
 * Keeps fixed language lists keyed by code and converts Chinese text between scripts for a target
 * code. supportedLanguages feeds the ASR, source and target views. basicLanguages,
 * extendedLanguages and allLanguages are separate fixed lists, and allLanguages contains every
 * entry of the others.
 */
package app.memo.speech

import app.inference.RenderHelpers

object LanguageConfig {
    val supportedLanguages = listOf(
        AsrLang("en", "English"),
        AsrLang("zh", "中文(简体)"),
        AsrLang("zh-TW", "中文(台湾)"),
        AsrLang("yue", "粵語"),
        AsrLang("fr", "Français"),
        AsrLang("it", "Italiano"),
        AsrLang("ja", "日本語"),
        AsrLang("ko", "한국어"),
        AsrLang("pt", "Português"),
        AsrLang("ru", "Русский"),
        AsrLang("ar", "العربية")
    )

    /** Languages spoken into (ASR and translation source), yue included. */
    val asrLanguages get() = supportedLanguages
    /**
     * Returns the same list as asrLanguages: both getters hand back supportedLanguages itself.
     */
    val sourceLanguages get() = supportedLanguages

    /** Translation targets: supportedLanguages less the source-only codes. */
    val targetLanguages get() = supportedLanguages.filter { it.code !in sourceOnlyCodes }

    /**
     * targetLanguages reads this set inside its getter at call time, so the set is already
     * initialised there even though it is declared later. "auto" has no entry in
     * supportedLanguages, so yue is the only entry the filter removes.
     */
    val sourceOnlyCodes = setOf("yue", "auto")
    val primaryCodes = setOf("en", "zh", "zh-TW")
    val latinScriptCodes = setOf("fr", "ar", "pt", "it", "ru")
    val japaneseCodes = setOf("ja")
    val koreanCodes = setOf("ko")

    /**
     * Adds zh-HK, es and de to the codes in supportedLanguages.
     */
    val basicLanguages = listOf(
        AsrLang("en", "English"),
        AsrLang("zh", "中文(简体)"),
        AsrLang("zh-TW", "中文(台湾)"),
        AsrLang("zh-HK", "中文(香港)"),
        AsrLang("yue", "粵語"),
        AsrLang("es", "Español"),
        AsrLang("fr", "Français"),
        AsrLang("de", "Deutsch"),
        AsrLang("ja", "日本語"),
        AsrLang("ko", "한국어"),
        AsrLang("ar", "العربية"),
        AsrLang("pt", "Português"),
        AsrLang("ru", "Русский"),
        AsrLang("it", "Italiano")
    )

    /**
     * Compared with basicLanguages, this list drops zh-HK and ar and adds nl, pl and tr.
     */
    val extendedLanguages = listOf(
        AsrLang("en", "English"),
        AsrLang("zh", "中文(简体)"),
        AsrLang("zh-TW", "中文(台湾)"),
        AsrLang("yue", "粵語"),
        AsrLang("es", "Español"),
        AsrLang("fr", "Français"),
        AsrLang("de", "Deutsch"),
        AsrLang("ja", "日本語"),
        AsrLang("ko", "한국어"),
        AsrLang("pt", "Português"),
        AsrLang("ru", "Русский"),
        AsrLang("it", "Italiano"),
        AsrLang("nl", "Nederlands"),
        AsrLang("pl", "Polski"),
        AsrLang("tr", "Türkçe")
    )

    /**
     * Starts with the same fourteen entries, in the same order, as basicLanguages, then appends
     * further codes.
     */
    val allLanguages = listOf(
        AsrLang("en", "English"),
        AsrLang("zh", "中文(简体)"),
        AsrLang("zh-TW", "中文(台湾)"),
        AsrLang("zh-HK", "中文(香港)"),
        AsrLang("yue", "粵語"),
        AsrLang("es", "Español"),
        AsrLang("fr", "Français"),
        AsrLang("de", "Deutsch"),
        AsrLang("ja", "日本語"),
        AsrLang("ko", "한국어"),
        AsrLang("ar", "العربية"),
        AsrLang("pt", "Português"),
        AsrLang("ru", "Русский"),
        AsrLang("it", "Italiano"),
        AsrLang("bn", "বাংলা"),
        AsrLang("bo", "\u0f56\u0f7c\u0f51\u0f0b\u0f66\u0f90\u0f51\u0f0d"),
        AsrLang("cs", "Čeština"),
        AsrLang("da", "Dansk"),
        AsrLang("nl", "Nederlands"),
        AsrLang("fa", "\u0641\u0627\u0631\u0633\u06cc"),
        AsrLang("fi", "Suomi"),
        AsrLang("he", "עברית"),
        AsrLang("hi", "हिन्दी"),
        AsrLang("hu", "Magyar"),
        AsrLang("id", "Bahasa Indonesia"),
        AsrLang("ms", "Bahasa Melayu"),
        AsrLang("mn", "Монгол"),
        AsrLang("no", "Norsk"),
        AsrLang("pl", "Polski"),
        AsrLang("ro", "Română"),
        AsrLang("sv", "Svenska"),
        AsrLang("th", "ภาษาไทย"),
        AsrLang("tr", "Türkçe"),
        AsrLang("uk", "Українська"),
        AsrLang("ur", "\u0627\u0631\u062f\u0648"),
        AsrLang("ug", "\u0626\u06c7\u064a\u063a\u06c7\u0631\u0686\u06d5"),
        AsrLang("vi", "Tiếng Việt"),
        AsrLang("ii", "彝语")
    )

    /**
     * Only zh, zh-CN and zh-TW are converted. zh-TW goes simplified to traditional, and the other
     * two go traditional to simplified. Every other code returns the text unchanged, so ("hello",
     * "fr") yields "hello". Any exception thrown while getting or running a transliterator also
     * returns the input text.
     */
    fun transliterateForTarget(text: String, tgtLang: String): String {
        if (tgtLang != "zh" && tgtLang != "zh-CN" && tgtLang != "zh-TW") {
            return text
        }
        return try {
            if (tgtLang == "zh-TW") {
                RenderHelpers.getSimplifiedToTraditional().transliterate(text)
            } else {
                RenderHelpers.getTraditionalToSimplified().transliterate(text)
            }
        } catch (e: Exception) {
            text
        }
    }

    /**
     * Delegates straight to transliterateForTarget with no other change.
     */
    fun convertChineseScript(text: String, tgtLang: String): String = transliterateForTarget(text, tgtLang)

    /**
     * zh-TW maps to zh. Other codes keep their first two characters, lowercased, so "pt-BR"
     * becomes "pt" and "EN" becomes "en".
     */
    fun toBaseLanguageCode(appLangCode: String): String = if (appLangCode == "zh-TW") "zh" else appLangCode.take(2).lowercase()
}
