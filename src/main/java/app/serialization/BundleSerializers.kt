/*
 * Builds one shared serializersModule when the class is initialized. Bundle is registered in one
 * builder, and Size, SizeF and SparseArray are registered in another.
 */
package app.serialization

import Z0.j_2
import Z0.k_2
import Z0.l_2
import android.os.Bundle
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import app.translate.ui.ReferenceDispatcher

object BundleSerializers {
    @JvmField
    val serializersModule: C3.d_2

    init {
        val bundleBuilder = C3.f_2()
        C3.f_2.d(bundleBuilder, Bundle::class, C3.a_2(j_2.a_3))
        val bundleModule = bundleBuilder.a()

        val platformBuilder = C3.f_2()
        C3.f_2.d(platformBuilder, Size::class, C3.a_2(l_2.a_3))
        C3.f_2.d(platformBuilder, SizeF::class, C3.a_2(k_2.a_3))
        // SparseArray is registered through C3.b_2 with a ReferenceDispatcher, while the other
        // classes go through C3.a_2.
        C3.f_2.d(platformBuilder, SparseArray::class, C3.b_2(ReferenceDispatcher(4)))
        val platformModule = platformBuilder.a()

        val emptyModule = C3.g_2.a

        // Both built modules are added to a fresh builder, so the published module holds the
        // registrations of both.
        val combinedBuilder = C3.f_2()
        combinedBuilder.c(bundleModule)
        combinedBuilder.c(platformModule)
        serializersModule = combinedBuilder.a()
    }
}
