/*
 * A LinearLayout used as a single-choice group of LabeledCheckBox children. addSelectableView
 * gives each LabeledCheckBox a click listener before adding it with super.addView. A click resets
 * the button resource of every LabeledCheckBox child, then gives the clicked one the selected
 * resource and stores its id in childId for getChildId. The static opCounterA and opCounterB are
 * shared by all instances.
 */
package com.solretix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SelectableLayout
  extends LinearLayout
{
  private static int opCounterA = 0;
  private static int opCounterB = 1;
  /**
   * Stays -1 until the first click. A clicked child with no id stores View.NO_ID, which is also
   * -1, so the two cases look the same.
   */
  private int childId = -1;
  
  public SelectableLayout(Context paramContext)
  {
    super(paramContext);
  }
  
  public SelectableLayout(Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public SelectableLayout(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  /**
   * Sets the unselected button resource; resetChildren calls it for every LabeledCheckBox child.
   */
  private static void applyChildStyle(LabeledCheckBox paramLabeledCheckBox)
  {
    int i = opCounterB;
    opCounterA = ((i ^ 0x55) + ((i & 0x55) << 1)) % 128;
    paramLabeledCheckBox.setButtonRes(2131231886);
    opCounterA = (opCounterB + 57) % 128;
  }
  
  /**
   * Visits child indexes 0 to getChildCount() - 1 and skips children that are not LabeledCheckBox;
   * an empty layout leaves the loop at once.
   */
  static void resetChildren(SelectableLayout paramSelectableLayout)
  {
    int i = opCounterB;
    int j = i & ~0x67 | ~i & 0x67;
    int k = (i & 0x67) << 1;
    opCounterA = (((j | k) << 1) - (k ^ j)) % 128;
    i = opCounterA;
    opCounterA = ((opCounterB = (((i ^ 0x7 | i & 0x7) << 1) - (~i & 0x7 | i & ~0x7)) % 128) + 103) % 128;
    int childIndex = 0;
    while (childIndex < paramSelectableLayout.getChildCount())
    {
      i = opCounterB;
      j = i & 0x2F;
      k = -(-(i ^ 0x2F | j));
      opCounterA = ((j & k) + (k | j)) % 128;
      View localView = paramSelectableLayout.getChildAt(childIndex);
      if (localView instanceof LabeledCheckBox)
      {
        i = opCounterB;
        j = ((i | 0x35) << 1) - (i ^ 0x35);
        opCounterA = j % 128;
        if (j % 2 != 0)
        {
          applyChildStyle((LabeledCheckBox)localView);
          throw null;
        }
        applyChildStyle((LabeledCheckBox)localView);
        i = opCounterB;
        j = i & 0x29;
        k = (i | 0x29) & ~j;
        int m = j << 1;
        opCounterA = ((k & m) + (k | m)) % 128;
      }
      // These three lines compute childIndex + 1. Example with childIndex 2: j = 3 << 1 = 6 and k
      // = -(1 | 2) = -3, so (k | j) + (j & k) = -1 + 4 = 3.
      j = (childIndex ^ 0x1 | childIndex & 0x1) << 1;
      k = -(~childIndex & 0x1 | childIndex & ~0x1);
      childIndex = (k | j) + (j & k);
      i = opCounterA;
      j = (i ^ 0x73 | i & 0x73) << 1;
      k = -(~i & 0x73 | i & ~0x73);
      opCounterB = ((j ^ k) + ((k & j) << 1)) % 128;
    }
    i = opCounterB;
    j = i + 5;
    opCounterA = j % 128;
    if (j % 2 != 0) {
      throw null;
    }
    k = i & 0x21;
    int m = i ^ 0x21 | k;
    int n = (k & m) + (m | k);
    opCounterA = n % 128;
    if (n % 2 != 0) {
      throw null;
    }
  }
  
  /**
   * Marks one box and records its id but clears no other box, so callers run resetChildren first.
   */
  static void selectChild(SelectableLayout paramSelectableLayout, LabeledCheckBox paramLabeledCheckBox)
  {
    int i = opCounterB;
    int j = i & 0x33;
    int k = i | 0x33;
    opCounterA = ((j ^ k) + ((k & j) << 1)) % 128;
    opCounterB = (opCounterA + 29) % 128;
    paramLabeledCheckBox.setButtonRes(2131231727);
    int id = paramLabeledCheckBox.getId();
    i = opCounterB;
    j = (i | 0x2B) << 1;
    k = -(i & ~0x2B | ~i & 0x2B);
    int m = ((j | k) << 1) - (j ^ k);
    opCounterA = m % 128;
    int n = m % 2;
    // The id is stored before the parity check below.
    paramSelectableLayout.childId = id;
    if (n != 0) {
      throw null;
    }
    j = ((i | 0x9) << 1) - (i ^ 0x9);
    k = j % 128;
    opCounterA = k;
    if (j % 2 != 0) {
      throw null;
    }
    opCounterB = ((k & 0x4F) + (k | 0x4F)) % 128;
  }
  
  /**
   * Every view is added, but only LabeledCheckBox instances get the selection listener; other
   * views join the layout without one.
   */
  public final void addSelectableView(View paramView)
  {
    int i = opCounterA;
    opCounterB = (((i | 0x7A) << 1) - (i ^ 0x7A) - 1) % 128;
    if (paramView instanceof LabeledCheckBox)
    {
      // Replaces any click listener already set on the box.
      paramView.setOnClickListener(new View.OnClickListener()
      {
        private static int opCounterD = 0;
        private static int opCounterE = 1;
        private SelectableLayout owner;
        private View targetView;
        
        {
          // targetView is always a LabeledCheckBox, because this listener is attached only after
          // the instanceof check.
          owner = SelectableLayout.this;
          targetView = paramView;
        }
        
        @Override
        public final void onClick(View paramAnonymousView)
        {
          int i = opCounterD;
          int j = i & 0x2F;
          opCounterE = (((i ^ 0x2F | j) << 1) - ((i | 0x2F) & ~j)) % 128;
          LabeledCheckBox localLabeledCheckBox = (LabeledCheckBox)targetView;
          SelectableLayout localSelectableLayout = owner;
          // Reset must come first: it restores every box, including the clicked one, before
          // selectChild marks that box, so it ends as the only one with the selected resource.
          SelectableLayout.resetChildren(localSelectableLayout);
          SelectableLayout.selectChild(localSelectableLayout, localLabeledCheckBox);
          i = opCounterE;
          j = (i & 0x33) + (i | 0x33);
          opCounterD = j % 128;
          if (j % 2 != 0) {
            throw null;
          }
        }
      });
      i = opCounterA;
      int j = i ^ 0x41;
      int k = (i & 0x41 | j) << 1;
      int m = -j;
      opCounterB = ((k ^ m) + ((k & m) << 1)) % 128;
    }
    // Must be the super call, because this class's addView override ignores its argument.
    super.addView(paramView);
    i = opCounterA;
    int j = i & 0x2D;
    int k = ((i | 0x2D) & ~j) - ~-(-(j << 1)) - 1;
    opCounterB = k % 128;
    if (k % 2 == 0) {
      throw null;
    }
  }
  
  // Plain addView is a no-op; children are added through addSelectableView.
  @Override
  public final void addView(View paramView)
  {
    int i = opCounterB + 103;
    opCounterA = i % 128;
    if (i % 2 != 0) {
      int j = 88 / 0;
    }
  }
  
  /**
   * Returns the id stored by the last click, or -1 if no child has been clicked.
   */
  public final int getChildId()
  {
    int i = opCounterB;
    int id = this.childId;
    int j = i & 0x73;
    int k = (i ^ 0x73 | j) << 1;
    int m = -((i | 0x73) & ~j);
    int n = (k & m) + (m | k);
    opCounterA = n % 128;
    if (n % 2 != 0) {
      throw null;
    }
    return id;
  }
}
