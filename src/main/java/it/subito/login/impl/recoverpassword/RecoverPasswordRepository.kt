package it.subito.login.impl.recoverpassword

import app.core.Either
import app.event.SuspendTransformer

interface RecoverPasswordRepository : SuspendTransformer<String, Either<RecoverPasswordError, Unit>> {

    /**
     * Suspending call: yields a RecoverPasswordError or Unit.
     */
    suspend fun sendRecoveryEmail(email: String): Either<RecoverPasswordError, Unit>
}
