package app.files

import app.asr.SingleModelPaths
import app.asr.SubdirectoryFilter
import app.asr.TransducerPaths
import app.asr.WhisperPaths
import java.io.File

/**
 * Finds the model files inside an imported or downloaded model folder. A folder may hold the
 * files directly or in a nested directory (as archives unpack); nested directories are tried in
 * name order.
 */
object ModelFileUtils {

    private fun onnxFiles(dir: File): List<File> =
        dir.listFiles()?.filter { it.isFile && it.name.endsWith(".onnx") }?.sortedBy { it.name }.orEmpty()

    // The file whose name contains part, an int8 build first.
    private fun pick(dir: File, part: String): File? {
        val files = onnxFiles(dir).filter { it.name.contains(part) }
        return files.firstOrNull { it.name.contains("int8") } ?: files.firstOrNull()
    }

    private fun tokens(dir: File): File? =
        File(dir, "tokens.txt").takeIf { it.isFile }
            ?: dir.listFiles()?.filter { it.isFile && it.name.endsWith("tokens.txt") }?.minByOrNull { it.name }

    // The directory itself, else the first nested directory that passes test.
    private fun <T> search(dir: File, kind: Int, test: (File) -> T?): File? {
        if (!dir.isDirectory) return null
        if (test(dir) != null) return dir
        return dir.walkTopDown().filter(SubdirectoryFilter(dir, kind)).sortedBy { it.path }
            .firstOrNull { test(it) != null }
    }

    /** A directory holding tokens and at least one .onnx file. */
    fun findModelRoot(dir: File): File? = search(dir, 0) { d -> tokens(d)?.takeIf { onnxFiles(d).isNotEmpty() } }

    fun findTransducerPaths(dir: File): TransducerPaths? {
        val tokens = tokens(dir) ?: return null
        val encoder = pick(dir, "encoder") ?: return null
        val decoder = pick(dir, "decoder") ?: return null
        val joiner = pick(dir, "joiner") ?: return null
        return TransducerPaths(encoder.absolutePath, decoder.absolutePath, joiner.absolutePath, tokens.absolutePath)
    }

    fun transducerPaths(dir: File): TransducerPaths? = findTransducerPaths(dir)

    /** A directory (itself or nested) with a complete transducer model. */
    fun findValidDir(dir: File): File? = search(dir, 2) { findTransducerPaths(it) }

    fun whisperPaths(dir: File): WhisperPaths? {
        val tokens = tokens(dir) ?: return null
        val encoder = pick(dir, "encoder") ?: return null
        val decoder = pick(dir, "decoder") ?: return null
        return WhisperPaths(encoder.absolutePath, decoder.absolutePath, tokens.absolutePath)
    }

    fun findModelFiles(dir: File): WhisperPaths? = whisperPaths(dir)

    fun findWhisperDir(dir: File): File? = search(dir, 1) { whisperPaths(it) }

    fun resolveModelDir(dir: File): File? = findWhisperDir(dir)

    /** A single-file model (model.onnx, an int8 build first, else the first .onnx) and its tokens. */
    fun singleModelPaths(dir: File): SingleModelPaths? {
        val tokens = tokens(dir) ?: return null
        val model = pick(dir, "model") ?: onnxFiles(dir).firstOrNull() ?: return null
        return SingleModelPaths(model.absolutePath, tokens.absolutePath)
    }
}
