package experiments

import events3.EventSource
import events3.InitializationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds how the experiment client's start went: HoustomizelyInitializer sets it when the client is
 * ready, and the home waits on it through events.
 */
class HoustomizelyInitializationStatusHolder : EventSource {

    val status = MutableStateFlow(InitializationState.NOT_INITIALIZED)

    override fun getEvents(): Flow<InitializationState> = status
}
