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
        isBusinessType && phoneNumber != null && !isJobOffer -> ReplyChannel.PHONE
        isBusinessType -> ReplyChannel.EMAIL
        else -> ReplyChannel.MESSAGE
    }
