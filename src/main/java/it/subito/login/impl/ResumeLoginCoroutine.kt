/*
 * Resumes a login with the given token, sending the trimmed email and password held in view state.
 * A Right result tracks session status, and a Left is passed to onResumeLoginError.
 */
package it.subito.login.impl

import app.core.Either
import it.subito.login.impl.repository.LoginRepositoryImpl

internal suspend fun LoginModelImpl.resumeLoginCoroutine(token: String) {
    val repository = loginRepository as LoginRepositoryImpl
    val email = trimInput(viewState.email.value)
    val password = trimInput(viewState.password.value)

    when (val result = repository.resumeLogin(email = email, password = password, token = token)) {
        is Either.Right -> trackSessionStatus()
        is Either.Left -> onResumeLoginError(result.value)
    }
}
