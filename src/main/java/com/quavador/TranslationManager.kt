package com.quavador

import android.content.Context
import android.text.Html
import app.inference.DispatcherProvider
import app.inference.ModelSettings
import kotlinx.coroutines.flow.Flow
import app.llm.MtEngineImpl
import app.llm.translateStream
import app.memo.speech.TtsStreamer

/**
 * Translates text with the on-device MT engine and resolves the default target language.
 */
class TranslationManager(
    private val context: Context,
    private val mtEngine: TtsStreamer,
    private val prefs: ModelSettings,
    dispatchers: DispatcherProvider,
) {
    companion object {
        /** Reduces RTF or HTML input to plain text; any other text is returned unchanged. */
        @JvmStatic
        fun stripMarkup(raw: String): String {
            val t = raw.trimStart()
            return when {
                // Leading whitespace is ignored when detecting RTF. Control words such as "\par"
                // or "\b0" (with one trailing space) and braces become spaces, then spaces
                // collapse, so "{\rtf1 {\b Hi}}" gives "Hi".
                t.startsWith("{\\rtf") -> raw
                    .replace(Regex("\\\\[a-zA-Z]+\\d*\\s?|[{}]"), " ")
                    .replace(Regex("\\s+"), " ")
                    .trim()

                // Any input whose first non-blank character is "<" goes through the HTML parser.
                t.startsWith("<") -> Html.fromHtml(raw, Html.FROM_HTML_MODE_LEGACY)
                    .toString()
                    .trim()

                else -> raw
            }
        }
    }

    fun resolveTargetLanguage(): String {
        // A stored preference always wins over the device locale.
        prefs.getPrefs()
            .getString("ball_target_lang", null)
            ?.let { return it }
        val locale = context.resources.configuration.locales[0]
        // Taiwan, Hong Kong and Macau map to "zh-TW". Every other locale gives only its language
        // code, e.g. "zh" or "en".
        return if (locale.language == "zh" && locale.country in arrayOf("TW", "HK", "MO")) {
            "zh-TW"
        } else {
            locale.language
        }
    }

    // Streams the translation of at most the first 3000 characters, auto-detecting the source language.
    fun translate(text: String, tgtLang: String): Flow<String> =
        (mtEngine as MtEngineImpl).translateStream(
            text.take(3000),
            "auto", tgtLang
        )
}

private fun ModelSettings.getPrefs() = prefs
