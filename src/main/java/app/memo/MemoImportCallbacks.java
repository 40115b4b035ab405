/*
 * A one-argument result callback for the memo view model. Kind 0 passes a picked audio Uri to
 * onImportAudio, and any other kind passes a boolean result to onMicPermissionResult.
 */
package app.memo;

import android.net.Uri;

import com.quavador.feature.memo.MemoViewModel;

import kotlin.jvm.functions.Function1;

public final class MemoImportCallbacks implements Function1 {
    public final int kind;
    public final MemoViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                // A null Uri is dropped without calling the view model.
                if (uri != null) {
                    this.viewModel.onImportAudio(uri);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The argument must be a non-null Boolean; it is unboxed directly.
                this.viewModel.onMicPermissionResult(((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
        }
    }

    public MemoImportCallbacks(MemoViewModel memoViewModel, int i) {
        this.kind = i;
        this.viewModel = memoViewModel;
    }
}
