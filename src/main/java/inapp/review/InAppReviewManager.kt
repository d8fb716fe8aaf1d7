package inapp.review

/**
 * The in-app review helper the my-ads screen is handed; the screen starts Play's review flow itself
 * through ReviewManagerFactory.
 */
class InAppReviewManager
