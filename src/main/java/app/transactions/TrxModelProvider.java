/*
 * Dagger factory that assembles a TrxModelImpl from five injected providers and reads each of them
 * again on every get() call. The fields keep the providers under names that differ from the
 * constructor's parameter names. get() casts the first four results to the toggle, proxy and state
 * types that TrxModelImpl expects and passes the router's result through without a cast.
 */
package app.transactions;

import app.factories.DatasourceArgProvider;
import app.integration.IntegrationState;
import app.servicepoint.TrxRouter;

import transactions.toggles.AllowedNativeVersionToggle;
import transactions.toggles.SwitchingProvider;
import transactions.toggles.TransactionsBlacklistedActionsToggle;
import transactions.toggles.TransactionsProviderFactory;

import it.subito.transactions.impl.TrxModelImpl;
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy;

public final class TrxModelProvider implements dagger.internal.Factory {

  private final SwitchingProvider transactionSource;

  private final TransactionsProviderFactory accountProvider;

  private final dagger.internal.Provider hyperwalletProvider;

  private final DatasourceArgProvider chargeInfoProvider;

  private final TrxRouter settingsProvider;

  public TrxModelProvider(SwitchingProvider publishSubjectProvider,
      TransactionsProviderFactory accountProvider, dagger.internal.Provider amountProvider, DatasourceArgProvider costProvider, TrxRouter navigationProvider) {
    this.transactionSource = publishSubjectProvider;
    this.accountProvider = accountProvider;
    this.hyperwalletProvider = amountProvider;
    this.chargeInfoProvider = costProvider;
    this.settingsProvider = navigationProvider;
  }

  @Override
  public final Object get() {
    // Argument order matters: the two toggles, then the Hyperwallet proxy, then the integration
    // state, then the router's value. A provider that returns any other type fails here with a
    // ClassCastException.
    return new TrxModelImpl(
        (AllowedNativeVersionToggle) this.transactionSource.get(),
        (TransactionsBlacklistedActionsToggle) this.accountProvider.get(),
        (HyperwalletProxy) this.hyperwalletProvider.get(),
        (IntegrationState) this.chargeInfoProvider.get(),
        this.settingsProvider.get());
  }
}
