/*
 * Holds one question paired with its answer, compared by value.
 */
package app.memo

data class QAMessage(val question: String, val answer: String)
