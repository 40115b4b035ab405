package app.locale

import java.util.Locale

/** Language names in the reader's language. */
object LocaleNames {
    /** The name of [code] (a language tag such as "zh-TW") in [locale]; the code itself when Java knows no name. */
    fun displayName(code: String, locale: Locale): String {
        val name = Locale.forLanguageTag(code).getDisplayName(locale)
        return if (name.isBlank() || name == code) code else name.replaceFirstChar { it.titlecase(locale) }
    }
}
