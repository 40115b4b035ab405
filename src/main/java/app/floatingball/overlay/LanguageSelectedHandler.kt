package app.floatingball.overlay

import com.quavador.floatingball.FloatingBallService

/**
 * LanguageSelectedHandler - handles a language code picked by the user.
 * mode: 0 = reverse target language, 1 and others = update the saved language set
 */
class LanguageSelectedHandler(
    private val service: FloatingBallService,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(code: String) {
        // Only mode 0 changes the reverse target. Any mode other than 0 and 1 removes the code.
        when (mode) {
            0 -> {
                // Reverse: update the target language and persist it
                service.reverseTargetLangFlow.value = code
                // Persisted so the reverse target survives a restart; apply() writes to disk
                // asynchronously.
                service.prefs.sharedPreferences.edit().putString("reverse_target_lang", code).apply()
            }
            1 -> {
                service.prefs.selectedLanguages =
                    service.prefs.selectedLanguages + code
            }
            else -> {
                service.prefs.selectedLanguages =
                    service.prefs.selectedLanguages - code
            }
        }
    }
}
