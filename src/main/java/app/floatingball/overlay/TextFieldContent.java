package app.floatingball.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Function;
import kotlin.Unit;

/**
 * Restart lambda: kind 0 calls FloatingBallRoot again. The fields are shared slots.
 */
public final class TextFieldContent implements Function2 {
    public final Object part2;
    public final Object part3;
    public final boolean flag1;
    public final boolean flag2;
    public final Object part5;
    public final Object part4;
    public final boolean flag3;
    public final Function part6;
    public final Function2 slot;
    public final Function part7;
    public final Function part8;
    public final Function part9;
    public final Object part10;
    public final Object part11;
    public final Object part12;
    public final Function part13;
    public final int changed;
    public final int changed1;
    public final Enum state;
    public final CharSequence text;
    public final int kind;

    /**
     * Sets kind 0. The state field must hold a BallState and text a String, because invoke casts
     * them back to those types.
     */
    public TextFieldContent(BallState state, String text, String part2, String part3, boolean flag1, boolean flag2, Set part5, String part4, boolean flag3, Function0 part6, Function2 slot, Function1 part7, Function0 part8, Function0 part9, Function1 part10, Function1 part11, Function1 part12, Function1 part13, int changed, int changed1) {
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

    @Override
    public final Object invoke(Object o0, Object o1) {
        // Every cast below relies on the constructor that set kind. A mismatched value throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) o0;
                ((Integer) o1).intValue();
                // Only the first flag word gets bit 0 forced. changed1 carries the flags for the
                // later parameters and gets no force bit.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                FloatingBallOverlayKt.FloatingBallRoot((BallState) this.state, (String) this.text, (String) this.part2, (String) this.part3, this.flag1, this.flag2, (Set) this.part5, (String) this.part4, this.flag3, (Function0) this.part6, this.slot, (Function1) this.part7, (Function0) this.part8, (Function0) this.part9, (Function1) this.part10, (Function1) this.part11, (Function1) this.part12, (Function1) this.part13, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
