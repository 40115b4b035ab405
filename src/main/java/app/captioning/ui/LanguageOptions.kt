package app.captioning.ui

import app.memo.speech.AsrLang
import app.memo.speech.LanguageConfig

/** Languages captions can be spoken in: the speech recognizer's languages. */
val LanguageConfig.sourceLanguages: List<AsrLang> get() = supportedLanguages

/** Languages captions can be translated to. */
val LanguageConfig.targetLanguages: List<AsrLang> get() = allLanguages

/** The name a language is shown under. */
val AsrLang.displayName: String get() = nativeName
