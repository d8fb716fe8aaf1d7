/*
 * Adds the padding_checkbox dimension, truncated to whole pixels, to the left compound padding, so
 * the text starts that much further to the right of the check box's button.
 */
package it.subito.widget;

import android.content.Context;
import android.util.AttributeSet;

import it.subito.R;

public class PaddingSafeSpannableCheckBox extends SpannableCheckBox {

  public PaddingSafeSpannableCheckBox(Context context) {
    super(context);
  }

  public PaddingSafeSpannableCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PaddingSafeSpannableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getCompoundPaddingLeft() {
    return super.getCompoundPaddingLeft() + (int) getResources().getDimension(R.dimen.padding_checkbox);
  }
}
