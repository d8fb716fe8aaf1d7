/*
 * Binds a ConstraintLayout form section with a title, a description, a notification view and a run
 * of labelled inputs. Each CactusFieldLayout is paired with an EditText, except for the town,
 * which uses a CactusButtonPicker. Lookups happen in the private constructor rather than in bind,
 * which only casts the root and calls it. There is no inflate method, so the section must belong
 * to a tree inflated elsewhere.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusButtonPicker;
import it.subito.common.ui.widget.layout.CactusFieldLayout;
import it.subito.transactions.impl.R;

/** View binding for the header and fields of fragment_payout_user_form.xml (its userFormHeader). */
public final class PayoutUserFormHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final CactusNotificationView notificationView;

  @NonNull
  public final CactusFieldLayout nameLabel;

  @NonNull
  public final EditText name;

  @NonNull
  public final CactusFieldLayout surnameLabel;

  @NonNull
  public final EditText surname;

  @NonNull
  public final CactusFieldLayout dateOfBirthLabel;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final CactusFieldLayout companyNameLabel;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final CactusFieldLayout addressLabel;

  @NonNull
  public final EditText address;

  @NonNull
  public final CactusFieldLayout townLabel;

  @NonNull
  public final CactusButtonPicker townPicker;

  @NonNull
  public final CactusFieldLayout provinceLabel;

  @NonNull
  public final EditText province;

  @NonNull
  public final CactusFieldLayout postalCodeLabel;

  @NonNull
  public final EditText postalCode;

  /**
   * All nineteen children are resolved through BindingViews.require in field order. Each is
   * assigned to a final field, so if any lookup throws, no partly built instance reaches callers.
   */
  private PayoutUserFormHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // The title and description are cast to TextView, so the layout may use any TextView subclass
    // under these ids.
    this.titleView = (TextView) BindingViews.require(rootView, R.id.titleView);
    this.descriptionView = (TextView) BindingViews.require(rootView, R.id.descriptionView);
    this.notificationView = (CactusNotificationView) BindingViews.require(rootView, R.id.notificationView);
    this.nameLabel = (CactusFieldLayout) BindingViews.require(rootView, R.id.nameLabel);
    this.name = (EditText) BindingViews.require(rootView, R.id.name);
    this.surnameLabel = (CactusFieldLayout) BindingViews.require(rootView, R.id.surnameLabel);
    this.surname = (EditText) BindingViews.require(rootView, R.id.surname);
    this.dateOfBirthLabel = (CactusFieldLayout) BindingViews.require(rootView, R.id.dateOfBirthLabel);
    this.phoneField = (EditText) BindingViews.require(rootView, R.id.phoneField);
    this.companyNameLabel = (CactusFieldLayout) BindingViews.require(rootView, R.id.companyNameLabel);
    this.companyName = (EditText) BindingViews.require(rootView, R.id.companyName);
    this.addressLabel = (CactusFieldLayout) BindingViews.require(rootView, R.id.addressLabel);
    this.address = (EditText) BindingViews.require(rootView, R.id.address);
    this.townLabel = (CactusFieldLayout) BindingViews.require(rootView, R.id.townLabel);
    // townPicker is cast to CactusButtonPicker, not EditText, so the view under this id must be
    // that widget or a subclass.
    this.townPicker = (CactusButtonPicker) BindingViews.require(rootView, R.id.townPicker);
    this.provinceLabel = (CactusFieldLayout) BindingViews.require(rootView, R.id.provinceLabel);
    this.province = (EditText) BindingViews.require(rootView, R.id.province);
    this.postalCodeLabel = (CactusFieldLayout) BindingViews.require(rootView, R.id.postalCodeLabel);
    this.postalCode = (EditText) BindingViews.require(rootView, R.id.postalCode);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The cast runs before the constructor, so a wrong root type fails with ClassCastException
   * before a single id is resolved.
   */
  @NonNull
  public static PayoutUserFormHeaderBinding bind(@NonNull View rootView) {
    return new PayoutUserFormHeaderBinding((ConstraintLayout) rootView);
  }
}
