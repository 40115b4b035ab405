package app.compose.lambdas;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Index callback for lazy list items: reads the item at the given index and returns {@code null}.
 */
public final class ItemIndexCallback implements Function1 {
    public final int kind;
    public final ArrayList items;

    public ItemIndexCallback(ArrayList items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    /**
     * Both kinds behave alike: an index outside the list throws IndexOutOfBoundsException,
     * otherwise the result is always null.
     */
    @Override
    public Object invoke(Object indexObj) {
        int intValue = ((Number) indexObj).intValue();
        switch (kind) {
            case 0:
                this.items.get(intValue);
                return null;
            default:
                this.items.get(intValue);
                return null;
        }
    }
}
