/*
 * Holds a language code and its native name; name and displayName both return nativeName.
 */
package app.memo.speech

data class AsrLang(val code: String, val nativeName: String) {
    val name: String get() = nativeName
    val displayName: String get() = nativeName
}
