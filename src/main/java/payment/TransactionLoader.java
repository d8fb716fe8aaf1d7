/*
 * Suspend transformer that maps a String to either a TransactionException or an AccountType.
 */
package payment;

import it.subito.transactions.api.common.exceptions.TransactionException;

import app.event.SuspendTransformer;
import app.core.Either;
import payment.form.AccountType;

public interface TransactionLoader extends SuspendTransformer<String, Either<? extends TransactionException, ? extends AccountType>> {
}
