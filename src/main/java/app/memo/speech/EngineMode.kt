package app.memo.speech

/** Which screen drives the recognizer: the dialogue or the memo recorder. */
enum class EngineMode { DIALOGUE, MEMO }
