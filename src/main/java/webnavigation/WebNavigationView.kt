package webnavigation

/**
 * The web insertion dialog as its presenter drives it: load a page, show its title, ask before leaving
 * and hand a picked file back to the page.
 */
interface WebNavigationView {
    fun loadUrl(url: String)
    fun setTitle(title: String)
    fun showConfirmDialog()
    fun deliverFileResult(result: String)
}
