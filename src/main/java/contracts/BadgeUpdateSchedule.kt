package contracts

/**
 * Says whether the saved-searches badge is due for a refresh (SavedSearchesBadgeRefresher).
 */
interface BadgeUpdateSchedule {
    fun isUpdateDue(): Boolean
}
