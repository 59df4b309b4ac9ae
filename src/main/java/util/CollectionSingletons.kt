package util

import builders.ListBuilder
import java.util.Collections

fun <E> build(builder: ListBuilder<E>): List<E> {
    builder.checkIsMutable()
    // The builder itself is returned, flagged read-only, not a copy.
    builder.isReadOnly = true
    // An empty builder is replaced by the shared empty instance
    return if (builder.length > 0) builder else ListBuilder.Empty
}

fun <E> createListBuilder(): ListBuilder<E> = ListBuilder(null)

/**
 * The singleton list cannot be changed.
 */
fun <T> listOf(element: T): List<T> =
    Collections.singletonList(element)
