/*
 * Click listener that passes the contact string captured at construction to a one-argument
 * callback. It ignores both the clicked view and the callback's return value.
 */
package app.shops.contact;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ContactClickListener implements View.OnClickListener {

  public final Function1 callback;

  public final String contact;

  public ContactClickListener(Function1 callback, String contact) {
    this.callback = callback;
    this.contact = contact;
  }

  @Override
  public final void onClick(View view) {
    callback.invoke(contact);
  }

}
