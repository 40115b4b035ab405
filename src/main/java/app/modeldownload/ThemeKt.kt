/*
 * Defines a fixed light and a fixed dark Material 3 colour scheme and a theme wrapper that applies
 * one of them to its content. AppTheme follows the system dark-mode setting unless the caller
 * passes darkTheme.
 */
package app.modeldownload

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not named here keep the defaults of lightColorScheme. The error group keeps light text on
 * the red error and dark text on its pale container.
 */
val lightColorScheme: ColorScheme = lightColorScheme(
    primary = Color(0xFF3D3B8E),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFE4E2FF),
    onPrimaryContainer = Color(0xFF0E0B5A),
    secondary = Color(0xFFB5600A),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFFFDCC0),
    onSecondaryContainer = Color(0xFF3A1700),
    background = Color.White,
    onBackground = Color(0xFF1A1830),
    surface = Color(0xFFFAF9FF),
    onSurface = Color(0xFF1A1830),
    surfaceVariant = Color(0xFFEEECF8),
    onSurfaceVariant = Color(0xFF4A4770),
    // Red
    error = Color(0xFFB3261E),
    onError = Color.White,
    errorContainer = Color(0xFFFFDAD6),
    onErrorContainer = Color(0xFF410002),
    outline = Color(0xFF7B78A8),
)

/**
 * The dark scheme sets the same roles as the light one. This keeps every colour the screens read
 * defined in both modes, while the remaining roles take darkColorScheme defaults.
 */
val darkColorScheme: ColorScheme = darkColorScheme(
    primary = Color(0xFFB0AEFF),
    onPrimary = Color(0xFF1A1859),
    primaryContainer = Color(0xFF2D2B7B),
    onPrimaryContainer = Color(0xFFE4E2FF),
    secondary = Color(0xFFF5A623),
    onSecondary = Color(0xFF3A2400),
    secondaryContainer = Color(0xFF5A3700),
    onSecondaryContainer = Color(0xFFFFDCC0),
    background = Color(0xFF0D0C1A),
    onBackground = Color(0xFFE8E7F5),
    surface = Color(0xFF0D0C1A),
    onSurface = Color(0xFFE8E7F5),
    surfaceVariant = Color(0xFF1E1D30),
    onSurfaceVariant = Color(0xFFCAC8E8),
    // Red
    error = Color(0xFFFF6B6B),
    onError = Color(0xFF1A0000),
    errorContainer = Color(0xFF5A0A0A),
    onErrorContainer = Color(0xFFFFDAD6),
    outline = Color(0xFF4A4870),
)

/**
 * darkTheme is evaluated at composition, so a change in the system setting recomposes with the
 * other scheme.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Only the colour scheme is overridden; typography and shapes stay at MaterialTheme defaults.
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme else lightColorScheme,
        content = content
    )
}
