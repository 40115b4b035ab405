package app.captioning.ui;

import app.compose.lambdas.LangEntry;

import app.font.FontScale;

import app.memo.QAMessage;

import app.modeldownload.DownloadSource;

import app.settings.DownloadMirror;
import app.settings.LlmVariant;
import app.settings.SettingsUiState;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import com.quavador.feature.captioning.ui.CaptionViewModel;
import com.quavador.feature.settings.SettingsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Zero-argument action whose kind selects the behaviour. target is usually the receiver, and state
 * is the value it acts on.
 */
public final class SettingsActionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final Object state;

    public SettingsActionLambda(final int kind, final Object target, final Object state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    /**
     * This constructor always sets kind 8. target holds the mirror whose url is opened, and state
     * holds the Context used to start the activity.
     */
    public SettingsActionLambda(final DownloadMirror downloadMirror, final RowScopeInstance rowScopeInstance, final Context context) {
        this.kind = 8;
        this.target = downloadMirror;
        this.state = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Passes the inverse of the current value, so each call flips TTS. The State
                    // itself is not written here.
                    final boolean enabled = !(boolean) ((State) state).getValue();
                    final CaptionViewModel vm = (CaptionViewModel) target;
                    vm.setTtsEnabled(enabled);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    // The list goes through joinToString with "\n" before it reaches the clipboard as
                    // plain text with no styles.
                    final AnnotatedString annotatedString = new AnnotatedString(kotlin.collections.CollectionsKt.joinToString((Iterable) (List) state, "\n", "", "", -1, "...", null), kotlin.collections.CollectionsKt.emptyList());
                    final ClipboardManager clipboardManager = (ClipboardManager) target;
                    clipboardManager.setText(annotatedString);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    final AnnotatedString annotatedString = new AnnotatedString((String) state, kotlin.collections.CollectionsKt.emptyList());
                    final ClipboardManager clipboardManager = (ClipboardManager) target;
                    clipboardManager.setText(annotatedString);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    final AnnotatedString annotatedString = new AnnotatedString(((QAMessage) state).getAnswer(), kotlin.collections.CollectionsKt.emptyList());
                    final ClipboardManager clipboardManager = (ClipboardManager) target;
                    clipboardManager.setText(annotatedString);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    final LlmVariant selected = ((SettingsUiState) ((State) state).getValue()).getLlmVariant();
                    final SettingsViewModel viewModel = (SettingsViewModel) target;
                    viewModel.startLlmDownloadWithFailover(selected);
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    final String code = ((LangEntry) kotlin.collections.CollectionsKt.first((List) state)).getCode();
                    final SettingsViewModel vm = (SettingsViewModel) target;
                    vm.setBallTargetLang(code);
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    ((MutableState) state).setValue(false);
                    final SettingsViewModel vm = (SettingsViewModel) target;
                    vm.clearAllHistory();
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    final SettingsViewModel vm = (SettingsViewModel) target;
                    vm.setThemeMode((String) state);
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    Context context = (Context) state;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((DownloadMirror) target).getUrl()));
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is needed when the Context is not an
                    // Activity.
                    intent.addFlags(268435456);
                    // Failures from startActivity, such as no installed app able to open the link,
                    // are caught and handed to kotlin.ResultKt.createFailure instead of propagating.
                    try {
                        context.startActivity(intent);
                    } catch (final Throwable th) {
                        kotlin.ResultKt.createFailure(th);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                ((Function1) target).invoke((LlmVariant) state);
                return kotlin.Unit.INSTANCE;
            case 10:
                ((Function1) target).invoke((DownloadSource) state);
                return kotlin.Unit.INSTANCE;
            case 11:
                ((Function1) target).invoke((FontScale) state);
                return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
