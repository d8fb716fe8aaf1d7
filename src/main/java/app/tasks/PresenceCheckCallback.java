/*
 * Adapts a completed check into a result callback by forwarding the confirmation state of the
 * stored effect.
 */
package app.tasks;

public final class PresenceCheckCallback implements ContextProvider.Callback2 {

  final AccountActivationSideEffect.CloseEffect callback;
  final AccountActivationSideEffect.ConfirmResultEffect check;

  PresenceCheckCallback(AccountActivationSideEffect.CloseEffect callback, AccountActivationSideEffect.ConfirmResultEffect check) {
    this.callback = callback;
    this.check = check;
  }

  @Override
  public final void onCheckComplete() {
    // The state is read when the check completes, not when the callback is built.
    this.callback.onResult(AccountActivationSideEffect.isConfirmed(check));
  }
}
