package app.dialogue

/** What keeps the dialogue from being ready, checked in this order; NONE when nothing does. */
enum class ModelStatus {
    NONE,
    MT_LOAD_FAILED,
    MT_NOT_READY,
    ASR_PACK_MISSING_A,
    ASR_PACK_MISSING_B,
}
