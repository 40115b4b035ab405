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
    isEngBuild: Boolean,
    floatingBallEnabled: Boolean,
    notificationsBlocked: Boolean,
    onToggleFloatingBall: () -> Unit,
    onToggleNotifTranslate: () -> Unit,
    onNotificationSettings: () -> Unit,
    onOpenNotifSettings: () -> Unit,
    onDismissNotifGuide: () -> Unit,
) {
    val navController = rememberNavController()
    // NavHost keeps the graph it first built: a new key gives the home screen the changed flags.
    key(floatingBallEnabled, notificationsBlocked) {
    NavHost(
        navController = navController,
        startDestination = "translate",
        modifier = modifier,
        builder = NavGraphSetup(
            navController = navController,
            floatingBallEnabled = floatingBallEnabled,
            onToggleFloatingBall = onToggleFloatingBall,
            onToggleNotifTranslate = onToggleNotifTranslate,
            notificationsBlocked = notificationsBlocked,
            onOpenNotifSettings = onOpenNotifSettings,
            onDismissNotifGuide = onDismissNotifGuide,
            onNotificationSettings = onNotificationSettings,
        ),
    )
    }
}
