package app.providers8

import it.subito.account.api.models.UserInfo

/**
 * Groups user-related session storage.
 */
class UserSessionStore(
    private val userInfoStore: app.preferences.ListingSource,
    private val userProInfoStore: app.preferences.ConfigStore,
) : app.model.info.NamedItem {

    /**
     * Validity comes only from the pro flag held in the second store.
     */
    override val isValid: Boolean
        get() = userProInfoStore.isPro

    fun clearAll() {
        userInfoStore.clear()
        userProInfoStore.clear()
    }

    override val label: String
        get() = userInfoStore.token

    fun hasConsent(): Boolean = userInfoStore.hasConsent

    fun setConsent(value: Boolean) {
        userInfoStore.setConsent(value)
    }

    override val isEnabled: Boolean
        get() = userInfoStore.isEnabled

    fun setToken(value: String) {
        userInfoStore.setToken(value)
    }

    override val name: String
        get() = userInfoStore.name

    /**
     * Only userInfoStore is cleared; the pro flag is kept, unlike clearAll.
     */
    fun clearSession() {
        userInfoStore.clearSession()
    }

    fun updateUserInfo(userInfo: UserInfo, isPro: Boolean) {
        userInfoStore.setName(userInfo.name)
        // The phone number is stored as the token, so label returns it.
        userInfoStore.setToken(userInfo.phone)
        userInfoStore.setConsent(userInfo.forwardPhone)
        userProInfoStore.setPro(isPro)
    }
}
