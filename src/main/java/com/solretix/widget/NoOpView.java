/*
 * A View whose listener setters, attach and layout listener hooks, and setVisibility have empty
 * overrides, so those calls are discarded. The view keeps the visibility it was constructed with.
 * FocusListener and ClickListener extend the View listener interfaces and add no methods.
 */
package com.solretix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public final class NoOpView
  extends View
{
  public NoOpView(Context paramContext)
  {
    super(paramContext);
  }
  
  public NoOpView(Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public NoOpView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  public final void addOnAttachStateChangeListener(View.OnAttachStateChangeListener paramOnAttachStateChangeListener) {}
  
  @Override
  public final void addOnLayoutChangeListener(View.OnLayoutChangeListener paramOnLayoutChangeListener) {}
  
  /**
   * Adds are dropped as well, so no layout listener is ever registered through these overrides.
   */
  @Override
  public final void removeOnLayoutChangeListener(View.OnLayoutChangeListener paramOnLayoutChangeListener) {}
  
  /**
   * Click, focus, scroll and touch listeners passed here are never stored, so none of them is ever
   * invoked for this view.
   */
  @Override
  public final void setOnClickListener(@Nullable View.OnClickListener paramOnClickListener) {}
  
  @Override
  public final void setOnFocusChangeListener(View.OnFocusChangeListener paramOnFocusChangeListener) {}
  
  @Override
  public final void setOnScrollChangeListener(View.OnScrollChangeListener paramOnScrollChangeListener) {}
  
  @Override
  public final void setOnTouchListener(View.OnTouchListener paramOnTouchListener) {}
  
  /**
   * The argument is dropped, so neither VISIBLE nor GONE takes effect through this call.
   */
  @Override
  public final void setVisibility(int paramInt) {}
  
  public interface FocusListener extends View.OnFocusChangeListener {}
  
  public interface ClickListener extends View.OnClickListener {}
}
