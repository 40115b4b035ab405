package app.floatingball.overlay

import android.content.SharedPreferences
import app.inference.ModelSettings

/** The settings' preferences, as the overlay names them. */
val ModelSettings.sharedPreferences: SharedPreferences get() = prefs

/** The chosen target languages (the overlay's language list), as the overlay names them. */
var ModelSettings.selectedLanguages: Set<String>
    get() = targetLanguages
    set(value) = setTargetLanguages(LinkedHashSet(value))
