/*
 * Restart callback for three different composables, chosen by the kind each constructor fixes: 0
 * redraws RecordingTabContent, 1 forwards to DatePickerKt.p, and the rest redraw MainNavHost. The
 * fields are shared slots whose runtime type depends on kind, and invoke casts each slot back to
 * the type the matching constructor stored. A slot read with the wrong kind's type would throw
 * ClassCastException. Compose calls invoke with a Composer and an Integer; kinds 0 and 2 ignore
 * that Integer and pass their stored changedFlags instead.
 */
package app.memo;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.units.BaseFunction;
import app.units.Unit;
import com.quavador.AppContentKt;
import functions.ComposableFunction2;
import functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MemoComposable implements ComposableFunction2 {
    public final int changedFlags;
    public final boolean enabled;
    public final boolean selectable;
    /**
     * Holds a MemoUiState for kind 0 and a Modifier for kinds 1 and 2.
     */
    public final Object target;
    public final Function0 onChange;
    /**
     * Holds a Function1 for kind 0, a String for kind 1 and a Function0 for kind 2.
     */
    public final Object label;
    public final BaseFunction onAction;
    public final BaseFunction onLeft;
    public final Object extra;
    public final int kind;
    public final boolean active;

    /**
     * Kind 0: the second and third Function1 arguments are cast to BaseFunction here, so they must
     * be BaseFunction instances or construction fails.
     */
    public MemoComposable(MemoUiState memoUiState, boolean z, boolean z2, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, boolean z3, int i) {
        this.kind = 0;
        this.target = memoUiState;
        this.enabled = z;
        this.selectable = z2;
        this.onChange = function0;
        this.label = function1;
        this.onAction = (BaseFunction) function12;
        this.onLeft = (BaseFunction) function13;
        this.extra = function14;
        this.active = z3;
        this.changedFlags = i;
    }

    /**
     * Kind 1: the String goes into label and the date picker colors into extra. Later,
     * changedFlags is passed to DatePickerKt.p unchanged, together with the Integer from Compose.
     */
    public MemoComposable(Modifier modifier, boolean z, boolean z2, boolean z3, String str, Function0 function0, Function0 function02, Function0 function03, DatePickerColors datePickerColors, int i) {
        this.kind = 1;
        this.target = modifier;
        this.enabled = z;
        this.selectable = z2;
        this.active = z3;
        this.label = str;
        this.onChange = function0;
        this.onAction = function02;
        this.onLeft = function03;
        this.extra = datePickerColors;
        this.changedFlags = i;
    }

    /**
     * Kind 2: five Function0 callbacks fill onChange, label, onAction, onLeft and extra, in
     * argument order.
     */
    public MemoComposable(Modifier modifier, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.kind = 2;
        this.target = modifier;
        this.enabled = z;
        this.selectable = z2;
        this.active = z3;
        this.onChange = function0;
        this.label = function02;
        this.onAction = function03;
        this.onLeft = function04;
        this.extra = function05;
        this.changedFlags = i;
    }

    // kind selects which composable is re-invoked with the captured arguments
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                MemoScreenKt.RecordingTabContent((MemoUiState) this.target, this.enabled, this.selectable, this.onChange, (Function1) this.label, (Function1) this.onAction, (Function1) this.onLeft, (Function1) this.extra, this.active, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                // Here the incoming Integer is kept and passed on, unlike in the other two kinds.
                int intValue = (Integer) obj2;
                return DatePickerKt.p((Modifier) this.target, this.enabled, this.selectable, this.active, (String) this.label, this.onChange, (Function0) this.onAction, (Function0) this.onLeft, (DatePickerColors) this.extra, this.changedFlags, (Composer) obj, intValue);
            default:
                ((Integer) obj2).intValue();
                AppContentKt.MainNavHost((Modifier) this.target, this.enabled, this.selectable, this.active, this.onChange, (Function0) this.label, (Function0) this.onAction, (Function0) this.onLeft, (Function0) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
