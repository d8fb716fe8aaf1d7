package it.subito.credits.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.credits.impl.R;

/**
 * Binds the views of fragment_credits: the version title above the list of credits rows.
 */
public final class FragmentCreditsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleView;

    private FragmentCreditsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_credits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditsBinding bind(@NonNull View rootView) {
        int id = R.id.list_view;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                return new FragmentCreditsBinding((LinearLayout) rootView, listView, titleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
