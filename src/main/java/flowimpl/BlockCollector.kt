package flowimpl

import channel.SendScope
import common.ChannelSourceFlow

// Collects the source flow into the producer's channel.
class BlockCollector(private val flow: ChannelSourceFlow) : suspend (SendScope) -> Unit {

    override suspend fun invoke(scope: SendScope) {
        // Sends each value of the source into the producer channel and returns once the source
        // completes.
        flow.collectTo(scope)
    }
}
