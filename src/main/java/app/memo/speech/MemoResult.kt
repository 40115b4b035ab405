package app.memo.speech

/** Outcome of an engine call: the data, or the failure's message. */
sealed class MemoResult<out T> {
    data class Success<out T>(val data: T) : MemoResult<T>()
    data class Error(val message: String, val cause: Throwable? = null) : MemoResult<Nothing>()
}
