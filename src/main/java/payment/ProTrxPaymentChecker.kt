package payment

import app.core.Either
import feature.toggles.FeatureFlags
import it.subito.transactions.api.common.exceptions.TransactionException
import payment.form.AccountType
import transactions.PayoutService
import transactions.toggles.ProTrxEnabledToggle

/**
 * Retrieve payment methods only if TrxPro flag is enabled
 */
class ProTrxPaymentChecker(
    private val paymentRepository: PayoutService,
    private val proTrxEnabledToggle: ProTrxEnabledToggle,
) : TransactionLoader {
    /**
     * When the toggle's kyc flag is off, no network call is made and the account is reported as
     * Private. Otherwise the repository result, including a TransactionException, is returned as is.
     */
    override suspend fun process(
        input: String,
    ): Either<TransactionException, AccountType> =
        if (FeatureFlags[proTrxEnabledToggle].kyc) paymentRepository.getTransferMethod(input)
        else Either.Right(AccountType.Private)
}
