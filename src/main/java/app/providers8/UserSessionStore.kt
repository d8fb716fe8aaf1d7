/*
 * Wraps two preference stores as a NamedItem: most reads and writes go to userInfoStore, while
 * isValid and the pro flag use userProInfoStore.
 */
package app.providers8

import it.subito.account.api.models.UserInfo

/**
 * Groups user-related session storage.
 */
class UserSessionStore(
    private val userInfoStore: app.preferences.ListingSource,
    private val userProInfoStore: app.preferences.ConfigStore,
) : app.model.info.NamedItem {

    override fun isValid(): Boolean = userProInfoStore.isProUser

    /**
     * Clears both stores, whereas clearSession clears only userInfoStore and keeps the pro flag.
     */
    fun clearAll() {
        userInfoStore.clear()
        userProInfoStore.clear()
    }

    override fun getLabel(): String = userInfoStore.phoneNumber

    fun hasConsent(): Boolean = userInfoStore.isForwardPhoneNumber

    fun setConsent(value: Boolean) {
        userInfoStore.setForwardPhoneNumber(value)
    }

    override fun isEnabled(): Boolean = userInfoStore.isWallEverShown

    /**
     * Writes into the phone-number slot, so getLabel returns this value afterwards.
     */
    fun setToken(value: String) {
        userInfoStore.setPhoneNumber(value)
    }

    override fun getName(): String = userInfoStore.name

    fun clearSession() {
        userInfoStore.clear()
    }

    /**
     * Copies name, phone and forward flag into userInfoStore, then sets the pro flag.
     */
    fun updateUserInfo(userInfo: UserInfo, isPro: Boolean) {
        userInfoStore.setName(userInfo.name)
        userInfoStore.setPhoneNumber(userInfo.phone)
        userInfoStore.setForwardPhoneNumber(userInfo.forwardPhone)
        userProInfoStore.setProUser(isPro)
    }
}
