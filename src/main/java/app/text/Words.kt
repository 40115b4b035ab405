package app.text

import segmentation.splitIntoSentences

/** The non-blank paragraphs (lines) of [text], each cut into sentences; blank text gives none. */
fun splitIntoParagraphSentences(text: String): List<List<String>> =
    text.split('\n').filter { it.isNotBlank() }.map { it.splitIntoSentences() }
