/*
 * Wraps a descriptor and reports a Kotlin type name chosen by kind: kind 0 gives kotlin.Array, and
 * every other value gives kotlin.collections.ArrayList.
 */
package app.counter;

import descriptors.Descriptor;

public final class ArrayTypeDescriptor extends BaseDescriptor {
    public final int kind;

    public ArrayTypeDescriptor(Descriptor descriptor, int i) {
        super(descriptor);
        this.kind = i;
    }

    @Override
    public final String getName() {
        switch (this.kind) {
            case 0:
                return "kotlin.Array";
            default:
                return "kotlin.collections.ArrayList";
        }
    }
}
