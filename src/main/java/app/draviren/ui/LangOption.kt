/*
 * Pairs a language code with the name the picker menus show for it.
 */
package app.draviren.ui

data class LangOption(val code: String, val displayName: String)
