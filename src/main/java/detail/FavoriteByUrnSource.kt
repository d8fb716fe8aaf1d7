package detail

/**
 * A marker that the ad detail's survey block carries; nothing calls a member of it.
 */
interface FavoriteByUrnSource
