package app.reply

import ads2.ListingAd
import app.classifieds.isBusinessType
import app.classifieds.isJobOffer

/**
 * @return the [ReplyChannel] to use for this ad
 */
fun ListingAd.getChannel(): ReplyChannel =
    when {
        // Business job offers never get PHONE, even with a phone number. They fall through to
        // EMAIL.
        isBusinessType && phone != null && !isJobOffer -> ReplyChannel.PHONE
        isBusinessType -> ReplyChannel.EMAIL
        else -> ReplyChannel.MESSAGE
    }

/** The form in which the listing, shop and favourite cells call [getChannel]. */
object ReplyChannelResolver {
    @JvmStatic
    fun getChannel(ad: ListingAd): ReplyChannel = ad.getChannel()
}
