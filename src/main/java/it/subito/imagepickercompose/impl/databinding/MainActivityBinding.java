/*
 * Wraps the image picker's main_activity layout in typed fields: its FrameLayout root and the
 * fragment container inside it. inflate builds the view tree, attaches it to the parent only on
 * request, then passes it to bind. bind runs the constructor, which looks up the container once.
 */
package it.subito.imagepickercompose.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the image picker's main_activity: the navigation host of its gallery and album pages.
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private MainActivityBinding(@NonNull View rootView) {
    // The cast needs the layout's root to be a FrameLayout; any other root view throws
    // ClassCastException here.
    this.rootView = (FrameLayout) rootView;
    this.navHostFragment = rootView.findViewById(it.subito.R.id.nav_host_fragment);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    return new MainActivityBinding(rootView);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // gets the FrameLayout; attaching is then done by hand just below.
    View root = inflater.inflate(it.subito.R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
