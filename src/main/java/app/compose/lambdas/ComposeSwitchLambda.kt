/*
 * Turns one two-argument function object into one of eight Compose content bodies, chosen by id.
 * Each body reads its captures by cast and takes its arguments as a Composer and a changed
 * bitmask. A body either lets the composer skip or emits UI: a settings confirm button, a settings
 * row, AI summary sections with copy buttons, dialog confirm buttons, export options, a check mark
 * for a matching audio source, or a language picker confirm button. Click handlers are separate
 * action objects cached in the composition through rememberedValue and rebuilt only when the keys
 * they were built from change. Layout nodes open with startReusableNode and close with endNode in
 * strict nesting order.
 */
package app.compose.lambdas

import app.captioning.ui.AudioSource
import app.captioning.ui.SettingsActionLambda
import app.layout.NodeUpdaters
import app.memo.AiSummary
import app.memo.ConfirmCallbackAction
import app.memo.ExportButtonLabel
import app.memo.MemoComposableSingletons
import app.memo.MemoFormatKt
import app.memo.MemoUiState
import app.memo.StateStringCallbackAction
import app.memo.StringCallbackAction
import app.settings.ButtonLabels
import app.widgets.Spacers
import androidx.compose.animation.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.quavador.R
import com.quavador.feature.settings.SettingsViewModel

/** Several two-argument lambda bodies in one class, picked by [id]. */
class ComposeSwitchLambda(
    val id: Int,
    val capture1: Any?,
    val capture2: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Reorders its arguments so the state becomes capture1 and the first argument becomes
     * capture2. For example (model, state, 7) yields id 7 with capture1 = state and capture2 =
     * model, which matches the casts in branch 7.
     */
    constructor(capture2: Any?, state: MutableState<*>, id: Int) : this(id, state, capture2)

    /**
     * Each id expects its own capture and argument types, and a mismatch fails with
     * ClassCastException at the first cast.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch returns Unit, and an id outside 0 to 7 emits nothing and also returns Unit.
        when (id) {
            // Settings confirm button: capture2 must be a SettingsViewModel and capture1 a
            // MutableState, and both are handed to the click action.
            7 -> {
                // p1 is the Composer and p2 the changed bitmask, and any other argument types fail
                // at these casts; every branch reads its arguments the same way.
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low two bits of changed decide whether skipping is allowed. With changed =
                // 2, (2 and 3) == 2 makes the first argument false, so the composer may skip. With
                // changed = 0 or 1 the body runs. Bit 0 is passed on as the second argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        // Trace markers bracket the body only while tracing is active, and each
                        // start is matched by traceEventEnd before the branch returns.
                        traceEventStart(-1833527842, changed, -1,
                            "com.quavador.feature.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:614)")
                    }
                    val model = capture2 as SettingsViewModel
                    // The handler is cached in the composition. A new model instance, or the first
                    // composition where the slot still holds Composer.Empty, builds a fresh one;
                    // otherwise the earlier object is reused, so the button keeps a stable
                    // onClick.
                    val modelChanged = composer.changedInstance(model)
                    var onClick = composer.rememberedValue()
                    if (modelChanged || onClick === Composer.Empty) {
                        onClick = SettingsActionLambda(6, model, capture1 as MutableState<*>)
                        composer.updateRememberedValue(onClick)
                    }
                    // The label content comes from a shared singleton, so only onClick can differ
                    // between compositions.
                    ButtonKt.TextButton(onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        ButtonLabels.confirmButtonContent, composer, 805306368, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping leaves the button emitted earlier in place, with its cached
                    // handler.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Settings row: capture1 is the title and capture2 the subtitle, both cast to String,
            // so a non-String capture fails with ClassCastException when its Text is built.
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1583084655, changed, -1,
                            "com.quavador.feature.settings.SettingsItem.<anonymous> (SettingsScreen.kt:1367)")
                    }
                    // A full-width row with 16 dp padding; SpaceBetween pushes the text column to
                    // the start and the chevron to the end.
                    val rowModifier = Modifier.fillMaxWidth().padding(Dp(16f))
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically,
                        composer, 54)
                    // The key hash, composition locals and materialized modifier are gathered
                    // before the node starts, so they can be written into the new or reused node.
                    val rowHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                    val rowConstructor = ComposeUiNode.Constructor
                    // Emitting a UI node needs an applier, and without one invalidApplier is
                    // called before any node work.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On first composition a new node is created; on recomposition the node
                    // already at this position is reused. The emission order must therefore stay
                    // the same between passes.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowComposer = Updater.constructor_impl(composer)
                    b_2.y(ComposeUiNode.Companion, rowComposer, rowPolicy, rowComposer, rowLocalMap)
                    Updater.set_impl_2(rowComposer, rowMaterialized,
                        NodeUpdaters.compositeKeyHashUpdate(ComposeUiNode.Companion, rowComposer, rowHash, rowComposer))
                    // weight(1f) gives the text column the width left over after the chevron, so a
                    // long title takes the leftover space instead of pushing the icon out of the
                    // row.
                    val columnModifier = with(RowScopeInstance) { Modifier.weight(1f) }
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                    val columnConstructor = ComposeUiNode.Constructor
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
                    b_2.y(ComposeUiNode.Companion, columnComposer, columnPolicy, columnComposer, columnLocalMap)
                    Updater.set_impl_2(columnComposer, columnMaterialized,
                        NodeUpdaters.compositeKeyHashUpdate(ComposeUiNode.Companion, columnComposer, columnHash, columnComposer))
                    val theme = MaterialTheme
                    val stable = MaterialTheme.`$stable`
                    // Typography and colors are read from MaterialTheme through the composer, so
                    // they follow the theme in effect at this point of the composition.
                    val bodyMedium = theme.getTypography(composer, stable).bodyMedium
                    TextKt.Text_Nvy7gAk(capture1 as String, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, bodyMedium, composer, 0, 0, 131070)
                    // The subtitle uses bodySmall in the theme's onSurfaceVariant color, while the
                    // title above keeps the default color.
                    val bodySmall = theme.getTypography(composer, stable).bodySmall
                    val onSurfaceVariant = theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU()
                    TextKt.Text_Nvy7gAk(capture2 as String, null, onSurfaceVariant, null, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 0, 0, 131066)
                    // Closes the column. The second endNode after the icon closes the row, so the
                    // chevron sits in the row beside the column, not inside it.
                    composer.endNode()
                    // The chevron has no content description and keeps the default icon size.
                    IconKt.Icon_ww6aTOc(Icons.Default.ChevronRight, null, null, 0L, composer, 48, 12)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // AI summary: capture1 must be an AiSummary whose sections are pairs of a title String
            // and a List of lines. capture2 is the ClipboardManager used by the copy buttons.
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1627742948, changed, -1,
                            "com.quavador.feature.memo.AiSummarySection.<anonymous> (MemoScreen.kt:1193)")
                    }
                    // The outer column uses a plain Modifier and holds one row per section.
                    val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, Modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.constructor_impl(composer)
                    b_2.y(ComposeUiNode.Companion, nodeComposer, policy, nodeComposer, localMap)
                    Updater.set_impl_2(nodeComposer, materialized,
                        NodeUpdaters.compositeKeyHashUpdate(ComposeUiNode.Companion, nodeComposer, hash, nodeComposer))
                    // The loop runs inside a replace group, so a change in the number of sections
                    // replaces this group's contents instead of shifting the slots that follow.
                    composer.startReplaceGroup(1702675450)
                    (capture1 as AiSummary).sections.forEachIndexed { index, item ->
                        val section = item as Pair<*, *>
                        val title = section.first as String
                        val lines = section.second as List<*>
                        // An 8 dp spacer goes before every section except the first; with three
                        // sections, spacers appear before the second and third only. Two different
                        // group keys keep the branch with the spacer apart from the branch without
                        // it.
                        if (index > 0) {
                            composer.startReplaceGroup(11741070)
                            SpacerKt.Spacer(Modifier.height(Dp(8f)), composer, 6)
                        } else {
                            composer.startReplaceGroup(308426225)
                        }
                        composer.endReplaceGroup()
                        val rowModifier = Modifier.fillMaxWidth()
                        // Each section is a full-width, top-aligned row holding a weighted text
                        // column and a copy button.
                        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 48)
                        val rowHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                        val rowConstructor = ComposeUiNode.Constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        val rowComposer = Updater.constructor_impl(composer)
                        b_2.y(ComposeUiNode.Companion, rowComposer, rowPolicy, rowComposer, rowLocalMap)
                        Updater.set_impl_2(rowComposer, rowMaterialized,
                            NodeUpdaters.compositeKeyHashUpdate(ComposeUiNode.Companion, rowComposer, rowHash, rowComposer))
                        val columnModifier = with(RowScopeInstance) { Modifier.weight(1f) }
                        val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val columnHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val columnLocalMap = composer.currentCompositionLocalMap
                        val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                        val columnConstructor = ComposeUiNode.Constructor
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
                        b_2.y(ComposeUiNode.Companion, columnComposer, columnPolicy, columnComposer, columnLocalMap)
                        Updater.set_impl_2(columnComposer, columnMaterialized,
                            NodeUpdaters.compositeKeyHashUpdate(ComposeUiNode.Companion, columnComposer, columnHash, columnComposer))
                        val theme = MaterialTheme
                        val stable = MaterialTheme.`$stable`
                        val labelSmall = theme.getTypography(composer, stable).labelSmall
                        val semiBold = FontWeight.SemiBold
                        // The section title is drawn in labelSmall, SemiBold, using the theme's
                        // primary color.
                        TextKt.Text_Nvy7gAk(title, null, theme.getColorScheme(composer, stable).getPrimary_0d7_KjU(), null,
                            0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall,
                            composer, 1572864, 0, 131002)
                        Spacers.verticalSpace(2, Modifier, composer, 6)
                        // The lines are joined with newlines into one Text. An empty list gives
                        // empty text, and a list of "a" and "b" gives two lines.
                        TextKt.Text_Nvy7gAk(lines.joinToString("\n"), null, 0L, null,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            theme.getTypography(composer, stable).bodySmall, composer, 0, 0, 131070)
                        // Closes the text column before the copy button is emitted, so the button
                        // sits in the row.
                        composer.endNode()
                        val clipboardManager = capture2 as ClipboardManager
                        // The copy handler is keyed on both the clipboard and this section's list,
                        // so a section whose list object changes gets a handler bound to the new
                        // list. Each pass of the loop reads its own remembered slot in order.
                        val copyChanged = composer.changedInstance(clipboardManager) or composer.changedInstance(lines)
                        var onCopy = composer.rememberedValue()
                        if (copyChanged || onCopy === Composer.Empty) {
                            onCopy = SettingsActionLambda(1, clipboardManager, lines)
                            composer.updateRememberedValue(onCopy)
                        }
                        // The copy button is fixed at 28 dp, and its icon content comes from a
                        // shared singleton.
                        IconButtonKt.IconButton(onCopy as () -> Unit, Modifier.size(Dp(28f)), false, null, null, null,
                            MemoComposableSingletons.copyIconContent, composer, 1572912, 60)
                        // Closes the section row. After the loop, the replace group and then the
                        // outer column close, in reverse order of opening.
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Text edit dialog confirm: capture1 is a MutableState and capture2 a one-argument
            // callback, and together they key the cached click action.
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-870036297, changed, -1,
                            "com.quavador.feature.memo.TextEditDialog.<anonymous> (MemoScreen.kt:1441)")
                    }
                    val onConfirm = capture2 as Function1<*, *>
                    // These keys are compared with changed rather than changedInstance, and a
                    // change in either one rebuilds the handler around the current callback and
                    // state.
                    val confirmChanged = composer.changed(onConfirm)
                    val state = capture1 as MutableState<*>
                    val keysChanged = confirmChanged or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (keysChanged || onClick === Composer.Empty) {
                        onClick = StateStringCallbackAction(0, state, onConfirm)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.Button(onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        MemoComposableSingletons.textEditConfirmContent, composer, 805306368, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Speaker label dialog actions: a row with 8 dp between a text button and a filled
            // button. Both buttons are wired to the same two-argument callback and state.
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(86659243, changed, -1,
                            "com.quavador.feature.memo.SpeakerLabelDialog.<anonymous> (MemoScreen.kt:1366)")
                    }
                    // spacedBy puts 8 dp between the two buttons and no extra space at the ends.
                    val spacing = Arrangement.spacedBy(Dp(8f))
                    val policy = RowKt.rowMeasurePolicy(spacing, Alignment.Top, composer, 6)
                    val hash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, Modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.constructor_impl(composer)
                    b_2.y(ComposeUiNode.Companion, nodeComposer, policy, nodeComposer, localMap)
                    Updater.set_impl_2(nodeComposer, materialized,
                        NodeUpdaters.compositeKeyHashUpdate(ComposeUiNode.Companion, nodeComposer, hash, nodeComposer))
                    // Two handlers sit in consecutive remembered slots. They differ only in their
                    // third argument: 0 for the text button and 1 for the filled button.
                    val callback = capture2 as Function2<*, *, *>
                    val callbackChanged = composer.changed(callback)
                    val state = capture1 as MutableState<*>
                    val textButtonKeysChanged = callbackChanged or composer.changed(state)
                    var textButtonAction = composer.rememberedValue()
                    if (textButtonKeysChanged || textButtonAction === Composer.Empty) {
                        textButtonAction = ConfirmCallbackAction(callback, state, 0)
                        composer.updateRememberedValue(textButtonAction)
                    }
                    ButtonKt.TextButton(textButtonAction as () -> Unit, null, false, null, null, null, null, null, null,
                        MemoComposableSingletons.speakerTextButtonContent, composer, 805306368, 510)
                    // The keys are compared again for the second handler, because each call to
                    // changed reads and updates a slot of its own.
                    val buttonKeysChanged = composer.changed(callback) or composer.changed(state)
                    var buttonAction = composer.rememberedValue()
                    if (buttonKeysChanged || buttonAction === Composer.Empty) {
                        buttonAction = ConfirmCallbackAction(callback, state, 1)
                        composer.updateRememberedValue(buttonAction)
                    }
                    ButtonKt.Button(buttonAction as () -> Unit, null, false, null, null, null, null, null, null,
                        MemoComposableSingletons.speakerButtonContent, composer, 805306368, 510)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Export dialog: capture1 is the MemoUiState whose entries are rendered three ways,
            // and capture2 is the one-argument callback that receives the chosen text.
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-392108347, changed, -1,
                            "com.quavador.feature.memo.ExportDialog.<anonymous> (MemoScreen.kt:1462)")
                    }
                    // A column with 8 dp between the export buttons.
                    val spacing = Arrangement.spacedBy(Dp(8f))
                    val policy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Start, composer, 6)
                    val hash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, Modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.constructor_impl(composer)
                    b_2.y(ComposeUiNode.Companion, nodeComposer, policy, nodeComposer, localMap)
                    Updater.set_impl_2(nodeComposer, materialized,
                        NodeUpdaters.compositeKeyHashUpdate(ComposeUiNode.Companion, nodeComposer, hash, nodeComposer))
                    composer.startReplaceGroup(109873544)
                    val uiState = capture1 as MemoUiState
                    // All three export texts are built on every run of this body, before any
                    // button is clicked. The flag pairs (true, false), (false, true) and (true,
                    // true) are matched to the source-only, translation-only and both labels.
                    val sourceOnly = MemoFormatKt.buildExportText(uiState.entries, true, false)
                    val entries = uiState.entries
                    val translationOnly = MemoFormatKt.buildExportText(entries, false, true)
                    val both = MemoFormatKt.buildExportText(entries, true, true)
                    val options = listOf(
                        Pair(R.string.memo_export_source_only, sourceOnly),
                        Pair(R.string.memo_export_translation_only, translationOnly),
                        Pair(R.string.memo_export_both, both)
                    )
                    // Each option emits one full-width outlined button. Handlers are keyed on the
                    // callback and the option's text, so an edit that changes one export text
                    // rebuilds only that option's handler.
                    for (option in options) {
                        val labelRes = (option.first as Number).toInt()
                        val text = option.second as String
                        // The same callback object is cast again on each pass and is shared by all
                        // three options.
                        val onExport = capture2 as Function1<*, *>
                        val keysChanged = composer.changed(onExport) or composer.changed(text)
                        var onClick = composer.rememberedValue()
                        if (keysChanged || onClick === Composer.Empty) {
                            onClick = StringCallbackAction(0, text, onExport)
                            composer.updateRememberedValue(onClick)
                        }
                        // The label is a remembered composable lambda built from the option's
                        // string resource id.
                        ButtonKt.OutlinedButton(onClick as () -> Unit,
                            Modifier.fillMaxWidth(), false, null, null,
                            null, null, null, null,
                            ComposableLambdaKt.rememberComposableLambda(-366895134, true, ExportButtonLabel(labelRes),
                                composer, 54), composer, 805306416, 508)
                    }
                    // Closes the replace group around the loop, then the column.
                    composer.endReplaceGroup()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Leading content of an audio source item: capture1 and capture2 are AudioSource
            // values compared by reference.
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(634822381, changed, -1,
                            "com.quavador.feature.captioning.ui.InlineTopBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CaptionScreen.kt:352)")
                    }
                    // A 16 dp check mark shows only when both references point to the same object.
                    // Otherwise an empty group with its own key is emitted, so the slot layout
                    // matches in both cases.
                    if ((capture1 as AudioSource) === (capture2 as AudioSource)) {
                        composer.startReplaceGroup(1252609837)
                        IconKt.Icon_ww6aTOc(Icons.Default.Check, null,
                            Modifier.size(Dp(16f)), 0L, composer, 432, 8)
                    } else {
                        composer.startReplaceGroup(1237708757)
                    }
                    // Closes whichever group was started above; each branch starts exactly one
                    // group.
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Language picker confirm button: capture1 and capture2 are MutableState values handed
            // to the confirm action.
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, 1 and changed)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1015665831, changed, -1,
                            "com.quavador.core.ui.components.CustomLanguagePicker.<anonymous> (CustomLanguagePicker.kt:132)")
                    }
                    // Here the handler is built only while the slot is empty, and no key is
                    // checked. It therefore keeps the first two state objects for as long as this
                    // composition position lives, and later captures do not reach it.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = LanguagePickerConfirmAction(capture1 as MutableState<*>, capture2 as MutableState<*>, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        CustomLanguagePickerSingletons.confirmButtonContent, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
