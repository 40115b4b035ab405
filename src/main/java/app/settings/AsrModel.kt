package app.settings

/**
 * Extra ASR slots. The order matters: AsrModelImporter checks ordinals 0-2 for a transducer
 * layout, 3 for Whisper encoder/decoder and 4 for a single model plus tokens.
 */
enum class AsrModel { ZH_EN, JA, KO, WHISPER, SENSEVOICE }

/** The names the importer and the settings view model use for [AsrModel]. */
typealias AsrModelSlot = AsrModel
typealias AsrSlot = AsrModel
