/*
 * Lazily computes a serializer or descriptor value for a TypeBuilder, chosen by kind when invoke
 * runs. Kinds 0 and 1 read the builder's handler and fall back to an empty result when it is null.
 * Any other kind combines the builder with the descriptors held in its descriptorsLazy.
 */
package app.counter;

import java.util.ArrayList;

import descriptors.Descriptor;
import func.Producer;
import lazy.LazyValue;
import schema.Handler;
import schema.SchemaFields;
import serializers.ValueSerializer;

public final class LazyValueProvider implements Producer {
    public final int kind;
    public final TypeBuilder builder;

    public LazyValueProvider(TypeBuilder typeBuilder, int i) {
        this.kind = i;
        this.builder = typeBuilder;
    }

    @Override
    public final Object invoke() {
        TypeBuilder typeBuilder = this.builder;
        switch (this.kind) {
            case 0:
            {
                // Kind 0 builds a two-element array: the first serializer comes from the shared
                // lazy table and the second wraps the handler's own serializer.
                Handler handler = typeBuilder.handler;
                Object[] result;
                if (handler != null) {
                    ValueSerializer[] items = new ValueSerializer[2];
                    items[0] = (ValueSerializer) SchemaFields.lazySerializers[0].getValue();
                    items[1] = new DialogueMenuLambdas(handler.serializer);
                    result = items;
                } else {
                    result = DescriptorUtils.EMPTY;
                }
                return result;
            }
            case 1:
            {
                Handler handler = typeBuilder.handler;
                // Stays null when there is no handler, and fromList then receives that null.
                ArrayList descriptorList = null;
                if (handler != null) {
                    ValueSerializer[] items = new ValueSerializer[1];
                    items[0] = handler.serializer;
                    descriptorList = new ArrayList(items.length);
                    for (ValueSerializer item : items) {
                        descriptorList.add(item.getDescriptor());
                    }
                }
                return DescriptorUtils.fromList(descriptorList);
            }
            default:
                // Forces descriptorsLazy, whose value must be a Descriptor array or this cast
                // throws.
                Descriptor[] typeParameters = (Descriptor[]) ((LazyValue) typeBuilder.descriptorsLazy).getValue();
                return DescriptorUtils.combine(typeBuilder, typeParameters);
        }
    }
}
