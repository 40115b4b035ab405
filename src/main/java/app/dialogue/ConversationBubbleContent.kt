/*
 * Draws one dialogue turn as a padded column. It shows two selectable text blocks split by a thin
 * divider. When the turn has overlap peers, it adds a red-tinted divider and one row per peer. It
 * ends with a right-aligned row of three small icon buttons. Every action and the speaking state
 * come in through the parameters, so the composable keeps no state of its own.
 */
package app.dialogue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.captioning.ui.SpeechIconContent

@Composable
fun ConversationBubbleContent(
    turn: DialogueTurn,
    fontScale: Float,
    onFavorite: () -> Unit,
    onCopy: () -> Unit,
    onSpeak: () -> Unit,
    canSpeak: Boolean,
    isSpeaking: Boolean
) {
    Column(modifier = Modifier.padding(12.dp)) {
        // The two blocks differ only in the integer passed to TextStyleLambda, 2 here and 3 below,
        // and each sits in its own selection container.
        SelectionContainer {
            TextStyleLambda(turn, fontScale, 2)()
        }
        Spacer(modifier = Modifier.height(4.dp))
        HorizontalDivider(thickness = 0.5.dp)
        Spacer(modifier = Modifier.height(4.dp))
        SelectionContainer {
            TextStyleLambda(turn, fontScale, 3)()
        }

        // The peer section, with its extra spacing and divider, appears only when overlapPeers has
        // at least one item; an empty list leaves the bubble without it.
        if (turn.overlapPeers.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFFF5252).copy(alpha = 0.3f)
            )
            Spacer(modifier = Modifier.height(4.dp))

            turn.overlapPeers.forEach { item ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each peer row starts with a small pale-red label built by LabelTextLambda
                    // from the scale and the item, then a 4dp gap, then the peer's text.
                    Surface(
                        shape = RoundedCornerShape(2.dp),
                        color = Color(0xFFFFCDD2)
                    ) {
                        LabelTextLambda(fontScale, 1, item)()
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Column {
                        // Item text scales linearly with fontScale. For example, a fontScale of
                        // 1.5 gives 18sp.
                        val itemFontSize = (12 * fontScale).sp
                        Text(
                            text = item.originalText,
                            fontSize = itemFontSize,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        // The second line is shown only when there is non-blank text for it
                        if (!item.translatedText.isBlank()) {
                            Text(
                                text = item.translatedText,
                                fontSize = itemFontSize,
                                fontWeight = FontWeight.Medium,
                                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
                            )
                        }
                    }
                }
            }
        }

        // The action row fills the width and pushes its buttons to the end, so they line up on the
        // right edge whatever the text length above.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The favorite button's content is built from the turn itself; a click only calls
            // onFavorite and changes nothing in this composable.
            IconButton(
                onClick = onFavorite,
                modifier = Modifier.size(28.dp)
            ) {
                FavoriteIconContent(turn, 1)()
            }
            // The copy button draws its content with DialogueMenuLambdas.closeLambda and calls
            // onCopy on click.
            IconButton(
                onClick = onCopy,
                modifier = Modifier.size(28.dp)
            ) {
                DialogueMenuLambdas.closeLambda()
            }
            // The button is disabled unless canSpeak is true, and the same flag is also passed
            // to the icon.
            IconButton(
                onClick = onSpeak,
                modifier = Modifier.size(28.dp),
                enabled = canSpeak
            ) {
                // The speech icon gets both isSpeaking and canSpeak, so its look can follow the
                // playback flag as well as availability.
                SpeechIconContent(2, isSpeaking, canSpeak)
            }
        }
    }
}
