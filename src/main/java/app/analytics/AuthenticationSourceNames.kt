/*
 * Maps each login entry point to the trigger label that the login analytics events in this package
 * put in their login metadata.
 */
package app.analytics

import it.subito.login.api.AuthenticationSource

/**
 * Only the listed sources get their own label; any other AuthenticationSource value falls to
 * "standard_login", so a new source needs its own branch here to be reported apart.
 */
fun AuthenticationSource.toLoginTrigger(): String = when (this) {
    AuthenticationSource.SAVED_SEARCHES_LIST -> "view_saved_searches"
    AuthenticationSource.SAVED_SEARCHES_ADD -> "save_search_inplace"
    AuthenticationSource.FAVORITES_LIST -> "view_saved_ads"
    AuthenticationSource.FAVORITES_ADD -> "save_ad_inplace"
    AuthenticationSource.AD_ADD -> "ad_insertion"
    AuthenticationSource.AD_MANAGE -> "view_syvonex"
    AuthenticationSource.AD_REPLY -> "ad_reply_inplace"
    AuthenticationSource.AD_REPORT -> "ad_reporting_inplace"
    AuthenticationSource.MESSAGING -> "view_message_listing"
    AuthenticationSource.SIGNUP_CONFIRMATION -> "signup_confirmation"
    else -> "standard_login"
}
