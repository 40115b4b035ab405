package app.languages

import app.memo.speech.LanguageConfig

/** The spoken languages the app knows. */
object Languages {
    val all get() = LanguageConfig.allLanguages
}
