package viewmodel.extras

import androidx.lifecycle.viewmodel.CreationExtras.Key

/**
 * [CreationExtras] implementation that stores mutable data in the map.
 *
 *
 * @param initialExtras The initial extras that will be copied into the new [CreationExtras]
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyCreationExtras
) : CreationExtras() {

    init {
        // Entries are copied once, so later changes to initialExtras do not show here.
        extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> get(key: Key<T>): T? = extras[key] as? T
    /**
     * Storing null keeps the key present, so equality differs from never setting it.
     */
    fun <T> set(key: Key<T>, t: T?) {
        extras[key] = t
    }
}
