package app.places

import app.preconditions.Preconditions2
import app.address.Provider2
import com.google.android.libraries.places.api.model.AutocompleteSessionToken

/**
 * Each get call returns a new Places autocomplete session token, checked for null before it is
 * returned. The single provider is created lazily by the private Holder object on the first read
 * of instance.
 */
class SessionTokenProvider : Provider2<AutocompleteSessionToken> {

    override fun get(): AutocompleteSessionToken {
        val token = AutocompleteSessionToken.newInstance()
        Preconditions2.checkNotNull(token)
        return token
    }

    companion object {
        @JvmStatic
        val instance: SessionTokenProvider
            get() = Holder.instance
    }

    private object Holder {
        @JvmStatic
        val instance = SessionTokenProvider()
    }
}
