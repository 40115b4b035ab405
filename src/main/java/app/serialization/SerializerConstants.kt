/*
 * Holds descriptors computed once when the class is initialized, for int and string lists,
 * primitive arrays and string arrays.
 */
package app.serialization

import convert.PcmConverter

object SerializerConstants {
    @JvmField
    val intListDescriptor = PcmConverter.listSerializer(B3.r_2.a).c

    @JvmField
    val stringListDescriptor = PcmConverter.listSerializer(B3.H_2.a).c

    /**
     * Primitive array descriptors are read directly from .d.c on the B3 objects, while the lists
     * and the string array go through the PcmConverter helpers.
     */
    @JvmField
    val booleanArrayDescriptor = B3.d_2.d.c

    @JvmField
    val charArrayDescriptor = B3.h_2.d.c

    @JvmField
    val doubleArrayDescriptor = B3.k_2.d.c

    @JvmField
    val floatArrayDescriptor = B3.n_2.d.c

    @JvmField
    val intArrayDescriptor = B3.q_2.d.c

    @JvmField
    val longArrayDescriptor = B3.u_2.d.c

    @JvmField
    val stringArrayDescriptor = PcmConverter.arraySerializer(String::class, B3.H_2.a).d
}
