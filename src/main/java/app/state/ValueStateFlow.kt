/*
 * Holds one current value that can be set, emitted and read back. setValue stores the value under
 * the object's lock and then uses version as a sequence counter: an odd version means an update is
 * in progress. A setter that finds an odd version adds 2 and returns, and the caller already
 * running the loop picks up that change. value reads the field through stateUpdater and turns
 * NullMarker.VALUE back into null.
 */
package app.state

import flowimpl.CollectorBase
import flowimpl.NullMarker
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Holds one value; a null value is stored as [NullMarker.VALUE].
 */
class ValueStateFlow(initialState: Any?) : CollectorBase(), SourceFlow, MutableValueFlow {

    @Volatile
    private var `_state$volatile`: Any? = initialState

    @JvmField
    var version = 0

    fun setValue(newValue: Any?) {
        val normalized = newValue ?: NullMarker.VALUE
        var curSequence = 0
        synchronized(this) {
            // Setting an equal value, compared with equals, changes nothing, not even the version.
            if (stateUpdater.get(this) == normalized) return
            stateUpdater.set(this, normalized)
            curSequence = version
            // an odd version means another update is still running
            if ((curSequence and 1) != 0) {
                // Adding 2 keeps the version odd and marks one more change; for example, 3 becomes
                // 5.
                version = curSequence + 2
                return
            }
            // The version was even, so this caller runs the update; for example, 4 becomes 5.
            curSequence++
            version = curSequence
        }
        while (true) {
            synchronized(this) {
                val seq = version
                // If no other setter changed the version, it is raised to even (5 becomes 6) and
                // the update ends; otherwise the loop takes the newer odd version and checks
                // again.
                if (seq == curSequence) {
                    curSequence++
                    version = curSequence
                    return
                }
                curSequence = seq
            }
        }
    }

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    override val value: Any?
        get() {
            val s = stateUpdater.get(this)
            // The marker is compared by identity, so any other stored object is returned as it is.
            return if (s === NullMarker.VALUE) null else s
        }

    companion object {
        /**
         * The field name must match the backing field's JVM name exactly, including the $volatile
         * suffix, or newUpdater fails.
         */
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<ValueStateFlow, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                ValueStateFlow::class.java,
                Any::class.java,
                "_state\$volatile"
            )
    }
}
