package app.memo

import com.quavador.core.data.memo.MemoEntity

/** Recording state of the memo screen (also spelled MemoRecordingState, RecordingStatus, MemoState). */
enum class RecordingState { IDLE, RECORDING, PROCESSING }

/** A history row is a saved memo. */
typealias HistoryItem = MemoEntity
