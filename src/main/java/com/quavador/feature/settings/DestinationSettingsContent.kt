package com.quavador

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.settings.SettingsComponents
import com.quavador.feature.settings.SettingsViewModel

/**
 * Settings destination (route settings): back pops the stack; the licence, open-source and
 * privacy rows navigate with NavigationActions 8, 9 and 10; the notification-settings row runs
 * [onNotificationSettings].
 */
@Composable
fun DestinationSettingsContent(navController: NavHostController, onNotificationSettings: () -> Unit) {
    val viewModel = hiltViewModel<SettingsViewModel>()
    SettingsComponents.settingsScreen(
        onBack = remember(navController) { NavigationActions(navController, 15) },
        onOpenLicense = remember(navController) { NavigationActions(navController, 8) },
        onOpenSource = remember(navController) { NavigationActions(navController, 9) },
        onOpenPrivacy = remember(navController) { NavigationActions(navController, 10) },
        viewModel = viewModel,
        onNotificationSettings = onNotificationSettings,
    )
}
