/*
 * Rebuilds a deferred call to one of several composable functions when Compose asks it to re-run,
 * choosing the target by the kind fixed at construction. Four untyped slots hold the captured
 * arguments and are cast back to each target's parameter types in invoke. Kinds 0 to 3 re-run app
 * screens and rows and return unit after setting the force bit in the stored changed flags. Kind 4
 * and the default branch hand the stored flags and the incoming int to library functions and
 * return whatever those return.
 */
package app.captioning.ui;

import app.dialogue.DialogueScreenKt;

import app.memo.MemoScreenKt;

import app.settings.ProgressHolder;

import app.settings.SettingsComponents;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.quavador.feature.captioning.ui.CaptionViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CaptionContentWrapper implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 to 4 each have their own case, and any other value,
     * including negatives, takes the default branch.
     */
    public final int kind;
    /**
     * The four slots hold different types per kind and are checked only by the casts in invoke, so
     * a kind paired with the wrong arguments fails with ClassCastException at invoke time, not at
     * construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Changed flags captured from the original call; kinds 0 to 3 set bit 0 before updating them,
     * while kind 4 and the default branch pass them on unchanged.
     */
    public final int changedBits;

    /**
     * Fixes kind 3 and takes its parameters in the order camplusEntryRow receives them (progress,
     * action, overlay check, add-sheet opener), although action lands in fourth and the next two
     * in second and third.
     */
    public CaptionContentWrapper(final ProgressHolder first, final kotlin.jvm.functions.Function0 fourth, final kotlin.jvm.functions.Function0 second, final kotlin.jvm.functions.Function0 third, final int changedBits) {
        this.kind = 3;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }

    /**
     * For kinds 0, 1 and 2 the slots first to fourth feed the target composable's four parameters
     * in that same order.
     */
    public CaptionContentWrapper(Object first, Object second, Object third, Object fourth, int changedBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Setting bit 0 before updating marks the re-run as forced, so Compose does
                    // not skip it; the incoming changed value is only cast and then dropped.
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) fourth;
                    final ArrayList captionLines = (ArrayList) second;
                    final ArrayList selectedLines = (ArrayList) third;
                    final CaptionViewModel viewModel = (CaptionViewModel) first;
                    CaptionScreenKt.CaptionScreen(viewModel, captionLines, selectedLines, action, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final List list = (List) first;
                    final String text = (String) second;
                    final Function1 firstCallback = (Function1) third;
                    final Function1 secondCallback = (Function1) fourth;
                    DialogueScreenKt.historyPanel(list, text, firstCallback, secondCallback, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) fourth;
                    final kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) third;
                    final String firstText = (String) first;
                    final String secondText = (String) second;
                    MemoScreenKt.SpeakerLabelDialog(firstText, secondText, content, onDismiss, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    final kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) fourth;
                    final kotlin.jvm.functions.Function0 overlayAvailable = (kotlin.jvm.functions.Function0) second;
                    final kotlin.jvm.functions.Function0 openAddSheet = (kotlin.jvm.functions.Function0) third;
                    final ProgressHolder progress = (ProgressHolder) first;
                    SettingsComponents.camplusEntryRow(progress, action, overlayAvailable, openAddSheet, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    // Here the incoming int is forwarded alongside changedBits, and the callee's
                    // own result is returned instead of unit.
                    final int intValue = (Integer) changedArg;
                    final kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) fourth;
                    return BasicTextContextMenuProviderKt.a((Modifier) first, (ProvidableCompositionLocal) second, (kotlin.jvm.functions.Function3) third, content, changedBits, composer, intValue);
                }
            // Reached for kind 5 and above or any negative kind, so an out-of-range kind still
            // ends up in this delegation.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    final int intValue = (Integer) changedArg;
                    final Object content = fourth;
                    return ComposableLambdaImpl.j((ComposableLambdaImpl) first, second, third, content, changedBits, composer, intValue);
                }
        }
    }
}
