package promote.thankyou

/**
 * The promote thank-you page as its presenter sees it: the page (an activity) that it returns home from.
 */
interface ThankYouView
