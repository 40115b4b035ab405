/*
 * Gathers ready-made content slots for the translate screen: two objects hold index-selected
 * lambda instances cast to composable function types, created once when each object is first used.
 * The casts hold only because each instance accepts the Composer and change flags that a
 * composable call supplies. A delegating class exposes the same index-selected bodies under
 * another name, and a small composable draws one step of the floating-ball intro.
 */
package app.translate.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.settings.ComposableLambdas
import app.settings.ComposableSingletonsLambda

/** Icons and labels of the bottom navigation bar and rail, and the swap button (ComposableSingletonLambda 0-11). */
@Suppress("UNCHECKED_CAST")
internal object TranslateScreenLambdas {
    /**
     * Bar and rail draw the same content per tab; differing indexes hold identical bodies, e.g. 0
     * and 7 both show nav_label_dialogue on one ellipsized line, and the first tab pairs the
     * RecordVoiceOver icon (6) with that label.
     */
    val barFirstTabIcon = ComposableSingletonLambda(6) as @Composable () -> Unit
    val barFirstTabLabel = ComposableSingletonLambda(0) as @Composable () -> Unit
    val barSecondTabIcon = ComposableSingletonLambda(1) as @Composable () -> Unit
    val barSecondTabLabel = ComposableSingletonLambda(2) as @Composable () -> Unit
    val barThirdTabIcon = ComposableSingletonLambda(4) as @Composable () -> Unit
    val barThirdTabLabel = ComposableSingletonLambda(5) as @Composable () -> Unit
    val barFourthTabIcon = ComposableSingletonLambda(3) as @Composable () -> Unit
    val barFourthTabLabel = ComposableSingletonLambda(11) as @Composable () -> Unit

    val railFirstTabIcon = ComposableSingletonLambda(6) as @Composable () -> Unit
    val railFirstTabLabel = ComposableSingletonLambda(7) as @Composable () -> Unit
    val railSecondTabIcon = ComposableSingletonLambda(8) as @Composable () -> Unit
    val railSecondTabLabel = ComposableSingletonLambda(9) as @Composable () -> Unit
    val railThirdTabIcon = ComposableSingletonLambda(4) as @Composable () -> Unit
    val railThirdTabLabel = ComposableSingletonLambda(5) as @Composable () -> Unit
    val railFourthTabIcon = ComposableSingletonLambda(10) as @Composable () -> Unit
    val railFourthTabLabel = ComposableSingletonLambda(11) as @Composable () -> Unit

    /**
     * Taken from app.settings ComposableLambdas rather than from ComposableSingletonLambda.
     */
    val swapButtonContent = ComposableLambdas(23) as @Composable () -> Unit
}

/** Pieces of the translate input card and top bar (app.settings ComposableLambdas 21, 26, 27 and ComposableSingletonsLambda 26). */
@Suppress("UNCHECKED_CAST")
internal object DialogueMenuLambdas {
    val modelNotReadyNotice = ComposableLambdas(26) as @Composable () -> Unit
    val inputPlaceholder = ComposableLambdas(27) as @Composable () -> Unit
    /**
     * Unlike its neighbours it is typed with a RowScope receiver, so it can only be called from a
     * row-scoped slot such as button content.
     */
    val translateButtonContent = ComposableSingletonsLambda(26) as @Composable RowScope.() -> Unit
    /** The settings icon. */
    val actionIcon = ComposableLambdas(21) as @Composable () -> Unit
}

/** Restart-lambda index form of [ComposableSingletonLambda] (TranslateComposables builds 0-11 under this name). */
class TranslateScreenLambda(val index: Int) : (Any?, Any?) -> Any? by ComposableSingletonLambda(index)

/** One step of the floating-ball intro: icon and text in a row. */
@Composable
fun BallIntroItem(icon: ImageVector, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null description because the text beside it carries the meaning; the
        // primary tint sets it apart from the body text.
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(12.dp))
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}
