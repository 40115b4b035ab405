/*
 * Composable slot content for three dialogs and three top app bars, chosen by kind, each built
 * around the one captured onClick callback. Kinds 0, 1 and 2 render a TextButton wired to onClick,
 * with fixed content taken from MemoComposableSingletons. Kinds 3 and 6, and any other value,
 * render a TopAppBar whose navigation slot is a remembered lambda wrapping a new DialogBarContent
 * of kind 4, 5 or 7. That inner instance renders an IconButton with the same onClick, so each bar
 * kind must stay paired with its icon kind: 3 with 4, 6 with 5, and the default with 7. Every
 * branch follows the same shape: skip when the composer allows it; otherwise open a trace section
 * if tracing is on, emit, and close it.
 */
package app.memo;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import previews.PreviewComposables;
import previews.SectionComposables;
import app.settings.LicenseFieldStyles;

public final class DialogBarContent implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 7 have their own cases. Any other value takes the default, which draws a
     * TopAppBar.
     */
    public final int kind;
    /**
     * Passed unchanged to each button and, for the bar kinds, to the nested icon content, so one
     * callback serves both a bar and its icon.
     */
    public final kotlin.jvm.functions.Function0 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 2:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // When the low two bits of the flags equal 2, the composer may skip this body; the
                // low bit is passed along as the second argument.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Start and end are each guarded by isTraceInProgress, so no trace work is
                    // done while tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1582455285, intValue, -1, "com.quavador.feature.memo.TextEditDialog.<anonymous> (MemoScreen.kt:1444)");
                    }
                    // The mask 510 sets bits 1 through 8, so every parameter between onClick and
                    // the content takes its default. The nulls and false are only there to fill
                    // those positions.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, MemoComposableSingletons.textEditDialogButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // A skipped body must still move past its group, so the composer's slot
                    // positions stay aligned with the previous composition.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-861392723, intValue2, -1, "com.quavador.feature.memo.SpeakerLabelDialog.<anonymous> (MemoScreen.kt:1376)");
                    }
                    // Same shape as kind 2, but with the speaker label dialog's button content.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, MemoComposableSingletons.speakerLabelDialogButtonContent, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 0:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1023304642, intValue3, -1, "com.quavador.feature.memo.ExportDialog.<anonymous> (MemoScreen.kt:1479)");
                    }
                    // Same shape again, with the export dialog's button content.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, MemoComposableSingletons.exportDialogButtonContent, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1094637678, intValue4, -1, "com.quavador.feature.settings.LicenseScreen.<anonymous> (LicenseScreen.kt:37)");
                    }
                    // The icon lambda is remembered under the key that kind 4 passes to
                    // traceEventStart. The mask 250 sets bits 1 and 3 to 7, leaving bits 0 and 2
                    // clear, so only the title and the navigation icon lambda are used as given
                    // and the nulls and 0.0f fall back to defaults.
                    AppBarKt.TopAppBar_GHTll3U(LicenseFieldStyles.topBarTitle, null, ComposableLambdaKt.rememberComposableLambda(639339240, true, new DialogBarContent(4, this.onClick), composer4, 54), null, 0.0f, null, null, null, composer4, 390, 250);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(639339240, intValue5, -1, "com.quavador.feature.settings.LicenseScreen.<anonymous>.<anonymous> (LicenseScreen.kt:40)");
                    }
                    // The mask 62 sets bits 1 to 5, so only onClick and the icon content are used
                    // as given.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, null, LicenseFieldStyles.navigationIcon, composer5, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(32531948, intValue6, -1, "com.quavador.ui.OpenSourceNoticesScreen.<anonymous>.<anonymous> (OpenSourceNoticesScreen.kt:34)");
                    }
                    // The icon for kind 6's bar; it differs from kind 4 only in taking its icon
                    // from PreviewComposables.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, null, PreviewComposables.navigationIcon, composer6, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(219566118, intValue7, -1, "com.quavador.ui.OpenSourceNoticesScreen.<anonymous> (OpenSourceNoticesScreen.kt:31)");
                    }
                    // Kind 6 wraps kind 5 as its navigation icon, mirroring how kind 3 wraps kind
                    // 4.
                    AppBarKt.TopAppBar_GHTll3U(PreviewComposables.topBarTitle, null, ComposableLambdaKt.rememberComposableLambda(32531948, true, new DialogBarContent(5, this.onClick), composer7, 54), null, 0.0f, null, null, null, composer7, 390, 250);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1027998108, intValue8, -1, "com.quavador.ui.PrivacyPolicyScreen.<anonymous>.<anonymous> (PrivacyPolicyScreen.kt:22)");
                    }
                    // The icon for the default branch's bar, taken from SectionComposables.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, null, SectionComposables.navigationIcon, composer8, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-110968162, intValue9, -1, "com.quavador.ui.PrivacyPolicyScreen.<anonymous> (PrivacyPolicyScreen.kt:19)");
                    }
                    // The default branch wraps kind 7. Any kind outside 0 to 7 also lands here and
                    // draws this bar.
                    AppBarKt.TopAppBar_GHTll3U(SectionComposables.topBarTitle, null, ComposableLambdaKt.rememberComposableLambda(-1027998108, true, new DialogBarContent(7, this.onClick), composer9, 54), null, 0.0f, null, null, null, composer9, 390, 250);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public DialogBarContent(int i, kotlin.jvm.functions.Function0 function0) {
        this.kind = i;
        this.onClick = function0;
    }
}
