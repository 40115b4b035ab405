/*
 * Registers nine composable routes on the builder it is invoked with, using the controller, flags
 * and callbacks given to the constructor. "translate" and "settings" delegate to
 * DestinationHomeContent and DestinationSettingsContent. The other routes build their screens
 * directly, each with an onBack NavigationActions over the shared controller and its own integer
 * code. The two flags are plain Booleans captured at construction, so a new floating-ball or
 * blocked-notification value only reaches the destinations through a new instance.
 */
package com.quavador

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.draviren.ui.LangOption
import app.captioning.ui.CaptionScreen
import app.dialogue.dialogueScreen
import app.settings.LicenseScreen
import app.memo.MemoScreen
import app.memo.speech.LanguageConfig
import app.settings.OpenSourceScreen
import previews.PrivacySection
import app.draviren.ui.draviRenScreen
import com.quavador.feature.captioning.ui.CaptionViewModel

/**
 * Builds the NavHost destinations.
 */
class NavGraphSetup(
    private val navController: NavHostController,
    private val floatingBallEnabled: Boolean,
    private val onToggleFloatingBall: () -> Unit,
    private val onToggleNotifTranslate: () -> Unit,
    private val notificationsBlocked: Boolean,
    private val onOpenNotifSettings: () -> Unit,
    private val onDismissNotifGuide: () -> Unit,
    private val onNotificationSettings: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(route = "translate") {
            // notificationsBlocked reaches TranslateScreen as showNotifGuide.
            DestinationHomeContent(
                navController = navController,
                floatingBallEnabled = floatingBallEnabled,
                onToggleFloatingBall = onToggleFloatingBall,
                onToggleNotifTranslate = onToggleNotifTranslate,
                notificationsBlocked = notificationsBlocked,
                onOpenNotifSettings = onOpenNotifSettings,
                onDismissNotifGuide = onDismissNotifGuide,
            )
        }
        // Back handlers use codes 0, 2, 12, 14, 11, 13 and 1 for dialogue, captions, scan, memo,
        // license, open_source and privacy_policy respectively.
        builder.composable(route = "dialogue") {
            dialogueScreen(onBack = NavigationActions(navController, 0))
        }
        builder.composable(route = "captions") {
            // hiltViewModel ties the CaptionViewModel to this back stack entry, so it outlives
            // recomposition and is cleared when the entry is popped.
            val viewModel = hiltViewModel<CaptionViewModel>()
            // Both language lists are rebuilt each time this destination recomposes; each option
            // keeps the language code and shows its native name.
            val asrLanguages = LanguageConfig.asrLanguages.map { LangOption(code = it.code, displayName = it.nativeName) }
            val targetLanguages = LanguageConfig.targetLanguages.map { LangOption(code = it.code, displayName = it.nativeName) }
            CaptionScreen(
                viewModel = viewModel,
                asrLanguages = asrLanguages,
                targetLanguages = targetLanguages,
                onBack = NavigationActions(navController, 2)
            )
        }
        // The "scan" route renders draviRenScreen.
        builder.composable(route = "scan") {
            draviRenScreen(onBack = NavigationActions(navController, 12))
        }
        builder.composable(route = "memo") {
            MemoScreen(onBack = NavigationActions(navController, 14))
        }
        builder.composable(route = "settings") {
            // Only the settings destination receives onNotificationSettings.
            DestinationSettingsContent(navController = navController, onNotificationSettings = onNotificationSettings)
        }
        builder.composable(route = "license") {
            LicenseScreen(onBack = NavigationActions(navController, 11))
        }
        builder.composable(route = "open_source") {
            OpenSourceScreen(onBack = NavigationActions(navController, 13))
        }
        builder.composable(route = "privacy_policy") {
            PrivacySection(onBack = NavigationActions(navController, 1))
        }
    }
}
