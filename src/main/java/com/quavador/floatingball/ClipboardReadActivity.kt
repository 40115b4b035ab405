package com.quavador.floatingball

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import app.floatingball.overlay.EventHolder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Invisible activity that reads the clipboard for the floating ball: from Android 10 only the app in
 * the foreground may read it, so the service opens this activity, which reads the clip once it has the
 * window focus, hands the text to [FloatingBallService] through the bridge and finishes.
 */
class ClipboardReadActivity : Activity() {

    /** The bridge is the app-wide [EventHolder]. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BridgeEntryPoint {
        fun bridge(): EventHolder
    }

    private val bridge: EventHolder by lazy {
        EntryPointAccessors.fromApplication(applicationContext, BridgeEntryPoint::class.java).bridge()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = runCatching {
            clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)?.toString()?.trim().orEmpty()
        }.getOrDefault("")
        @Suppress("UNCHECKED_CAST")
        if (text.isNotBlank()) (bridge.events as MutableSharedFlow<String>).tryEmit(text)
        finish()
        overridePendingTransition(0, 0)
    }
}
