/*
 * Runs as a foreground service while a voice memo records. On creation it makes sure the
 * notification channel exists, then posts an ongoing silent notification that opens the app, and
 * it is promoted with the microphone type where the platform supports it. It does no work per
 * start command and cannot be bound.
 */
package com.quavador.feature.memo

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.quavador.R

/**
 * Foreground service for voice recording.
 *
 * Uses FOREGROUND_SERVICE_TYPE_MICROPHONE on API 29+.
 */
class MemoRecordingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        createChannel()

        // Below API 29 no foreground service type is passed.
        val serviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            @Suppress("NewApi")
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        } else {
            0
        }

        // This may be null, and then the notification has no tap action.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        val pendingIntent = launchIntent?.let {
            // FLAG_IMMUTABLE is required for PendingIntents from API 31.
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }

        // The channel id must match the one created in createChannel, or the notification is not
        // shown on API 26+.
        val notification = NotificationCompat.Builder(this, "apex_memo_recording")
            .setContentTitle(getString(R.string.memo_recording_active))
            .setContentText(getString(R.string.memo_recording_notif_text))
            .setSmallIcon(R.drawable.ic_memo_notif)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setOngoing(true)
            .setSilent(true)
            .setContentIntent(pendingIntent)
            .build()

        ServiceCompat.startForeground(this, 3001, notification, serviceType)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the ongoing notification along with the foreground state.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Runs before the notification is posted; creating an existing channel again is allowed and
     * does not fail.
     */
    private fun createChannel() {
        val channel = NotificationChannel(
            "apex_memo_recording",
            getString(R.string.memo_recording_channel_name),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(false)
        }
        val nm = getSystemService(NotificationManager::class.java) as NotificationManager
        nm.createNotificationChannel(channel)
    }
}
