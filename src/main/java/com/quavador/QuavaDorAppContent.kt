package com.quavador

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.inference.ThermalLevel
import app.modeldownload.ThermalWarningBanner

/** 主屏内容 */
@Composable
fun QuavaDorAppContent(
    captionsEnabled: Boolean,
    overlayEnabled: Boolean,
    notificationsEnabled: Boolean,
    onToggleOverlay: () -> Unit,
    onToggleNotifications: () -> Unit,
    onToggleCaptions: () -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    uiState: State<ThermalLevel>
) {
    // The banner sits at the top. weight(1f) gives the nav host all the remaining height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading uiState.value here subscribes this scope, so a change in thermal level
        // recomposes the banner.
        ThermalWarningBanner(uiState.value)
        // The three enabled flags and all callbacks are passed through unchanged.
        MainNavHost(
            modifier = Modifier.weight(1f),
            captionsEnabled = captionsEnabled,
            overlayEnabled = overlayEnabled,
            notificationsEnabled = notificationsEnabled,
            onToggleOverlay = onToggleOverlay,
            onToggleNotifications = onToggleNotifications,
            onToggleCaptions = onToggleCaptions,
            onPrimaryAction = onPrimaryAction,
            onSecondaryAction = onSecondaryAction,
        )
    }
}
