/*
 * Packs many UI click actions into one callback object. A constructor stores a branch number and
 * three untyped fields, and invoke casts them for that branch and runs the action. Most branches
 * pass a code from a chosen option to a String callback and then set a Boolean state to false. The
 * others copy text to a clipboard, start an activity result launcher, or call a view model.
 */
package app.ui

import android.Manifest
import android.content.ClipData
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.captioning.ui.AudioSource
import app.captioning.ui.LangOption
import app.compose.lambdas.LangEntry
import app.memo.MemoUiState
import app.memo.speech.AsrLang
import app.model.BallState
import app.translate.ui.TranslateUiState
import app.ui2.ScanMode
import app.ui2.DraviRenUiState
import app.draviren.ui.LangOption as VisualLangOption
import androidx.activity.result.ActivityResultLauncher
import com.quavador.feature.translate.TranslateViewModel
import com.quavador.feature.draviren.DraviRenViewModel

/**
 * Shared no-argument callback; [kind] selects which action runs on [target],
 * [arg] and [state].
 */
class ClickHandler : () -> Any? {
    /**
     * Values 0 to 12 pick a branch and any other value does nothing. Each branch casts
     * the three fields to its own types, so a mismatch throws ClassCastException on click, not at
     * construction.
     */
    val kind: Int
    val arg: Any?
    val target: Any?
    val state: Any?

    constructor(uiState: MemoUiState, callback: (String) -> Unit, state: Any?, kind: Int) {
        this.kind = kind
        arg = uiState
        target = callback
        this.state = state
    }

    /**
     * Fixes kind at 10, with target as the view model, state as the Boolean to clear and arg as
     * the pending action to run.
     */
    constructor(
        viewModel: TranslateViewModel,
        state: MutableState<Boolean>,
        pending: MutableState<(() -> Unit)?>,
    ) {
        kind = 10
        target = viewModel
        this.state = state
        arg = pending
    }

    /**
     * Stores the values as given, so the caller must match them to the casts of the chosen kind.
     */
    constructor(target: Any?, arg: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every branch, including the fallback, yields Unit, so invoke returns Unit for any kind.
        return when (kind) {
            0 -> {
                val code = (arg as LangOption).code
                (target as (String) -> Unit)(code)
                (state as MutableState<Boolean>).value = false
                Unit
            }
            1 -> {
                (target as (AudioSource) -> Unit)(arg as AudioSource)
                (state as MutableState<Boolean>).value = false
                Unit
            }
            2 -> {
                val code = (arg as AsrLang).code
                (target as (String) -> Unit)(code)
                (state as MutableState<Boolean>).value = false
                Unit
            }
            3 -> {
                val code = (arg as VisualLangOption).code
                (target as (String) -> Unit)(code)
                (state as MutableState<Boolean>).value = false
                Unit
            }
            4 -> {
                val text = state as MutableState<String>
                // Sends only non-blank text, and only while not processing. For example, "  "
                // sends nothing and leaves the field as it is, while "hi" sends "hi" and then
                // clears the field.
                if (!text.value.isBlank() && !(arg as MemoUiState).isProcessing) {
                    val value = text.value
                    (target as (String) -> Unit)(value)
                    text.value = ""
                }
                Unit
            }
            5 -> {
                // Here state is a plain String, not a MutableState, and the call is skipped while
                // processing.
                if (!(arg as MemoUiState).isProcessing) {
                    (target as (String) -> Unit)(state as String)
                }
                Unit
            }
            6 -> {
                val string = AnnotatedString(arg as String)
                (target as ClipboardManager).setText(string)
                (state as MutableState<Boolean>).value = true
                Unit
            }
            7 -> {
                (state as MutableState<BallState?>).value = target as BallState
                (arg as ActivityResultLauncher<Array<String>>).launch(arrayOf("application/octet-stream", "*/*"))
                Unit
            }
            8 -> {
                (target as (String) -> Unit)(arg as String)
                (state as MutableState<Boolean>).value = false
                Unit
            }
            9 -> {
                val uiState = arg as State<TranslateUiState>
                // Copies only when outputText is not blank; otherwise nothing changes, including
                // the flag.
                if (!uiState.value.outputText.isBlank()) {
                    val text = uiState.value.outputText
                    // "translation" is the clip label.
                    val systemService = (target as Context).getSystemService(Context.CLIPBOARD_SERVICE)
                    (systemService as android.content.ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("translation", text))
                    (state as MutableState<Boolean>).value = true
                }
                Unit
            }
            10 -> {
                (target as TranslateViewModel).markBallIntroSeen()
                (state as MutableState<Boolean>).value = false
                // Runs the pending action at most once: it is invoked only if set, then cleared to
                // null.
                val pending = arg as MutableState<(() -> Any?)?>
                pending.value?.invoke()
                pending.value = null
                Unit
            }
            11 -> {
                (target as DraviRenViewModel).onScanModeChanged(ScanMode.LIVE)
                // Live scan mode is set first, and the camera permission is requested only when
                // the UI state says it is missing. The mode stays live either way.
                if (!(state as State<DraviRenUiState>).value.hasCameraPermission) {
                    (arg as ActivityResultLauncher<String>).launch(Manifest.permission.CAMERA)
                }
                Unit
            }
            12 -> {
                val code = (arg as LangEntry).code
                (target as (String) -> Unit)(code)
                (state as MutableState<Boolean>).value = false
                Unit
            }
            else -> Unit
        }
    }
}
