/*
 * Wrapper for composable content that holds up to seven arguments and replays one composable call
 * when invoked with a Composer and an Integer of changed flags. Each constructor fixes both the id
 * and the layout of the slots. id 0 holds a download row's state, its engine info and three
 * callbacks; id 1 holds checkbox state, a modifier, colors and two strokes; id 2 holds a slider's
 * modifier, state, interaction source and two Function3 values. invoke casts the slots back in
 * that same order, so a constructor and its case must be changed together.
 */
package app.settings;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import app.bundle.EngineInfo;
import app.model.BallState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SettingsControlContent implements Function2 {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;
    /**
     * Changed flags captured at construction and passed on with every call.
     */
    public final int changed;

    public SettingsControlContent(BallState state, EngineInfo info, Function0 onStart, Function0 onCancel,
            Function0 onClear, boolean flag, int changed) {
        // These three constructors are the only places that set id, so only 0, 1 and 2 can occur.
        id = 0;
        first = state;
        second = info;
        third = onStart;
        fourth = onCancel;
        fifth = onClear;
        this.flag = flag;
        this.changed = changed;
    }

    public SettingsControlContent(Modifier modifier, SliderState state, boolean flag, MutableInteractionSource source,
            Function3 function, Function3 function1, int changed) {
        id = 2;
        first = modifier;
        second = state;
        this.flag = flag;
        third = source;
        fourth = function;
        fifth = function1;
        this.changed = changed;
    }

    public SettingsControlContent(boolean flag, ToggleableState state, Modifier modifier, CheckboxColors colors,
            Stroke stroke, Stroke stroke1, int changed) {
        id = 1;
        this.flag = flag;
        first = state;
        second = modifier;
        third = colors;
        fourth = stroke;
        fifth = stroke1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Bit 1 is ORed in before updateChangedFlags, the way restart lambdas do it;
                    // for example, a captured 6 becomes 7 first. The incoming Integer goes unused
                    // in this case.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SettingsScreenKt.DownloadRow((BallState) first, (EngineInfo) second, (Function0) third,
                            (Function0) fourth, (Function0) fifth, flag, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    // Unlike case 0, this case passes both the captured changed value and the
                    // incoming Integer, and returns whatever CheckboxKt.h returns.
                    int intValue = (Integer) o1;
                    Stroke stroke = (Stroke) fifth;
                    int i = changed;
                    return CheckboxKt.h(flag, (ToggleableState) first, (Modifier) second, (CheckboxColors) third,
                            (Stroke) fourth, stroke, i, composer, intValue);
                }
            // Only the id 2 constructor reaches this case, so the slots are cast to the slider
            // layout.
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    Function3 function = (Function3) fifth;
                    int i = changed;
                    return SliderKt.q((Modifier) first, (SliderState) second, flag, (MutableInteractionSource) third,
                            (Function3) fourth, function, i, composer, intValue);
                }
        }
    }
}
