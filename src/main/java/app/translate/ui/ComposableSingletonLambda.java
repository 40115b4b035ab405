/*
 * Runs one of the bodies in its switch, chosen by an integer fixed at construction, through a
 * single two-argument invoke method. Indices 0 to 25 are composable bodies. Each takes a Composer
 * and an Integer of change flags, then either skips its group or emits an icon, a text label or,
 * for index 15, a small row holding both, and returns Unit. Indices 26 to 28, and every other
 * value, pass the argument pair to list-state and grid helpers and return whatever those give
 * back. Each composable body that runs is wrapped in optional trace events, so a trace start is
 * always matched by an end.
 */
package app.translate.ui;

import androidx.compose.animation.b_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.automirrored.filled.SendKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.ClosedCaptionKt;
import androidx.compose.material.icons.filled.ContentCopyKt;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.material.icons.filled.QrCodeScannerKt;
import androidx.compose.material.icons.filled.RecordVoiceOverKt;
import androidx.compose.material.icons.filled.SwapVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;

import app.functions.ComposableFunction2;
import app.functions.NoArgFunction;
import app.nodes.ComposeNodeHelper;
import app.units.Unit;

import com.quavador.R;

/**
 * Shared two-argument lambda; the index selects which composable singleton or saver body runs.
 */
public final class ComposableSingletonLambda implements ComposableFunction2 {
    /**
     * Selects the branch of invoke. It is set once in the constructor and never changed, so a
     * given instance always runs the same body. Values 0 to 28 have their own branch. Any other
     * value, negatives included, falls to the default branch.
     */
    public final int index;

    /**
     * Accepts any int without a range check. An index outside 0 to 28 is not rejected here.
     * Instead it sends every later call to the default branch, whose casts expect a
     * LazyGridItemSpanScope and an Integer.
     */
    public ComposableSingletonLambda(int i) {
        this.index = i;
    }

    /**
     * Casts p1 and p2 according to the branch, so callers must pass a matching pair. Indices 0 to
     * 25 take a Composer and a boxed Integer, 26 to 28 take a SaverScope and a LazyListState, and
     * all others take a LazyGridItemSpanScope and an Integer. A mismatched pair throws
     * ClassCastException. A null Integer in a composable branch throws NullPointerException when
     * it is unboxed.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // The single return value for all composable branches, returned whether the body ran or
        // was skipped.
        Unit unit = Unit.INSTANCE;
        // Never reassigned, so each "? true : z" test below reduces to the plain comparison and
        // behaves exactly like the branches written without it.
        boolean z = false;
        // No case falls through. Every case ends in its own return, so adding a case needs its own
        // return as well.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // The body runs when the low two bits of the flags differ from 2, or when the
                // composer declines to skip; the low bit is passed as the second argument. With
                // changed = 2, 2 & 3 = 2, so the first argument is false, and with bit 0 clear the
                // composer may skip. With changed = 3, 3 & 3 = 3, so the body runs. With changed =
                // 6, 6 & 3 = 2, so it may skip again.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Checked on each run so that traceEventStart and traceEventEnd are paired
                    // only while a trace is active. The key and label passed are constants
                    // specific to this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2120485878, changed, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$2120485878.<anonymous> (TranslateScreen.kt:372)");
                    }
                    // Shows the dialogue label from string resources, looked up through the
                    // composer. It uses ellipsis overflow, so a long translation is cut off
                    // instead of spilling out of its slot.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.nav_label_dialogue, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 0, 24960, 241662);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // The skip path must consume the group so the composer's slot position stays
                    // in step with the groups that follow.
                    composer.skipToGroupEnd();
                }
                // Reached on both the run path and the skip path; the composer, not the return
                // value, carries the result.
                return unit;
            case 1:
                Composer composer2 = (Composer) p1;
                int changed2 = ((Integer) p2).intValue();
                // The same test as in branch 0. Because z is always false, the conditional
                // expression adds nothing.
                if (composer2.shouldExecute((changed2 & 3) != 2 ? true : z, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1747348226, changed2, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$1747348226.<anonymous> (TranslateScreen.kt:373)");
                    }
                    // Closed-caption icon with a null content description, so it carries no
                    // accessibility label of its own.
                    IconKt.Icon_ww6aTOc(ClosedCaptionKt.getClosedCaption(Icons.INSTANCE.getDefault()), null, null, 0L, composer2, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) p1;
                int changed3 = ((Integer) p2).intValue();
                // Same skip test as branch 0, written without the conditional form.
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1360089249, changed3, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$-1360089249.<anonymous> (TranslateScreen.kt:373)");
                    }
                    // Captions label with the same single-label, ellipsis shape as branch 0. Only
                    // the resource and the trace key differ.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.nav_label_captions, composer3, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer3, 0, 24960, 241662);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) p1;
                int changed4 = ((Integer) p2).intValue();
                // Same skip rule; the trace key below is the only other per-branch constant
                // besides the icon.
                if (composer4.shouldExecute((changed4 & 3) != 2 ? true : z, changed4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1315487775, changed4, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$-1315487775.<anonymous> (TranslateScreen.kt:374)");
                    }
                    // QR scanner icon, also without a content description.
                    IconKt.Icon_ww6aTOc(QrCodeScannerKt.getQrCodeScanner(Icons.INSTANCE.getDefault()), null, null, 0L, composer4, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) p1;
                int changed5 = ((Integer) p2).intValue();
                // Same skip rule as the other icon branches.
                if (composer5.shouldExecute((changed5 & 3) != 2 ? true : z, changed5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83356480, changed5, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$-83356480.<anonymous> (TranslateScreen.kt:375)");
                    }
                    // Microphone icon with no content description.
                    IconKt.Icon_ww6aTOc(MicKt.getMic(Icons.INSTANCE.getDefault()), null, null, 0L, composer5, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) p1;
                int changed6 = ((Integer) p2).intValue();
                // Same skip rule as branch 0.
                if (composer6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1104173341, changed6, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$1104173341.<anonymous> (TranslateScreen.kt:375)");
                    }
                    // Memo label, built the same way as the other ellipsis labels.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.nav_label_memo, composer6, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer6, 0, 24960, 241662);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) p1;
                int changed7 = ((Integer) p2).intValue();
                // Same skip rule as the other icon branches.
                if (composer7.shouldExecute((changed7 & 3) != 2 ? true : z, changed7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1316661293, changed7, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$-1316661293.<anonymous> (TranslateScreen.kt:405)");
                    }
                    // Voice-over icon with no content description.
                    IconKt.Icon_ww6aTOc(RecordVoiceOverKt.getRecordVoiceOver(Icons.INSTANCE.getDefault()), null, null, 0L, composer7, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) p1;
                int changed8 = ((Integer) p2).intValue();
                // Same skip test as branch 0; this branch and branch 7 differ only in their trace
                // keys.
                if (composer8.shouldExecute((changed8 & 3) != 2, changed8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1733017514, changed8, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$-1733017514.<anonymous> (TranslateScreen.kt:405)");
                    }
                    // Emits exactly the dialogue label of branch 0. The two branches differ only
                    // in their trace keys, so they can serve as separate lambdas with identical
                    // output.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.nav_label_dialogue, composer8, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer8, 0, 24960, 241662);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) p1;
                int changed9 = ((Integer) p2).intValue();
                // Same skip rule as branch 1.
                if (composer9.shouldExecute((changed9 & 3) != 2 ? true : z, changed9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1823487748, changed9, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$-1823487748.<anonymous> (TranslateScreen.kt:406)");
                    }
                    // Repeats branch 1's closed-caption icon under a different trace key.
                    IconKt.Icon_ww6aTOc(ClosedCaptionKt.getClosedCaption(Icons.INSTANCE.getDefault()), null, null, 0L, composer9, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) p1;
                int changed10 = ((Integer) p2).intValue();
                // Same skip rule as branch 2.
                if (composer10.shouldExecute((changed10 & 3) != 2, changed10 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1785109695, changed10, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$1785109695.<anonymous> (TranslateScreen.kt:406)");
                    }
                    // Repeats branch 2's captions label under a different trace key.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.nav_label_captions, composer10, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer10, 0, 24960, 241662);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) p1;
                int changed11 = ((Integer) p2).intValue();
                // Same skip rule as branch 3.
                if (composer11.shouldExecute((changed11 & 3) != 2 ? true : z, changed11 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1641830555, changed11, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$1641830555.<anonymous> (TranslateScreen.kt:407)");
                    }
                    // Repeats branch 3's QR scanner icon under a different trace key.
                    IconKt.Icon_ww6aTOc(QrCodeScannerKt.getQrCodeScanner(Icons.INSTANCE.getDefault()), null, null, 0L, composer11, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) p1;
                int changed12 = ((Integer) p2).intValue();
                // Same skip rule as branch 0.
                if (composer12.shouldExecute((changed12 & 3) != 2, changed12 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(955460702, changed12, -1, "com.quavador.feature.translate.ComposableSingletons$TranslateScreenKt.lambda$955460702.<anonymous> (TranslateScreen.kt:407)");
                    }
                    // Scan label, the one label in this group with no matching earlier branch.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.nav_label_scan, composer12, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer12, 0, 24960, 241662);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                Composer composer13 = (Composer) p1;
                int changed13 = ((Integer) p2).intValue();
                // Same skip rule; the branches from here to 18 use the plain comparison form.
                if (composer13.shouldExecute((changed13 & 3) != 2, changed13 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-601113735, changed13, -1, "com.quavador.feature.draviren.ComposableSingletons$DraviRenScreenKt.lambda$-601113735.<anonymous> (DraviRenScreen.kt:127)");
                    }
                    // Back arrow from the auto-mirrored set, so it flips direction in
                    // right-to-left layouts. Unlike the earlier icons, it has a content
                    // description from resources and a fixed 20 dp size.
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.scan_cd_back, composer13, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), 0L, composer13, 384, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                Composer composer14 = (Composer) p1;
                int changed14 = ((Integer) p2).intValue();
                // Same skip rule as branch 0.
                if (composer14.shouldExecute((changed14 & 3) != 2, changed14 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1177010034, changed14, -1, "com.quavador.feature.draviren.ComposableSingletons$DraviRenScreenKt.lambda$-1177010034.<anonymous> (DraviRenScreen.kt:145)");
                    }
                    // Label for the live scan mode, using the same ellipsis label layout.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.scan_mode_live, composer14, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer14, 0, 24960, 241662);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                Composer composer15 = (Composer) p1;
                int changed15 = ((Integer) p2).intValue();
                // Same skip rule as branch 0.
                if (composer15.shouldExecute((changed15 & 3) != 2, changed15 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1712293883, changed15, -1, "com.quavador.feature.draviren.ComposableSingletons$DraviRenScreenKt.lambda$-1712293883.<anonymous> (DraviRenScreen.kt:151)");
                    }
                    // Label for the gallery scan mode, the counterpart of branch 13's live label.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.scan_mode_gallery, composer15, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer15, 0, 24960, 241662);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                Composer composer16 = (Composer) p1;
                int changed16 = ((Integer) p2).intValue();
                // When this test fails, the whole row below is skipped as one group, including its
                // node.
                if (composer16.shouldExecute((changed16 & 3) != 2, changed16 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1676374624, changed16, -1, "com.quavador.feature.draviren.ComposableSingletons$DraviRenScreenKt.lambda$-1676374624.<anonymous> (DraviRenScreen.kt:207)");
                    }
                    // Emits a row layout node directly instead of through a Row helper. The
                    // measure policy, key hash, local map and modifier are all prepared first.
                    // Then the node is opened, filled and closed with endNode, and that order must
                    // hold.
                    Modifier.Companion companion = Modifier.Companion_2;
                    // Applies 12 dp of horizontal padding and 6 dp of vertical padding around the
                    // row's contents.
                    Modifier padded = PaddingKt.padding_VpY3zN4(companion, Dp.constructor_impl(12), Dp.constructor_impl((float) 6));
                    Alignment.Companion alignment = Alignment.Companion_2;
                    Alignment.Vertical centerVertically = alignment.getCenterVertically();
                    // Sets a 4 dp gap between the row's children. Together with the
                    // vertical-center alignment above, this positions the icon and the label.
                    Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(4));
                    // The measure policy is computed under this composer, so it is in place before
                    // the node is created.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, centerVertically, composer16, 54);
                    // Folds the long composite key hash into an int. This value is written onto
                    // the node further down.
                    int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer16, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer16.getCurrentCompositionLocalMap();
                    // The modifier is materialized before the node opens, so any composed parts of
                    // it resolve against this composer.
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer16, padded);
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
                    NoArgFunction constructor = nodeCompanion.getConstructor();
                    // Checks that an applier is attached before creating a node; invalidApplier is
                    // called when none is.
                    if (composer16.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // Must be matched by the endNode call below. Everything between the two runs
                    // inside this node's group.
                    composer16.startReusableNode();
                    // While inserting, a new node is built with the companion's constructor.
                    // During recomposition the existing node is reused instead.
                    if (composer16.getInserting()) {
                        composer16.createNode(constructor);
                    } else {
                        composer16.useNode();
                    }
                    // Updater view of the same composer, used to write properties onto the node
                    // that is now open.
                    Composer nodeComposer = Updater.constructor_impl(composer16);
                    // Receives the companion, the updater composer, the row measure policy and the
                    // captured local map.
                    b_2.y(nodeCompanion, nodeComposer, rowPolicy, nodeComposer, currentCompositionLocalMap);
                    // Writes the materialized modifier onto the node, together with the value
                    // returned from storing the composite key hash.
                    Updater.set_impl_2(nodeComposer, materialized, ComposeNodeHelper.setCompositeKeyHash(nodeCompanion, nodeComposer, keyHash, nodeComposer));
                    RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                    // Decorative 14 dp copy icon tinted with the theme's onPrimaryContainer color.
                    // Both theme reads go through this composer.
                    IconKt.Icon_ww6aTOc(ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(14)), MaterialTheme.INSTANCE.getColorScheme(composer16, MaterialTheme.$stable).getOnPrimaryContainer_0d7_KjU(), composer16, 432, 0);
                    // The label is looked up while the row node is still open, so the icon and
                    // text become its two children in that order.
                    String label = StringResources_androidKt.stringResource(R.string.scan_show_results, composer16, 0);
                    MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                    int stableFlags = MaterialTheme.$stable;
                    // The text uses the same onPrimaryContainer color as the icon and the
                    // labelMedium typography. It has no ellipsis, unlike the navigation labels.
                    TextKt.Text_Nvy7gAk(label, null, materialTheme.getColorScheme(composer16, stableFlags).getOnPrimaryContainer_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialTheme.getTypography(composer16, stableFlags).getLabelMedium(), composer16, 0, 0, 131066);
                    // Closes the node opened by startReusableNode. The trace end comes only after
                    // the node is closed.
                    composer16.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            case 16:
                Composer composer17 = (Composer) p1;
                int changed17 = ((Integer) p2).intValue();
                // Same skip rule as branch 0.
                if (composer17.shouldExecute((changed17 & 3) != 2, changed17 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1814848619, changed17, -1, "com.quavador.feature.draviren.ComposableSingletons$DraviRenScreenKt.lambda$-1814848619.<anonymous> (DraviRenScreen.kt:356)");
                    }
                    // Copy icon at default size, with a resource description for copying
                    // everything.
                    IconKt.Icon_ww6aTOc(ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.scan_copy_all, composer17, 0), null, 0L, composer17, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            case 17:
                Composer composer18 = (Composer) p1;
                int changed18 = ((Integer) p2).intValue();
                // Same skip rule as branch 0.
                if (composer18.shouldExecute((changed18 & 3) != 2, changed18 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-539240720, changed18, -1, "com.quavador.feature.draviren.ComposableSingletons$DraviRenScreenKt.lambda$-539240720.<anonymous> (DraviRenScreen.kt:386)");
                    }
                    // 18 dp copy icon whose resource description is for copying a single block.
                    IconKt.Icon_ww6aTOc(ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.scan_cd_copy_block, composer18, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), 0L, composer18, 384, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            case 18:
                Composer composer19 = (Composer) p1;
                int changed19 = ((Integer) p2).intValue();
                // Same skip rule as branch 0.
                if (composer19.shouldExecute((changed19 & 3) != 2, changed19 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1585252728, changed19, -1, "com.quavador.feature.draviren.ComposableSingletons$DraviRenScreenKt.lambda$-1585252728.<anonymous> (DraviRenScreen.kt:426)");
                    }
                    // Identical to branch 17 except for its trace key.
                    IconKt.Icon_ww6aTOc(ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.scan_cd_copy_block, composer19, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), 0L, composer19, 384, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer19.skipToGroupEnd();
                }
                return unit;
            case 19:
                Composer composer20 = (Composer) p1;
                int changed20 = ((Integer) p2).intValue();
                // Same skip rule as the conditional-form branches.
                if (composer20.shouldExecute((changed20 & 3) != 2 ? true : z, changed20 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1192226657, changed20, -1, "com.quavador.floatingball.ComposableSingletons$FloatingBallOverlayKt.lambda$-1192226657.<anonymous> (FloatingBallOverlay.kt:328)");
                    }
                    // 18 dp swap icon whose description is the literal "Reverse", passed directly
                    // rather than looked up through stringResource.
                    IconKt.Icon_ww6aTOc(SwapVertKt.getSwapVert(Icons.INSTANCE.getDefault()), "Reverse", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), 0L, composer20, 432, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer20.skipToGroupEnd();
                }
                return unit;
            case 20:
                Composer composer21 = (Composer) p1;
                int changed21 = ((Integer) p2).intValue();
                // Same skip rule as branch 19.
                if (composer21.shouldExecute((changed21 & 3) != 2 ? true : z, changed21 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1037660576, changed21, -1, "com.quavador.floatingball.ComposableSingletons$FloatingBallOverlayKt.lambda$1037660576.<anonymous> (FloatingBallOverlay.kt:340)");
                    }
                    // 18 dp send icon from the auto-mirrored set, so it follows layout direction;
                    // it has the literal description "Translate".
                    IconKt.Icon_ww6aTOc(SendKt.getSend(Icons.AutoMirrored.Filled.INSTANCE), "Translate", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), 0L, composer21, 432, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            case 21:
                Composer composer22 = (Composer) p1;
                int changed22 = ((Integer) p2).intValue();
                // Same skip rule as branch 19.
                if (composer22.shouldExecute((changed22 & 3) != 2 ? true : z, changed22 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1283187635, changed22, -1, "com.quavador.floatingball.ComposableSingletons$FloatingBallOverlayKt.lambda$-1283187635.<anonymous> (FloatingBallOverlay.kt:363)");
                    }
                    // 18 dp close icon with the literal description "Close", matching the sizing
                    // of the two icons before it.
                    IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "Close", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), 0L, composer22, 432, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer22.skipToGroupEnd();
                }
                return unit;
            case 22:
                Composer composer23 = (Composer) p1;
                int changed23 = ((Integer) p2).intValue();
                // Same skip rule as the other conditional-form branches.
                if (composer23.shouldExecute((changed23 & 3) != 2 ? true : z, changed23 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1437723626, changed23, -1, "com.quavador.ui.ComposableSingletons$OpenSourceNoticesScreenKt.lambda$1437723626.<anonymous> (OpenSourceNoticesScreen.kt:32)");
                    }
                    // Title text given as a literal rather than a resource, with no overflow or
                    // line limit set.
                    TextKt.Text_Nvy7gAk("Open Source Notices", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            case 23:
                Composer composer24 = (Composer) p1;
                int changed24 = ((Integer) p2).intValue();
                // Same skip rule as the other conditional-form branches.
                if (composer24.shouldExecute((changed24 & 3) != 2 ? true : z, changed24 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(758193290, changed24, -1, "com.quavador.ui.ComposableSingletons$OpenSourceNoticesScreenKt.lambda$758193290.<anonymous> (OpenSourceNoticesScreen.kt:35)");
                    }
                    // Default-size back arrow with the literal description "Back".
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, 0L, composer24, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer24.skipToGroupEnd();
                }
                return unit;
            case 24:
                Composer composer25 = (Composer) p1;
                int changed25 = ((Integer) p2).intValue();
                // Same skip rule as branch 0.
                if (composer25.shouldExecute((changed25 & 3) != 2, changed25 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1369989730, changed25, -1, "com.quavador.ui.ComposableSingletons$PrivacyPolicyScreenKt.lambda$1369989730.<anonymous> (PrivacyPolicyScreen.kt:20)");
                    }
                    // Title from string resources, with no overflow or line limit, unlike the
                    // navigation labels.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.privacy_screen_title, composer25, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer25.skipToGroupEnd();
                }
                return unit;
            case 25:
                Composer composer26 = (Composer) p1;
                int changed26 = ((Integer) p2).intValue();
                // Same skip rule as branch 0.
                if (composer26.shouldExecute((changed26 & 3) != 2, changed26 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2100441858, changed26, -1, "com.quavador.ui.ComposableSingletons$PrivacyPolicyScreenKt.lambda$2100441858.<anonymous> (PrivacyPolicyScreen.kt:23)");
                    }
                    // Back arrow whose description comes from resources, unlike branch 23's
                    // literal one.
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.privacy_cd_back, composer26, 0), null, 0L, composer26, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer26.skipToGroupEnd();
                }
                return unit;
            case 26:
                // The saver branches take no composer, read no change flags and emit no trace
                // events. They pass the argument pair straight to the named method and return its
                // result instead of Unit.
                return LazyListState.b((SaverScope) p1, (LazyListState) p2);
            case 27:
                // Passes the same pair, called through the Companion type, and returns the result
                // unchanged.
                return ((LazyListState.Companion) null).c((SaverScope) p1, (LazyListState) p2);
            case 28:
                // Same call shape as branch 27, using method a; the result is returned as is.
                return ((LazyListState.Companion) null).a((SaverScope) p1, (LazyListState) p2);
            default:
                // Reached for every index outside 0 to 28. The pair is cast to a span scope and an
                // Integer, and the result of j is returned.
                return LazyGridIntervalContent.j((LazyGridItemSpanScope) p1, (Integer) p2);
        }
    }
}
