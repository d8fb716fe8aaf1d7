package app.ads.banner

/**
 * What an ad slot reports while it loads and shows: loading started, succeeded or failed, display
 * failure, click, expanded or collapsed.
 */
interface AdEvent
