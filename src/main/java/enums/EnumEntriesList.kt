/*
 * Presents an enum's values array as a read-only list that also implements EnumEntries. Lookups
 * use the element's ordinal as an index, so contains, indexOf and lastIndexOf take constant time
 * and confirm that the entry at that ordinal is the same element.
 */
package enums

import kotlin.enums.EnumEntries

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(
    val entries: Array<T>,
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal

        // getOrNull covers an array shorter than the ordinal: ordinal 5 against three entries
        // yields false instead of throwing.
        return entries.getOrNull(ordinal) == element
    }

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        val value = entries[index]
        return value
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal

        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal

        // Each enum value appears once, so the last index equals the first.
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }
}
