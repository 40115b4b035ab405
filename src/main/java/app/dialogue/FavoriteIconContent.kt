/*
 * Draws a turn's favorite heart, filled when the turn is a favorite and outlined otherwise, tinted
 * with a fixed color for favorites and the theme's onSurfaceVariant for the rest. switching picks
 * the variant: 0 gives a 14dp icon with no content description, any other value a 16dp icon
 * labelled with the dialogue_favorite string.
 */
package app.dialogue

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R

class FavoriteIconContent(
    @JvmField val uiState: DialogueTurn,
    @JvmField val switching: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Declared before the when and assigned once in each branch, so it is definitely set
        // before Icon reads it.
        val jColor: Color
        when (switching) {
            0 -> {
                val favorite: ImageVector = if (uiState.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
                jColor = if (uiState.isFavorite) {
                    Color(4293467747L)
                } else {
                    // Reading the theme is a composable call.
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
                // A null content description makes accessibility services treat the icon as
                // decorative.
                Icon(favorite, null as String?, Modifier.size(14.dp), jColor)
            }
            else -> {
                val favorite2: ImageVector = if (uiState.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
                val strStringResource = stringResource(R.string.dialogue_favorite)
                // Same color rule as branch 0, so a change to the favorite color must be made in
                // both literals.
                jColor = if (uiState.isFavorite) {
                    Color(4293467747L)
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
                Icon(favorite2, strStringResource, Modifier.size(16.dp), jColor)
            }
        }
    }
}
