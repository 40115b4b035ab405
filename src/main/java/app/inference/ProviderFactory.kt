package app.inference

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import app.lifecycle.OwnerObserver
import app.ui.ComponentOwner
import app.ui2.ScanMode
import app.draviren.ui.DraviRenFlag
import com.quavador.feature.captioning.service.CaptionFloatingService
import com.quavador.feature.draviren.DraviRenViewModel
import com.quavador.floatingball.ClipboardReadActivity
import dagger.hilt.android.EntryPointAccessors

/**
 * Deferred initializer that runs one of several actions on [target], chosen by [kind].
 */
public class ProviderFactory(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Each kind expects target to be of the matching type; a mismatch throws ClassCastException
     * when invoked. Any other kind takes the last branch.
     */
    override operator fun invoke(): Any? = when (kind) {
        // The private preferences file is opened only when the lazy value is first read, not when
        // the factory is built.
        0 -> (target as AppScope).context.getSharedPreferences(
            "apex_usage_prefs",
            Context.MODE_PRIVATE,
        )

        2 -> {
            (target as CaptionFloatingService).stopSelf()
            Unit
        }

        3 -> {
            val structuralSig = (target as LazyListState).layoutInfo
            // The pair is (last visible index, total item count), both read from one layoutInfo;
            // an empty or unlaid list gives (-1, 0).
            Pair(structuralSig.visibleItemsInfo.lastOrNull()?.index ?: -1, structuralSig.totalItemsCount)
        }

        // The cast throws if the state holds anything other than a Boolean.
        4 -> (target as DraviRenFlag).enabledState.value as Boolean
        8 -> {
            val holder = target as ComponentOwner
            holder.lifecycle.addObserver(OwnerObserver(holder, 0))
            Unit
        }

        9 -> {
            (target as DraviRenViewModel).onScanModeChanged(ScanMode.GALLERY)
            Unit
        }

        10 -> {
            val applicationContext = (target as ClipboardReadActivity).applicationContext
            EntryPointAccessors.fromApplication(
                applicationContext,
                ClipboardReadActivity.BridgeEntryPoint::class.java,
            ).bridge()
        }

        // Returns target itself.
        else -> target
    }
}
