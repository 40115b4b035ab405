package com.quavador

import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import app.inference.ConsentStore
import app.inference.LicenseState
import app.inference.ModelSettings
import app.llm.MtEngineImpl
import com.quavador.floatingball.FloatingBallService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's one activity. BaseHiltActivity injects the four fields below (ActivityComponentImpl),
 * then the content is MainActivityLambda's theme, surface and app levels.
 */
@AndroidEntryPoint
class MainActivity : BaseHiltActivity() {
    @Inject lateinit var mtEngine: MtEngineImpl
    @Inject lateinit var thermalMonitor: ConsentStore
    @Inject lateinit var featureGates: LicenseState
    @Inject lateinit var appPrefs: ModelSettings

    /** Whether the floating ball is on, as the floating_ball_enabled preference says. */
    val floatingBallEnabledState: MutableState<Boolean> = mutableStateOf(false)

    /** Set when notification translation is on but the app's notifications are blocked. */
    val notificationsBlockedState: MutableState<Boolean> = mutableStateOf(false)

    /** The user was sent to the overlay-permission screen to turn the ball on. */
    var pendingOverlayPermission = false

    /** The user was asked for POST_NOTIFICATIONS (or sent to notification settings). */
    var pendingNotificationPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        floatingBallEnabledState.value = appPrefs.isFloatingBallEnabled
        setContent { MainActivityLambda(this, 0)() }
    }

    /**
     * Back from the system screens: the ball turns on once the overlay permission is granted, and
     * notification translation starts once notifications are allowed.
     */
    override fun onResume() {
        super.onResume()
        if (pendingOverlayPermission) {
            pendingOverlayPermission = false
            if (Settings.canDrawOverlays(this)) {
                appPrefs.getPrefs().edit().putBoolean("floating_ball_enabled", true).apply()
                FloatingBallService.sync(this)
            }
        }
        floatingBallEnabledState.value = appPrefs.isFloatingBallEnabled
        if (pendingNotificationPermission && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            pendingNotificationPermission = false
            notificationsBlockedState.value = false
            FloatingBallService.sync(this)
        }
    }

    /** Result of the POST_NOTIFICATIONS request (1001) made by MainActionHandler. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1001) return
        pendingNotificationPermission = false
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FloatingBallService.sync(this)
        }
    }
}
