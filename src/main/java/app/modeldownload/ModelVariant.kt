package app.modeldownload

/** MT model builds offered by the gate; every variant is stored as models/Hy-MT1.5-1.8B-2bit.gguf. */
enum class ModelVariant(val fileName: String, val sizeMb: Int, val repoPath: String) {
    SHERRY_125BIT("Hy-MT1.5-1.8B-2bit.gguf", 560, "Hy-MT1.5-1.8B-2bit.gguf"),
}
