/*
 * Restart callback that recomposes MemoTopBar with the UI state, thirteen Function0 callbacks and
 * three flags captured at construction. The top bar takes two changed-flags words, so two are
 * stored. The first gets the low bit set before updateChangedFlags, which forces recomposition.
 * The second is only passed through updateChangedFlags. The Integer that Compose hands to invoke
 * is unboxed and otherwise unused.
 */
package app.memo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class MemoScreenFull implements Function2 {
    public final int changedFlags;
    public final int changedFlags1;
    public final boolean isEditing;
    public final boolean isLoading;
    public final boolean isRecording;
    public final Function0 onBack;
    public final Function0 onDelete;
    public final Function0 onDismiss;
    public final Function0 onEdit;
    public final Function0 onPause;
    public final Function0 onPlay;
    public final Function0 onRecord;
    public final Function0 onRename;
    public final Function0 onSave;
    public final Function0 onSeek;
    public final Function0 onSelect;
    public final Function0 onShare;
    public final Function0 onStop;
    public final MemoUiState state;

    /**
     * Constructor argument order differs from field declaration order: the first Function0 comes
     * before the state, followed by twelve more callbacks, the three flags and the two flag words.
     * This mirrors the MemoTopBar call in invoke.
     */
    public MemoScreenFull(Function0 function0, MemoUiState memoUiState, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function0 function012, Function0 function013, boolean z, boolean z2, boolean z3, int i, int i2) {
        this.onBack = function0;
        this.state = memoUiState;
        this.onDelete = function02;
        this.onSelect = function03;
        this.onStop = function04;
        this.onEdit = function05;
        this.onDismiss = function06;
        this.onSave = function07;
        this.onRecord = function08;
        this.onRename = function09;
        this.onShare = function010;
        this.onPause = function011;
        this.onPlay = function012;
        this.onSeek = function013;
        this.isLoading = z;
        this.isRecording = z2;
        this.isEditing = z3;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // All thirteen callbacks share the Function0 type, so their order here is checked against
        // MemoTopBar's parameters by position only; a swap would compile and wire the wrong
        // handler.
        MemoScreenKt.MemoTopBar(this.onBack, this.state, this.onDelete, this.onSelect, this.onStop, this.onEdit, this.onDismiss, this.onSave, this.onRecord, this.onRename, this.onShare, this.onPause, this.onPlay, this.onSeek, this.isLoading, this.isRecording, this.isEditing, (Composer) obj, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
