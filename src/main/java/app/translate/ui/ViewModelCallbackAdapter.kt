/*
 * Acts as a bound one-argument function reference whose base class holds the receiver and
 * reflection metadata, while invoke dispatches on variant. Variants 0 and 1 change
 * TranslateViewModel target languages, and 2 to 5 change DraviRenViewModel OCR languages. Variants
 * 6 and 7 act on a FloatingBallService: one copies text and may end reverse mode, the other
 * restarts a translation in reverse.
 */
package app.translate.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.floatingball.overlay.BallState
import app.floatingball.overlay.ServiceAction
import com.quavador.feature.translate.TranslateViewModel
import com.quavador.feature.draviren.DraviRenViewModel
import com.quavador.floatingball.FloatingBallService
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument function reference; [variant] selects the member called on the receiver.
 */
class ViewModelCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int
) : FunctionReferenceImpl(
    arity, receiver, owner, name, signature, flags
), (Any?) -> Any? {

    /**
     * The receiver comes from the base class and was fixed at construction, so each instance
     * always takes the same branch.
     */
    override fun invoke(value: Any?): Any? {
        // A receiver or value of the wrong type throws ClassCastException; variants outside 0 to
        // 7 do nothing.
        when (variant) {
            0 -> (this.receiver as TranslateViewModel).addTargetLang(value as String)
            1 -> (this.receiver as TranslateViewModel).removeTargetLang(value as String)
            // Variants 2 to 5 need a DraviRenViewModel receiver, so the variant and receiver
            // chosen at construction must match.
            2 -> (this.receiver as DraviRenViewModel).onOcrSourceLangChanged(value as String)
            3 -> (this.receiver as DraviRenViewModel).onOcrTargetLangChanged(value as String)
            4 -> (this.receiver as DraviRenViewModel).addOcrTargetLang(value as String)
            5 -> (this.receiver as DraviRenViewModel).removeOcrTargetLang(value as String)
            6 -> {
                // Copies the translation to the clipboard
                val str = value as String
                val service = this.receiver as FloatingBallService
                val clipboard = service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("translation", str))
                // The flag is cleared before collapseBall runs, so the collapse sees reverse mode
                // already off.
                if (service.reverseTranslating) {
                    service.reverseTranslating = false
                    service.collapseBall()
                }
            }
            7 -> {
                // Translates the text again in the reverse direction
                val str = value as String
                val service = this.receiver as FloatingBallService
                // Any running job is cancelled before the flows are reset, so the new run starts
                // from an empty result.
                service.translateJob?.cancel()
                service.sourceTextFlow.value = str
                service.resultTextFlow.value = ""
                service.reverseLoadingFlow.value = true
                // The target language is the current value of reverseTargetLangFlow, read when
                // this runs.
                service.launchTranslation(
                    str,
                    service.reverseTargetLangFlow.value,
                    BallState.REVERSE_TRANSLATING,
                    ServiceAction(service, 2)
                )
            }
        }
        // Every branch, including unknown variants, ends here, so the result carries no
        // information.
        return Unit
    }
}
