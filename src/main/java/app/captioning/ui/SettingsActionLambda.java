/*
 * Packs many no-argument actions into one class whose kind number picks the branch run by invoke.
 * Each action uses a target and a state slot. Kinds 0 to 11 act on caption and settings view
 * models, the clipboard, state objects, callbacks or an external browser intent, and return
 * P2.p_2.a. Kinds 12 to 20 and the default branch hand both slots to library helpers and return
 * their results. Two constructors fix the kind and fill the slots from typed parameters. The
 * general constructor accepts any kind, and a kind paired with the wrong slot types fails only
 * when invoke casts them.
 */
package app.captioning.ui;

import P.Y_2;

import app.compose.lambdas.LangEntry;

import app.font.FontScale;

import app.memo.QaMessage;

import app.modeldownload.DownloadSource;

import app.settings.DownloadMirror;
import app.settings.LlmVariant;
import app.settings.SettingsUiState;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NextFrameEndCallbackQueue;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.retain.RetainKt;
import androidx.compose.runtime.retain.RetainedValueHolder;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import com.quavador.feature.captioning.ui.CaptionViewModel;
import com.quavador.feature.settings.SettingsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SettingsActionLambda implements d3.a_2 {
    public final int kind;
    public final Object target;
    public final Object state;

    /**
     * Values are stored as given; their types are checked only by the casts in the chosen branch.
     */
    public SettingsActionLambda(final int kind, final Object target, final Object state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    /**
     * Fixes kind 8: the mirror becomes target and the context becomes state, while the row scope
     * is accepted but not stored.
     */
    public SettingsActionLambda(final DownloadMirror downloadMirror, final RowScopeInstance rowScopeInstance, final Context context) {
        this.kind = 8;
        this.target = downloadMirror;
        this.state = context;
    }

    /**
     * Fixes kind 13, with the state in state and the grid state in target, the same order the
     * helper reads them.
     */
    public SettingsActionLambda(final State state, final LazyStaggeredGridState lazyStaggeredGridState) {
        this.kind = 13;
        this.state = state;
        this.target = lazyStaggeredGridState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Reads the current value at click time and sends its negation, so a state
                    // holding true results in setTtsEnabled(false).
                    final boolean enabled = !(boolean) ((State) state).getValue();
                    final CaptionViewModel vm = (CaptionViewModel) target;
                    vm.setTtsEnabled(enabled);
                    return P2.p_2.a;
                }
            case 1:
                {
                    // The copied text is what Q2.t_2.u1 returns for the list with a newline string
                    // argument.
                    final AnnotatedString annotatedString = new AnnotatedString(Q2.t_2.u1((Iterable) (List) state, "\n", null, null, null, 62), null, 2, null);
                    final ClipboardManager clipboardManager = (ClipboardManager) target;
                    clipboardManager.setText(annotatedString);
                    return P2.p_2.a;
                }
            case 2:
                {
                    final AnnotatedString annotatedString = new AnnotatedString((String) state, null, 2, null);
                    final ClipboardManager clipboardManager = (ClipboardManager) target;
                    clipboardManager.setText(annotatedString);
                    return P2.p_2.a;
                }
            case 3:
                {
                    final AnnotatedString annotatedString = new AnnotatedString(((QaMessage) state).answer, null, 2, null);
                    final ClipboardManager clipboardManager = (ClipboardManager) target;
                    clipboardManager.setText(annotatedString);
                    return P2.p_2.a;
                }
            case 4:
                {
                    // The variant is read from the settings state when the action runs, not when
                    // it was built, so later selections are honoured.
                    final LlmVariant selected = ((SettingsUiState) ((State) state).getValue()).llmVariant;
                    final SettingsViewModel viewModel = (SettingsViewModel) target;
                    viewModel.startLlmDownloadWithFailover(selected);
                    return P2.p_2.a;
                }
            case 5:
                {
                    // The entry passed to setBallTargetLang is whatever Q2.t_2.o1 returns for the
                    // list, then its code field.
                    final String code = ((LangEntry) Q2.t_2.o1((List) state)).code;
                    final SettingsViewModel vm = (SettingsViewModel) target;
                    vm.setBallTargetLang(code);
                    return P2.p_2.a;
                }
            case 6:
                {
                    ((MutableState) state).setValue(false);
                    final SettingsViewModel vm = (SettingsViewModel) target;
                    vm.clearAllHistory();
                    return P2.p_2.a;
                }
            case 7:
                {
                    final SettingsViewModel vm = (SettingsViewModel) target;
                    vm.setThemeMode((String) state);
                    return P2.p_2.a;
                }
            case 8:
                {
                    Context context = (Context) state;
                    // The flag added next is set because the intent is started from a plain
                    // Context rather than an activity.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((DownloadMirror) target).url));
                    intent.addFlags(268435456);
                    // Any Throwable from startActivity is caught and passed to f3.a_2.g, so this
                    // action always returns normally.
                    try {
                        context.startActivity(intent);
                    } catch (final Throwable th) {
                        f3.a_2.g(th);
                    }
                    return P2.p_2.a;
                }
            case 9:
                ((Function1) target).invoke((LlmVariant) state);
                return P2.p_2.a;
            case 10:
                ((Function1) target).invoke((DownloadSource) state);
                return P2.p_2.a;
            case 11:
                ((Function1) target).invoke((FontScale) state);
                return P2.p_2.a;
            case 12:
                // From kind 12 on, target and state are handed to library helpers and their
                // results are returned.
                return AnimateAsStateKt.a((p3.n_2) target, state);
            case 13:
                return LazyStaggeredGridItemProviderKt.a((State) state, (LazyStaggeredGridState) target);
            case 14:
                return TextFieldSelectionState.f((TextFieldSelectionState) target, (Handle) state);
            case 15:
                return SelectionManager_androidKt.f((SelectionManager) target, (MutableState) state);
            case 16:
                return TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager) target, (MutableState) state);
            case 17:
                return ComposerImpl.f((ComposerImpl) target, (MovableContentStateReference) state);
            case 18:
                return NextFrameEndCallbackQueue.a((NextFrameEndCallbackQueue) target, (d3.a_2) state);
            case 19:
                return Recomposer.e((Y_2) target, (ControlledComposition) state);
            case 20:
                return RetainKt.a((RetainedValueHolder) target, (RetainedValuesStore) state);
            // Reached for kind 21 and above or any negative kind, so state is passed through
            // without a cast.
            default:
                return CompositionErrorContextImpl.a((CompositionErrorContextImpl) target, state);
        }
    }
}
