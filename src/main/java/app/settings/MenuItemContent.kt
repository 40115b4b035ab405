/*
 * Groups four optional display values: icon, color, title and description. toString labels them a
 * to d as a Quadruple.
 */
package app.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class MenuItemContent(
    val icon: ImageVector?,
    val color: Color?,
    val title: String?,
    val description: String?,
) {
    override fun toString(): String = "Quadruple(a=$icon, b=$color, c=$title, d=$description)"
}
