/*
 * Holds a new source language code; CaptionTranslator.translatedFlow emits these.
 */
package app.captions

data class RecognizerRebuildRequest(val newSrcLang: String)
