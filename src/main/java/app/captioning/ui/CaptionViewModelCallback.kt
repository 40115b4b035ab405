/*
 * Adapts one view model into a single-argument callback. The index fixed at construction decides
 * which view model call each invocation forwards to, after casting the argument to the type that
 * call expects.
 */
package app.captioning.ui

import androidx.compose.ui.geometry.Offset

import com.quavador.feature.captioning.ui.CaptionViewModel

class CaptionViewModelCallback(
    @JvmField val viewModel: CaptionViewModel,
    @JvmField val index: Int
) : (Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        ) {
        // Indices 0 to 3 set the audio source, permission result, source language and target
        // language; any other index, negative ones included, calls toggle. An argument of the
        // wrong type fails its cast before the view model is reached.
        when (index) {
            0 -> {
                val source = p1 as ActivationStatus
                viewModel.setAudioSource(source)
            }

            1 -> {
                val allGranted = p1 as Boolean
                viewModel.onPermissionResult(allGranted)
            }

            2 -> {
                val code = p1 as String
                viewModel.setSrcLang(code)
            }

            3 -> {
                val code = p1 as String
                viewModel.setTgtLang(code)
            }

            else -> {
                val it = p1 as Offset
                viewModel.toggle()
            }
        }
    }
}
