package phonenumber

import ads2.ListingAd

/** Reveals the phone number of an ad's advertiser. */
interface RetrievePhoneNumberFromAdUseCase {

    suspend fun execute(ad: ListingAd): String
}
