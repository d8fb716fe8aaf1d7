package it.subito.signup.impl.accountactivation

import account.model.AccountActivatedModel
import app.mvi.emitSideEffect
import it.subito.session.api.secret.Credentials

internal suspend fun AccountActivationModelImpl.executeFakeUserLogin(
    credentials: Credentials?,
    activationData: AccountActivatedModel,
    prefix: String
) {
    // Only credentials of the activated user are used to log in, any other session is closed
    when {
        credentials is Credentials.UserPwd && email == credentials.username -> saveCredentials(
            activationData,
            credentials,
        )

        else -> logout()
    }
    // The success page opens after either branch, so it shows even when the credentials lead to a
    // logout.
    emitSideEffect(ActivationAction.OpenSuccessfulPageAction(source, prefix))
}
