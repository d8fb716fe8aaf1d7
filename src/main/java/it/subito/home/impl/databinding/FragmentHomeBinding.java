package it.subito.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.subito.home.impl.R;

/**
 * Binding of the home feed layout (fragment_home).
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final AppBarLayout appBar;
    @NonNull public final ImageView header;
    @NonNull public final TextView textView;
    @NonNull public final ImageButton button;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;

    private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ImageView header, @NonNull TextView textView, @NonNull ImageButton button,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.header = header;
        this.textView = textView;
        this.button = button;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.header;
            ImageView header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.text_view;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.button;
                    ImageButton button = ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        id = R.id.refresh_layout;
                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            id = R.id.recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                return new FragmentHomeBinding((CoordinatorLayout) rootView, appBar, header,
                                        textView, button, refreshLayout, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
