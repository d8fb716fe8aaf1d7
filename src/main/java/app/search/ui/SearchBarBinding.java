/*
 * Inflates the search bar layout straight into a given search view and looks up its clear button,
 * edit view and icon inside that parent. The parent itself becomes the binding's root, so getRoot
 * returns the view passed in rather than a new one.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.SubitoEditSearchView;
import it.subito.search.impl.SubitoSearchViewLight;

public final class SearchBarBinding implements ViewBinding {
   @NonNull
   private final ViewGroup rootView;
   @NonNull
   public final ImageButton clearButton;
   @NonNull
   public final SubitoEditSearchView searchEditView;
   @NonNull
   public final ImageView searchIcon;

   /**
    * Instances come only from inflate, which confirms every child view was found first.
    */
   private SearchBarBinding(@NonNull ViewGroup rootView, @NonNull ImageButton clearButton, @NonNull SubitoEditSearchView searchEditView, @NonNull ImageView searchIcon) {
      this.rootView = rootView;
      this.clearButton = clearButton;
      this.searchEditView = searchEditView;
      this.searchIcon = searchIcon;
   }

   /**
    * parent must not be null: the inflate call attaches to it, and every lookup and the error path
    * read from it.
    */
   @NonNull
   public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull SubitoSearchViewLight parent) {
      // the layout is merged into the given parent, so the children are looked up there
      inflater.inflate(2131559147, parent);
      int id;
      missingId: {
         id = 2131364283;
         ImageButton clearButton = ViewBindings.findChildViewById(parent, id);
         if (clearButton == null) {
            break missingId;
         }

         id = 2131364284;
         SubitoEditSearchView searchEditView = ViewBindings.findChildViewById(parent, id);
         if (searchEditView == null) {
            break missingId;
         }

         id = 2131364285;
         ImageView searchIcon = ViewBindings.findChildViewById(parent, id);
         if (searchIcon == null) {
            break missingId;
         }

         // Root and parent are the same object, so a later inflate into this parent would add a
         // second copy of the children.
         return new SearchBarBinding(parent, clearButton, searchEditView, searchIcon);
      }
      String missingId = parent.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
