/*
 * Holds typed references to the views of the activity_deletion layout, each looked up once by id
 * when the binding is built. inflate creates the view tree from the layout and passes it to bind,
 * which wraps it in a new instance. getRoot hands back the LinearLayout that all the other views
 * sit under.
 */
package it.subito.settings.deletion.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the deletion screen of activity_deletion: the toolbar, and over the fragments' frame the progress bar.
 */
public final class ActivityDeletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout deletionFragmentsContainer;

  @NonNull
  public final ProgressBar deletionProgressBar;

  private ActivityDeletionBinding(@NonNull View rootView) {
    // The cast throws a ClassCastException unless the view passed to bind is a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.toolbar = rootView.findViewById(it.subito.R.id.toolbar);
    this.topFrame = rootView.findViewById(it.subito.R.id.top_frame);
    this.deletionFragmentsContainer = rootView.findViewById(it.subito.R.id.deletion_fragments_container);
    this.deletionProgressBar = rootView.findViewById(it.subito.R.id.deletion_progress_bar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeletionBinding bind(@NonNull View rootView) {
    return new ActivityDeletionBinding(rootView);
  }

  @NonNull
  public static ActivityDeletionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root is not attached to anything,
    // and its own layout_ attributes are not resolved against a parent, so the caller has to place
    // the returned root itself.
    return bind(inflater.inflate(it.subito.R.layout.activity_deletion, null, false));
  }
}
