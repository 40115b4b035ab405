/*
 * Bundles several unrelated one-argument callbacks into one class. The constructor fixes a kind
 * and two captured values, and each invoke call casts the argument and the captures to the types
 * that kind expects before acting. Kinds 0 to 8 cover memo deletion, floating caption window
 * state, a caption list, dialogue actions, text export, TTS import, gallery images and camera
 * focus. Any other kind does nothing and returns Unit. A capture of the wrong type fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package app.callback

import app.bundle.MappingFunction
import app.captioning.ui.CaptionMode
import app.dialogue.DialogueTurn
import app.dialogue.DialogueUiState
import app.model.TtsLocaleItem
import app.draviren.ui.EntityToggleAction
import app.draviren.ui.LazyItemContent
import app.draviren.ui.LazyItemKey
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.WindowManager
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPointFactory
import androidx.camera.view.PreviewView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import com.quavador.core.data.memo.MemoDao_Impl
import com.quavador.feature.captioning.service.CaptionFloatingService
import com.quavador.feature.dialogue.DialogueViewModel
import com.quavador.feature.settings.SettingsViewModel
import com.quavador.feature.draviren.DraviRenViewModel
import java.text.SimpleDateFormat

/**
 * Single-argument callback whose behaviour is selected by [kind], working on the two
 * captured values [primary] and [secondary].
 */
class ActionHandler(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : (Any?) -> Any? {

    // Same captures passed in the other order; flag is not used.
    constructor(kind: Int, secondary: Any?, flag: Boolean, primary: Any?) : this(kind, primary, secondary)

    /**
     * Kinds 0 and 4 return whatever their delegate returns, and the other listed cases end in
     * Unit, so every branch yields a value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val statement = p1 as a1.a_2
            // The captured String and id list go straight to the delete call together with the
            // argument, and nothing is checked here.
            MemoDao_Impl.deleteMemosByIdsAction(primary as String, secondary as List<Long>, statement)
        }
        1 -> {
            // Reads the ComposeView's current layout params, and the cast throws if they are null
            // or not WindowManager.LayoutParams.
            val params = (primary as ComposeView).layoutParams as WindowManager.LayoutParams
            val service = secondary as CaptionFloatingService
            service.pendingWidth = params.x
            // Copies the window's x and y into the service's pending fields, then zeroes both
            // touch offsets.
            service.pendingHeight = params.y
            service.touchOffsetX = 0f
            service.touchOffsetY = 0f
            Unit
        }
        2 -> {
            val scope = p1 as LazyListScope
            val list = secondary as List<*>
            val mapping = MappingFunction(kind = 10)
            // Emits one lazy item per list element. Key and content type are both built around the
            // same captured list, and each item's content uses that list and the captured
            // CaptionMode.
            scope.items(
                count = list.size,
                key = EntityToggleAction(kind = 0, entity = list, action = mapping),
                contentType = LazyItemKey(list, 0),
                itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    LazyItemContent(list, primary as CaptionMode),
                ) as @Composable LazyItemScope.(Int) -> Unit,
            )
        }
        3 -> {
            val s = p1 as String
            val vm = primary as DialogueViewModel
            // The flag is set to false only after the resume call has returned.
            vm.resumeSession(s)
            (secondary as MutableState<Boolean>).value = false
            Unit
        }
        // The argument is the turn, and the captures are the time format and UI state. The
        // delegate's result is passed back unchanged.
        4 -> DialogueViewModel.formatExportLine(
            timeFormat = primary as SimpleDateFormat,
            state = secondary as DialogueUiState,
            turn = p1 as DialogueTurn,
        )
        5 -> {
            val context = secondary as Context
            // A null Uri skips everything and leaves the pending text in state.
            val u = p1 as Uri?
            if (u != null) {
                val state = primary as MutableState<String?>
                val text = state.value
                if (text != null) {
                    // Any exception from opening or writing is caught and dropped, and a null
                    // stream simply writes nothing.
                    runCatching {
                        context.contentResolver.openOutputStream(u)?.use { out ->
                            out.write(text.toByteArray(Charsets.UTF_8))
                        }
                    }
                }
                // Cleared for every non-null Uri, whether or not text was present or the write
                // succeeded.
                state.value = null
            }
            Unit
        }
        6 -> {
            val u = p1 as Uri?
            val state = secondary as MutableState<TtsLocaleItem?>
            val loc = state.value
            // Only a pending locale triggers work. With one, a null Uri skips the import but still
            // clears the locale.
            if (loc != null) {
                u?.let { (primary as SettingsViewModel).importTtsFile(loc, it) }
                state.value = null
            }
            Unit
        }
        7 -> {
            val context = secondary as Context
            val u = p1 as Uri?
            if (u != null) {
                val bmp = try {
                    // Decode failures end as null, because BitmapFactory returns null for
                    // undecodable data and any thrown error is caught, so the view model only
                    // receives real bitmaps.
                    context.contentResolver.openInputStream(u)?.use { BitmapFactory.decodeStream(it) }
                } catch (_: Throwable) { null }
                if (bmp != null) (primary as DraviRenViewModel).onGalleryImagePicked(bmp)
            }
            Unit
        }
        8 -> {
            val view = primary as PreviewView
            val state = secondary as MutableState<Camera?>
            val o = p1 as Offset
            val camera = state.value
            // With no bound camera, the tap is ignored.
            if (camera != null) {
                val meteringPointFactory: MeteringPointFactory = view.meteringPointFactory
                // The factory maps the tap through the view's matrix; without one it yields its
                // fallback point.
                val point = meteringPointFactory.createPoint(o.x, o.y)
                // The builder keeps its default metering modes and auto-cancel behaviour.
                val builder = FocusMeteringAction.Builder(point)
                val action = builder.build()
                camera.cameraControl.startFocusAndMetering(action)
            }
            Unit
        }
        else -> Unit
    }
}
