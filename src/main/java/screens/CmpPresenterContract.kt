package screens

/**
 * What the consent notice screen reports to its presenter.
 */
interface CmpPresenterContract {

    fun onAgreeToAllClicked()

    fun onDisagreeToAllClicked()

    fun onPreferenceClicked()

    fun onRetryButtonClicked()

    fun onPrivacyLinkClicked()
}
