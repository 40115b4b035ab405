/*
 * Drives a live captioning screen by exposing the caption controller's and translator's flows as
 * one set of observable state, plus its own flags for mic permission, audio source, headset and
 * read-aloud. The controller is built with this view model's scope, and init starts three
 * collectors that call back into this object. A start request is held back until mic permission is
 * granted and then resumed from onPermissionResult. Headset presence is read once at construction
 * and then on each audio device change, and read-aloud can only be on while a headset is
 * connected.
 */
package com.quavador.feature.captioning.ui

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.captioning.ui.AudioSource
import app.captioning.ui.CaptionActionLambda
import app.captioning.ui.TtsSpeakJob
import app.captions.CaptionEvent
import app.captioning.ui.CaptionFlowCollector
import app.captioning.ui.HeadsetAudioDeviceCallback
import app.captioning.ui.RepoRefreshContinuation
import app.captioning.ui.RepoRefreshSuspendContinuation
import app.captioning.ui.ServiceEventCollector
import app.captioning.ui.ServiceStateCollector
import app.captioning.ui.SetSourceLanguageContinuation
import app.captioning.ui.SetTargetLanguageContinuation
import app.captioning.ui.ToggleRunningContinuation
import app.captioning.ui.TranslationState
import app.captioning.viewmodel.CaptionController
import app.captions.CaptionTranslator
import caption.engine.EngineConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CaptionViewModel @Inject constructor(
    val bus: CaptionTranslator,
    private val asrEngine: app.memo.speech.SpeechEngine,
    val ttsEngine: app.memo.speech.TtsEngine2,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    /**
     * Records that toggle was blocked by missing permission; onPermissionResult launches the
     * deferred start only when this is set. A denial leaves it set, so a later grant still starts.
     */
    private var pendingStartAfterPermission = false
    val controller =
        CaptionController(CaptionActionLambda(this, 2), bus, viewModelScope)

    val partial: StateFlow<String> = controller.partialTextFlow
    val history = controller.eventsFlow
    val isRunning: StateFlow<Boolean> = controller.runningFlow
    val engineState = controller.captionStateFlow
    val errors: SharedFlow<Throwable> = controller.errorFlow
    val truncationSignals: SharedFlow<String> = bus.sourceSink
    val srcLang: StateFlow<String> = bus.srcLangFlow
    val tgtLang: StateFlow<String> = bus.tgtLangFlow
    private val _hasMicPermission = MutableStateFlow(false)
    val hasMicPermission: StateFlow<Boolean> = _hasMicPermission.asStateFlow()

    private val _pendingPermissionRequest = MutableStateFlow(false)
    val pendingPermissionRequest: StateFlow<Boolean> = _pendingPermissionRequest.asStateFlow()
    private val _audioSource = MutableStateFlow(AudioSource.MIC_ONLY)
    val audioSource: StateFlow<AudioSource> = _audioSource.asStateFlow()

    private val _headsetConnected = MutableStateFlow(false)
    val headsetConnected: StateFlow<Boolean> = _headsetConnected.asStateFlow()

    val _ttsEnabled = MutableStateFlow(false)
    val ttsEnabled: StateFlow<Boolean> = _ttsEnabled.asStateFlow()

    private val audioManager: AudioManager =
        appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val audioDeviceCallback = HeadsetAudioDeviceCallback(this)

    /**
     * Headset state is read before the callback is registered, so the flags are correct even if no
     * device ever changes; a null handler delivers callbacks on the main looper.
     */
    init {
        updateHeadsetState()
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
        viewModelScope.launch { ServiceEventCollector(this@CaptionViewModel) }
        viewModelScope.launch { ServiceStateCollector(this@CaptionViewModel) }

        // 同步当前语言到翻译状态
        TranslationState.srcLang.value = bus.srcLangFlow.value
        // The language values are copied once, at construction.
        TranslationState.tgtLang.value = bus.tgtLangFlow.value
        viewModelScope.launch(block = CaptionFlowCollector(this@CaptionViewModel))
    }

    /**
     * Empties the controller's event list and clears TranslationState.zhCode; the language codes
     * are left as they are.
     */
    fun clearHistory() {
        // 清理字幕历史记录
        controller.events.value = emptyList()

        // 清理翻译数据
        TranslationState.zhCode.value = null
    }

    /**
     * Without permission nothing is launched: the start is remembered and the UI is asked to
     * request permission.
     */
    fun toggle() {
        // Guard: check audio permission
        if (!_hasMicPermission.value) {
            pendingStartAfterPermission = true
            _pendingPermissionRequest.value = true
            return
        }
        viewModelScope.launch(block = ToggleRunningContinuation(this@CaptionViewModel))
    }

    /**
     * The request flag is cleared whether or not permission was granted.
     */
    fun onPermissionResult(granted: Boolean) {
        _hasMicPermission.value = granted
        _pendingPermissionRequest.value = false
        if (granted && pendingStartAfterPermission) {
            pendingStartAfterPermission = false
            viewModelScope.launch(block = RepoRefreshContinuation(this@CaptionViewModel))
        }
    }

    fun acknowledgePermissionRequest() {
        _pendingPermissionRequest.value = false
    }

    fun setSrcLang(code: String) {
        viewModelScope.launch(block = SetSourceLanguageContinuation(this@CaptionViewModel, code))
    }

    fun setTgtLang(code: String) {
        viewModelScope.launch(block = SetTargetLanguageContinuation(this@CaptionViewModel, code))
    }

    /** Switch audio source */
    fun setAudioSource(src: AudioSource) {
        // The running check happens before the source changes, and the new source is stored
        // whether or not a session was running.
        if (controller.runningFlow.value) {
            viewModelScope.launch(block = RepoRefreshSuspendContinuation(this@CaptionViewModel))
        }
        _audioSource.value = src
    }

    /**
     * Example: enabled = true with no headset stores false, so a later headset connection does not
     * turn read-aloud on by itself.
     */
    fun setTtsEnabled(enabled: Boolean) {
        _ttsEnabled.value = enabled && _headsetConnected.value
    }

    fun updateHeadsetState() {
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // True if any output device is a wired headset, wired headphones, Bluetooth SCO or
        // Bluetooth A2DP.
        _headsetConnected.value = devices.any { device ->
            device.type in listOf(
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
            )
        }
        // Losing the headset forces read-aloud off; a reconnect does not turn it back on.
        if (!_headsetConnected.value) {
            _ttsEnabled.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init, so the AudioManager no longer holds this view
        // model's callback after it is cleared.
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
    }

    /** Speaks one translated caption (read-aloud). */
    suspend fun ttsSpeak(caption: app.captions.TranslatedCaption) {
        TtsSpeakJob(this, caption)
    }

    /** An event from the caption service, handled like the screen's own captions. */
    fun onServiceEvent(event: CaptionEvent) {
        // Only ErrorResult events act here, and their cause goes to the controller's error flow;
        // every other event is ignored.
        if (event is app.captions.ErrorResult) controller.reportError(event.cause)
    }

    /** The caption service reports whether it runs; a stopped service also stops the session. */
    fun setIsRunning(running: Boolean) {
        // Example: running = false while isRunning is true launches the block; running = true, or
        // an already stopped session, does nothing.
        if (!running && isRunning.value) viewModelScope.launch(block = RepoRefreshSuspendContinuation(this@CaptionViewModel))
    }

    companion object {
        /** The capture session for the current source language. */
        @JvmStatic
        fun createEngineConfig(viewModel: CaptionViewModel): EngineConfig =
            EngineConfig(viewModel.asrEngine, viewModel.bus.srcLangFlow.value)
    }
}
