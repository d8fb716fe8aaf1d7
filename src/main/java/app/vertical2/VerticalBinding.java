/*
 * Marker type bounded to views that also implement VerticalListener.
 */
package app.vertical2;

import android.view.View;

public interface VerticalBinding<V extends View & VerticalListener> {}
