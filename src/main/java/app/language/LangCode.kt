package app.language

import app.memo.speech.LanguageConfig

/** Short chip label for a language code: its native name, or the code itself when unknown. */
fun nativeLanguageLabel(code: String): String =
    LanguageConfig.allLanguages.firstOrNull { it.code == code }?.nativeName ?: code
