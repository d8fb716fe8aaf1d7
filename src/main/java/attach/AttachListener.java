/*
 * Defers adding an owner's lifecycle observer until a view is attached, because the lifecycle is
 * looked up through the container and may not be found earlier.
 */
package attach;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import org.jetbrains.annotations.NotNull;

public final class AttachListener implements View.OnAttachStateChangeListener {
   /**
    * The view this listener was registered on; it is used only to unregister the listener.
    */
   final View view;
   final LifecycleViewHolder owner;
   final ViewGroup container;

   public AttachListener(View view, LifecycleViewHolder owner, ViewGroup container) {
      this.view = view;
      this.owner = owner;
      this.container = container;
   }

   // Registers the owner's observer once the view is attached and a lifecycle can be found.
   @Override
   public final void onViewAttachedToWindow(@NotNull View attachedView) {
      // Removing itself first makes the callback one-shot: if no lifecycle is found below, this
      // listener won't run again to retry.
      this.view.removeOnAttachStateChangeListener(this);
      Lifecycle lifecycle = LifecycleViewHolder.findLifecycle(this.owner, this.container);
      if (lifecycle != null) {
         LifecycleObserver observer = LifecycleViewHolder.observerOf(this.owner);
         lifecycle.addObserver(observer);
      }

   }

   @Override
   public final void onViewDetachedFromWindow(@NotNull View detachedView) {
   }
}
