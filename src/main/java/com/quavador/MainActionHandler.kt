/*
 * Runs one main-screen action chosen by an integer code fixed at construction. Codes 0 and 1 both
 * refresh the activity's translation engine, 2 toggles the floating ball, 3 and 4 handle
 * notification translation, and any other code opens the app's notification settings. Every branch
 * reads or writes state owned by MainActivity: its preference store, its Compose state holders and
 * its pending-permission flags. Most branches end with FloatingBallService.sync, so the service is
 * brought in line with the preferences just read or written.
 */
package com.quavador

import androidx.core.app.NotificationManagerCompat
import com.quavador.floatingball.FloatingBallService
import kotlin.jvm.functions.Function0

/**
 * Handles click actions from the main screen (translation engine, floating ball toggle, notifications).
 * One instance per action.
 */
class MainActionHandler(
    private val activity: MainActivity,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.mtEngine.refresh()
            }
            1 -> {
                activity.mtEngine.refresh()
            }
            2 -> { /* FLOATING_BALL_TOGGLE */
                // Without overlay permission nothing is toggled or stored; the activity's pending
                // flag is set and the system overlay screen opens for this package instead.
                if (!android.provider.Settings.canDrawOverlays(activity)) {
                    activity.pendingOverlayPermission = true
                    val intent = android.content.Intent(
                        android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        android.net.Uri.parse("package:${activity.packageName}")
                    )
                    activity.startActivity(intent)
                } else {
                    // The new value comes from the UI state, not the stored preference; the state
                    // is then re-read from appPrefs, so a true state writes false and the state
                    // ends as whatever isFloatingBallEnabled reports.
                    val newVal = !activity.floatingBallEnabledState.value
                    activity.appPrefs.getPrefs().edit().putBoolean("floating_ball_enabled", newVal).apply()
                    activity.floatingBallEnabledState.value = activity.appPrefs.isFloatingBallEnabled
                    // The sync runs after the preference write, so the service sees the updated
                    // flag.
                    FloatingBallService.sync(activity)
                }
            }
            3 -> { /* NOTIF_TOGGLE */
                // This branch never writes the preference; it only decides whether to sync, ask
                // for POST_NOTIFICATIONS on Android 13 and later (request code 1001), or mark
                // notifications as blocked.
                val isEnabled = activity.appPrefs.getPrefs().getBoolean("notif_translate_enabled", false)
                if (!isEnabled) {
                    FloatingBallService.sync(activity)
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
                    activity.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED
                ) {
                    activity.pendingNotificationPermission = true
                    activity.requestPermissions(
                        arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                        1001
                    )
                } else if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    activity.pendingNotificationPermission = true
                    activity.notificationsBlockedState.value = true
                } else {
                    FloatingBallService.sync(activity)
                }
            }
            4 -> {
                /* NOTIF_DISABLE */
                activity.notificationsBlockedState.value = false
                val prefs = activity.appPrefs.getPrefs()
                // The preference is written as false before the sync, so the service sees
                // notification translation disabled.
                prefs.edit().putBoolean("notif_translate_enabled", false).apply()
                FloatingBallService.sync(activity)
            }
            else -> {
                /* NOTIF_OPEN_SETTINGS (5) */
                activity.notificationsBlockedState.value = false
                // The else branch catches code 5 and every other unmatched code.
                val intent = android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.packageName)
                activity.startActivity(intent)
            }
        }
    }
}
