/*
 * Binds the schedule-type list item layout to its root LinearLayout and its title and description
 * TextViews. Both inflate overloads create the layout and then call bind. Callers that already
 * hold an inflated view can call bind directly. bind looks up every child by id and throws if one
 * is absent, so a finished binding never holds a null view.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
public final class McScheduleTypeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcScheduleTypeListDescription;

  @NonNull
  public final TextView mcScheduleTypeListTitle;

  private McScheduleTypeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcScheduleTypeListDescription, @NonNull TextView mcScheduleTypeListTitle) {
    this.rootView = rootView;
    this.mcScheduleTypeListDescription = mcScheduleTypeListDescription;
    this.mcScheduleTypeListTitle = mcScheduleTypeListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McScheduleTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McScheduleTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach set to false, and the explicit
    // addView below does the attaching; attachToParent true with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.mc_schedule_type_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McScheduleTypeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in field order, so when both views are missing the error names the
      // description first.
      id = R.id.mc_schedule_type_list_description;
      TextView mcScheduleTypeListDescription = ViewBindings.findChildViewById(rootView, id);
      if (mcScheduleTypeListDescription == null) {
        break missingId;
      }

      id = R.id.mc_schedule_type_list_title;
      TextView mcScheduleTypeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (mcScheduleTypeListTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new McScheduleTypeListItemBinding((LinearLayout) rootView, mcScheduleTypeListDescription,
          mcScheduleTypeListTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
