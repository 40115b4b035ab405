package app.asr

import app.inference.ModelSettings

/** Stores a model directory path under key. */
fun ModelSettings.setPref(key: String, value: String?) {
    prefs.edit().putString(key, value).apply()
}
