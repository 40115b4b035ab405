/*
 * Lays out the main screen as a full-size column: a thermal warning banner on top, then the
 * navigation host below it. The thermal level arrives as a State so that only a change in it needs
 * to recompose the banner. All other inputs are handed unchanged to MainNavHost.
 */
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
    isEngBuild: Boolean,
    floatingBallEnabled: Boolean,
    notificationsBlocked: Boolean,
    onToggleFloatingBall: () -> Unit,
    onToggleNotifTranslate: () -> Unit,
    onNotificationSettings: () -> Unit,
    onOpenNotifSettings: () -> Unit,
    onDismissNotifGuide: () -> Unit,
    thermalLevel: State<ThermalLevel>
) {
    // The banner is measured first, and weight(1f) on the nav host gives it all the height the
    // banner leaves.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading thermalLevel.value here subscribes this scope, so a change in thermal level
        // recomposes the banner.
        ThermalWarningBanner(thermalLevel.value)
        // The three flags and all callbacks are passed through unchanged.
        MainNavHost(
            modifier = Modifier.weight(1f),
            isEngBuild = isEngBuild,
            floatingBallEnabled = floatingBallEnabled,
            notificationsBlocked = notificationsBlocked,
            onToggleFloatingBall = onToggleFloatingBall,
            onToggleNotifTranslate = onToggleNotifTranslate,
            onNotificationSettings = onNotificationSettings,
            onOpenNotifSettings = onOpenNotifSettings,
            onDismissNotifGuide = onDismissNotifGuide,
        )
    }
}
