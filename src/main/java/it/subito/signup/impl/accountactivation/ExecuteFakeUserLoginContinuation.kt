package it.subito.signup.impl.accountactivation

import account.model.AccountActivatedModel
import it.subito.session.api.secret.Credentials

internal suspend fun AccountActivationModelImpl.executeFakeUserLogin(
    credentials: Credentials,
    activationData: AccountActivatedModel,
    prefix: String
) {
    // Only credentials of the activated user are used to log in, any other session is closed
    when {
        credentials is Credentials.UserPwd && username == credentials.username -> performLogin(
            model = activationData,
            secret = credentials,
        )

        else -> performLogout()
    }
    // The success page opens after either branch, so it shows even when the credentials lead to a
    // logout.
    emitSideEffect(ActivationAction.OpenSuccessfulPageAction(signupMethod, prefix))
}
