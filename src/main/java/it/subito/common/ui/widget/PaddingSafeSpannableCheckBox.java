/*
 * Checkbox with extra space on the left of its text, taken from the padding_checkbox dimension.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import it.subito.common.ui.R;

public class PaddingSafeSpannableCheckBox extends SpannableCheckBox {

  public PaddingSafeSpannableCheckBox(Context context) {
    super(context);
  }

  public PaddingSafeSpannableCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PaddingSafeSpannableCheckBox(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public int getCompoundPaddingLeft() {
    // The dimension is truncated to whole pixels before being added to the parent's value.
    return super.getCompoundPaddingLeft() + (int) (getResources().getDimension(R.dimen.padding_checkbox));
  }

}
