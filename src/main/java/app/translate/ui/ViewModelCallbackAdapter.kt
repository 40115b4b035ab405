package app.translate.ui

import android.content.ClipData
import android.content.ClipboardManager
import androidx.room.o_2
import app.floatingball.overlay.BallState
import app.floatingball.overlay.ServiceAction
import com.quavador.feature.translate.TranslateViewModel
import com.quavador.feature.draviren.DraviRenViewModel
import com.quavador.floatingball.FloatingBallService
import kotlin.jvm.internal.FunctionReferenceImpl
import n3.i0_2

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
), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Any variant outside 0 to 8 expects a Throwable. A receiver or value of the wrong type
        // throws ClassCastException.
        when (variant) {
            0 -> (this.receiver as TranslateViewModel).addTargetLang(value as String)
            1 -> (this.receiver as TranslateViewModel).removeTargetLang(value as String)
            2 -> (this.receiver as DraviRenViewModel).onOcrSourceLangChanged(value as String)
            3 -> (this.receiver as DraviRenViewModel).onOcrTargetLangChanged(value as String)
            4 -> (this.receiver as DraviRenViewModel).addOcrTargetLang(value as String)
            5 -> (this.receiver as DraviRenViewModel).removeOcrTargetLang(value as String)
            6 -> {
                // Copies the translation to the clipboard
                val str = value as String
                val service = this.receiver as FloatingBallService
                val clipboard = service.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("translation", str))
                // The ball collapses only when copying happens in reverse mode, and that mode is
                // cleared first.
                if (service.reverseTranslating) {
                    service.reverseTranslating = false
                    service.collapseBall()
                }
            }
            7 -> {
                // Translates the text again in the reverse direction
                val str = value as String
                val service = this.receiver as FloatingBallService
                // Any running job is cancelled before the flows are reset and a new one is
                // launched.
                service.translateJob?.cancel()
                service.sourceTextFlow.value = str
                // The result is cleared so the old output never sits beside the new source text.
                service.resultTextFlow.value = ""
                service.reverseFlag.value = true
                service.launchTranslation(
                    str,
                    service.reverseTargetLangFlow.value,
                    BallState.REVERSE_TRANSLATING,
                    ServiceAction(service, 2)
                )
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val selected = value as Set<Int>
                val autoDisposeCaches = this.receiver as o_2
                // The lock is held only while d.values is copied. The callbacks below run on that
                // snapshot without it.
                autoDisposeCaches.e.lock()
                val snapshot = try {
                    autoDisposeCaches.d.values.toList()
                } finally {
                    autoDisposeCaches.e.unlock()
                }
                for (cache in snapshot) {
                    val entries = cache.b
                    // Names of the observed tables whose ids are in the selected set
                    val filtered: Set<String> = when (entries.size) {
                        0 -> emptySet()
                        1 -> if (selected.contains(entries[0])) cache.d else emptySet()
                        else -> buildSet {
                            for (i in entries.indices) {
                                if (selected.contains(entries[i])) {
                                    add(cache.c[i])
                                }
                            }
                        }
                    }
                    // a.a is called only when at least one entry matched.
                    if (filtered.isNotEmpty()) {
                        cache.a.a(filtered)
                    }
                }
            }
            else -> (this.receiver as i0_2).j(value as Throwable)
        }
    }
}
