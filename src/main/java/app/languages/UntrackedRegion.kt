package app.languages

import app.memo.speech.LanguageConfig

/** The languages the floating ball translates into. */
object UntrackedRegion {
    val languages get() = LanguageConfig.targetLanguages
}
