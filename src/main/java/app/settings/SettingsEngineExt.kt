package app.settings

import app.memo.speech.LlmEngine2
import app.memo.speech.TtsStreamer

/** Readiness of the MT engine as the settings view model reads it. */
val TtsStreamer.isReady: Boolean get() = isReady()

/** Readiness of the LLM as the settings view model reads it. */
val LlmEngine2.isReady: Boolean get() = isReady()

/** The model preferences as the ASR folder reset reads them. */
fun app.inference.ModelSettings.preferences(): android.content.SharedPreferences = prefs
