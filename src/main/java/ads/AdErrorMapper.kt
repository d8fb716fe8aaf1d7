/*
 * Translates the numeric error codes of Google Mobile Ads load errors and PubMatic errors into the
 * app's single AdErrorReason set, so callers handle one error type. Any code not listed falls to
 * UnknownError.
 */
package ads

import app.ads.banner.AdErrorReason
import com.google.android.gms.ads.LoadAdError
import com.pubmatic.sdk.common.POBError

fun LoadAdError.fromLoadAdError(): AdErrorReason =
    when (code) {
        0 -> AdErrorReason.InternalError
        // Several codes collapse into InvalidRequestError, so the original code cannot be
        // recovered from the result.
        1, 8, 10, 11 -> AdErrorReason.InvalidRequestError
        2 -> AdErrorReason.NetworkError
        3, 9 -> AdErrorReason.UnableToFillError
        else -> AdErrorReason.UnknownError
    }

fun POBError.fromPobError(): AdErrorReason =
    when (errorCode) {
        1011 -> AdErrorReason.ExpiredError
        3001 -> AdErrorReason.ClientAuctionLossError
        2001 -> AdErrorReason.AlreadyShownError
        2002 -> AdErrorReason.NotReadyError
        1001 -> AdErrorReason.InvalidRequestError
        1002 -> AdErrorReason.UnableToFillError
        1003 -> AdErrorReason.NetworkError
        1004 -> AdErrorReason.AdServerError
        // Both 1005 and 1008 map to RequestCancelledError.
        1005 -> AdErrorReason.RequestCancelledError
        1006 -> AdErrorReason.InternalError
        1007 -> AdErrorReason.InvalidResponseError
        1008 -> AdErrorReason.RequestCancelledError
        else -> AdErrorReason.UnknownError
    }
