/*
 * addAll overloads that add every element of any Iterable or array to a mutable collection.
 */
package util

fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>) {
    if (elements is Collection) {
        addAll(elements)
    } else {
        for (item in elements) add(item)
    }
}

fun <T> MutableCollection<in T>.addAll(elements: Array<out T>) {
    addAll(elements.asList())
}
