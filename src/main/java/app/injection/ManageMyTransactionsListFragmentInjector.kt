package app.injection

import app.lifecycle.factory.MapViewModelFactory
import app.preconditions.Preconditions2
import app.viewmodel2.MviViewModelProvider
import dagger.android.AndroidInjector
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListContract
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListModelImpl
import javax.inject.Provider

/**
 * Injects the dependencies of [ManageMyTransactionsListFragment]: its model, kept in the fragment's view model
 * store, loads the user's purchases and sales through the component's transactions use case. (The minifier had
 * shared this injector's map with the home widgets' model factories, which the list never asks for.)
 */
internal class ManageMyTransactionsListFragmentInjector(
  component: AppComponentImpl,
  private val fragment: ManageMyTransactionsListFragment
) : AndroidInjector<Any> {

  private val modelFactoryProvider = Provider {
    ManageMyTransactionsListModelImpl(component.tracker, component.transactionElementsUseCase)
  }

  /**
   * Fills the fragment in place and drops the returned value.
   */
  override fun inject(instance: Any) {
    injectManageMyTransactionsListFragment(instance)
  }

  /**
   * The created model is cast to ManageMyTransactionsListContract and throws if it is not one.
   */
  private fun injectManageMyTransactionsListFragment(instance: Any): Any {
    // ClassCastException for any other type; AndroidInjector<Any> leaves the argument unchecked at
    // compile time.
    val input = instance as ManageMyTransactionsListFragment
    val model =
        MviViewModelProvider(
        MapViewModelFactory(mapOf(ManageMyTransactionsListModelImpl::class.java to modelFactoryProvider)))
        .create(fragment, ManageMyTransactionsListModelImpl::class) as ManageMyTransactionsListContract
    // Runs before input is written, so a throw leaves model unset.
    Preconditions2.checkNotNullFromProvides(model)
    input.model = model
    return input
  }
}
