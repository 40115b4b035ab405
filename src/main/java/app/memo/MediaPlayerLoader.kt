/*
 * Builds a player for the file path, or returns null if building throws.
 */
package app.memo

import java.io.File

internal fun MediaPlayerLoader(viewModel: com.quavador.feature.memo.MemoViewModel, file: File) = try {
    viewModel.buildMediaPlayer(file.absolutePath)
} catch (e: Throwable) {
    null
}
