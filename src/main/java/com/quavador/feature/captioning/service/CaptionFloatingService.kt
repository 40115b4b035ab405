/*
 * Runs as a foreground service that shows a draggable caption panel over other apps, drawn with
 * Compose inside a ComposeView added through WindowManager. A Service has no view-tree owners, so
 * the service takes a ComponentOwner through create, start and resume around attaching the view,
 * and through pause, stop and destroy at teardown. The panel watches
 * TranslationDispatchSignal.version and drains SessionTranslationTracker's pending operations into
 * a capped list of dialogue rows. A separate background coroutine forwards tracker state to
 * DialogueRepository. The display size is cached so adjustOverlayToDisplay can rescale the panel
 * position when the screen size changes.
 */
package com.quavador.feature.captioning.service

import display.DisplayChangeListener
import app.ui.CaptionOrientationListener
import app.ui.ComponentOwner
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.IBinder
import android.view.Display
import android.view.Gravity
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavador.R
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CaptionFloatingService : Service() {

    companion object {
        @Volatile var isRunning = false
        /**
         * Keeps the panel at the same relative position when the display size changes. It divides
         * the old x and y by the cached width and height and multiplies by the new ones. For
         * example, y = 1400 on a 2000-high screen is 0.7, which becomes 756 on a 1080-high screen.
         * It returns early with no view or an unchanged size. Cached sizes are floored at 1 so the
         * division never uses zero.
         */
        @JvmStatic
        fun adjustOverlayToDisplay(service: CaptionFloatingService) {
            val view = service.composeView ?: return
            val displaySize = service.getDisplaySize()
            val w = displaySize.x
            val h = displaySize.y
            val lastW = service.lastDisplayWidth
            val lastH = service.lastDisplayHeight
            if (w == lastW && h == lastH) return

            val lp = service.layoutParams
            val safeW = if (lastW < 1) 1 else lastW
            val safeH = if (lastH < 1) 1 else lastH
            val relX = lp.x.toFloat() / safeW
            val relY = lp.y.toFloat() / safeH

            lp.x = (relX * w).toInt()
            lp.y = (relY * h).toInt()
            // Width goes back to MATCH_PARENT so the panel spans the new width.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            service.windowManager.updateViewLayout(view, lp)
            view.invalidate()

            // The cache is updated last, so the next call compares against the size just applied.
            service.lastDisplayWidth = w
            service.lastDisplayHeight = h
        }
    }

    /**
     * Gives the full pixel size of the default display, including areas taken by system bars.
     */
    private fun getDisplaySize(): Point {
        val dm = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val display = dm.getDisplay(Display.DEFAULT_DISPLAY)
        return Point().also { p -> @Suppress("DEPRECATION") display.getRealSize(p) }
    }

    private var lastDisplayWidth = 0
    private var lastDisplayHeight = 0
    private var orientationListener: CaptionOrientationListener? = null
    private var displayListener: DisplayChangeListener? = null
    private var displayManager: DisplayManager? = null

    /**
     * Supplies the lifecycle, ViewModel store and saved-state owners that the ComposeView looks up
     * in its view tree.
     */
    private val lifecycleOwner = ComponentOwner(0)
    /**
     * Runs on the main dispatcher. SupervisorJob keeps one failed child from cancelling the
     * others. The scope is cancelled in onDestroy.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var windowManager: WindowManager
    private var composeView: ComposeView? = null

    private var pendingWidth: Int = 0; private var pendingHeight: Int = 0
    /**
     * Touch position inside the panel, recorded when a drag starts.
     */
    private var touchOffsetX: Float = 0f; private var touchOffsetY: Float = 0f
    /**
     * Shared by onCreate, the drag handler and adjustOverlayToDisplay. Each move changes this
     * object and passes it to updateViewLayout.
     */
    private lateinit var layoutParams: WindowManager.LayoutParams

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Posts the foreground notification first, then builds the overlay window and attaches the
     * Compose view. It then starts the tracker forwarding coroutine, records the initial display
     * size and registers the orientation and display listeners.
     */
    override fun onCreate() {
        super.onCreate()
        val channelId = "apex_caption_overlay"
        (getSystemService(NotificationManager::class.java) as NotificationManager).createNotificationChannel(NotificationChannel(channelId, getString(R.string.caption_notif_channel_name), NotificationManager.IMPORTANCE_LOW).apply { setShowBadge(false); description = getString(R.string.caption_notif_channel_desc) })
        // On Q and later, the service declares the microphone and special-use foreground types;
        // older versions pass 0.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setSmallIcon(R.drawable.ic_caption_notif)
        builder.setContentTitle(getString(R.string.caption_notif_title))
        builder.setContentText(getString(R.string.caption_notif_text))
        builder.setOngoing(true)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        val notification = builder.build()
        // 9002 is the id of this service's ongoing notification.
        ServiceCompat.startForeground(this, 9002, notification, flags)

        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager = wm

        // The saved-state controller is attached while the lifecycle is still INITIALIZED, as
        // SavedStateRegistryController requires. Restore gets null because there is no saved
        // bundle.
        lifecycleOwner.savedStateController.performAttach()
        lifecycleOwner.savedStateController.performRestore(null)
        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // TYPE_APPLICATION_OVERLAY draws above other apps. NOT_FOCUSABLE leaves key focus with the
        // app underneath, and NOT_TOUCH_MODAL lets touches outside the panel pass through.
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.START

        // 部署在屏幕下三分之一
        val size = getDisplaySize()
        params.x = 0
        // TOP or START gravity makes x and y absolute offsets. This puts y at 70% of the real
        // height, for example 1680 on a 2400-pixel screen.
        params.y = (size.y * 0.7f).toInt()
        layoutParams = params

        val composeView = ComposeView(this).apply {
            setViewTreeLifecycleOwner(lifecycleOwner)
            setViewTreeViewModelStoreOwner(lifecycleOwner)
            setViewTreeSavedStateRegistryOwner(lifecycleOwner)
            setContent {
                // Read through the State delegate, so each access inside the loop below sees the
                // current value even though the effect starts only once.
                val version by TranslationDispatchSignal.version.collectAsStateWithLifecycle()
                val dialogues = remember { mutableStateListOf<DialogueEntry>() }
                val listState = rememberLazyListState()
                
                // Every 50 ms, if the version differs from the last one handled, drains the
                // tracker's pending entries. New entries are appended and replacing entries
                // overwrite a match. The list then scrolls to its last row.
                LaunchedEffect(Unit) {
                    // Starts at 0, so a nonzero version already present triggers a drain on the
                    // first tick.
                    var lastSeenVersion = 0
                    while (true) {
                        kotlinx.coroutines.delay(50)
                        if (version != lastSeenVersion) {
                            lastSeenVersion = version
                            val pendingOps = SessionTranslationTracker.drainPendingOps()
                            if (pendingOps.isNotEmpty()) {
                                pendingOps.forEach { entry ->
                                    if (!entry.replaces) {
                                        dialogues.add(entry)
                                        // Trims from the front so only the 200 newest rows stay; a
                                        // 201st entry evicts index 0.
                                        while (dialogues.size > 200) dialogues.removeAt(0)
                                    } else {
                                        // 尝试找到并替换。优先按 ID 匹配，否则按同一 sessionId 的最后一条
                                        var idx = dialogues.indexOfLast { it.id == entry.id }
                                        if (idx < 0 && dialogues.isNotEmpty()) {
                                            // 兜底匹配：同一 sessionId 下最后一条
                                            idx = dialogues.indexOfLast { it.sessionId == entry.sessionId }
                                        }
                                        // When neither the id nor the session matches, the
                                        // replacing entry is dropped.
                                        if (idx >= 0) dialogues[idx] = entry
                                    }
                                }
                                // Scrolls once per drained batch, not once per entry.
                                if (dialogues.isNotEmpty()) listState.scrollToItem(dialogues.size - 1)
                            }
                        }
                    }
                }
                MaterialTheme {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 4.dp)
                            .background(
                                color = Color(0xFF1A1A2E).copy(alpha = 0.9f),
                                shape = RoundedCornerShape(14.dp)
                            )
                            .pointerInput(Unit) {
                                // Moves the window by the drag delta, then clamps it. x stays
                                // between 0 and the display width minus half the panel width, and
                                // y stays between 0 and the height minus the panel height. Both
                                // upper limits are floored at 0. For example, on a 1080-wide
                                // screen with a 1056-wide panel, x is capped at 552.
                                detectDragGestures(
                                    onDragStart = { offset ->
                                        touchOffsetX = offset.x
                                        touchOffsetY = offset.y
                                    },
                                    onDrag = { change, dragAmount ->
                                        // The service's params, not the view's own layoutParams.
                                        val layoutParams = this@CaptionFloatingService.layoutParams
                                        change.consume()
                                        layoutParams.x += dragAmount.x.toInt()
                                        layoutParams.y += dragAmount.y.toInt()
                                        // 边界限制：X 轴限制在屏幕宽度减去一个小偏移内，防止拖出界面
                                        val sz = getDisplaySize()
                                        layoutParams.x = layoutParams.x.coerceIn(0, (sz.x - this@apply.width / 2).coerceAtLeast(0))
                                        layoutParams.y = layoutParams.y.coerceIn(0, (sz.y - this@apply.height).coerceAtLeast(0))
                                        windowManager.updateViewLayout(this@apply, layoutParams)
                                    }
                                )
                            }
                            .padding(12.dp)
                    ) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // Shows the hint in a fixed 96 dp box until the first entry arrives.
                            // After that it shows a list capped at 120 dp.
                            if (dialogues.isEmpty()) {
                                Box(
                                    Modifier.fillMaxWidth().height(96.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = getString(R.string.caption_overlay_hint),
                                        color = Color.White.copy(alpha = 0.5f),
                                        fontSize = 13.sp
                                    )
                                }
                            } else {
                                LazyColumn(
                                    state = listState,
                                    modifier = Modifier
                                        .heightIn(max = 120.dp)
                                        .fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(6.dp)
                                ) {
                                    items(dialogues) { entry ->
                                        DialogueRow(entry)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        this.composeView = composeView
        // The view is added only after its owners are set, since Compose looks them up when the
        // view attaches.
        wm.addView(composeView, layoutParams)

        // The owner reaches RESUMED only once the window is showing. onDestroy steps it back down.
        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        // On the Default dispatcher, skips the first value of the tracker's session id flow and
        // takes the next one as anchorId. It then forwards every tracker state to
        // DialogueRepository under that anchor. collectLatest abandons an update still running
        // when a newer state arrives. A null item sends empty output, a null input and false.
        serviceScope.launch(Dispatchers.Default) {
            val anchorId = SessionTranslationTracker.currentSessionId.drop(1).first()
            SessionTranslationTracker.state.collectLatest { item ->
                DialogueRepository.updateActiveDialogue(item?.output ?: "", item?.input, false, anchorId)
            }
        }

        // Baseline for adjustOverlayToDisplay. Without it, the first change would divide by the
        // floored size of 1.
        val initialSize = getDisplaySize()
        lastDisplayWidth = initialSize.x
        lastDisplayHeight = initialSize.y

        // Both listeners receive this service and are disabled or unregistered in onDestroy.
        val rotationListener = CaptionOrientationListener(this)
        orientationListener = rotationListener
        rotationListener.enable()

        val dm = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager = dm
        val dispListener = DisplayChangeListener(this)
        displayListener = dispListener
        // A null handler delivers callbacks on the calling thread's looper, which here is the main
        // thread.
        dm.registerDisplayListener(dispListener, null)
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
    /**
     * Overridden with no action, so removing the task triggers nothing here.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {}

    /**
     * Tears down in reverse order of onCreate. Listeners go first, then the owner lifecycle goes
     * down to DESTROYED and its ViewModel store is cleared. Last, the window is removed and the
     * scope cancelled.
     */
    override fun onDestroy() {
        orientationListener?.disable()
        orientationListener = null
        displayListener?.let { displayManager?.unregisterDisplayListener(it) }

        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        lifecycleOwner.viewModelStore.clear()

        composeView?.let { windowManager.removeView(it) }
        composeView = null
        serviceScope.cancel()
        super.onDestroy()
    }
}
