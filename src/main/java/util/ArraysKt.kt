/*
 * Array extensions for lookup, first, last and single access, null filtering, joining to strings,
 * and copying into lists and sets. contains delegates to indexOf, joinToString fills a
 * StringBuilder through joinTo, filterNotNull collects through filterNotNullTo, and toSet copies
 * larger arrays through toMutableSet, which is sized by mapCapacity.
 */
package util

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.NoSuchElementException

fun <T> Array<out T>.asSequence(): Sequence<T> {
    if (isEmpty()) return emptySequence()
    // Each iteration creates a fresh iterator, so the sequence can be read repeatedly and sees
    // later element writes.
    return Sequence { this.iterator() }
}

operator fun <T> Array<out T>.contains(element: T): Boolean {
    return indexOf(element) >= 0
}

fun <T : Any> Array<out T?>.filterNotNull(): List<T> {
    return filterNotNullTo(ArrayList<T>())
}

fun <T> Array<out T>.first(): T {
    if (isEmpty()) throw NoSuchElementException("Array is empty.")
    return this[0]
}

fun <T> Array<out T>.firstOrNull(): T? {
    return if (isEmpty()) null else this[0]
}

fun IntArray.getOrNull(index: Int): Int? {
    return if (index in indices) this[index] else null
}

fun <T> Array<out T>.indexOf(element: T): Int {
    // Null is handled separately so equals is never called on a null element; the first match
    // wins, and -1 means no match.
    if (element == null) {
        for (index in indices) {
            if (this[index] == null) return index
        }
    } else {
        for (index in indices) {
            if (element == this[index]) return index
        }
    }
    return -1
}

// truncated is accepted for the call shape but never appended
fun <T> Array<out T>.joinTo(
        buffer: StringBuilder, separator: CharSequence, prefix: CharSequence, postfix: CharSequence,
        truncated: CharSequence, transform: ((T) -> CharSequence)?
) {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        // A separator goes before every element but the first: with ", ", [a, b, c] becomes "a, b,
        // c" between prefix and postfix.
        if (++count > 1) buffer.append(separator)
        when {
            transform != null -> buffer.append(transform(element))
            else -> buffer.append(element.toString())
        }
    }
    buffer.append(postfix)
}

fun <T> Array<out T>.joinToString(
        separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "",
        transform: ((T) -> CharSequence)? = null
): String {
    val buffer = StringBuilder()
    joinTo(buffer, separator, prefix, postfix, "...", transform)
    return buffer.toString()
}

fun <T> Array<out T>.last(): T {
    if (isEmpty()) throw NoSuchElementException("Array is empty.")
    return this[size - 1]
}

/**
 * Throws for both an empty array and one with more than one element.
 */
fun <T> Array<T>.single(): T {
    return when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

private fun <C : MutableCollection<in T>, T : Any> Array<out T?>.filterNotNullTo(destination: C): C {
    for (element in this) if (element != null) destination.add(element)
    return destination
}

private fun <T> Array<out T>.toMutableSet(): MutableSet<T> {
    // LinkedHashSet keeps the order of first occurrence and drops duplicates.
    val set = LinkedHashSet<T>(mapCapacity(size))
    for (element in this) {
        set.add(element)
    }
    return set
}

fun <T> Array<out T>.toList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> listOf(this[0])
        else -> this.asList().let<List<T>, List<T>> { ArrayList(it) }
    }
}

fun <T> Array<out T>.toSet(): Set<T> {
    return when (size) {
        0 -> emptySet()
        1 -> setOf(this[0])
        else -> toMutableSet()
    }
}

// A hash set capacity that holds expectedSize elements without rehashing (load factor 0.75).
private fun mapCapacity(expectedSize: Int): Int = when {
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    // For example, 10 gives 10 / 0.75 = 13.33, plus 1 gives 14.33, truncated to 14.
    expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}
