/*
 * Turns a callback that takes a bank's BIC into a no-argument action. When invoked, it reads the
 * BIC from the captured bank at that moment, passes the string to the callback, and returns Unit.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic;

import it.subito.transactions.api.common.payment.Bank;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class BankSelectAction implements Function0 {
    final Function1<String, Unit> onBankSelected;
    final Bank bank;

    BankSelectAction(Function1<? super String, Unit> onBankSelected, Bank bank) {
        this.onBankSelected = (Function1<String, Unit>) onBankSelected;
        this.bank = bank;
    }

    @Override
    public final Object invoke() {
        String bic = this.bank.getBic();
        this.onBankSelected.invoke(bic);
        return Unit.INSTANCE;
    }
}
