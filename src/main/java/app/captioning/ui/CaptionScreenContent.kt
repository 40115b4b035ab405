/*
 * Renders the caption screen's body for a Composer and a changed-flags integer. It builds a
 * full-size box that also takes pointer input while captioning. Inside the box is a column with
 * the top bar, language picker, thermal warning, caption list, an initializing banner and an error
 * bar. On top of the column, at the bottom centre, sits either a status button (when not
 * captioning) or a translucent hint (while captioning), and the snackbar host is added last.
 * Callbacks for the children are kept in the composer's remembered slots and rebuilt only when the
 * instances they capture change.
 */
package app.captioning.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import com.quavador.feature.captioning.ui.CaptionViewModel
import caption.model.CaptionStatus
import androidx.activity.result.ActivityResultLauncher
import app.common.IndexedAction
import app.compose.NodeSetters
import app.draviren.ui.CaptionList
import app.draviren.ui.LangPickerBar
import app.draviren.ui.PartialBar
import app.draviren.ui.ThermalWarningBar
import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor value is captured for rendering; captionLines and selectedLines go straight to
 * LangPickerBar, and onOverlayAction and showCaptionPanel go straight to the top bar.
 */
@Suppress("UNCHECKED_CAST")
class CaptionScreenContent(
    val viewModel: CaptionViewModel,
    val isCaptioning: State<Boolean>,
    val snackbarHostState: SnackbarHostState,
    val onOverlayAction: Function0<Any?>,
    val hasOverlayPermission: State<Boolean>,
    val context: Context,
    val coroutineScope: CoroutineScope,
    val permissionLauncher: ActivityResultLauncher<Intent>,
    val showCaptionPanel: Boolean,
    val captionLines: ArrayList<*>,
    val selectedLines: ArrayList<*>,
    val captionItems: State<List<*>>,
    val captionPlaceholder: State<CaptionSource>,
    val scrollState: State<CaptionStyle>,
    val isTranslating: State<Boolean>,
    val isSnackbarShown: MutableState<Boolean>,
    val screenTitle: State<String>,
    val screenSubtitle: State<String>,
    val loadState: State<CaptionStatus>,
    val errorMessage: State<String>
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 is the active Composer and p2 the changed bitmask for this call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val i = p2 as Int
        // When the low two bits equal 2 (for example i = 2), the first argument is false and the
        // composer may skip the whole body through skipToGroupEnd; any other pattern, such as i =
        // 0, runs it.
        if (composer.shouldExecute(i and 3 != 2, i and 1)) {
            // Tracing starts only when a trace is in progress and is ended by the matching check
            // at the bottom.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1496198971, i, -1, "com.quavador.feature.captioning.ui.CaptionScreen.<anonymous> (CaptionScreen.kt:142)")
            }
            val companion = Modifier.Companion
            val fillModifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
            // While captioning, the whole screen also listens for pointer gestures
            val gestureModifier: Modifier
            // Each branch opens its own replace group with a distinct key, so the remembered
            // gesture handler's slot does not collide with the empty branch.
            if (isCaptioning.value) {
                composer.startReplaceGroup(966837796)
                val value = isCaptioning.value
                val changedInstance = composer.changedInstance(viewModel)
                var rememberedValue = composer.rememberedValue()
                // The gesture handler is created on first composition or when the view model
                // instance changes; otherwise the stored one is reused.
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = GestureHandler(viewModel, 0)
                    composer.updateRememberedValue(rememberedValue)
                }
                // pointerInput is keyed on the captioning value, which is always true inside this
                // branch.
                gestureModifier = SuspendingPointerInputFilterKt.pointerInput(companion, value, rememberedValue as PointerInputEventHandler)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(966841933)
                composer.endReplaceGroup()
                // When not captioning, the plain companion adds nothing to the fill modifier.
                gestureModifier = companion
            }
            val boxModifier = fillModifier.then(gestureModifier)
            val alignment = Alignment.Companion

            // Root box node
            val boxPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val boxLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
            val node = ComposeUiNode.Companion
            val boxConstructor = node.Constructor
            // Emitting a node needs an applier; without one, invalidApplier is called before any
            // node is started.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // The first composition creates the node, while later ones reuse it; its measure
            // policy, composition locals, modifier and key hash are then applied.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxComposer = Updater.constructor_impl(composer)
            androidx.compose.animation.b_2.y(node, boxComposer, boxPolicy, boxComposer, boxLocalMap)
            Updater.set_impl_2(boxComposer, boxMaterialized, NodeSetters.applyCompositeKeyHash(node, boxComposer, boxKeyHash, boxComposer))
            // This scope is used later to align the bottom overlays inside the box.
            val box: BoxScope = BoxScopeInstance

            // Column node holding the caption controls and list
            val columnModifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
            // Column children are stacked from the top and aligned to the start edge.
            val columnPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, alignment.Start, composer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val columnLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
            val columnConstructor = node.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.constructor_impl(composer)
            androidx.compose.animation.b_2.y(node, columnComposer, columnPolicy, columnComposer, columnLocalMap)
            Updater.set_impl_2(columnComposer, columnMaterialized, NodeSetters.applyCompositeKeyHash(node, columnComposer, columnKeyHash, columnComposer))
            val column = ColumnScopeInstance

            // Remembered values are read by position, so the rememberedValue calls below must
            // happen in the same order and number on every composition.
            val changedInstance = composer.changedInstance(viewModel)
            var rememberedAction = composer.rememberedValue()
            if (changedInstance || rememberedAction == Composer.Empty) {
                rememberedAction = CaptionActionLambda(viewModel, 0)
                composer.updateRememberedValue(rememberedAction)
            }
            val viewModelAction = rememberedAction as Function0<Any?>
            val hasItems = !captionItems.value.isEmpty()
            val source = captionPlaceholder.value
            val changedInstance1 = composer.changedInstance(viewModel)
            var rememberedSelect = composer.rememberedValue()
            if (changedInstance1 || rememberedSelect == Composer.Empty) {
                rememberedSelect = CaptionInputHandler(viewModel, 0)
                composer.updateRememberedValue(rememberedSelect)
            }
            val selectAction = rememberedSelect as Function1<Any?, Any?>
            val style = scrollState.value
            // This action has no keys, so it is created once and kept for as long as this slot
            // exists.
            var rememberedDefault = composer.rememberedValue()
            if (rememberedDefault == Composer.Empty) {
                rememberedDefault = IndexedAction(5)
                composer.updateRememberedValue(rememberedDefault)
            }
            val defaultAction = rememberedDefault as Function0<Any?>
            val translating = isTranslating.value
            val overlayPermitted = hasOverlayPermission.value
            // Non-short-circuit or makes both change checks run on every composition, so each one
            // reads its slot in the same order.
            val permissionChanged = composer.changedInstance(viewModel) or composer.changed(hasOverlayPermission)
            var rememberedPermission = composer.rememberedValue()
            if (permissionChanged || rememberedPermission == Composer.Empty) {
                // The action is rebuilt when the view model or the permission state object
                // changes.
                rememberedPermission = CaptionStateAction(0, viewModel, hasOverlayPermission)
                composer.updateRememberedValue(rememberedPermission)
            }
            val permissionAction = rememberedPermission as Function0<Any?>
            val overlayChanged = composer.changedInstance(context) or composer.changedInstance(coroutineScope) or composer.changedInstance(permissionLauncher)
            var rememberedToggle = composer.rememberedValue()
            if (overlayChanged || rememberedToggle == Composer.Empty) {
                // isSnackbarShown is passed as the state that kind 0 reads and writes as its
                // running flag, and the same state value is passed to the top bar.
                rememberedToggle = CaptionScreenActions(context, coroutineScope, permissionLauncher, snackbarHostState, isSnackbarShown)
                composer.updateRememberedValue(rememberedToggle)
            }
            val overlayToggle = rememberedToggle as Function0<Any?>
            val shown = isSnackbarShown.value
            val captioning = isCaptioning.value
            CaptionScreenParts.topBar(onOverlayAction, viewModelAction, hasItems, source, selectAction, style, defaultAction, translating, overlayPermitted, permissionAction, overlayToggle, showCaptionPanel, shown, captioning, composer, 1572864, 0)

            val title = screenTitle.value
            val subtitle = screenSubtitle.value
            val changedInstance3 = composer.changedInstance(viewModel)
            var rememberedFirst = composer.rememberedValue()
            if (changedInstance3 || rememberedFirst == Composer.Empty) {
                rememberedFirst = CaptionInputHandler(viewModel, 2)
                composer.updateRememberedValue(rememberedFirst)
            }
            val firstHandler = rememberedFirst as Function1<Any?, Any?>
            val changedInstance4 = composer.changedInstance(viewModel)
            var rememberedSecond = composer.rememberedValue()
            if (changedInstance4 || rememberedSecond == Composer.Empty) {
                rememberedSecond = CaptionInputHandler(viewModel, 3)
                composer.updateRememberedValue(rememberedSecond)
            }
            val secondHandler = rememberedSecond as Function1<Any?, Any?>
            // The picker receives the caption input handlers built with arguments 2 and 3, while
            // the top bar's select action uses 0.
            LangPickerBar.render(title, subtitle, captionLines, selectedLines, firstHandler, secondHandler, null, composer, 0)
            ThermalWarningBar.render(null, composer, 0)

            // The placeholder text fills the instruction format string with the label of the
            // current caption source.
            val placeholder = StringResources_androidKt.stringResource(
                com.quavador.R.string.caption_placeholder_instructions,
                arrayOf<Any>(StringResources_androidKt.stringResource(captionPlaceholder.value.labelRes, composer, 0)),
                composer,
                0
            )
            val items = captionItems.value
            // A weight of 1 with fill false lets the list take the height the other column
            // children leave, at full width.
            val listModifier = ColumnScope.`weight$default`(column, SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), 1.0f, false, 2, null)
            val spacing = 16f
            val start = Dp.constructor_impl(spacing)
            val end = Dp.constructor_impl(spacing)
            // Padding is 16 dp at the start and end, 8 dp at the top and 88 dp at the bottom; the
            // bottom overlays sit 32 dp above the box's bottom edge.
            CaptionList.render(
                items,
                listModifier,
                PaddingKt.PaddingValues_a9UjIt4(start, Dp.constructor_impl(8f), end, Dp.constructor_impl(88f)),
                scrollState.value,
                placeholder,
                composer,
                0
            )
            // The banner shows only while the status is Initializing; both branches open a group
            // that the single endReplaceGroup below closes.
            if (loadState.value == CaptionStatus.Initializing) {
                composer.startReplaceGroup(1736014814)
                val secondaryContainer = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getSecondaryContainer_0d7_KjU()
                SurfaceKt.Surface_T9BRK9s(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), null, secondaryContainer, 0L, 0.0f, 0.0f, null, CaptionScreenSingletons.statusContent, composer, 12582918, 122)
            } else {
                composer.startReplaceGroup(1726150273)
            }
            composer.endReplaceGroup()
            PartialBar.render(errorMessage.value, null, composer, 0)
            // This closes the column node, and the endNode after the snackbar host closes the box.
            composer.endNode()

            // The button and the hint depend on opposite values of isCaptioning, so exactly one of
            // them is emitted.
            if (!isCaptioning.value) {
                composer.startReplaceGroup(1867415111)
                val status = loadState.value
                val changedInstance5 = composer.changedInstance(viewModel)
                var rememberedButton = composer.rememberedValue()
                if (changedInstance5 || rememberedButton == Composer.Empty) {
                    rememberedButton = CaptionActionLambda(viewModel, 1)
                    composer.updateRememberedValue(rememberedButton)
                }
                // The padding adds 32 dp at the bottom only, and the other three sides keep their
                // defaults.
                CaptionScreenParts.statusButton(
                    status,
                    rememberedButton as Function0<Any?>,
                    PaddingKt.`padding_qDBjuR0$default`(box.align(companion, alignment.BottomCenter), 0.0f, 0.0f, 0.0f, Dp.constructor_impl(32f), 7, null),
                    composer,
                    0
                )
            } else {
                composer.startReplaceGroup(1856495671)
            }
            composer.endReplaceGroup()
            if (isCaptioning.value) {
                composer.startReplaceGroup(1867758963)
                // The hint uses 16 dp rounded corners and the theme surface colour at 0.75 alpha,
                // so the captions behind it stay partly visible.
                SurfaceKt.Surface_T9BRK9s(
                    PaddingKt.`padding_qDBjuR0$default`(box.align(companion, alignment.BottomCenter), 0.0f, 0.0f, 0.0f, Dp.constructor_impl(32f), 7, null),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(spacing)),
                    Color.`copy_wmQWz5c$default`(MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getSurface_0d7_KjU(), 0.75f, 0.0f, 0.0f, 0.0f, 14, null),
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    CaptionScreenSingletons.hintContent,
                    composer,
                    12582912,
                    120
                )
            } else {
                composer.startReplaceGroup(1856495671)
            }
            composer.endReplaceGroup()
            // The snackbar host is emitted last among the box children, so it is drawn above the
            // bottom overlays at the same bottom-centre alignment.
            SnackbarHostKt.SnackbarHost(snackbarHostState, box.align(companion, alignment.BottomCenter), null, composer, 6, 4)
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // If the body is skipped, the previous composition's output is kept for this group.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
