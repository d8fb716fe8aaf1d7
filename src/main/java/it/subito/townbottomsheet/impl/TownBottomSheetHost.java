/*
 * Lifecycle owner that can also be told to dismiss itself.
 */
package it.subito.townbottomsheet.impl;

import androidx.lifecycle.LifecycleOwner;

public interface TownBottomSheetHost extends LifecycleOwner {

    void dismiss();
}
