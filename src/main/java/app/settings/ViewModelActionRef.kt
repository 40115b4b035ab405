/*
 * Wraps one zero-argument UI action as a Function0, with the integer action choosing which method
 * runs on the receiver. The targets are settings, translate and DraviRen view model calls, or
 * floating ball service handlers. Both receiver and action are fixed at construction, so one class
 * serves many call sites. The floating ball branches read and write the service's state flows
 * directly. A tap either undocks the ball or translates clipboard text, and a toggle swaps between
 * a result and reverse translation, keeping the earlier result in lastTranslation.
 */
package app.settings

import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import app.floatingball.overlay.BallState
import com.quavador.feature.settings.SettingsViewModel
import com.quavador.feature.translate.TranslateViewModel
import com.quavador.feature.draviren.DraviRenViewModel
import com.quavador.floatingball.ClipboardReadActivity
import com.quavador.floatingball.FloatingBallService

// Zero-argument action that calls the method selected by action on the receiver.
class ViewModelActionRef(
    val action: Int,
    private val receiver: Any,
) : Function0<Unit> {

    /**
     * The receiver must be the type cast in the branch for action, or the cast throws
     * ClassCastException. Any action outside 0–12 does nothing.
     */
    override fun invoke() {
        // Actions 0 and 2 run the same dismiss call, as do 8 and 9. Callers hold these integers,
        // so changing a number changes what they run.
        when (action) {
            0 -> (receiver as SettingsViewModel).dismissDeleteMemoAudioConfirm()
            1 -> (receiver as SettingsViewModel).deleteMemoAudioFiles()
            2 -> (receiver as SettingsViewModel).dismissDeleteMemoAudioConfirm()
            3 -> (receiver as SettingsViewModel).cancelDeleteMtModel()
            4 -> (receiver as SettingsViewModel).confirmDeleteMtModel()
            5 -> (receiver as TranslateViewModel).translate()
            6 -> (receiver as TranslateViewModel).onSwapLanguages()
            7 -> (receiver as TranslateViewModel).speak()
            8 -> (receiver as DraviRenViewModel).toggleTranslationOverlay()
            9 -> (receiver as DraviRenViewModel).toggleTranslationOverlay()

            // ─── FloatingBallService lambdas (receiver = FloatingBallService) ───
            10 -> {
                val svc = receiver as FloatingBallService
                // When the ball is docked, undock it and restore the ball to
                // its saved edge position; otherwise translate the clipboard.
                if (svc.dockedFlow.value) {
                    // Clearing the docked flag means the next tap falls through to the clipboard
                    // branch.
                    svc.dockedFlow.value = false
                    // A negative savedX, for example -1, becomes x = 0; any value of 0 or more is
                    // used as is.
                    svc.ballParams.x = if (svc.savedX >= 0) svc.savedX else 0
                    // The layout is only pushed when a ball view exists; with a null ballView only
                    // the params change.
                    svc.ballView?.let { svc.windowManager.updateViewLayout(it, svc.ballParams) }
                } else {
                    when (svc.statusFlow.value) {
                        // While the ball shows LOADING_ICON a tap is ignored; every other state
                        // reads the clipboard.
                        BallState.LOADING_ICON -> { /* ignore — busy */ }
                        else -> {
                            val clipboard = svc.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // An exception while reading, an empty clip or a null at any step all
                            // yield an empty string. Text is trimmed, so whitespace-only text
                            // counts as blank.
                            val clip = runCatching {
                                clipboard.primaryClip
                                    ?.takeIf { it.itemCount > 0 }
                                    ?.getItemAt(0)
                                    ?.coerceToText(svc)
                                    ?.toString()
                                    ?.trim()
                                    .orEmpty()
                            }.getOrDefault("")
                            if (clip.isNotBlank()) svc.translate(clip)
                            else {
                                // No readable clipboard text: open an activity to read the clip
                                val intent = Intent(svc, ClipboardReadActivity::class.java)
                                // NEW_TASK lets a service context start an activity; the other
                                // flags keep it out of history and recents and skip animation.
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                        Intent.FLAG_ACTIVITY_NO_USER_ACTION or
                                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                                )
                                // On Android 12 (S) and later the launch goes through an immutable
                                // PendingIntent sent at once; earlier versions call startActivity.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    // Request code 0 with an equal intent matches any existing
                                    // PendingIntent on later taps.
                                    val pendingIntent = PendingIntent.getActivity(
                                        svc, 0, intent,
                                        PendingIntent.FLAG_IMMUTABLE,
                                    )
                                    pendingIntent.send()
                                } else {
                                    svc.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
            11 -> {
                val svc = receiver as FloatingBallService
                svc.collapseBall()
            }
            12 -> {
                val svc = receiver as FloatingBallService
                // Only RESULT_READY and REVERSE_TRANSLATING change state, and each switches to the
                // other.
                when (svc.statusFlow.value) {
                    BallState.RESULT_READY -> {
                        // Keep the current result and switch to reverse translation
                        svc.lastTranslation = svc.resultTextFlow.value
                        svc.reverseModeFlow.value = true
                        svc.originalTextFlow.value = ""
                        svc.resultTextFlow.value = ""
                        svc.statusFlow.value = BallState.REVERSE_TRANSLATING
                    }
                    BallState.REVERSE_TRANSLATING -> {
                        // Flip back to the saved translation result
                        svc.reverseModeFlow.value = false
                        // Restores the result saved on the way in; originalTextFlow, cleared then,
                        // stays empty.
                        svc.resultTextFlow.value = svc.lastTranslation
                        svc.statusFlow.value = BallState.RESULT_READY
                    }
                    else -> { /* other states — no-op */ }
                }
            }
        }
    }
}
