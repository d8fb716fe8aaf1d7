package adcontact

import ads2.ListingAd

/** Whether the ad's advertiser can be called: the gateway gave the ad a phone number. */
fun ListingAd.hasPhoneContact(): Boolean = phone != null

/** Whether the number the ad carries is blank, so it cannot be dialled. */
fun ListingAd.isPhoneHidden(): Boolean = phone.isNullOrBlank()
