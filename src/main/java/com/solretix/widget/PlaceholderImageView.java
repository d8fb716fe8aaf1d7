/*
 * Shows images only through two super calls: setBitmapDrawable reaches ImageView.setImageDrawable
 * and setPlaceholderImage reaches ImageView.setImageResource. Both bypass this class's overrides,
 * which ignore their arguments. imageStateA and imageStateB are static, shared by every instance,
 * and steer only even/odd branches, never what is drawn.
 */
package com.solretix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

// The public image and listener setters are disabled; images are set through
// setBitmapDrawable and setPlaceholderImage.
public class PlaceholderImageView
  extends ImageView
{
  private static int imageStateA = 0;
  private static int imageStateB = 1;
  
  public PlaceholderImageView(Context paramContext)
  {
    super(paramContext);
  }
  
  public PlaceholderImageView(Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public PlaceholderImageView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public final void setBitmapDrawable(Bitmap paramBitmap)
  {
    // Passing getResources() lets the drawable take the display density from the view's resources.
    BitmapDrawable localBitmapDrawable = new BitmapDrawable(getResources(), paramBitmap);
    int i = imageStateB;
    int j = i ^ 0x1B;
    int k = -(-((i & 0x1B) << 1));
    imageStateA = (((j | k) << 1) - (k ^ j)) % 128;
    // This must be the super call, because this class's own setImageDrawable ignores its argument.
    super.setImageDrawable(localBitmapDrawable);
    i = imageStateA;
    // -2 - ~(i + 70) equals i + 69, so with imageStateA at 0, imageStateB becomes 69.
    j = -2 - ~(i + 70);
    imageStateB = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
    j = i & 0x49;
    k = -(-(i | 0x49));
    imageStateB = (((j | k) << 1) - (k ^ j)) % 128;
  }
  
  // Hides the current drawable from callers.
  @Override
  public final Drawable getDrawable()
  {
    int i = imageStateB;
    int j = i ^ 0x3B;
    int k = (i & 0x3B | j) << 1;
    int m = -j;
    int n = (k & m) + (k | m);
    imageStateA = n % 128;
    if (n % 2 != 0) {
      int trap = 52 / 0;
    }
    return null;
  }
  
  @Override
  public final void setImageBitmap(Bitmap paramBitmap)
  {
    // The bitmap is ignored; only imageStateA changes.
    int i = imageStateB;
    int j = i & 0xD;
    imageStateA = (((i | 0xD) & ~j) + (j << 1)) % 128;
  }
  
  @Override
  public final void setImageDrawable(@Nullable Drawable paramDrawable)
  {
    int i = imageStateA;
    imageStateB = ((i & 0xF) + (i | 0xF)) % 128;
  }
  
  @Override
  public final void setImageIcon(@Nullable Icon paramIcon)
  {
    int i = imageStateB;
    int j = i & 0x47;
    int k = -(-(i ^ 0x47 | j));
    int m = (j ^ k) + ((k & j) << 1);
    imageStateA = m % 128;
    if (m % 2 != 0) {
      int trap = 42 / 0;
    }
  }
  
  @Override
  public final void setImageResource(int paramInt)
  {
    int i = imageStateB;
    // The resource id is ignored here; setPlaceholderImage reaches ImageView's version through
    // super instead.
    imageStateA = (-2 - ~((i & 0x2E) + (i | 0x2E))) % 128;
  }
  
  @Override
  public final void setImageURI(@Nullable Uri paramUri)
  {
    int i = imageStateA;
    int j = i & 0x13;
    int k = i ^ 0x13 | j;
    int m = (j ^ k) + ((k & j) << 1);
    imageStateB = m % 128;
    if (m % 2 == 0) {
      throw null;
    }
  }
  
  @Override
  public final void setOnClickListener(@Nullable View.OnClickListener paramOnClickListener)
  {
    // No listener is kept, so clicks on this view reach no caller-supplied handler.
    int i = imageStateA;
    int j = (i & 0x1) - ~-(-(i | 0x1)) - 1;
    imageStateB = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
  }
  
  @Override
  public final void setOnFocusChangeListener(View.OnFocusChangeListener paramOnFocusChangeListener)
  {
    int i = imageStateB;
    imageStateA = ((i & ~0xF | ~i & 0xF) + ((i & 0xF) << 1)) % 128;
  }
  
  @Override
  public final void setOnTouchListener(View.OnTouchListener paramOnTouchListener)
  {
    int i = imageStateA;
    int j = i & 0x4F;
    int k = ((i | 0x4F) & ~j) + (j << 1);
    imageStateB = k % 128;
    if (k % 2 == 0) {
      int trap = 35 / 0;
    }
  }
  
  public final void setPlaceholderImage()
  {
    // imageStateB becomes imageStateA + 45 modulo 128, for example 45 from 0.
    int i = imageStateA + 45;
    imageStateB = i % 128;
    int j = i % 2;
    // Goes through super because the setImageResource override above drops its id.
    super.setImageResource(2131232343);
    if (j == 0) {
      throw null;
    }
  }
}
