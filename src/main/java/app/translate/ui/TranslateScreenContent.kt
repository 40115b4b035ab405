package app.translate.ui

import app.layout.ComposeNodeHelper
import app.settings.ViewModelActionRef
import app.ui.ClickHandler
import app.ui.ComposableContent
import android.content.Context
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import com.quavador.R
import com.quavador.feature.translate.TranslateViewModel

/**
 * `kind` 0: kartın içeriğini — çıktı metni, iki simge düğmesi (biri dinlet), yükleme göstergesi ve hata metni — kurar.
 * Diğer `kind` değerleri: bu içeriği taşıyan kartı ve onun weight değiştiricisini kurar.
 */
class TranslateScreenContent(
    val viewModel: TranslateViewModel,
    val uiState: State<TranslateUiState>,
    val context: Context,
    val langState: MutableState<TranslateLang>,
    val kind: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, c: Composer, changed: Int) {
        when {
            kind != 0 -> {
                var bitmask = changed
                // If the caller left the scope's change bits unknown (bits 1–2 zero), ask the
                // composer and record 4 for changed or 2 for unchanged.
                if (bitmask and 6 == 0) { bitmask = bitmask or if (c.changed(scope)) 4 else 2 }
                // 19 masks bits 0, 1 and 4: with changed 18 (scope unchanged, bit 16 set, no
                // forced bit 1) the body may be skipped.
                if (c.shouldExecute(bitmask and 19 != 18, bitmask and 1)) {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1817505664, bitmask, -1, "com.quavador.feature.translate.TranslateScreen.<anonymous> (TranslateScreen.kt:318)")
                    // The card takes the remaining column height at full width.
                    val haloBottom = ColumnScope.`weight$default`(scope, SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0f, 1, null), 1f, false, 2, null)
                    // Only the container color is set; mask 14 leaves the other three colors at
                    // their defaults.
                    val haloColors = CardDefaults.`cardColors-ro-MJ88`(MaterialTheme.getColorScheme(c, MaterialTheme.`$stable`).`getSurfaceVariant-0d7_KjU`(), 0L, 0L, 0L, c, CardDefaults.`$stable` shl 12, 14)
                    // The card body is a kind 0 instance with the same captured state; its key
                    // matches the kind 0 trace key.
                    CardKt.Card(haloBottom, null, haloColors, null, null, ComposableLambdaKt.rememberComposableLambda(-2086309426, true, TranslateScreenContent(viewModel, uiState, context, langState, 0), c, 54), c, 196608, 26)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else c.skipToGroupEnd()
            }
            else -> {
                // Only bit 16 and the force bit are checked because this body never reads the
                // scope parameter; it uses ColumnScopeInstance instead.
                if (c.shouldExecute(changed and 17 != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-2086309426, changed, -1, "com.quavador.feature.translate.TranslateScreen.<anonymous>.<anonymous> (TranslateScreen.kt:322)")
                    // Column node
                    val boxModifier = SizeKt.`fillMaxSize$default`(PaddingKt.`padding-3ABfNKs`(Modifier.Companion, Dp.`constructor-impl`(12f)), 0f, 1, null)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, c, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(c, 0).hashCode()
                    val columnLocals = c.currentCompositionLocalMap
                    val columnModifier = ComposedModifierKt.materializeModifier(c, boxModifier)
                    val columnFactory = ComposeUiNode.Constructor
                    // Throws if the applier is missing; the node is created on first composition
                    // and reused afterwards.
                    if (c.applier == null) ComposablesKt.invalidApplier()
                    // Each startReusableNode must be closed by the matching endNode, here the one
                    // after the error text.
                    c.startReusableNode()
                    if (c.inserting) c.createNode(columnFactory) else c.useNode()
                    val columnUpdater = Updater.`constructor-impl`(c)
                    androidx.compose.animation.b_2.y(ComposeUiNode.Companion, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    Updater.`set-impl`(columnUpdater, columnModifier, ComposeNodeHelper.applyKeyHash(ComposeUiNode.Companion, columnUpdater, columnKeyHash, columnUpdater))
                    // Row node holding the two icon buttons at the end
                    val rowModifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0f, 1, null)
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, c, 48)
                    val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(c, 0).hashCode()
                    val rowLocals = c.currentCompositionLocalMap
                    val materializedRow = ComposedModifierKt.materializeModifier(c, rowModifier)
                    val rowFactory = ComposeUiNode.Constructor
                    if (c.applier == null) ComposablesKt.invalidApplier()
                    c.startReusableNode()
                    if (c.inserting) c.createNode(rowFactory) else c.useNode()
                    val rowUpdater = Updater.`constructor-impl`(c)
                    androidx.compose.animation.b_2.y(ComposeUiNode.Companion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                    Updater.`set-impl`(rowUpdater, materializedRow, ComposeNodeHelper.applyKeyHash(ComposeUiNode.Companion, rowUpdater, rowKeyHash, rowUpdater))
                    // The weighted spacer absorbs the free width, pushing both buttons to the
                    // row's end.
                    SpacerKt.Spacer(RowScope.`weight$default`(RowScopeInstance, Modifier.Companion, 1f, false, 2, null), c, 0)
                    // Remembered slots are read by position, so these two remember blocks must
                    // keep their order.
                    val speakChanged = c.changedInstance(viewModel)
                    var speakAction = c.rememberedValue()
                    // The speak action is rebuilt only on first composition or when the viewModel
                    // instance changes.
                    if (speakChanged || speakAction === Composer.Empty) {
                        speakAction = ViewModelActionRef(0, viewModel, TranslateViewModel::class.java, "speak", "speak()V", 0, 7)
                        c.updateRememberedValue(speakAction)
                    }
                    // Speak is enabled only for non-blank output while no request is loading.
                    IconButtonKt.IconButton(speakAction as Function0<*>, null, !uiState.value.outputText.isBlank() && !uiState.value.isLoading, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1531150250, true, ComposableContent(uiState, 5), c, 54), c, 1572864, 58)
                    // Only uiState and context are compared, so the handler keeps the langState it
                    // was first built with.
                    val secondChanged = c.changed(uiState) or c.changedInstance(context)
                    var secondAction = c.rememberedValue()
                    if (secondChanged || secondAction === Composer.Empty) {
                        secondAction = ClickHandler(context, uiState, langState, 9)
                        c.updateRememberedValue(secondAction)
                    }
                    // This button is enabled whenever output is non-blank, even while loading.
                    IconButtonKt.IconButton(secondAction as Function0<*>, null, !uiState.value.outputText.isBlank(), null, null, null, ComposableLambdaKt.rememberComposableLambda(31586239, true, ComposableContent(uiState, 4), c, 54), c, 1572864, 58)
                    // Closes the row node opened above.
                    c.endNode()
                    // While loading, the spinner replaces the output text; the error text below
                    // still shows in both cases.
                    if (uiState.value.isLoading) {
                        c.startReplaceGroup(465278049)
                        val progressModifier = with(ColumnScopeInstance) { PaddingKt.`padding-3ABfNKs`(Modifier.Companion, Dp.`constructor-impl`(16f)).align(Alignment.CenterHorizontally) }
                        ProgressIndicatorKt.`CircularProgressIndicator-4lLiAd8`(progressModifier, 0L, 0f, 0L, 0, 0f, c, 0, 62)
                        c.endReplaceGroup()
                    } else {
                        c.startReplaceGroup(465435467)
                        // This scroll state lives inside the non-loading group, so each loading
                        // phase discards it and the text starts again at the top.
                        val scrollState = ScrollKt.rememberScrollState(0, c, 0, 1)
                        c.startReplaceGroup(-262076455)
                        var outputText = uiState.value.outputText
                        // Empty or whitespace-only output shows the placeholder instead.
                        if (outputText.isBlank()) {
                            outputText = StringResources_androidKt.stringResource(R.string.translate_output_placeholder, c, 0)
                        }
                        c.endReplaceGroup()
                        val typography = MaterialTheme.getTypography(c, MaterialTheme.`$stable`).bodyMedium
                        val textColor: Long
                        if (uiState.value.outputText.isBlank()) {
                            c.startReplaceGroup(-262068470)
                            // The placeholder uses onSurfaceVariant at 50% alpha to set it apart
                            // from real output.
                            textColor = Color.`copy-wmQWz5c$default`(MaterialTheme.getColorScheme(c, MaterialTheme.`$stable`).`getOnSurfaceVariant-0d7_KjU`(), 0.5f, 0f, 0f, 0f, 14, null)
                            c.endReplaceGroup()
                        } else {
                            c.startReplaceGroup(-262065759)
                            textColor = MaterialTheme.getColorScheme(c, MaterialTheme.`$stable`).`getOnSurface-0d7_KjU`()
                            c.endReplaceGroup()
                        }
                        // The weight is applied before verticalScroll, so long output scrolls
                        // within the leftover height instead of growing the card.
                        val textModifier = ScrollKt.`verticalScroll$default`(ColumnScope.`weight$default`(ColumnScopeInstance, SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0f, 1, null), 1f, false, 2, null), scrollState, false, null, false, 14, null)
                        TextKt.`Text-Nvy7gAk`(outputText, textModifier, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography, c, 0, 0, 131064)
                        c.endReplaceGroup()
                    }
                    val errorRes = uiState.value.errorRes
                    if (errorRes == null) {
                        // An empty group with a key different from the error branch keeps the slot
                        // layout consistent when errorRes toggles.
                        c.startReplaceGroup(466090744)
                        c.endReplaceGroup()
                    } else {
                        c.startReplaceGroup(466090745)
                        // errorRes is converted to an Int resource id; a value that is not a valid
                        // id fails resource lookup.
                        val errorText = StringResources_androidKt.stringResource(errorRes.toInt(), c, 0)
                        val errorColor = MaterialTheme.getColorScheme(c, MaterialTheme.`$stable`).`getError-0d7_KjU`()
                        val errorStyle = MaterialTheme.getTypography(c, MaterialTheme.`$stable`).bodySmall
                        // Mask 13 leaves start, end and bottom padding at their defaults, so only
                        // the 4 dp top gap is applied.
                        TextKt.`Text-Nvy7gAk`(errorText, PaddingKt.`padding-qDBjuR0$default`(Modifier.Companion, 0f, Dp.`constructor-impl`(4f), 0f, 0f, 13, null), errorColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, c, 48, 0, 131064)
                        c.endReplaceGroup()
                    }
                    // Closes the column node opened by the first startReusableNode.
                    c.endNode()
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    c.skipToGroupEnd()
                }
            }
        }
    }
}
