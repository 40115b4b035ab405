/*
 * Wrapper for composable content that keeps six captured values plus one changed value, and on
 * invoke forwards them to one of five calls chosen by id. The two typed constructors fix id 3 and
 * id 1; the general constructor takes id from its caller and is the only way to get any other id.
 * Field names do not follow argument order: each case casts the slots into the positions its
 * target expects. For example, fourth is the first argument in case 3 and the fifth argument in
 * case 1. Case 0 calls ImportSlotRow with updated flags, while the other cases pass both the
 * captured changed value and the incoming Integer.
 */
package app.settings;

import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.ModalWideNavigationRailProperties;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.WideNavigationRail_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContent implements Function2 {
    public final int id;
    /**
     * Fields are declared in a different order from their numbering; the casts in invoke go only
     * by name.
     */
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object fifth;
    public final Object third;
    public final Object sixth;
    public final int changed;

    /**
     * onDismiss lands in fifth and state in third, the slots that case 3 reads back as those
     * arguments.
     */
    public SheetContent(Function0 fourth, ModalWideNavigationRailProperties properties, Function1 function,
            Function0 onDismiss, RailPredictiveBackState state, Function2 content, int changed) {
        id = 3;
        this.fourth = fourth;
        first = properties;
        second = function;
        fifth = onDismiss;
        third = state;
        sixth = content;
        this.changed = changed;
    }

    /**
     * content3 goes into fifth and the Function0 into fourth, which case 1 passes as its fourth
     * and fifth arguments.
     */
    public SheetContent(Function2 content, Function2 content1, Function2 content2, Function2 content3,
            Function0 fourth, SheetState state, int changed) {
        id = 1;
        first = content;
        second = content1;
        third = content2;
        fifth = content3;
        this.fourth = fourth;
        sixth = state;
        this.changed = changed;
    }

    /**
     * Callers choose id here and must fill the slots with the types the matching case casts to, or
     * invoke throws ClassCastException.
     */
    public SheetContent(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            int changed, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Bit 1 is set before updateChangedFlags as in a restart lambda; for example,
                    // a captured 0 becomes 1. The incoming Integer is ignored.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 onFirst = (Function0) fifth;
                    Function0 onSecond = (Function0) sixth;
                    // For id 0, the general constructor must receive a String, a SlotStatus, a
                    // SlotSpec and three Function0 values, in slot order.
                    SettingsScreenKt.ImportSlotRow((String) first, (SlotStatus) second, (SlotSpec) third,
                            (Function0) fourth, onFirst, onSecond, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    SheetState state = (SheetState) sixth;
                    int i = changed;
                    return BottomSheetScaffoldKt.f((Function2) first, (Function2) second, (Function2) third,
                            (Function2) fifth, (Function0) fourth, state, i, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    Shape shape = (Shape) sixth;
                    int i = changed;
                    // For id 2, the slots must hold a Modifier, a TimePickerState,
                    // TimePickerColors, a MeasurePolicy and two Shape values, in order.
                    return TimePickerKt.h((Modifier) first, (TimePickerState) second, (TimePickerColors) third,
                            (MeasurePolicy) fourth, (Shape) fifth, shape, i, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    Function2 content = (Function2) sixth;
                    int i = changed;
                    return WideNavigationRail_androidKt.a((Function0) fourth, (ModalWideNavigationRailProperties) first,
                            (Function1) second, (Function0) fifth, (RailPredictiveBackState) third, content, i,
                            composer, intValue);
                }
            // Any id outside 0 to 3 ends up here and needs a ComposableLambdaImpl in first; the
            // other five slots are passed on untyped.
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    Object o2 = sixth;
                    int i = changed;
                    return ComposableLambdaImpl.g((ComposableLambdaImpl) first, second, third, fourth, fifth, o2, i,
                            composer, intValue);
                }
        }
    }
}
