/*
 * Stores up to nine arguments plus a change mask, then replays one of several composable calls
 * chosen by classId. The first constructor fixes classId 0 for DialogueScreenKt.langSwitchBar and
 * the third fixes classId 1 for DatePickerKt.E. The general constructor takes classId from the
 * caller and reaches case 2, case 3 or the ComposableLambdaImpl.h default. Fields are typed
 * Object, so each constructor decides which field holds which value and invoke casts them back. A
 * mismatch only surfaces as a ClassCastException when invoke runs.
 */
package app.dialogue;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DelegatingComposable implements d3.d_2 {
    /**
     * Selects the branch in invoke; 0 and 1 come from the typed constructors, and any value
     * outside 0 to 3 falls to the default.
     */
    public final int classId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object sixthArg;
    public final Object seventhArg;
    public final Object eighthArg;
    public final Object ninthArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final int changedFlags;

    /**
     * Field order does not follow parameter order here: fourthArg and fifthArg keep the last two
     * callbacks, while sixthArg to ninthArg keep the list, d3.a_2, set and array list, matching
     * how case 0 reads them.
     */
    public DelegatingComposable(DialogueUiState firstArg, Function1 secondArg, Function1 thirdArg, List sixthArg, d3.a_2 seventhArg, Set eighthArg, ArrayList ninthArg, Function1 fourthArg, Function1 fifthArg, int changedFlags) {
        this.classId = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.eighthArg = eighthArg;
        this.ninthArg = ninthArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Assigns the nine values to firstArg through ninthArg in order, which is the layout that
     * cases 2, 3 and default expect.
     */
    public DelegatingComposable(Object obj, Object doNothing, Object receiverContext, Object consumedAmounts, Object gesturePredicate, Object scrollDeltaTracker, Object swipeDistanceFraction, Object velocityState, Object itemIndexProvider, int changedFlags, int classId) {
        this.classId = classId;
        this.firstArg = obj;
        this.secondArg = doNothing;
        this.thirdArg = receiverContext;
        this.fourthArg = consumedAmounts;
        this.fifthArg = gesturePredicate;
        this.sixthArg = scrollDeltaTracker;
        this.seventhArg = swipeDistanceFraction;
        this.eighthArg = velocityState;
        this.ninthArg = itemIndexProvider;
        this.changedFlags = changedFlags;
    }

    /**
     * fourthArg holds the Long, which invoke places between firstArg and secondArg in the
     * DatePickerKt.E argument list.
     */
    public DelegatingComposable(LazyListState firstArg, Long fourthArg, Function1 secondArg, Function1 thirdArg, CalendarModel fifthArg, i3.e_2 sixthArg, DatePickerFormatter seventhArg, SelectableDates eighthArg, DatePickerColors ninthArg, int changedFlags) {
        this.classId = 1;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.eighthArg = eighthArg;
        this.ninthArg = ninthArg;
        this.changedFlags = changedFlags;
    }

    // 按 classId 分派到对应的可组合调用
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Bit 0 is set on the stored mask before updateChangedFlags; this branch ignores
                // changedArg entirely.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DialogueScreenKt.langSwitchBar((DialogueUiState) firstArg, (Function1) secondArg, (Function1) thirdArg, (List) sixthArg, (d3.a_2) seventhArg, (Set) eighthArg, (ArrayList) ninthArg, (Function1) fourthArg, (Function1) fifthArg, composer, updateChangedFlags);
                // The langSwitchBar call's outcome is not returned; the fixed P2.p_2.a value is
                // returned instead.
                return P2.p_2.a;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                // Unboxes changedArg, so a null here throws NullPointerException; the stored mask
                // goes in unmodified alongside it.
                int intValue = (Integer) changedArg;
                // The callee's return value is passed straight back, unlike case 0.
                return DatePickerKt.E((LazyListState) firstArg, (Long) fourthArg, (Function1) secondArg, (Function1) thirdArg, (CalendarModel) fifthArg, (i3.e_2) sixthArg, (DatePickerFormatter) seventhArg, (SelectableDates) eighthArg, (DatePickerColors) ninthArg, changedFlags, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return DateRangeInputKt.b((Long) firstArg, (Long) secondArg, (d3.d_2) thirdArg, (CalendarModel) fourthArg, (i3.e_2) fifthArg, (DatePickerFormatter) sixthArg, (SelectableDates) seventhArg, (DatePickerColors) eighthArg, (FocusRequester) ninthArg, changedFlags, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return SearchBarKt.l((Animatable) firstArg, (MutableFloatState) secondArg, (MutableState) thirdArg, (MutableState) fourthArg, (Modifier) fifthArg, (WindowInsets) sixthArg, (d3.d_2) seventhArg, (d3.d_2) eighthArg, (d3.d_2) ninthArg, changedFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Receives every stored field uncast except the first, so any classId outside 0 to
                // 3 reaches here, and firstArg must then be a ComposableLambdaImpl.
                return ComposableLambdaImpl.h((ComposableLambdaImpl) firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg, eighthArg, ninthArg, changedFlags, composer, intValue);
            }
        }
    }
}
