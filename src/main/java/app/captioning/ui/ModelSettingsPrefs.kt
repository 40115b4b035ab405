package app.captioning.ui

import android.content.SharedPreferences
import app.inference.ModelSettings

/** The preferences behind [ModelSettings], read the way the language setters read them. */
fun ModelSettings.getPrefs(): SharedPreferences = prefs
