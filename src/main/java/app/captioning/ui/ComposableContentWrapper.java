/*
 * Replays a deferred composable call chosen by a kind number, with three untyped slots holding the
 * arguments. Kinds 0 to 5 call app composables, namely the mic button, an empty hint, export and
 * text-edit dialogs, a spoken-language chip and a settings row. These cases set the force bit on
 * the stored flags and return P2.p_2.a. Kinds 6 to 13 and the default branch forward the slots,
 * the stored flags and the incoming int to library functions and return their results. Three
 * constructors fill the slots in different parameter orders, so which constructor is used decides
 * which value reaches which parameter.
 */
package app.captioning.ui;

import app.dialogue.DialogueScreenKt;

import app.memo.MemoScreenKt;

import app.memo.MemoUiState;

import app.settings.SettingsComponents;

import caption.model.CaptionState2;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposableContentWrapper implements d3.d_2 {
    /**
     * Any kind above 13, or below 0, reaches the default branch in invoke.
     */
    public final int kind;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final int changedBits;

    /**
     * The parameters map straight onto value1 to value3, which is the order kind 1 (emptyHint)
     * passes them on: modifier first, then the two strings.
     */
    public ComposableContentWrapper(Modifier value1, String value2, Object value3, int changedBits, int kind) {
        this.kind = kind;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.changedBits = changedBits;
    }

    /**
     * Stores value2 before value1, matching the order used by kinds 2, 3 and 5. For example, kind
     * 5 calls settingsItem(value2, value1, value3), so passing ("A", "B", action) here gives
     * settingsItem("A", "B", action).
     */
    public ComposableContentWrapper(Object value2, Object value1, d3.a_2 value3, int changedBits, int kind) {
        this.kind = kind;
        this.value2 = value2;
        this.value1 = value1;
        this.value3 = value3;
        this.changedBits = changedBits;
    }

    /**
     * Slot order value2, value3, value1 matches kind 0 (MicFab takes state, action, modifier) and
     * kind 4 (BottomSpokenLangChip takes list, current code, callback).
     */
    public ComposableContentWrapper(Object value2, Object value3, Object value1, int changedBits, int kind) {
        this.kind = kind;
        this.value2 = value2;
        this.value3 = value3;
        this.value1 = value1;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Bit 0 forces the re-run not to skip; the incoming changed value is only cast
                    // and then discarded.
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final d3.a_2 action = (d3.a_2) value3;
                    final Modifier modifier = (Modifier) value1;
                    final CaptionState2 captionState2 = (CaptionState2) value2;
                    CaptionScreenKt.MicFab(captionState2, action, modifier, composer, updateChangedFlags);
                    return P2.p_2.a;
                }
            case 1:
                {
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final String first = (String) value2;
                    final String second = (String) value3;
                    final Modifier modifier = (Modifier) value1;
                    // The modifier comes first in emptyHint, even though in the other app kinds
                    // value1 is passed last or second.
                    DialogueScreenKt.emptyHint(modifier, first, second, composer, updateChangedFlags);
                    return P2.p_2.a;
                }
            case 2:
                {
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final MemoUiState memoUiState = (MemoUiState) value2;
                    final Function1 function = (Function1) value1;
                    final d3.a_2 dismiss = (d3.a_2) value3;
                    // The callback comes from value1 and the dismiss action from value3, so
                    // swapping slots silently mismatches the callbacks.
                    MemoScreenKt.ExportDialog(memoUiState, function, dismiss, composer, updateChangedFlags);
                    return P2.p_2.a;
                }
            case 3:
                {
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final String s = (String) value2;
                    final Function1 function = (Function1) value1;
                    final d3.a_2 dismiss = (d3.a_2) value3;
                    MemoScreenKt.TextEditDialog(s, function, dismiss, composer, updateChangedFlags);
                    return P2.p_2.a;
                }
            case 4:
                {
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final List list = (List) value2;
                    final String str = (String) value3;
                    final Function1 function = (Function1) value1;
                    MemoScreenKt.BottomSpokenLangChip(list, str, function, composer, updateChangedFlags);
                    return P2.p_2.a;
                }
            case 5:
                {
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final String first = (String) value2;
                    final String second = (String) value1;
                    final d3.a_2 function = (d3.a_2) value3;
                    // Both labels are Strings, so swapping value1 and value2 does not fail a cast
                    // and just swaps the text shown.
                    SettingsComponents.settingsItem(first, second, function, composer, updateChangedFlags);
                    return P2.p_2.a;
                }
            case 6:
                {
                    final Composer composer = (Composer) composerArg;
                    // From kind 6 on, the incoming int is forwarded unchanged together with
                    // changedBits, and no force bit is added here.
                    final int intValue = (Integer) changedArg;
                    final Function1 function = (Function1) value3;
                    return CanvasKt.a((Modifier) value1, (String) value2, function, changedBits, composer, intValue);
                }
            case 7:
                {
                    final Composer composer = (Composer) composerArg;
                    final int intValue = (Integer) changedArg;
                    final d3.a_2 action = (d3.a_2) value3;
                    return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) value2,
                            (TextContextMenuDataProvider) value1, action, changedBits, composer, intValue);
                }
            case 8:
                {
                    final Composer composer = (Composer) composerArg;
                    final int intValue = (Integer) changedArg;
                    final d3.d_2 content = (d3.d_2) value1;
                    return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) value2, (d3.f_2) value3, content, changedBits, composer, intValue);
                }
            case 9:
                {
                    final Composer composer = (Composer) composerArg;
                    final int intValue = (Integer) changedArg;
                    final d3.d_2 content = (d3.d_2) value1;
                    return AndroidSelectionHandles_androidKt.c((OffsetProvider) value2, (Alignment) value3, content, changedBits, composer, intValue);
                }
            case 10:
                {
                    final Composer composer = (Composer) composerArg;
                    final int intValue = (Integer) changedArg;
                    final d3.a_2 action = (d3.a_2) value3;
                    return ExposedDropdownMenu_androidKt.a((View) value2, (Density) value1, action, changedBits, composer, intValue);
                }
            case 11:
                {
                    final Composer composer = (Composer) composerArg;
                    final int intValue = (Integer) changedArg;
                    final PaddingValues paddingValues = (PaddingValues) value1;
                    return SegmentedButtonKt.i((d3.d_2) value2, (d3.d_2) value3, paddingValues, changedBits, composer, intValue);
                }
            case 12:
                {
                    final Composer composer = (Composer) composerArg;
                    final int intValue = (Integer) changedArg;
                    final Function3 content = (Function3) value1;
                    return TimePickerDialogKt.c((d3.d_2) value2, (d3.d_2) value3, content, changedBits, composer, intValue);
                }
            case 13:
                {
                    final Composer composer = (Composer) composerArg;
                    final int intValue = (Integer) changedArg;
                    final Object content = value1;
                    // value3 and value1 are passed without casts, so any object stored there
                    // reaches the callee as-is.
                    return ComposableLambdaImpl.l((ComposableLambdaImpl) value2, value3, content, changedBits, composer, intValue);
                }
            // Covers kind 14 and every kind outside 0 to 13.
            default:
                {
                    final Composer composer = (Composer) composerArg;
                    final int intValue = (Integer) changedArg;
                    final d3.d_2 content = (d3.d_2) value1;
                    return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) value2, value3, content, changedBits, composer, intValue);
                }
        }
    }
}
