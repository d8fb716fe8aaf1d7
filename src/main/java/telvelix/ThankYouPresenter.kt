package telvelix

/**
 * The insertion thank-you page's presenter as the page hands it out (`TelveLixPageActivity.getPresenter`).
 */
interface ThankYouPresenter
