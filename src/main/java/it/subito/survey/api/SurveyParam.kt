package it.subito.survey.api

/**
 * Custom parameter keys for Medallia surveys.
 *
 * Use these keys when calling [SurveyProvider2.track] to ensure consistency across the app.
 */
enum class SurveyParam(val key: String) {
    /** Survey-specific use case identifier */
    USECASE("usecase"),

    /** Whether the user has given GDPR consent */
    GDPR("gdpr"),

    /** Whether the user is logged in */
    LOGGED_IN("logged_in"),

    /** User's ID */
    USER_ID("user_id"),

    /** Category ID */
    CATEGORY_ID("category_id"),

    /** Category name */
    CATEGORY_NAME("category_name")
}
