/*
 * Builds callback URLs by appending a caller-supplied suffix to one fixed base.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

class GenerateCallbackUrl {

    /**
     * With the default empty suffix the bare base is returned.
     */
    operator fun invoke(suffix: String = ""): String = suffix.prefixWithCallbackUrl()

    companion object {
        const val CALLBACK_URL_VALUE = "https://api.messaging.example/integrations/"
    }
}
