package advsize

/**
 * The ad slots' size source that the search results' fragment is handed and passes on to its
 * adapter; neither reads anything from it yet.
 */
class AdvIntSizeProvider
