/*
 * Maps a response with nullable fields to a SocialLoginOutcome by checking which complete set of
 * fields is present; when no set is complete, the result is null.
 */
package it.subito.sociallogin.impl.datasource

import social.login.SocialLoginResponseModel

fun SocialLoginResponseModel.toSocialLoginOutcome(): SocialLoginOutcome? =
    when {
        // Branches are checked in order. A response with userId and trackingId is Successful even
        // if other fields are also set. A response with userId, email and phoneVerificationToken
        // but no trackingId, accountId or token reaches the third branch.
        userId != null && trackingId != null -> {
            SocialLoginOutcome.Successful(
                userId = userId,
                trackingId = trackingId
            )
        }

        accountId != null && token != null -> {
            SocialLoginOutcome.Pending(
                accountId = accountId,
                token = token
            )
        }

        phoneVerificationToken != null && userId != null && email != null -> {
            SocialLoginOutcome.PhoneVerification(
                token = phoneVerificationToken,
                userId = userId,
                email = email
            )
        }

        else -> null
    }
