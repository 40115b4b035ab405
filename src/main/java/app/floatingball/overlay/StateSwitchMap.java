/*
 * Holds a lookup table, built once at class load, that turns a BallState ordinal into a branch
 * number.
 */
package app.floatingball.overlay;

public abstract class StateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    // Maps BallState ordinals to the branch indices of a when over BallState.
    static {
        // Slots left unset stay 0. With the writes below, ordinal 3 gives 1, 4 gives 2 and 1 gives
        // 3, while ordinals 0 and 2 give 0.
        int[] mapping = new int[BallState.values().length];
        try {
            BallState state = BallState.IDLE;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BallState state = BallState.IDLE;
            mapping[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BallState state = BallState.IDLE;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
