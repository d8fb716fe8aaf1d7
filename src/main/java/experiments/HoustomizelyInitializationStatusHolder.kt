package experiments

import events3.EventSource
import events3.InitializationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds whether the experiments client has started: [HoustomizelyInitializer] sets [status] once
 * the client is ready or has failed, and the home feed follows it through [events].
 */
class HoustomizelyInitializationStatusHolder : EventSource {

    val status = MutableStateFlow(InitializationState.NOT_INITIALIZED)

    override fun getEvents(): Flow<InitializationState> = status
}
