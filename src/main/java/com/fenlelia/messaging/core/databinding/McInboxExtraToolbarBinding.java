/*
 * Binds a layout made of a single MaterialToolbar that is also its root; bind needs no child
 * lookups and only null-checks and casts the given view.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class McInboxExtraToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  /**
   * Always the same instance as rootView; it is kept as a named field so callers can use the
   * toolbar by name.
   */
  @NonNull
  public final MaterialToolbar mcInboxExtraToolbar;

  @NonNull
  public static McInboxExtraToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McInboxExtraToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflater only takes layout params from parent; addView
    // then attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mc_inbox_extra_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  private McInboxExtraToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar mcInboxExtraToolbar) {
    this.rootView = rootView;
    this.mcInboxExtraToolbar = mcInboxExtraToolbar;
  }

  @NonNull
  public static McInboxExtraToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialToolbar throws ClassCastException here.
    MaterialToolbar mcInboxExtraToolbar = (MaterialToolbar) rootView;

    return new McInboxExtraToolbarBinding((MaterialToolbar) rootView, mcInboxExtraToolbar);
  }
}
