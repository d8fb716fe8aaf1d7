/*
 * Wraps an inflated fragment_deletion_request tree under a ScrollView root. The private
 * constructor that bind calls finds the request-deletion button and its progress bar by id.
 */
package it.subito.settings.deletion.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the deletion request page of fragment_deletion_request.
 */
public final class FragmentDeletionRequestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final Button requestDeleteAccountButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDeletionRequestBinding(@NonNull View rootView) {
    // A root of any type other than ScrollView throws a ClassCastException. progress_bar and
    // content_scroll are searched for only inside this root, so the same ids in another page's
    // tree are never picked up here.
    this.rootView = (ScrollView) rootView;
    this.contentScroll = rootView.findViewById(it.subito.R.id.content_scroll);
    this.requestDeleteAccountButton = rootView.findViewById(it.subito.R.id.request_delete_account_button);
    this.progressBar = rootView.findViewById(it.subito.R.id.progress_bar);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletionRequestBinding bind(@NonNull View rootView) {
    return new FragmentDeletionRequestBinding(rootView);
  }
}
