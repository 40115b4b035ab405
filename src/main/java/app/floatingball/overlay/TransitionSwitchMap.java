/*
 * Holds a second BallState lookup table, built once at class load, that turns an ordinal into one
 * of four branch numbers.
 */
package app.floatingball.overlay;

public abstract class TransitionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    // Maps BallState ordinals to the branch indices of a when over BallState.
    static {
        // Unset slots stay 0. Ordinal 2 gives 1, 3 gives 2, 4 gives 3 and 1 gives 4, leaving
        // ordinal 0 at 0.
        int[] mapping = new int[BallState.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from one leaves the others in
        // place.
        try {
            BallState state = BallState.IDLE;
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BallState state = BallState.IDLE;
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BallState state = BallState.IDLE;
            mapping[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            BallState state = BallState.IDLE;
            mapping[1] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
