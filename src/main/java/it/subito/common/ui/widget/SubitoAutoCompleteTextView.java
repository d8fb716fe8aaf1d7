/*
 * An autocomplete text field that hands extra drawing and its toggle state to a
 * PasswordToggleDelegate. The delegate is created and initialized in every constructor, draws
 * after the text on each onDraw, and enable/disable map to toggleOn/toggleOff.
 */
package it.subito.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class SubitoAutoCompleteTextView extends AppCompatAutoCompleteTextView implements Toggleable {

  private PasswordToggleDelegate underlineHelper;

  public SubitoAutoCompleteTextView(Context context) {
    super(context);
    initHelper();
  }

  public SubitoAutoCompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHelper();
  }

  public SubitoAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initHelper();
  }

  /**
   * Every constructor calls this, so underlineHelper is set before any draw or toggle call.
   */
  private void initHelper() {
    this.underlineHelper = PasswordToggleDelegate.create(this);
    underlineHelper.init();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Drawn after super.onDraw so the delegate paints over the text view's own content.
    underlineHelper.draw(canvas);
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
