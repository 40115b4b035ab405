package app.model

/**
 * Installable model kinds (settings "model kinds" cards, import inbox type folders, storage use).
 * [dirName] is the install folder under filesDir, where the engines read the kind from; [target]
 * lists the download (Hugging Face and ModelScope paths, archive whitelist, expected size). An
 * empty whitelist marks a single-file kind that is stored as downloaded.
 */
enum class BallState(val dirName: String, val target: List<ModelTarget>) {
    MT("models", listOf(ModelTarget(
        "https://huggingface.co/quavador/models/resolve/main/Hy-MT1.5-1.8B-2bit.gguf",
        "https://www.modelscope.cn/models/quavador/models/resolve/master/Hy-MT1.5-1.8B-2bit.gguf",
        emptySet(), 587_000_000L))),
    LLM("models/llm", listOf(ModelTarget(
        "https://huggingface.co/quavador/models/resolve/main/Qwen3-0.6B-Q4_K_M.gguf",
        "https://www.modelscope.cn/models/quavador/models/resolve/master/Qwen3-0.6B-Q4_K_M.gguf",
        emptySet(), 397_000_000L))),
    ASR_JA("models/asr/ja", listOf(ModelTarget(
        "https://huggingface.co/csukuangfj/sherpa-onnx-streaming-zipformer-japanese-2025-04-19/resolve/main/sherpa-onnx-streaming-zipformer-japanese-2025-04-19.tar.bz2",
        "",
        setOf("encoder", "decoder", "joiner", "tokens"), 0L))),
    ASR_KO("models/asr/ko", listOf(ModelTarget(
        "https://huggingface.co/csukuangfj/sherpa-onnx-streaming-zipformer-korean-2024-06-16/resolve/main/sherpa-onnx-streaming-zipformer-korean-2024-06-16.tar.bz2",
        "",
        setOf("encoder", "decoder", "joiner", "tokens"), 0L))),
    ASR_WHISPER("models/asr/whisper_base", listOf(ModelTarget(
        "https://huggingface.co/csukuangfj/sherpa-onnx-whisper-base/resolve/main/sherpa-onnx-whisper-base.tar.bz2",
        "",
        setOf("base-encoder", "base-decoder", "base-tokens"), 0L))),
    ASR_INTL("models/asr/sensevoice", listOf(ModelTarget(
        "https://github.com/k2-fsa/sherpa-onnx/releases/download/asr-models/sherpa-onnx-sense-voice-zh-en-ja-ko-yue-2024-07-17.tar.bz2",
        "",
        setOf("model.int8", "tokens"), 0L))),
    TTS_SUPERTONIC("tts/supertonic", listOf(ModelTarget(
        "https://huggingface.co/quavador/models/resolve/main/tts-supertonic.tar.bz2",
        "", setOf("*"), 0L))),
    TTS_EN("tts/en", listOf(ModelTarget(
        "https://huggingface.co/quavador/models/resolve/main/tts-en.tar.bz2",
        "", setOf("*"), 0L))),
    TTS_ZH("tts/zh", listOf(ModelTarget(
        "https://huggingface.co/quavador/models/resolve/main/tts-zh.tar.bz2",
        "", setOf("*"), 0L))),
    ;

    /** The name CopyModelArchive reads [target] under. */
    val assets: List<ModelTarget> get() = target

    /** The download files of the kind as the storage view reads them. */
    val files: List<ModelFileEntry>
        get() = target.map { ModelFileEntry(it.hfPath, "", it.whitelist.toList()) }
}

/** One download file of a kind: its URL, the name it is stored under (empty: last URL segment), archive entries kept. */
data class ModelFileEntry(val url: String, val relativePath: String, val archiveEntries: List<String>)

/** The name the settings view model uses for [BallState]. */
typealias BallKind = BallState
