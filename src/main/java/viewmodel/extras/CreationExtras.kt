package viewmodel.extras

import androidx.lifecycle.viewmodel.CreationExtras.Key

/**
 * A holder for additional extras, stored by [Key].
 */
abstract class CreationExtras {

    /**
     * Construct a new, empty instance of [CreationExtras]
     */
    internal constructor()

    /**
     * Equality and hashing use only this map, so subclasses must keep all their state here.
     */
    internal val extras = mutableMapOf<Key<*>, Any?>()

    /**
     * Retrieves a key/value pair associated with the given key.
     *
     * @param key the key for which the associated value should be returned.
     * @return this map's value for the key/value pair, or `null` if the key was not found.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    override fun equals(other: Any?): Boolean {
        // The concrete class is ignored here. EmptyCreationExtras equals a MutableCreationExtras
        // with no entries.
        return other is CreationExtras && extras == other.extras
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
