/*
 * Wraps an inflated fragment_deletion_confirm tree whose root is a ScrollView. The constructor,
 * reached through bind, finds the consent check box, the confirm button and its progress bar by id
 * once.
 */
package it.subito.settings.deletion.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the deletion confirm page of fragment_deletion_confirm.
 */
public final class FragmentDeletionConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button confirmDeletionButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDeletionConfirmBinding(@NonNull View rootView) {
    // rootView must be a ScrollView or the cast throws. findViewById also matches the view it is
    // called on, so contentScroll is the root itself whenever the root carries the content_scroll
    // id.
    this.rootView = (ScrollView) rootView;
    this.contentScroll = rootView.findViewById(it.subito.R.id.content_scroll);
    this.checkBox = rootView.findViewById(it.subito.R.id.check_box);
    this.confirmDeletionButton = rootView.findViewById(it.subito.R.id.confirm_deletion_button);
    this.progressBar = rootView.findViewById(it.subito.R.id.progress_bar);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletionConfirmBinding bind(@NonNull View rootView) {
    return new FragmentDeletionConfirmBinding(rootView);
  }
}
