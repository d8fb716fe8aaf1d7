package app.feed.item

/**
 * An item of the search results list: ads, gallery and geo-boost ads, banners, the expand-search prompt.
 */
interface ListItem2
