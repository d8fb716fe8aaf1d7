/*
 * Binds a layout whose root is the app's FullScreenAlert view, exposed both as the root and as
 * mcInboxLoginRequiredError. bind does no child lookups, only a null check and a cast.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;
import com.fenlelia.messaging.core.common.ui.base.view.FullScreenAlert;

public final class McInboxLoginRequiredViewBinding implements ViewBinding {
  @NonNull
  private final FullScreenAlert rootView;

  /**
   * Same instance as rootView, so calls through either field reach the same alert.
   */
  @NonNull
  public final FullScreenAlert mcInboxLoginRequiredError;

  @NonNull
  public static McInboxLoginRequiredViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxLoginRequiredViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so a true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.mc_inbox_login_required_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FullScreenAlert getRoot() {
    return rootView;
  }

  private McInboxLoginRequiredViewBinding(@NonNull FullScreenAlert rootView,
      @NonNull FullScreenAlert mcInboxLoginRequiredError) {
    this.rootView = rootView;
    this.mcInboxLoginRequiredError = mcInboxLoginRequiredError;
  }

  @NonNull
  public static McInboxLoginRequiredViewBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a message naming the parameter, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FullScreenAlert throws ClassCastException at this cast.
    FullScreenAlert mcInboxLoginRequiredError = (FullScreenAlert) rootView;

    return new McInboxLoginRequiredViewBinding((FullScreenAlert) rootView,
        mcInboxLoginRequiredError);
  }
}
