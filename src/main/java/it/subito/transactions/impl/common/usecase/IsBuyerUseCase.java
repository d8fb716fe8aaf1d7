/*
 * Suspending transformer that takes an IsBuyer flag and yields either a TransactionException or a
 * list of MMTTransactionElement entries.
 */
package it.subito.transactions.impl.common.usecase;

import app.core.Either;
import app.event.SuspendTransformer;
import it.subito.transactions.api.common.exceptions.TransactionException;
import it.subito.transactions.impl.common.domain.MMTTransactionElement;

import java.util.List;

public interface IsBuyerUseCase extends SuspendTransformer<IsBuyer, Either<? extends TransactionException, ? extends List<? extends MMTTransactionElement>>> {
}
