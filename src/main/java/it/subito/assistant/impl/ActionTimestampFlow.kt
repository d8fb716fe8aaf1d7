/*
 * Re-emits each action from the upstream flow paired with a timestamp from the model's
 * currentTimeProvider, read as that action arrives rather than when collection starts; each
 * collect call subscribes upstream again through a new Collector.
 */
package it.subito.assistant.impl

import app.state.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs every upstream action with the current time.
 */
class ActionTimestampFlow(
    private val upstream: Flow<ChatMessage.Assistant.Action>,
    private val model: AssistantModelImpl,
) : Flow<Pair<ChatMessage.Assistant.Action, Long>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<ChatMessage.Assistant.Action, Long>>
    ) {
        upstream.collect(Collector(collector, model))
    }

    class Collector<T>(
        private val collector: FlowCollector<Pair<ChatMessage.Assistant.Action, Long>>,
        private val model: AssistantModelImpl,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast is checked at runtime, so a value that is not an action throws
            // ClassCastException.
            collector.emit(value as ChatMessage.Assistant.Action to model.currentTimeProvider.get())
        }
    }
}
