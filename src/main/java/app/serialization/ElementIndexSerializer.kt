/*
 * Subclasses T_2 so that D returns the companion's module and q returns -1 for every descriptor;
 * the shared instance uses kind 1.
 */
package app.serialization

import androidx.room.T_2

class ElementIndexSerializer(kind: Int) : T_2(kind) {
    override fun D(): C3.d_2 = module

    override fun q(descriptor: z3.f_2): Int = -1

    companion object {
        @JvmField
        val instance = ElementIndexSerializer(1)

        @JvmField
        val module: C3.d_2 = C3.g_2.a
    }
}
