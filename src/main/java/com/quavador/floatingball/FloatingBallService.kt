/*
 * Runs the floating-ball overlay and the notification-translate entry as one started service. sync
 * and onStartCommand read the same preferences, so every start command decides again whether the
 * overlay window, the notification and the service itself stay. One ComposeView window is added
 * once, sized as the ball with ballParams or as the full screen with fullParams;
 * expandToFullscreen and collapseBall only swap those parameters. The MutableStateFlows hold the
 * whole popup state: OverlayRoot collects them, and translate and launchTranslation write them
 * from coroutines on the main scope. onCreate must inject the lateinit fields and drive the
 * owner's saved state and lifecycle before any window is added.
 */
package com.quavador.floatingball

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.floatingball.overlay.BallPositionUpdater
import app.floatingball.overlay.BallState
import app.floatingball.overlay.EventHolder
import app.floatingball.overlay.FloatingBallRoot
import app.floatingball.overlay.LanguageSelectedHandler
import app.floatingball.overlay.ServiceAction
import app.floatingball.overlay.SystemEventReceiver
import app.floatingball.overlay.ViewShowTask
import app.floatingball.overlay.bridgeFlowCollector
import app.floatingball.overlay.translationRequestJob
import app.inference.ModelSettings
import app.settings.ViewModelActionRef
import app.translate.ui.ViewModelCallbackAdapter
import app.ui.ComponentOwner
import app.modeldownload.AppTheme
import com.quavador.R
import com.quavador.TranslationManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The floating translate ball: a draggable overlay ball (it docks at the edge when dragged past it) that
 * translates the clipboard text on a tap and shows the result in a popup (copy, close, reverse
 * translation into a chosen language). In notification-translate mode it keeps a notification whose tap
 * translates the clipboard. The screen turning off hides the ball. [sync] starts or stops it from the
 * preferences `floating_ball_enabled` and `notif_translate_enabled`.
 */
class FloatingBallService : Service() {

    companion object {
        const val STABLE = 0
        private const val CHANNEL_ID = "apex_floating_ball"
        /**
         * The same id is used to post, re-post and cancel, so there is at most one translate
         * notification at a time.
         */
        private const val NOTIFICATION_ID = 9003

        /** Starts the service when the ball (with overlay permission) or notification translate is on, else stops it. */
        @JvmStatic
        fun sync(context: Context) {
            // The same preference file that ballWanted and onStartCommand read, so sync and the
            // running service agree on what is wanted.
            val prefs = context.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)
            val intent = Intent(context, FloatingBallService::class.java)
            if (ballWanted(context) || prefs.getBoolean("notif_translate_enabled", false)) {
                // If the service is already running, this only delivers another onStartCommand,
                // which checks the preferences again.
                context.startService(intent)
            } else {
                // Stopping leads to onDestroy, which takes the window off the screen and cancels
                // the notification.
                context.stopService(intent)
            }
        }

        /**
         * Both the preference and the overlay permission are needed, so a revoked permission
         * counts as the ball being off.
         */
        private fun ballWanted(context: Context): Boolean =
            context.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)
                .getBoolean("floating_ball_enabled", false) && Settings.canDrawOverlays(context)
    }

    /**
     * These three are set by injectFloatingBallService in onCreate; reading them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bridge: EventHolder
    lateinit var prefs: ModelSettings
    lateinit var translationManager: TranslationManager

    /** The translator the ball's requests go through. */
    val clipTranslator: TranslationManager get() = translationManager

    lateinit var windowManager: WindowManager
    /**
     * Non-null exactly while the overlay window is attached: addOverlay sets it and removeBallView
     * clears it.
     */
    @JvmField var ballView: View? = null
    lateinit var ballParams: WindowManager.LayoutParams
    private lateinit var fullParams: WindowManager.LayoutParams
    /**
     * The ball's place, used the next time addOverlay builds ballParams; a savedY of 0 falls back
     * to 200 dp from the top.
     */
    var savedX = 0
    var savedY = 0

    /** True while the ball is docked at the screen edge. */
    val dockedFlow = MutableStateFlow(false)
    /**
     * Every MutableStateFlow here is collected by OverlayRoot, so writing a value is enough to
     * redraw the overlay.
     */
    val statusFlow = MutableStateFlow(BallState.IDLE)
    val sourceTextFlow = MutableStateFlow("")
    val resultTextFlow = MutableStateFlow("")
    val originalTextFlow = MutableStateFlow("")
    val truncatedFlow = MutableStateFlow(false)
    val reverseTargetLangFlow = MutableStateFlow("en")
    /** True while a reverse translation waits for its first text. */
    @JvmField val reverseLoadingFlow = MutableStateFlow(false)
    val reverseModeFlow = MutableStateFlow(false)
    /**
     * Cleared together with reverseLoadingFlow and reverseModeFlow by both translate and
     * collapseBall.
     */
    var reverseTranslating = false
    var lastTranslation = ""
    /**
     * At most one translation runs: translate and collapseBall cancel this job before doing
     * anything else.
     */
    var translateJob: Job? = null

    /**
     * Main dispatcher, so the flows and the window are changed on the UI thread; SupervisorJob, so
     * a failed child does not cancel the bridge collector.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Gives the ComposeView the lifecycle, ViewModel store and saved-state owners that a Service
     * does not have.
     */
    private val owner = ComponentOwner(1)
    private val screenReceiver = SystemEventReceiver(this, 0)
    /**
     * True while the window is full screen; it picks the parameters in addOverlay and stops
     * onStartCommand from removing the popup.
     */
    private var expanded = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        (ServiceComponentManager(this).generatedComponent() as FloatingBallService_GeneratedInjector).injectFloatingBallService(this)
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // With no saved choice, reverse translation targets "en".
        reverseTargetLangFlow.value = prefs.prefs.getString("reverse_target_lang", null) ?: "en"
        // Attach and restore run while the lifecycle is still INITIALIZED; the AndroidX
        // saved-state controller throws if they are called after the lifecycle has moved on.
        owner.savedStateController.performAttach()
        owner.savedStateController.performRestore(null)
        owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // Registered at runtime, because the system does not deliver these screen broadcasts to
        // receivers declared in the manifest; onDestroy unregisters it.
        ContextCompat.registerReceiver(this, screenReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // The collector lives until scope.cancel in onDestroy.
        scope.launch { bridgeFlowCollector(this@FloatingBallService) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notifEnabled = prefs.prefs.getBoolean("notif_translate_enabled", false)
        // When the ball is not wanted, the window is kept while expanded, so a popup opened from
        // the notification stays until collapseBall.
        if (ballWanted(this)) addOverlay() else if (!expanded) removeBallView()
        if (notifEnabled) postTranslateNotification()
        else (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        // Nothing is wanted any more. START_STICKY lets the system restart the service, and that
        // restart runs these checks again.
        if (!ballWanted(this) && !notifEnabled) stopSelf()
        return START_STICKY
    }

    override fun onDestroy() {
        // Teardown order: stop the translation, unregister, drop the notification and the window,
        // and only then end the lifecycle and cancel the scope.
        translateJob?.cancel()
        unregisterReceiver(screenReceiver)
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        removeBallView()
        owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        scope.cancel()
        super.onDestroy()
    }

    /** A notification whose tap opens [ClipboardReadActivity], which hands the clipboard text to [translate]. */
    private fun postTranslateNotification() {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist from Android 8; creating an existing channel again does
            // nothing.
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.ball_notif_channel), NotificationManager.IMPORTANCE_LOW))
        }
        val intent = Intent(this, ClipboardReadActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        // Request code 0 and the same intent give the same PendingIntent on every post;
        // FLAG_IMMUTABLE is required on newer Android versions.
        val pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(getString(R.string.ball_notif_title))
            .setContentText(getString(R.string.ball_notif_text))
            .setContentIntent(pending)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        nm.notify(NOTIFICATION_ID, notification)
    }

    /** Adds the overlay window (ball size at its saved place) with the overlay content, once. */
    private fun addOverlay() {
        // The guard makes repeated start commands harmless.
        if (ballView != null) return
        val d = resources.displayMetrics.density
        // Not focusable, so keys and outside touches go to the app underneath; NO_LIMITS lets the
        // window reach past the screen edge when docked.
        ballParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT,
        ).apply {
            // With gravity END, x counts from the right edge, so a drag to the left makes x
            // larger.
            gravity = Gravity.TOP or Gravity.END
            x = savedX
            // For example, at density 2.75 the default top offset is (200 * 2.75).toInt() = 550
            // px.
            y = if (savedY > 0) savedY else (200 * d).toInt()
        }
        // With flags 0 the full-screen window is focusable, so the popup's text field can get the
        // keyboard.
        fullParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT,
        ).apply { gravity = Gravity.TOP or Gravity.START }
        val view = ComposeView(this).apply {
            setViewTreeLifecycleOwner(owner)
            setViewTreeViewModelStoreOwner(owner)
            setViewTreeSavedStateRegistryOwner(owner)
            setContent { OverlayRoot() }
        }
        ballView = view
        // A window added while expanded (the notification path) opens full screen at once.
        windowManager.addView(view, if (expanded) fullParams else ballParams)
        // The owner goes to RESUMED only after the view is attached.
        owner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    /** The overlay content: the service's flows and bound callbacks handed to [FloatingBallRoot]. */
    @androidx.compose.runtime.Composable
    internal fun OverlayRoot() {
        // Each collectAsState recomposes FloatingBallRoot when its flow changes.
        val status by statusFlow.collectAsState()
        val sourceText by sourceTextFlow.collectAsState()
        val resultText by resultTextFlow.collectAsState()
        val originalText by originalTextFlow.collectAsState()
        val truncated by truncatedFlow.collectAsState()
        val reverseLoading by reverseLoadingFlow.collectAsState()
        val languages by prefs.targetLangsFlow.collectAsState()
        val targetLang by reverseTargetLangFlow.collectAsState()
        val reverseMode by reverseModeFlow.collectAsState()
        val service = this
        // remember keyed on the service keeps the same callback objects across recompositions, so
        // FloatingBallRoot is not given new lambdas on each pass.
        val onBallTap = remember(service) { ViewModelActionRef(10, service) }
        @Suppress("UNCHECKED_CAST")
        val onBallDrag = remember(service) {
            BallPositionUpdater(2, service, FloatingBallService::class.java, "onBallDrag", "onBallDrag(FF)V", 0, 0) as (Float, Float) -> Unit
        }
        @Suppress("UNCHECKED_CAST")
        val onCopyOutput = remember(service) {
            ViewModelCallbackAdapter(1, service, FloatingBallService::class.java, "onCopyOutput", "onCopyOutput(Ljava/lang/String;)V", 0, 6) as (String) -> Unit
        }
        val onClose = remember(service) { ViewModelActionRef(11, service) }
        val onReverseModeToggle = remember(service) { ViewModelActionRef(12, service) }
        @Suppress("UNCHECKED_CAST")
        val onReverseTranslate = remember(service) {
            ViewModelCallbackAdapter(1, service, FloatingBallService::class.java, "handleReverseTranslate", "handleReverseTranslate(Ljava/lang/String;)V", 0, 7) as (String) -> Unit
        }
        val onReverseLang = remember(service) { LanguageSelectedHandler(service, 0) }
        val onAddLang = remember(service) { LanguageSelectedHandler(service, 1) }
        val onRemoveLang = remember(service) { LanguageSelectedHandler(service, 2) }
        AppTheme {
            FloatingBallRoot(
                status, sourceText, resultText, targetLang, truncated, reverseLoading, languages, originalText, reverseMode,
                onBallTap, onBallDrag, onCopyOutput, onClose, onReverseModeToggle, onReverseTranslate,
                onReverseLang, onAddLang, onRemoveLang,
            )
        }
    }

    /**
     * Translates [text] (markup stripped, the first 3000 characters) into the ball's target language. From
     * the ball it spins until the first text arrives and then opens the popup; with no ball (a text from
     * the notification) the screen dims at once.
     */
    fun translate(text: String) {
        // A new text replaces any translation still streaming.
        translateJob?.cancel()
        val clean = TranslationManager.stripMarkup(text)
        // For example, 3001 clean characters set the flag and exactly 3000 do not.
        truncatedFlow.value = clean.length > 3000
        sourceTextFlow.value = clean
        // Clears the output and reverse state left from the previous popup.
        originalTextFlow.value = ""
        resultTextFlow.value = ""
        reverseLoadingFlow.value = false
        reverseModeFlow.value = false
        reverseTranslating = false
        if (ballView == null) {
            // Without the overlay permission there is nowhere to show a result, so nothing is
            // translated.
            if (!Settings.canDrawOverlays(this)) return
            // The window is added here with fullParams, because expandToFullscreen sets expanded
            // first.
            expandToFullscreen()
            statusFlow.value = BallState.EXT_TRANSLATE
            // The target language is resolved again on each call, so a changed setting applies to
            // the next text.
            launchTranslation(clean, translationManager.resolveTargetLanguage(), BallState.RESULT_READY, ServiceAction(this, 1))
        } else {
            statusFlow.value = BallState.LOADING_ICON
            launchTranslation(clean, translationManager.resolveTargetLanguage(), BallState.RESULT_READY, ServiceAction(this, 0))
        }
    }

    /** Streams the translation into [resultTextFlow]; the first text sets [doneState] and runs [onFirstResult]. */
    fun launchTranslation(text: String, targetLang: String, doneState: BallState, onFirstResult: () -> Any?) {
        translateJob = scope.launch { translationRequestJob(this@FloatingBallService, text, targetLang, doneState) { onFirstResult() } }
    }

    /** Turns the overlay window into a full-screen one for the popup. */
    fun expandToFullscreen() {
        // Set before addOverlay so it picks fullParams.
        expanded = true
        val view = ballView
        if (view == null) {
            addOverlay()
        } else {
            // The same view is kept and only its layout changes, so the composition and its state
            // survive.
            windowManager.updateViewLayout(view, fullParams)
        }
    }

    /** Closes the popup: the ball comes back at its place (or the window goes when there is no ball). */
    fun collapseBall() {
        translateJob?.cancel()
        expanded = false
        statusFlow.value = BallState.IDLE
        resultTextFlow.value = ""
        originalTextFlow.value = ""
        reverseLoadingFlow.value = false
        reverseModeFlow.value = false
        reverseTranslating = false
        // With no window there is nothing to lay out; only the state above is reset.
        val view = ballView ?: return
        // The ball returns at ballParams' saved place; otherwise ViewShowTask runs later through
        // view.post, after the current event.
        if (ballWanted(this)) windowManager.updateViewLayout(view, ballParams) else view.post(ViewShowTask(this, 0))
    }

    /** Takes the overlay window off the screen. */
    fun removeBallView() {
        // removeView throws for a view the window manager does not hold; runCatching ignores that.
        ballView?.let { runCatching { windowManager.removeView(it) } }
        // Cleared even when the removal failed, so addOverlay can add a window again.
        ballView = null
    }
}
