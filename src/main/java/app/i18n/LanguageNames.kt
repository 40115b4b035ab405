package app.i18n

/** Language names in the reader's language. */
typealias LanguageNames = app.locale.LocaleNames
