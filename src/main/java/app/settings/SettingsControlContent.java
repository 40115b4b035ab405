package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bundle.EngineInfo;
import app.model.BallState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of the DownloadRow composable call and replays it.
 */
public final class SettingsControlContent implements Function2 {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;
    public final int changed;

    public SettingsControlContent(BallState state, EngineInfo info, Function0 onStart, Function0 onCancel,
            Function0 onClear, boolean flag, int changed) {
        // Id 0 holds the download row arguments in slot order: state, info, start, cancel, clear.
        id = 0;
        first = state;
        second = info;
        third = onStart;
        fourth = onCancel;
        fifth = onClear;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (id) {
            default:
                {
                    Composer composer = (Composer) o;
                    // Bit 1 is ORed into the stored flags before they are passed on. o1 is not
                    // read in this case.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SettingsScreenKt.DownloadRow((BallState) first, (EngineInfo) second, (Function0) third,
                            (Function0) fourth, (Function0) fifth, flag, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
