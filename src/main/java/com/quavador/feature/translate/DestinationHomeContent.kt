package com.quavador

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.translate.ui.TranslateScreen
import com.quavador.feature.translate.TranslateViewModel

/**
 * Home destination (route translate): the translate screen. Its tabs navigate with NavigationActions
 * 3 (dialogue), 4 (captions), 6 (memo) and 5 (scan), the settings button with 7; the floating-ball
 * toggle, the notification-translate toggle and the notification guide's buttons are the activity's.
 */
@Composable
fun DestinationHomeContent(
    navController: NavHostController,
    floatingBallEnabled: Boolean,
    onToggleFloatingBall: () -> Unit,
    onToggleNotifTranslate: () -> Unit,
    notificationsBlocked: Boolean,
    onOpenNotifSettings: () -> Unit,
    onDismissNotifGuide: () -> Unit,
) {
    val viewModel = hiltViewModel<TranslateViewModel>()
    TranslateScreen(
        onOpenDialogue = remember(navController) { NavigationActions(navController, 3) },
        onOpenCaptions = remember(navController) { NavigationActions(navController, 4) },
        onOpenMemo = remember(navController) { NavigationActions(navController, 6) },
        onOpenScan = remember(navController) { NavigationActions(navController, 5) },
        onOpenSettings = remember(navController) { NavigationActions(navController, 7) },
        floatingBallEnabled = floatingBallEnabled,
        onToggleFloatingBall = onToggleFloatingBall,
        onToggleNotifTranslate = onToggleNotifTranslate,
        showNotifGuide = notificationsBlocked,
        onOpenNotifSettings = onOpenNotifSettings,
        onDismissNotifGuide = onDismissNotifGuide,
        viewModel = viewModel,
    )
}
