package flowimpl

import channel.BufferedQueue
import channel.ProducerJob
import channel.QueueDefaults
import common.ChannelSourceFlow
import coroutine.ContextBuilder
import coroutine.DispatcherPool
import coroutine.StartMode
import coroutine.WorkScope
import flow.FlowChannels
import flow.ValueCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

// Runs the source flow in a producer coroutine and passes everything it sends on to the collector.
class CollectScope(
    private val collector: ValueCollector,
    private val flow: ChannelSourceFlow
) : suspend (WorkScope) -> Unit {

    override suspend fun invoke(scope: WorkScope) {
        val block = BlockCollector(flow)
        // The buffer lets the producer run up to QueueDefaults.CAPACITY items ahead of the
        // collector.
        val channel = BufferedQueue(QueueDefaults.CAPACITY)
        val context = ContextBuilder.newContext(scope.coroutineContext, EmptyCoroutineContext, true)
        // fall back to the default dispatcher when the context has no interceptor
        val producerContext =
            if (context !== DispatcherPool.DEFAULT && context[ContinuationInterceptor] == null) {
                context + DispatcherPool.DEFAULT
            } else {
                context
            }
        val producer = ProducerJob(producerContext, channel)
        // An atomic start means the producer runs the block even if it is cancelled before it
        // starts.
        producer.start(StartMode.ATOMIC, producer, block)
        // Forwards everything the producer sends to the collector.
        FlowChannels.emitAll(collector, producer, true)
    }
}
