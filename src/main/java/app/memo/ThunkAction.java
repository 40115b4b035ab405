package app.memo;

import functions.NoArgFunction;
import results.UnitValue;

/**
 * Runs the wrapped action and returns unit. Both variants behave the same, so the variant value
 * has no effect.
 */
public final class ThunkAction implements NoArgFunction {
    public final int variant;
    public final NoArgFunction action;

    public ThunkAction(int variant, NoArgFunction action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return UnitValue.VALUE;
            default:
                this.action.invoke();
                return UnitValue.VALUE;
        }
    }
}
