/*
 * Marker for lifecycle observers; it adds no methods of its own.
 */
package it.subito.townbottomsheet.impl;

import androidx.lifecycle.LifecycleObserver;

public interface TownBottomSheetObserver extends LifecycleObserver {
}
