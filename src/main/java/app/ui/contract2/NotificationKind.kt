/*
 * Lists the notification kinds: messaging and saved search.
 */
package app.ui.contract2

enum class NotificationKind {
    MESSAGING,
    SAVED_SEARCH
}
