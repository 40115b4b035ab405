/*
 * Holds shared empty arrays plus binary search and exception helpers for array-backed containers.
 * The searches expect the first size elements to be sorted ascending. They return the index of a
 * match or an encoded insertion point.
 */
package containers

import java.util.NoSuchElementException

internal object ActivationStatus {
    @JvmField
    val emptyIntArray: IntArray = IntArray(0)

    @JvmField
    val emptyLongArray: LongArray = LongArray(0)

    @JvmField
    val emptyObjectArray: Array<Any?> = arrayOfNulls<Any>(0)

    @JvmStatic
    fun binarySearchInt(array: IntArray, size: Int, key: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // The unsigned shift halves the sum without giving a negative index, even when lo + hi
            // overflows Int.
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]

            if      (midVal < key) lo = mid + 1
            else if (midVal > key) hi = mid - 1
            else return mid
        }
        // When the key is not found, this returns -(insertion point) - 1. For keys [2,5,9],
        // searching for 6 ends with lo = 2 and returns -3, and callers recover the slot with
        // inv().
        return lo.inv()
    }

    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]

            if      (midVal < key) lo = mid + 1
            else if (midVal > key) hi = mid - 1
            else return mid
        }
        return lo.inv()
    }

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
    @JvmStatic
    fun throwNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)
}
