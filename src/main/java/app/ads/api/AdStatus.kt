/*
 * Lists the states a user ad can be reported in.
 */
package app.ads.api

enum class AdStatus {
    DELETED,
    RENEWED,
    ONLINE,
    EXPIRING,
    ONGOING_OFFER,
    SOLD
}
