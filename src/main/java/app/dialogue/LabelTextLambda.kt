/*
 * Draws the bold name label of an overlapping speaker in a fixed color, its size multiplied by
 * scale. Kind 0 gives 8sp text with 4dp horizontal padding, kind 1 gives 9sp with 5dp; any other
 * kind draws nothing.
 */
package app.dialogue

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Selected by kind: 0 draws a peer name label in F2FCard and 1 in ConversationBubble.
 */
class LabelTextLambda(
    @JvmField val scale: Float,
    @JvmField val kind: Int,
    @JvmField val item: Any?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                // item must be an OverlapPeer for kinds 0 and 1; anything else, null included,
                // makes the cast throw.
                val overlapPeer = item as OverlapPeer
                // The name falls back from customName to globalName to speakerId.
                val str = overlapPeer.customName ?: overlapPeer.globalName ?: overlapPeer.speakerId
                // With scale 1.5 this label is 8 × 1.5 = 12sp; kind 1 would give 13.5sp.
                Text(str, Modifier.padding(horizontal = 4.dp, vertical = 1.dp), color = Color(4290190364L), fontSize = (8 * scale).sp, fontWeight = FontWeight.Bold)
            }
            1 -> {
                val overlapPeer2 = item as OverlapPeer
                val str2 = overlapPeer2.customName ?: overlapPeer2.globalName ?: overlapPeer2.speakerId
                Text(str2, Modifier.padding(horizontal = 5.dp, vertical = 1.dp), color = Color(4290190364L), fontSize = (9 * scale).sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
