package phonenumber

/** What the screen shows while an ad's phone number is fetched, and after it fails. */
interface PhoneNumberRetrievingListener {

    fun showProgress()

    fun onHide()

    fun onDismiss()

    fun onRetry()
}
