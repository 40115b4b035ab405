/*
 * Re-runs one of two composables, chosen by kind. The first constructor sets kind 0 and captures
 * the arguments of floatingBallRoot; the second sets kind 1 and captures those of
 * TextFieldImplKt.a. Both constructors fill the same generic fields, typed Object, BaseFunction or
 * Enum, and invoke casts each field back to the type its kind expects, so a field filled by one
 * constructor must only be read by the matching branch. Both branches forward the Composer they
 * receive, but only kind 1 also forwards the Integer argument.
 */
package app.floatingball.overlay;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.internal.TextFieldType;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.functions.ComposableFunction2;
import app.functions.Function0;
import app.units.BaseFunction;
import app.units.Unit;

public final class TextFieldContent implements ComposableFunction2 {
    public final Object part2;
    public final Object part3;
    public final boolean flag1;
    public final boolean flag2;
    public final Object part5;
    public final Object part4;
    public final boolean flag3;
    public final BaseFunction part6;
    public final ComposableFunction2 slot;
    public final BaseFunction part7;
    public final BaseFunction part8;
    public final BaseFunction part9;
    public final Object part10;
    public final Object part11;
    public final Object part12;
    public final BaseFunction part13;
    public final int changed;
    public final int changed1;
    /**
     * state holds a BallState for kind 0 and a TextFieldType for kind 1; text holds a String or
     * any CharSequence respectively.
     */
    public final Enum state;
    public final CharSequence text;
    /**
     * 0 selects the floatingBallRoot branch, and invoke treats any other value as the text-field
     * branch.
     */
    public final int kind;

    /**
     * In this constructor part5 is the language Set and part4 the target-language String, taken in
     * that order. floatingBallRoot receives them in the same order, with slot as its eleventh
     * argument.
     */
    public TextFieldContent(BallState state, String text, String part2, String part3, boolean flag1, boolean flag2, Set part5, String part4, boolean flag3, Function0 part6, ComposableFunction2 slot, Function1 part7, Function0 part8, Function0 part9, Function1 part10, Function1 part11, Function1 part12, Function1 part13, int changed, int changed1) {
        this.kind = 0;
        this.state = state;
        this.text = text;
        this.part2 = part2;
        this.part3 = part3;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.part5 = part5;
        this.part4 = part4;
        this.flag3 = flag3;
        this.part6 = part6;
        this.slot = slot;
        this.part7 = part7;
        this.part8 = part8;
        this.part9 = part9;
        this.part10 = part10;
        this.part11 = part11;
        this.part12 = part12;
        this.part13 = part13;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Here slot is the third argument and part7 comes after part9. The branch below passes each
     * field to TextFieldImplKt.a in that same position, so the field numbers do not follow
     * argument order.
     */
    public TextFieldContent(TextFieldType state, CharSequence text, ComposableFunction2 slot, TextFieldLabelPosition part2, Function3 part3, ComposableFunction2 part4, ComposableFunction2 part5, ComposableFunction2 part6, ComposableFunction2 part8, ComposableFunction2 part9, ComposableFunction2 part7, boolean flag1, boolean flag2, boolean flag3, InteractionSource part10, PaddingValues part11, TextFieldColors part12, ComposableFunction2 part13, int changed, int changed1) {
        this.kind = 1;
        this.state = state;
        this.text = text;
        this.slot = slot;
        this.part2 = part2;
        this.part3 = part3;
        this.part4 = part4;
        this.part5 = part5;
        this.part6 = part6;
        this.part8 = part8;
        this.part9 = part9;
        this.part7 = part7;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.part10 = part10;
        this.part11 = part11;
        this.part12 = part12;
        this.part13 = part13;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) o0;
                ((Integer) o1).intValue();
                // Bit 0 is set on the first flag word only, which forces the restarted
                // floatingBallRoot to run rather than skip; both words pass through
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                FloatingBallOverlay.floatingBallRoot((BallState) this.state, (String) this.text, (String) this.part2, (String) this.part3, this.flag1, this.flag2, (Set) this.part5, (String) this.part4, this.flag3, (Function0) this.part6, this.slot, (Function1) this.part7, (Function0) this.part8, (Function0) this.part9, (Function1) this.part10, (Function1) this.part11, (Function1) this.part12, (Function1) this.part13, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o0;
                int intValue = ((Integer) o1).intValue();
                // Unlike kind 0, both flag words are passed unchanged and the incoming Integer
                // goes through as the last argument. Whatever TextFieldImplKt.a returns becomes
                // invoke's result instead of Unit.
                int changedFlags = this.changed;
                int changedFlags1 = this.changed1;
                ComposableFunction2 slot = this.slot;
                // Each cast restores the type the second constructor accepted for that field.
                TextFieldLabelPosition part2LabelPosition = (TextFieldLabelPosition) this.part2;
                Function3 part3Label = (Function3) this.part3;
                ComposableFunction2 part4CompositionLocal = (ComposableFunction2) this.part4;
                ComposableFunction2 part5ComposableLambda = (ComposableFunction2) this.part5;
                ComposableFunction2 part6ComposableLambda = (ComposableFunction2) this.part6;
                ComposableFunction2 part8ComposableLambda = (ComposableFunction2) this.part8;
                ComposableFunction2 part9ComposableLambda = (ComposableFunction2) this.part9;
                ComposableFunction2 part7Label = (ComposableFunction2) this.part7;
                InteractionSource part10InteractionSource = (InteractionSource) this.part10;
                PaddingValues part11Padding = (PaddingValues) this.part11;
                TextFieldColors part12Colors = (TextFieldColors) this.part12;
                ComposableFunction2 part13Measure = (ComposableFunction2) this.part13;
                TextFieldType typeAtom = (TextFieldType) this.state;
                CharSequence transformSaneTextFieldAtom = (CharSequence) this.text;
                return TextFieldImplKt.a(typeAtom, transformSaneTextFieldAtom, slot, part2LabelPosition, part3Label, part4CompositionLocal, part5ComposableLambda, part6ComposableLambda, part8ComposableLambda, part9ComposableLambda, part7Label, this.flag1, this.flag2, this.flag3, part10InteractionSource, part11Padding, part12Colors, part13Measure, changedFlags, changedFlags1, composer2, intValue);
        }
    }
}
