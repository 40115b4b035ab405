/*
 * Builds the row content for one conversation turn, placed inside a rounded Surface no wider than
 * 320 dp. The returned lambda captures every argument, so the bubble's colour, alignment and
 * callbacks are fixed when this function is called, not when the row is composed.
 */
package app.dialogue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The top corners are always 16 dp. When startAligned is true only bottomEnd narrows to 4 dp, and
 * when it is false only bottomStart does.
 */
fun swipeDismissBubbleContent(
    startAligned: Boolean,
    containerColor: Color,
    turn: DialogueTurn,
    fontScale: Float,
    onFavorite: () -> Unit,
    onCopy: () -> Unit,
    onSpeak: () -> Unit,
    canSpeak: Boolean,
    isSpeaking: Boolean
): @Composable RowScope.() -> Unit = {
    val shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = if (startAligned) 16.dp else 4.dp,
        bottomEnd = if (startAligned) 4.dp else 16.dp
    )
    Surface(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .padding(horizontal = 4.dp),
        shape = shape,
        color = containerColor,
    ) {
        // All arguments pass through unchanged, so canSpeak and isSpeaking take effect only inside
        // ConversationBubbleContent.
        ConversationBubbleContent(
            turn,
            fontScale,
            onFavorite,
            onCopy,
            onSpeak,
            canSpeak,
            isSpeaking
        )
    }
}
