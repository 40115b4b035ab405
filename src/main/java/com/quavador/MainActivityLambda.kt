package com.quavador

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.modeldownload.AppTheme

/**
 * Content of [MainActivity]'s `setContent` tree, one level per [index]: theme, surface and the app itself.
 */
class MainActivityLambda(private val activity: MainActivity, private val index: Int) {
    /**
     * Index 0 nests theme, then surface, then the app. Any index other than 0 or 1 draws the app
     * alone, without its own theme or surface.
     */
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                // collectAsState recomposes this level whenever themeMode emits, so a theme change
                // applies without restarting the activity.
                val lightDarkPreference by activity.appPrefs.themeMode.collectAsState()
                val systemInDarkTheme = isSystemInDarkTheme()
                // An explicit "dark" or "light" preference overrides the system setting.
                val darkTheme = when (lightDarkPreference) {
                    "dark" -> true
                    "light" -> false
                    else -> systemInDarkTheme
                }
                AppTheme(darkTheme = darkTheme) {
                    MainActivityLambda(activity, 1)()
                }
            }

            // The Surface sits inside AppTheme so that colorScheme.background reads the colours
            // picked from the dark flag.
            1 -> Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background,
            ) {
                MainActivityLambda(activity, 2)()
            }

            else -> {
                val thermalMonitor = activity.thermalMonitor
                val featureGates = activity.featureGates
                val floatingBallEnabled = activity.floatingBallEnabledState.value
                val notificationsBlocked = activity.notificationsBlockedState.value
                // Keyed on the activity, each handler survives recomposition, so QuavaDorApp gets
                // stable callbacks. The numbers 0–5 choose which action each handler runs.
                val onModelPlaced = remember(activity) { MainActionHandler(activity, 0) }
                val onRefreshMtEngine = remember(activity) { MainActionHandler(activity, 1) }
                val onToggleFloatingBall = remember(activity) { MainActionHandler(activity, 2) }
                val onToggleNotifTranslate = remember(activity) { MainActionHandler(activity, 3) }
                val onDisableNotifTranslate = remember(activity) { MainActionHandler(activity, 4) }
                val onOpenNotifSettings = remember(activity) { MainActionHandler(activity, 5) }
                QuavaDorApp(
                    thermalMonitor,
                    featureGates,
                    floatingBallEnabled,
                    notificationsBlocked,
                    null,
                    onModelPlaced = onModelPlaced,
                    onRefreshMtEngine = onRefreshMtEngine,
                    onToggleFloatingBall = onToggleFloatingBall,
                    onToggleNotifTranslate = onToggleNotifTranslate,
                    onDisableNotifTranslate = onDisableNotifTranslate,
                    onOpenNotifSettings = onOpenNotifSettings,
                )
            }
        }
    }
}
