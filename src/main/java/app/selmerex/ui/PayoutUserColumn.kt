/*
 * Renders a Compose payout card that shows a payout holder and a transfer method, or a
 * verification message, each with a link to add or change it. PayoutUserColumn is the entry point.
 * It animates the card border between the error and normal colours from hasError, then picks a
 * verification message or the regular content from the user's status. For regular content it works
 * out three things: whether the account type contradicts the user, a PayoutAccount built from the
 * company or private info, and a label for the method. It hands these to PayoutUserColumnContent,
 * which chooses the empty, user-only or full layout, and every row in those layouts is built by
 * PayoutItem.
 */
package app.selmerex.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import app.selmerex.ui.PayoutAccount.PrivateAccount
import app.selmerex.ui.PayoutAccount.ProAccount
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import com.hyperwallet.android.model.transfermethod.TransferMethod
import it.subito.transactions.api.common.payment.PayoutUser
import payment.form.AccountType
import payment.form.PayoutUserStatus

/**
 * Placeholder row with an add action; callers always pass the user link action here, so tapping it
 * goes to the holder flow, not the method flow.
 */
@Composable
private fun EmptyPayoutData(
    onClick: () -> Unit
) {
    PayoutItem(
        text = stringResource(R.string.full_payout_item_placeholder_text),
        actionText = stringResource(R.string.payment_link_add_payout),
        onClick = onClick
    )
}

/**
 * Two rows, both with the change action: the holder row calls userLinkAction and the method row
 * calls methodLinkAction.
 */
@Composable
private fun FullPayoutData(
    userValue: String,
    methodValue: String,
    userLinkAction: () -> Unit,
    methodLinkAction: () -> Unit
) {
    PayoutItem(
        text = userValue,
        actionText = stringResource(R.string.payment_link_change_payout),
        onClick = userLinkAction
    )
    PayoutItem(
        text = methodValue,
        actionText = stringResource(R.string.payment_link_change_payout),
        onClick = methodLinkAction
    )
}

/**
 * Emits two Texts without its own container, so they stack inside the caller's Column. Only the
 * second, accent-coloured action text is clickable.
 */
@Composable
private fun PayoutItem(
    text: String,
    actionText: String,
    onClick: () -> Unit
) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = Dimensions.spacingMd),
        color = CactusThemeValues.colors.textPrimary,
        fontWeight = FontWeight.Normal,
        style = CactusThemeValues.typography.h6,
    )
    Text(
        text = actionText,
        modifier = Modifier.fillMaxWidth().padding(
            top = Dimensions.spacingXs2,
        ).clickable(
            onClick = onClick
        ),
        color = CactusThemeValues.colors.accent,
        fontWeight = FontWeight.Normal,
        style = CactusThemeValues.typography.caption,
    )
}

/**
 * hasError affects both the card border and an extra caption below the card. If method has a type
 * other than PayPal or bank account, composition throws, but only when the regular content branch
 * is reached.
 */
@Composable
fun PayoutUserColumn(
    userLinkAction: () -> Unit,
    methodLinkAction: () -> Unit,
    user: PayoutUser?,
    accountType: AccountType?,
    method: TransferMethod?,
    modifier: Modifier,
    hasError: Boolean
) {
    val targetColor = when {
        hasError -> CactusThemeValues.colors.error
        else -> CactusThemeValues.colors.border
    }

    // Animating the colour makes a change in hasError fade between error and border colours
    // instead of switching at once.
    val borderColor = animateColorAsState(targetValue = targetColor)
    // The inner card also sets its content description to the string form of the current border
    // colour, so the error state can be seen through semantics as well as visually.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Root
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = Dimensions.spacingXs3Half,
                    color = borderColor.value,
                    shape = RoundedCornerShape(Dimensions.cornerLg)
                )
                .background(
                    color = CactusThemeValues.colors.surface,
                    shape = RoundedCornerShape(Dimensions.cornerLg)
                )
                .padding(Dimensions.spacingMd)
                .semantics(
                    properties = { contentDescription = borderColor.value.toString() }
                )
                .testTag("payoutRootTestTag"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.payment_link_title),
                modifier = Modifier.fillMaxWidth().testTag("payoutTitleTestTag"),
                color = CactusThemeValues.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = CactusThemeValues.typography.h6,
            )

            // The order matters: a pending user gets the pending message even if the in-progress
            // flags are also set, and the payout data is shown only when neither message applies.
            when {
                PayoutUserStatus.isPending(user) -> {
                    PayoutVerificationText(text = stringResource(R.string.payout_pending_verification_title))
                }

                // All three conditions are needed. For example, a user in progress who cannot
                // receive payments falls through to the regular content.
                user != null && user.verificationInProgress && user.canReceivePayments -> {
                    PayoutVerificationText(text = stringResource(R.string.payout_verification_title))
                }

                else -> {
                    Text(
                        text = stringResource(R.string.payment_link_description),
                        modifier = Modifier.fillMaxWidth().padding(
                            top = Dimensions.spacingXs2,
                        ).testTag("payoutSubtitleTestTag"),
                        color = CactusThemeValues.colors.textPrimary,
                        fontWeight = FontWeight.Normal,
                        style = CactusThemeValues.typography.caption,
                    )

                    // True only when the account type contradicts the user: Private with a company
                    // user, or Business with a non-company user. A null user or null accountType
                    // gives false. For example, Business with isCompany false forces the
                    // placeholder even when names exist.
                    val showEmptyData: Boolean = user?.let { payoutUser ->
                        accountType?.let {
                            when (it) {
                                AccountType.Private -> payoutUser.isCompany
                                AccountType.Business -> payoutUser.isCompany.not()
                            }
                        }
                    } ?: false

                    // A null user becomes PrivateAccount(null, null). Its missing names later send
                    // the content to the empty layout.
                    val account: PayoutAccount = user?.let {
                        if (it.isCompany) {
                            ProAccount(it.companyInfo?.companyName)
                        } else {
                            PrivateAccount(it.privateInfo?.firstName, it.privateInfo?.lastName)
                        }
                    } ?: run {
                        PrivateAccount(null, null)
                    }

                    // Null when there is no method. The label comes from the method's "type"
                    // field, not from its class.
                    val methodLabel = method?.let {
                        when (it.getField("type")) {
                            "PAYPAL_ACCOUNT" -> {
                                "PayPal"
                            }

                            "BANK_ACCOUNT" -> {
                                "Conto bancario"
                            }

                            else -> {
                                // error() throws IllegalStateException during composition for any
                                // other type value, including a missing one.
                                error("Only BANK_ACCOUNT and PAYPAL_ACCOUNT types of TransferMethod are allowed.")
                            }
                        }
                    }

                    // Arguments are positional and follow the parameter order of
                    // PayoutUserColumnContent.
                    PayoutUserColumnContent(
                        methodLabel,
                        userLinkAction,
                        methodLinkAction,
                        account,
                        showEmptyData
                    )
                }
            }
        }

        // The caption sits outside the bordered card, directly below it, in the outer Column.
        if (hasError) {
            Text(
                text = stringResource(R.string.price_step_error),
                modifier = Modifier.fillMaxWidth().testTag("payoutErrorCaptionTestTag"),
                color = CactusThemeValues.colors.error,
                fontWeight = FontWeight.Normal,
                style = CactusThemeValues.typography.body2,
            )
        }
    }
}

/**
 * Chooses the layout from the prepared values. A mismatch flag overrides everything, and otherwise
 * the completeness of account and method decides.
 */
@Composable
private fun PayoutUserColumnContent(
    methodLabel: String?,
    userLinkAction: () -> Unit,
    methodLinkAction: () -> Unit,
    account: PayoutAccount,
    showEmptyData: Boolean,
) {
    Column(
        modifier = Modifier
            .testTag("payoutContentTestTag"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showEmptyData) {
            EmptyPayoutData(userLinkAction)
            // Returning from the Column lambda skips the when below, so only the placeholder row
            // is emitted.
            return@Column
        }
        when {
            // The full branch is checked before the user-only branch. Both names must be non-null;
            // a private account with only a first name ends in the else branch.
            account is PrivateAccount && account.firstName != null && account.lastName != null && methodLabel != null -> {
                FullPayoutData(
                    userValue = "${account.firstName} ${account.lastName}",
                    methodValue = methodLabel,
                    userLinkAction = userLinkAction,
                    methodLinkAction = methodLinkAction
                )
            }

            account is PrivateAccount && account.firstName != null && account.lastName != null -> {
                UserOnlyPayoutData(
                    userValue = "${account.firstName} ${account.lastName}",
                    userLinkAction = userLinkAction,
                    methodLinkAction = methodLinkAction
                )
            }

            // A company account needs a non-null company name. Smart casts let account.company be
            // used as a String here.
            account is ProAccount && account.company != null && methodLabel != null -> {
                FullPayoutData(
                    userValue = account.company,
                    methodValue = methodLabel,
                    userLinkAction = userLinkAction,
                    methodLinkAction = methodLinkAction
                )
            }

            account is ProAccount && account.company != null -> {
                UserOnlyPayoutData(
                    userValue = account.company,
                    userLinkAction = userLinkAction,
                    methodLinkAction = methodLinkAction
                )
            }

            else -> {
                // This covers missing names, a missing company name and the null-user account,
                // whether or not a method label exists.
                EmptyPayoutData(userLinkAction)
            }
        }
    }
}

/**
 * One body1 text below the title, tagged so tests can find the verification message.
 */
@Composable
private fun PayoutVerificationText(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimensions.spacingMd)
            .testTag("payoutVerificationTestTag"),
        color = CactusThemeValues.colors.textPrimary,
        fontWeight = FontWeight.Normal,
        style = CactusThemeValues.typography.body1
    )
}

/**
 * The holder row offers change. The method row shows the placeholder with an add action calling
 * methodLinkAction, unlike EmptyPayoutData, which wires the add action to the user link.
 */
@Composable
private fun UserOnlyPayoutData(
    userValue: String,
    userLinkAction: () -> Unit,
    methodLinkAction: () -> Unit
) {
    PayoutItem(
        text = userValue,
        actionText = stringResource(R.string.payment_link_change_payout),
        onClick = userLinkAction
    )
    PayoutItem(
        text = stringResource(R.string.full_payout_item_placeholder_text),
        actionText = stringResource(R.string.payment_link_add_payout),
        onClick = methodLinkAction
    )
}
