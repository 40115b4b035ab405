package app.compose.lambdas

import androidx.compose.runtime.MutableState
import com.quavador.feature.translate.TranslateViewModel

/**
 * Click on the floating-ball button: the first time the intro sheet opens ([introState]) with the toggle
 * kept as its pending action ([pendingState], run by the sheet's confirm); after that the toggle runs at once.
 */
class CopyActionLambda(
    private val viewModel: TranslateViewModel,
    private val onClick: () -> Unit,
    private val introState: MutableState<Boolean>,
    private val pendingState: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (viewModel.hasSeenBallIntro) {
            onClick()
        } else {
            (pendingState as MutableState<(() -> Unit)?>).value = onClick
            introState.value = true
        }
    }
}
