/*
 * Holds a language code with its label; equality compares both.
 */
package app.captioning.ui

data class LangOption(val code: String, val label: String)
