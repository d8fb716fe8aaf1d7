/*
 * Injects a PhoneVerificationWidgetActivity but sets no fields, so the only effect of inject is
 * the cast, which throws ClassCastException for any other object.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity;

final class PhoneVerificationWidgetInjector implements AndroidInjector {
  @Override
  public void inject(Object instance) {
    injectPhoneVerificationWidgetActivity((PhoneVerificationWidgetActivity) instance);
  }

  private PhoneVerificationWidgetActivity injectPhoneVerificationWidgetActivity(
      PhoneVerificationWidgetActivity instance) {
    return instance;
  }
}
