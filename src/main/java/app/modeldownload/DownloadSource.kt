package app.modeldownload

/**
 * Download hosts for the model files, tried in this order by the failover. Each source rewrites the
 * Hugging Face URL of a file to its own host (hf-mirror.com keeps the path, ModelScope uses its
 * models root and the master branch).
 */
enum class DownloadSource(val displayName: String, private val rewrite: (String) -> String) {
    HF_MIRROR("HF Mirror", { it.replace("huggingface.co", "hf-mirror.com") }),
    MODELSCOPE("ModelScope", {
        it.replace("https://huggingface.co", "https://www.modelscope.cn/models").replace("/resolve/main/", "/resolve/master/")
    }),
    HUGGINGFACE("Hugging Face", { it }),
    ;

    /** Download URL of [file] (a file name in the model repository) on this source. */
    fun urlFor(file: String): String = rewrite("$HF_BASE/$file")

    fun urlBuilder(file: String): String = urlFor(file)

    companion object {
        /** Model repository on Hugging Face holding the MT and LLM files. */
        const val HF_BASE = "https://huggingface.co/quavador/models/resolve/main"

        val all: List<DownloadSource> get() = entries
    }
}
