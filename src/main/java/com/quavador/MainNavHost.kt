package com.quavador

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

/**
 * The navigation host of the main screen: every route of [NavGraphSetup], starting at the
 * translate (home) screen. The home screen gets the floating-ball state and toggle, the
 * notification-translate toggle, and the notifications-blocked flag with its two actions (open the
 * notification settings, turn notification translation off); the settings screen gets the
 * notification settings too.
 */
@Composable
fun MainNavHost(
    modifier: Modifier,
    captionsEnabled: Boolean,
    overlayEnabled: Boolean,
    notificationsEnabled: Boolean,
    onToggleOverlay: () -> Unit,
    onToggleNotifications: () -> Unit,
    onToggleCaptions: () -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
) {
    val navController = rememberNavController()
    // NavHost keeps the graph it first built: a new key gives the home screen the changed flags.
    key(overlayEnabled, notificationsEnabled) {
    NavHost(
        navController = navController,
        startDestination = "translate",
        modifier = modifier,
        builder = NavGraphSetup(
            navController = navController,
            isTranslateActive = overlayEnabled,
            onToggleTranslate = onToggleOverlay,
            onPrimaryAction = onToggleNotifications,
            showThermal = notificationsEnabled,
            onSecondaryAction = onPrimaryAction,
            onSwitchFeature = onSecondaryAction,
            floatingActionContent = onToggleCaptions,
        ),
    )
    }
}
