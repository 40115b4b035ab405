package app.asr

import app.inference.ModelSettings

/** Stores a model directory path under key. */
fun ModelSettings.setPref(key: String, value: String?) {
    prefs.edit().putString(key, value).apply()
}

/** The Whisper model folder the offline collector reconfigures from. */
fun ModelSettings.modelPath(): String? = whisperModelDir
