/*
 * Holds a language code and its native name as one comparable value.
 */
package app.translate.ui

data class TranslateLang(
    val code: String,
    val nativeName: String
)
