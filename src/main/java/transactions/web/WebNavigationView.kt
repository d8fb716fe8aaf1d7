package transactions.web

/**
 * The screen that shows a transaction step as a web page for [WebNavigationPresenter].
 */
interface WebNavigationView
