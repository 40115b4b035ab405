/*
 * No-argument callback that runs a wrapped action and returns Unit. Both variant values do exactly
 * the same thing.
 */
package app.memo;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ThunkAction implements Function0 {
    public final int variant;
    public final Function0 action;

    public ThunkAction(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // Same behavior as variant 0; variant only tells instances apart.
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
