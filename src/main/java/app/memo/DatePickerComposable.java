/*
 * A two-argument composable callback that serves three unrelated targets, chosen by kind: kind 0
 * calls MemoScreenKt.HistoryBottomSheet with the memo UI state and seven callbacks, kind 1
 * forwards date input arguments to DateInputKt.b, and kind 2 forwards to ComposableLambdaImpl.q.
 * Each constructor fixes kind and stores its arguments in the generic first through eighth slots
 * plus changedFlags. invoke reads the slots back in the order the matching constructor received
 * them, so a constructor's slot mapping and its switch case must be changed together. In every
 * branch the first argument is cast to Composer and the second to Integer.
 */
package app.memo;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function1;

public final class DatePickerComposable implements d3.d_2 {
    /**
     * Packed changed flags handed to the target. Kind 0 first sets the low bit and passes the
     * result through updateChangedFlags; kinds 1 and 2 hand the value over unchanged.
     */
    public final int changedFlags;
    public final Object eighth;
    public final Object fifth;
    public final Object first;
    public final Object fourth;
    /**
     * Set only by the constructors: 0, 1 or 2. Any value other than 0 or 1 takes the default
     * branch.
     */
    public final int kind;
    public final Object second;
    public final Object seventh;
    public final Object sixth;
    public final Object third;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored flags get their low bit set before updateChangedFlags recomputes them
                // for HistoryBottomSheet.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 function1 = (Function1) this.third;
                d3.a_2 function0 = (d3.a_2) this.eighth;
                // The slots first to eighth are passed in the same order the first constructor
                // stored them.
                MemoScreenKt.HistoryBottomSheet((MemoUiState) this.first, (d3.a_2) this.second, function1, (Function1) this.fourth, (Function1) this.fifth, (d3.a_2) this.sixth, (d3.a_2) this.seventh, function0, composer, iUpdateChangedFlags);
                return P2.p_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                SelectableDates selectableDates = (SelectableDates) this.eighth;
                DatePickerColors datePickerColors = (DatePickerColors) this.fourth;
                // The slot names do not follow the argument order here. first, third, second,
                // sixth, seventh, eighth, fourth and fifth reproduce the second constructor's
                // argument order, followed by changedFlags, the composer and the incoming int.
                return DateInputKt.b((Long) this.first, (Function1) this.third, (CalendarModel) this.second, (i3.e_2) this.sixth, (DatePickerFormatter) this.seventh, selectableDates, datePickerColors, (FocusRequester) this.fifth, this.changedFlags, composer2, ((Integer) obj2).intValue());
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // second, sixth, seventh, eighth, third, fourth and fifth are read back in this
                // order, so the seven objects reach q in the order the third constructor received
                // them.
                return ComposableLambdaImpl.q((ComposableLambdaImpl) this.first, this.second, this.sixth, this.seventh, this.eighth, this.third, this.fourth, this.fifth, this.changedFlags, composer3, iIntValue);
        }
    }

    /**
     * Kind 0: each argument goes into the slot matching its position, from first to eighth.
     */
    public DatePickerComposable(MemoUiState memoUiState, d3.a_2 function0, Function1 function1, Function1 function12, Function1 function13, d3.a_2 function02, d3.a_2 function03, d3.a_2 function04, int i) {
        this.kind = 0;
        this.first = memoUiState;
        this.second = function0;
        this.third = function1;
        this.fourth = function12;
        this.fifth = function13;
        this.sixth = function02;
        this.seventh = function03;
        this.eighth = function04;
        this.changedFlags = i;
    }

    /**
     * Kind 1 stores the arguments out of slot order; invoke's case 1 undoes this mapping.
     */
    public DatePickerComposable(Long l, Function1 function1, CalendarModel calendarModel, i3.e_2 yearRange, DatePickerFormatter datePickerFormatter, SelectableDates selectableDates, DatePickerColors datePickerColors, FocusRequester focusRequester, int i) {
        this.kind = 1;
        this.first = l;
        this.third = function1;
        this.second = calendarModel;
        this.sixth = yearRange;
        this.seventh = datePickerFormatter;
        this.eighth = selectableDates;
        this.fourth = datePickerColors;
        this.fifth = focusRequester;
        this.changedFlags = i;
    }

    /**
     * Kind 2: the seven objects fill second, sixth, seventh, eighth, third, fourth and fifth in
     * that order.
     */
    public DatePickerComposable(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i) {
        this.kind = 2;
        this.first = composableLambdaImpl;
        this.second = obj;
        this.sixth = obj2;
        this.seventh = obj3;
        this.eighth = obj4;
        this.third = obj5;
        this.fourth = obj6;
        this.fifth = obj7;
        this.changedFlags = i;
    }
}
