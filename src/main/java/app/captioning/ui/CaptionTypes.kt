package app.captioning.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.lambdas.ComposableLambda2

/** Language changes of the caption screen, mirrored into [TranslationState]. */
object DialogueMenuLambdas {
    fun onSourceLanguageChanged(code: String) {
        TranslationState.srcLang.value = code
    }

    fun onTargetLanguageChanged(code: String) {
        TranslationState.tgtLang.value = code
    }
}

object TextJoiner {
    /** Container colour of the mic button while the engine is not initializing. */
    @Composable
    fun themeColor(theme: MaterialTheme): Color = theme.colorScheme.primaryContainer
}

/** Content of the mic button. */
object ToggleEngineAction {
    val fabContent: @Composable () -> Unit = { ComposableLambda2(20)() }
}

/** Fixed contents of the caption screen: the initializing notice and the double-tap hint. */
object CaptionScreenSingletons {
    val statusContent: @Composable () -> Unit = { ComposableLambda2(16)() }
    val hintContent: @Composable () -> Unit = { ComposableLambda2(17)() }
}

/** The audio source under the name the source callbacks use. */
typealias ActivationStatus = AudioSource

/** The accent colour of active caption controls (read-aloud on, floating window shown). */
val MaterialTheme.themeColor: Color
    @Composable get() = colorScheme.primary
