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
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.WindowManager
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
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
     * Each branch casts its captures and argument to fixed types, and a mismatched capture throws
     * ClassCastException. Branches that delegate return the callee's result; the rest return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val statement = p1 as a1.a_2
            MemoDao_Impl.deleteMemosByIdsAction(primary as String, secondary as List<Long>, statement)
        }
        1 -> {
            // This cast fails unless the view already holds WindowManager layout params.
            val params = (primary as ComposeView).layoutParams as WindowManager.LayoutParams
            val service = secondary as CaptionFloatingService
            // The window's current x and y go into the pending fields, and the touch offsets
            // restart at zero.
            service.pendingWidth = params.x
            service.pendingHeight = params.y
            service.touchOffsetX = 0f
            service.touchOffsetY = 0f
            Unit
        }
        2 -> {
            val scope = p1 as LazyListScope
            val list = secondary as List<*>
            val mapping = MappingFunction(kind = 10)
            // The item count follows the captured list, so an empty list adds no items.
            scope.items(
                count = list.size,
                key = EntityToggleAction(kind = 0, entity = list, action = mapping),
                contentType = LazyItemKey(list, 0),
                itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    LazyItemContent(list, primary as CaptionMode),
                ),
            )
        }
        3 -> {
            val s = p1 as String
            val vm = primary as DialogueViewModel
            // The flag is cleared only after resumeSession returns; if it throws, the flag stays
            // true.
            vm.resumeSession(s)
            (secondary as MutableState<Boolean>).value = false
            Unit
        }
        // Returns the formatted line, unlike the branches around it.
        4 -> DialogueViewModel.formatExportLine(
            arg = primary as SimpleDateFormat,
            sourceState = secondary as DialogueUiState,
            entity = p1 as DialogueTurn,
        )
        5 -> {
            val context = secondary as Context
            val u = p1 as Uri?
            if (u != null) {
                val state = primary as MutableState<String?>
                val text = state.value
                if (text != null) {
                    // Write errors are swallowed and a null stream writes nothing; either way the
                    // state is cleared below, so the text is dropped.
                    runCatching {
                        context.contentResolver.openOutputStream(u)?.use { out ->
                            out.write(text.toByteArray(Charsets.UTF_8))
                        }
                    }
                }
                state.value = null
            }
            Unit
        }
        6 -> {
            val u = p1 as Uri?
            val state = secondary as MutableState<TtsLocaleItem?>
            val loc = state.value
            if (loc != null) {
                // Unlike kind 5, a pending locale is cleared even when the Uri is null, so no
                // import happens and the selection is dropped.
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
                    // use closes the stream; an unreadable Uri or undecodable data yields null,
                    // and nothing reaches the view model.
                    context.contentResolver.openInputStream(u)?.use { BitmapFactory.decodeStream(it) }
                } catch (_: Throwable) { null }
                if (bmp != null) (primary as DraviRenViewModel).onGalleryImagePicked(bmp)
            }
            Unit
        }
        8 -> {
            val view = primary as M.k_2
            val state = secondary as MutableState<y.j_2?>
            val o = p1 as Offset
            val camera = state.value
            // Without a camera in state, the tap is ignored.
            if (camera != null) {
                val meteringPointFactory: y.G_2 = view.meteringPointFactory
                val factory = meteringPointFactory as M.m_2
                val coords = floatArrayOf(o.x, o.y)
                // Map the tap through the factory's matrix; without one the factory's fallback point is used.
                val mapped: PointF = synchronized(factory) {
                    // The lock covers both reading the matrix and mapping, so both use the same
                    // matrix.
                    val matrix = factory.b
                    if (matrix == null) {
                        M.m_2.c
                    } else {
                        // mapPoints rewrites coords in place, so the PointF is built from the
                        // mapped values.
                        matrix.mapPoints(coords)
                        PointF(coords[0], coords[1])
                    }
                }
                val point = y.F_2()
                point.a = mapped.x
                point.b = mapped.y
                val builder = y.u_2(point)
                val action = y.u_2(builder)
                camera.a().n(action)
            }
            Unit
        }
        // Kinds 9 to 27 forward to library helpers, and each helper's parameter order differs, so
        // check which capture goes where before editing.
        9 -> InfiniteTransitionKt.b(
            primary as InfiniteTransition,
            secondary as InfiniteTransition.TransitionAnimationState<*, *>,
            p1 as DisposableEffectScope,
        )
        10 -> SuspendAnimationKt.c(
            primary as d3.d_2,
            secondary as TwoWayConverter<*, *>,
            p1 as AnimationScope<*, *>,
        )
        11 -> Transition.b(
            primary as n3.z_2,
            secondary as Transition<*>,
            p1 as DisposableEffectScope,
        )
        12 -> TransitionKt.e(
            primary as Transition<*>,
            secondary as Transition<*>,
            p1 as DisposableEffectScope,
        )
        13 -> TransitionKt.h(
            primary as Transition<*>,
            secondary as Transition.DeferredAnimation<*, *>,
            p1 as DisposableEffectScope,
        )
        14 -> TransitionKt.g(
            primary as Transition<*>,
            secondary as Transition.TransitionAnimationState<*, *>,
            p1 as DisposableEffectScope,
        )
        15 -> ContextMenuAreaKt.c(
            primary as d3.a_2,
            secondary as ContextMenuState,
            p1 as Offset,
        )
        16 -> SelectionContainerKt.l(
            primary as n3.z_2,
            secondary as Clipboard,
            p1 as AnnotatedString,
        )
        17 -> SelectionManager.b(
            primary as SelectionManager,
            secondary as Function1<Any?, Any?>,
            p1 as Selection,
        )
        18 -> SelectionManagerKt.b(
            primary as SelectionManager,
            secondary as ContextMenuState,
            p1 as ContextMenuScope,
        )
        19 -> SelectionManager_androidKt.h(
            primary as SelectionManager,
            secondary as Context,
            p1 as TextContextMenuBuilderScope,
        )
        20 -> Recomposer.g(
            primary as Recomposer,
            secondary as Throwable,
            p1 as Throwable,
        )
        21 -> Recomposer.b(
            primary as ControlledComposition,
            secondary as P.Y_2,
            p1,
        )
        // Here secondary is passed first, and p1 is not cast.
        22 -> Operations.a(secondary as Operations, primary as String, p1)
        23 -> `SnapshotStateList$Companion$CREATOR$1`.a(
            primary as Parcel,
            secondary as ClassLoader,
            p1 as Int,
        )
        24 -> FontFamilyResolverImpl.c(
            primary as FontFamilyResolverImpl,
            secondary as TypefaceRequest,
            p1 as Function1<Any?, Any?>,
        )
        25 -> TypefaceRequestCache.a(
            primary as TypefaceRequestCache,
            secondary as TypefaceRequest,
            p1 as TypefaceResult,
        )
        // Both primary and p1 must be EditCommand instances.
        26 -> EditProcessor.a(
            primary as EditCommand,
            secondary as EditProcessor,
            p1 as EditCommand,
        )
        27 -> SerializableSaverKt.a(
            primary as x3.a_2,
            secondary as Y0.d_2,
            p1 as Bundle,
        )
        28 -> {
            (primary as o3.d_2).x.removeCallbacks(secondary as D.f_2)
            Unit
        }
        else -> {
            // Every kind not listed above, including negative values, lands here and casts to
            // these types.
            val completion = secondary as w3.b_2
            (primary as w3.c_2).s(completion.y)
            Unit
        }
    }
}
