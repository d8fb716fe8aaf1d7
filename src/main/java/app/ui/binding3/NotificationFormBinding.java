/*
 * Binds a ConstraintLayout root to a form that adds a button, a notification view and a fourth
 * plain view to the label, value and image rows, keeping eight children plus the root as fields.
 * bind runs 26 presence checks in fixed order; the notification view, guidelines, images, labels,
 * values, scroll view and switchers are checked and then dropped. The first missing id stops the
 * sequence, and the code after the labeled block reports its resource name through a
 * NullPointerException. A successful bind yields a binding whose fields never change.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusSpanTextView;
import it.subito.common.ui.widget.CactusTextView;

public final class NotificationFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton button;

  /**
   * firstView through fourthView are typed View, so any widget class satisfies them.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final View secondView;

  @NonNull
  public final CactusSpanTextView spanTextView;

  @NonNull
  public final CactusTextView textView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order; the four View arguments share a type, so swapping
   * two of them at the call site compiles and assigns the wrong views to the fields.
   */
  private NotificationFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusSpanTextView spanTextView, @NonNull CactusTextView textView,
      @NonNull CactusButton button, @NonNull View firstView, @NonNull View secondView,
      @NonNull View thirdView, @NonNull View fourthView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.firstView = firstView;
    this.fourthView = fourthView;
    this.secondView = secondView;
    this.spanTextView = spanTextView;
    this.textView = textView;
    this.thirdView = thirdView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so with both textView and toolbar
      // missing the error names textView only.
      id = R.id.textView;
      CactusTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.spanTextView;
      CactusSpanTextView spanTextView = ViewBindings.findChildViewById(rootView, id);
      if (spanTextView == null) {
        break missingId;
      }

      id = R.id.subTextView;
      CactusTextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      id = R.id.button;
      CactusButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The notification view must exist for bind to succeed, yet the binding keeps no reference
      // to it; code that needs it has to find it again from getRoot.
      id = R.id.notificationView;
      CactusNotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.fourthView;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      // The guidelines, images, labels, values and switchers below are presence checks only, and
      // each one still aborts bind when absent.
      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.labelTextView1;
      CactusTextView labelTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView1 == null) {
        break missingId;
      }

      id = R.id.labelTextView2;
      CactusTextView labelTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView2 == null) {
        break missingId;
      }

      id = R.id.labelTextView3;
      CactusTextView labelTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView3 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.valueTextView1;
      CactusTextView valueTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView1 == null) {
        break missingId;
      }

      id = R.id.valueTextView2;
      CactusTextView valueTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView2 == null) {
        break missingId;
      }

      id = R.id.valueTextView3;
      CactusTextView valueTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView3 == null) {
        break missingId;
      }

      id = R.id.valueTextView4;
      CactusTextView valueTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView4 == null) {
        break missingId;
      }

      id = R.id.valueTextView5;
      CactusTextView valueTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView5 == null) {
        break missingId;
      }

      id = R.id.valueTextView6;
      CactusTextView valueTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView6 == null) {
        break missingId;
      }

      // The assignment casts the found view to CactusTextView, so a different widget class under
      // this id throws ClassCastException instead of the missing-view error.
      id = R.id.viewSwitcher1;
      CactusTextView viewSwitcher1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher1 == null) {
        break missingId;
      }

      id = R.id.viewSwitcher2;
      CactusTextView viewSwitcher2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All 26 checks have passed; the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new NotificationFormBinding((ConstraintLayout) rootView, spanTextView, textView,
          button, firstView, secondView, thirdView, fourthView, toolbar);
    }
    // For example, if notificationView is absent, id is R.id.notificationView and the message ends
    // with a name of the form package:id/notificationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
