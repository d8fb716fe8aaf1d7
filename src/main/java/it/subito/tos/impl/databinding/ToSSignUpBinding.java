/*
 * Binds the to_s_sign_up layout's three consent checkboxes. inflate puts the layout's views
 * straight into the given parent and then binds against that parent, so getRoot returns the
 * caller's view, not a new one. bind finds each checkbox by id, in a fixed order, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package it.subito.tos.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.tos.impl.R;

/**
 * The sign-up terms widget's three consent boxes, merged into the widget itself (the root is the parent).
 */
public final class ToSSignUpBinding implements ViewBinding {
  /**
   * This is either the parent given to inflate or the view given to bind. The binding only keeps a
   * reference to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox subitoTos;

  @NonNull
  public final CheckBox commercialTos;

  @NonNull
  public final CheckBox behaviorTos;

  /**
   * The constructor is private, so instances come only from bind, and only after all three boxes
   * are found.
   */
  private ToSSignUpBinding(@NonNull View rootView, @NonNull CheckBox subitoTos, @NonNull CheckBox commercialTos,
      @NonNull CheckBox behaviorTos) {
    this.rootView = rootView;
    this.subitoTos = subitoTos;
    this.commercialTos = commercialTos;
    this.behaviorTos = behaviorTos;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToSSignUpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated views to parent. bind then searches parent
    // itself, so the checkboxes are looked up among parent's children.
    inflater.inflate(R.layout.to_s_sign_up, parent);
    return bind(parent);
  }

  @NonNull
  public static ToSSignUpBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a missing view breaks out with id still set to the id just looked
    // up, and the code after the block reports that id. For example, if subito_tos is found but
    // commercial_tos is not, the message names commercial_tos, and behavior_tos is never looked
    // up.
    missingId: {
      id = R.id.subito_tos;
      CheckBox subitoTos = ViewBindings.findChildViewById(rootView, id);
      if (subitoTos == null) {
        break missingId;
      }

      id = R.id.commercial_tos;
      CheckBox commercialTos = ViewBindings.findChildViewById(rootView, id);
      if (commercialTos == null) {
        break missingId;
      }

      id = R.id.behavior_tos;
      CheckBox behaviorTos = ViewBindings.findChildViewById(rootView, id);
      if (behaviorTos == null) {
        break missingId;
      }

      return new ToSSignUpBinding(rootView, subitoTos, commercialTos, behaviorTos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
