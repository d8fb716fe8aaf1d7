package screens

/**
 * The consent notice screen as its presenter drives it: one of content, loading and error is shown.
 */
interface CmpView {

    fun presenterContract(): CmpPresenterContract

    fun setNoticeTexts(titleText: String, descriptionText: String, descriptionHighlightText: String)

    fun showError()

    fun showLoading()

    fun showContent()
}
