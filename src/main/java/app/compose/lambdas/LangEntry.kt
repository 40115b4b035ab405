package app.compose.lambdas

/** A single entry in the language list: code identifies the language, displayName is shown in UI. */
data class LangEntry(val code: String, val displayName: String)
