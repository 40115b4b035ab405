package segmentation

private val sentenceEnd = Regex("(?<=[.!?;。！？；])\\s*")

/** The text's lines, each cut into sentences (end punctuation kept, blank pieces dropped). */
fun String.splitIntoSections(): List<List<String>> =
    split('\n').map { it.splitIntoSentences() }

fun String.splitIntoSentences(): List<String> =
    split(sentenceEnd).map { it.trim() }.filter { it.isNotEmpty() }
