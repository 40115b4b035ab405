/*
 * Two drawing helpers for the floating ball overlay. One is a stateless gradient beam drawn
 * through the centre of a DrawScope at an angle the caller supplies. The other is a copy icon that
 * reads a MutableState, so setting or clearing flash recomposes it into a check mark and back.
 */
package app.floatingball.overlay

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R
import kotlin.math.cos
import kotlin.math.sin

/** A soft white beam through the centre at [angle] radians: the shine that sweeps over the icon. */
fun DrawScope.drawShineBeam(angle: Float) {
    // r is half the shorter side, so the beam stays within the inscribed circle; on a 100 by 60
    // area, r is 30.
    val r = size.minDimension / 2f
    // At angle 0 the beam runs horizontally, and at π/2 it runs vertically. The start and end
    // points lie opposite each other around the centre, 2r apart.
    val d = Offset(cos(angle) * r, sin(angle) * r)
    val start = center - d
    val end = center + d
    // The gradient spans the same endpoints as the line, so it peaks at 0.6 alpha in the middle
    // and fades out at both tips. The stroke is 35% of r, so 10.5 px when r is 30.
    drawLine(
        brush = Brush.linearGradient(listOf(Color.Transparent, Color.White.copy(alpha = 0.6f), Color.Transparent), start, end),
        start = start,
        end = end,
        strokeWidth = r * 0.35f,
    )
}

/** The popup's copy icon; it shows a check while [flash] is set. */
@Composable
fun expandedStateIcon(flash: MutableState<Boolean>) {
    // The tint switches to primary while flashing and otherwise follows the surrounding content
    // colour. The description is the same in both states.
    Icon(
        if (flash.value) Icons.Default.Check else Icons.Default.ContentCopy,
        contentDescription = stringResource(R.string.copy_content_description),
        modifier = Modifier.size(18.dp),
        tint = if (flash.value) MaterialTheme.colorScheme.primary else LocalContentColor.current,
    )
}
