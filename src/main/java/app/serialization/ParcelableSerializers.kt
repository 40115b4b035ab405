/*
 * Precomputes descriptors when the class is initialized, for CharSequence, Parcelable,
 * Serializable and IBinder and for array, list and sparse-array forms of Parcelable and
 * CharSequence. Each collection form appears twice: once with a fixed Z0 element serializer, and
 * once, in the fields named polymorphic, with a p_2 built over the element class.
 */
package app.serialization

import Z0.o_2
import Z0.p_2
import android.os.IBinder
import android.os.Parcelable
import convert.PcmConverter
import java.io.Serializable

object ParcelableSerializers {
    @JvmField
    val polymorphicCharSequenceDescriptor = p_2(CharSequence::class).c()

    @JvmField
    val polymorphicParcelableDescriptor = p_2(Parcelable::class).c()

    @JvmField
    val polymorphicSerializableDescriptor = p_2(Serializable::class).c()

    @JvmField
    val polymorphicIBinderDescriptor = p_2(IBinder::class).c()

    /**
     * Array helpers take both the element class and an element serializer, and their descriptor is
     * read from .d; list helpers take only the serializer, and their descriptor is read from .c.
     */
    @JvmField
    val parcelableArrayDescriptor = PcmConverter.arraySerializer(Parcelable::class, Z0.e_2.c).d

    @JvmField
    val polymorphicParcelableArrayDescriptor =
        PcmConverter.arraySerializer(Parcelable::class, p_2(Parcelable::class)).d

    @JvmField
    val parcelableListDescriptor = PcmConverter.listSerializer(Z0.e_2.c).c

    @JvmField
    val polymorphicParcelableListDescriptor = PcmConverter.listSerializer(p_2(Parcelable::class)).c

    @JvmField
    val charSequenceArrayDescriptor = PcmConverter.arraySerializer(CharSequence::class, Z0.c_2.a_3).d

    @JvmField
    val polymorphicCharSequenceArrayDescriptor =
        PcmConverter.arraySerializer(CharSequence::class, p_2(CharSequence::class)).d

    @JvmField
    val charSequenceListDescriptor = PcmConverter.listSerializer(Z0.c_2.a_3).c

    @JvmField
    val polymorphicCharSequenceListDescriptor = PcmConverter.listSerializer(p_2(CharSequence::class)).c

    /**
     * Sparse-array descriptors come from o_2.Companion.serializer, and c() is called on the
     * result.
     */
    @JvmField
    val parcelableSparseArrayDescriptor = o_2.Companion.serializer(Z0.e_2.c).c()

    @JvmField
    val polymorphicParcelableSparseArrayDescriptor = o_2.Companion.serializer(p_2(Parcelable::class)).c()

    @JvmField
    val nullablePolymorphicParcelableSparseArrayDescriptor: z3.f_2

    /**
     * The field is declared without an initializer and assigned here because its element
     * serializer is chosen by the check below; when c().c() is true, the p_2 serializer is passed
     * unchanged.
     */
    init {
        val serializer = p_2(Parcelable::class)
        // Wrap the element serializer so that it accepts null when its descriptor does not
        nullablePolymorphicParcelableSparseArrayDescriptor =
            o_2.Companion.serializer(if (!serializer.c().c()) B3.w(serializer) else serializer).c()
    }
}
