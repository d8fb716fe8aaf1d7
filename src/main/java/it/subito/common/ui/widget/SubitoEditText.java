/*
 * A text field that hands extra drawing and toggle state to a PasswordToggleDelegate and steers
 * focus moves away from disabled views. Three colors come from resources and can be overridden by
 * styled attributes from XML; enable/disable map to toggleOn/toggleOff.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import it.subito.common.ui.R;

public class SubitoEditText extends AppCompatEditText implements Toggleable {

  private PasswordToggleDelegate underlineHelper;

  public SubitoEditText(Context context) {
    super(context);
    initUnderline(context, null);
  }

  public SubitoEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    initUnderline(context, attrs);
  }

  public SubitoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initUnderline(context, attrs);
  }

  /**
   * Colors are chosen before the delegate is built because createWithColors takes them as
   * arguments.
   */
  private void initUnderline(Context context, AttributeSet attrs) {
    int underlineColorNormal = ContextCompat.getColor(context, R.color.gray_4);
    int underlineColorPressed = ContextCompat.getColor(context, R.color.gray_3);
    int underlineColorError = ContextCompat.getColor(context, R.color.cadmio);

    // Without attributes, create(this) is used and the three resource colors above go unused.
    if (attrs != null) {
      TypedArray typedArray =
          context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubitoEditText, 0, 0);

      // Each attribute falls back to its resource color when absent from the XML or style.
      underlineColorNormal = typedArray.getColor(R.styleable.SubitoEditText_underlineColorNormal,
          underlineColorNormal);
      underlineColorPressed = typedArray.getColor(R.styleable.SubitoEditText_underlineColorPressed,
          underlineColorPressed);
      underlineColorError = typedArray.getColor(R.styleable.SubitoEditText_underlineColorError,
          underlineColorError);
      underlineHelper = PasswordToggleDelegate.createWithColors(this, underlineColorNormal,
          underlineColorPressed, underlineColorError);

      underlineHelper.init();
      // Recycled only after all three colors are read, since the TypedArray cannot be used after
      // recycle.
      typedArray.recycle();
    } else {
      underlineHelper = PasswordToggleDelegate.create(this);
      underlineHelper.init();
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    underlineHelper.draw(canvas);
  }

  /**
   * A disabled result is not returned; the search continues from that view in the same direction,
   * and if it is another SubitoEditText the same rule applies again.
   */
  @Override public View focusSearch(int direction) {
    View nextFocus = super.focusSearch(direction);
    if (nextFocus != null) {
      if (nextFocus.isEnabled()) {
        return nextFocus;
      } else {
        return nextFocus.focusSearch(direction);
      }
    } else {
      // No candidate in that direction, so the focus move has no target.
      return null;
    }
  }

  public void toggleOn() {
    underlineHelper.toggleOn();
  }

  public void toggleOff() {
    underlineHelper.toggleOff();
  }

  @Override public void enable() {
    toggleOn();
  }

  @Override public void disable() {
    toggleOff();
  }
}
