/*
 * Renders one dialogue turn as a card. The original text and the translation each sit in their own
 * selection area. When the turn has overlap peers, a red-tinted zone lists each peer's label and
 * text. A right-aligned row of favorite, edit and speak buttons closes the card. All text sizes
 * scale by fontScale. The card holds no state of its own: each button only calls its callback, and
 * the speak button is enabled only when canSpeak is true.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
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

/**
 * 单张 Card 内容（带重叠区）。
 *
 * 两行独立复制区域：
 *   Row 1: SelectionContainer { 原文 }
 *   Row 2: SelectionContainer { 译文 }
 *   底部:  三个图标按钮
 */
@Composable
fun F2FCardContent(
    turn: DialogueTurn,
    fontScale: Float,
    onFavorite: () -> Unit,
    onEdit: () -> Unit,
    onSpeak: () -> Unit,
    canSpeak: Boolean,
    isSpeaking: Boolean
) {
    // The two SelectionContainers are separate siblings, so a drag selection stays within the
    // original or within the translation and never spans both.
    Column(modifier = Modifier.padding(8.dp)) {
        // ── 第一行：原文独立复制 ──
        SelectionContainer {
            // Passing null for the translation with showTranslation false makes this call render
            // only the original; the second call below does the reverse with the same speaker and
            // scale.
            F2FSectionText(
                speakerId = turn.speakerId,
                originalText = turn.originalText,
                translatedText = null,
                scale = fontScale,
                showOriginal = true,
                showTranslation = false
            )
        }

        // A 0.5dp divider with a 3dp gap above and below separates the original row from the
        // translation row.
        Spacer(Modifier.height(3.dp))
        HorizontalDivider(thickness = 0.5f.dp)
        Spacer(Modifier.height(3.dp))

        // ── 第二行：译文独立复制 ──
        SelectionContainer {
            F2FSectionText(
                speakerId = turn.speakerId,
                originalText = null,
                translatedText = turn.translatedText,
                scale = fontScale,
                showOriginal = false,
                showTranslation = true
            )
        }

        // ── 重叠区 ──
        if (turn.overlapPeers.isNotEmpty()) {
            // The overlap divider is tinted red at 30% alpha to set the peer zone apart, and it is
            // drawn only when at least one peer exists.
            Spacer(Modifier.height(3.dp))
            HorizontalDivider(
                thickness = 0.5f.dp,
                color = Color(0xFFFF5252).copy(alpha = 0.3f)
            )
            Spacer(Modifier.height(3.dp))
            // Each peer gets its own row, in list order, with a label chip on the left and its
            // texts stacked on the right.
            turn.overlapPeers.forEach { peer ->
                Row(verticalAlignment = Alignment.Top) {
                    // The chip label falls back from customName to globalName to speakerId; for
                    // example, with customName null and globalName set, the globalName is shown.
                    Surface(
                        shape = RoundedCornerShape(2.dp),
                        color = Color(0xFFFFCDD2)
                    ) {
                        // 对方说话人标签
                        Text(
                            text = peer.customName ?: peer.globalName ?: peer.speakerId,
                            fontSize = (11 * fontScale).sp,
                            modifier = Modifier.padding(horizontal = 2.dp)
                        )
                    }
                    Spacer(Modifier.width(3.dp))
                    Column {
                        // Peer text is a fixed 11sp times fontScale; for example, a fontScale of 1.5
                        // gives 16.5sp.
                        Text(
                            text = peer.originalText,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = (11 * fontScale).sp
                        )
                        // isNotBlank also skips translations made only of whitespace, so such a
                        // peer shows just its original line.
                        if (peer.translatedText.isNotBlank()) {
                            Text(
                                text = peer.translatedText,
                                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                                fontSize = (11 * fontScale).sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }

        // ── 底部：图标按钮 ──
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Each button is fixed at 24dp and the row uses end arrangement, so the three buttons
            // sit together at the right edge.
            IconButton(
                onClick = onFavorite,
                modifier = Modifier.size(24.dp)
            ) {
                // The value returned by FavoriteIconContent is invoked at once with no arguments
                // to draw the icon inside the button.
                FavoriteIconContent(turn, 0)()
            }
            // ── 修改 ──
            IconButton(
                onClick = onEdit,
                modifier = Modifier.size(24.dp)
            ) {
                // contentDescription is null, so this icon gives no label to accessibility
                // services.
                androidx.compose.material3.Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            // ── 朗读 / 复制（有效时激活） ──
            IconButton(
                onClick = onSpeak,
                modifier = Modifier.size(24.dp),
                enabled = canSpeak
            ) {
                // canSpeak both disables the button, so onSpeak cannot fire, and is passed to
                // SpeechIconContent along with isSpeaking.
                SpeechIconContent(1, isSpeaking, canSpeak)
            }
        }
    }
}
