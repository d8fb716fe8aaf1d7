package app.reply

/**
 * The channel used to reply to an ad
 */
enum class ReplyChannel {
    /**
     * Chosen by ListingAd.getChannel. Non-business ads always get MESSAGE.
     */
    MESSAGE, PHONE, EMAIL
}
