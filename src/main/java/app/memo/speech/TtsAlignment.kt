package app.memo.speech

/** Where a spoken line sits in the stereo field when a headset is on. */
enum class TtsAlignment { LEFT, RIGHT, CENTER }
