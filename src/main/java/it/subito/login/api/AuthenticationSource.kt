package it.subito.login.api

import androidx.annotation.Keep

/**
 * An enum describing what triggered the login
 */
@Keep
enum class AuthenticationSource {
    /**
     * Default value
     */
    DEFAULT,

    /**
     * The login was triggered by the searches screen
     */
    SAVED_SEARCHES_LIST,

    /**
     * The login was triggered by the add search option
     */
    SAVED_SEARCHES_ADD,

    /**
     * The login was triggered by the favorites list
     */
    FAVORITES_LIST,

    /**
     * The login was triggered by the add favorite option
     */
    FAVORITES_ADD,

    /**
     * The login was triggered by the add ad option
     */
    AD_ADD,

    /**
     * The login was triggered by the manage ad option
     */
    AD_MANAGE,

    /**
     * The login was triggered by the reply to ad option
     */
    AD_REPLY,

    /**
     * The login was triggered by the report ad option
     */
    AD_REPORT,

    /**
     * The login was triggered by the messages option
     */
    MESSAGING,

    /**
     * The login was triggered by the favorite sellers screen
     */
    FAVORITE_SELLERS,

    /**
     * The login was triggered after signup confirmation.
     */
    SIGNUP_CONFIRMATION
}
