/*
 * Drives a password strength meter: passwords go into a small event stream, and a debounced
 * collector runs the check use case on them and publishes the score and level. setListener must
 * run first, because it stores the strategy and starts the collector, and events emitted before
 * that are not checked. Failures clear the level, and coroutine exceptions are logged rather than
 * thrown.
 */
package it.subito.passwordstrength.impl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.core.Either
import app.logging.Logs
import compose.ActionProcessor
import compose.CheckStrategy
import compose.PasswordParams
import compose.PasswordQuality
import compose.PasswordStrength
import compose.Priority
import compose.ScreenController
import compose.ViewState2
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class PasswordStrengthMeterComponentImpl(
    private val checkPasswordUseCase: ActionProcessor,
    private val contextProvider: DispatcherProvider,
) : ScreenController {
    override fun getState(): StateFlow<Priority?> = levelFlow
    override fun getProgress(): StateFlow<Float?> = scoreFlow

    private var collectJob: Job? = null
    private var checkJob: Job? = null

    private var strategy: CheckStrategy? = null
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)
    /**
     * Keeps one extra pending password and drops the oldest when full, so tryEmit never fails and
     * only recent input is checked.
     */
    private val passwordEvents = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var dispatcherContext: List<String> = emptyList()

    var levelState: MutableState<Priority?> = mutableStateOf(null)
        private set
    private var scoreFlow = MutableStateFlow<Float?>(null)
    private var levelFlow = MutableStateFlow<Priority?>(null)

    override fun trackEvent(password: String, userWords: List<String>) {
        // The user words are kept in a field rather than emitted, so a check uses whichever words
        // were set last, even if they arrived after the password.
        dispatcherContext = userWords
        passwordEvents.tryEmit(password)
    }

    override fun refresh() {
        // checkJob is the collector started in setListener, so no further passwords are checked until
        // setListener runs again. Only the score is cleared; the level keeps its value.
        checkJob?.cancel()
        scoreFlow.value = null
    }

    override fun destroy() {
        collectJob?.cancel()
    }

    override fun setListener(strategy: CheckStrategy) {
        this.strategy = strategy
        // Each call creates a fresh parent job and replaces collectJob, and destroy cancels only
        // the job stored last.
        val collectJob = SupervisorJob().also {
            this.collectJob = it
        }
        // Checks only the latest password (with the latest user words) once typing pauses for 400 ms
        checkJob = CoroutineScope(contextProvider.mainDispatcher + collectJob).launch(
            exceptionHandler
        ) {
            passwordEvents.debounce(400).collect { password ->
                checkPasswordInternal(password)
            }
        }
    }

    private suspend fun checkPasswordInternal(password: String) {
        // No check runs until setListener has stored a strategy.
        val strategy = strategy ?: return
        val result = checkPasswordUseCase.process(
            PasswordParams(
                password,
                strategy,
                dispatcherContext
            )
        )

        when (result) {
            is Either.Right -> {
                val passwordStrength = result.value
                scoreFlow.value = passwordStrength.score
                val compose = when (passwordStrength.quality) {
                    PasswordQuality.Bad -> Priority.Low
                    PasswordQuality.Weak -> Priority.Normal
                    PasswordQuality.Good -> Priority.High
                    PasswordQuality.Strong -> Priority.VeryHigh
                }
                levelState.value = compose
                levelFlow.value = compose
            }
            is Either.Left -> {
                // Failures, including the Loading returned for a blank password, clear the level
                // but keep the last score.
                levelFlow.value = null
                levelState.value = null
            }
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so the launch under the SupervisorJob
     * uses it for uncaught collector exceptions, which are logged instead of propagated.
     */
    class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logs.forest.error(exception)
        }
    }

}
