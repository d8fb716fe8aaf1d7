package it.subito.favorites.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout fragment_favorite_ads. Every public field is a required child that bind must
 * find.
 */
public final class FragmentFavoriteAdsBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull
    public final FrameLayout favoritesContainer;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView favoritesList;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final FavoritesStateBinding includedState;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button retryButton;

    private FragmentFavoriteAdsBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView favoritesList, @NonNull ProgressBar progress, @NonNull LinearLayout messageLayout, @NonNull FavoritesStateBinding includedState, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.favoritesContainer = rootView;
        this.refreshLayout = refreshLayout;
        this.favoritesList = favoritesList;
        this.progress = progress;
        this.messageLayout = messageLayout;
        this.includedState = includedState;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteAdsBinding bind(@NonNull View rootView) {
        int id = R.id.refresh_layout;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
            id = R.id.favorites_list;
            RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
            if (favoritesList != null) {
                id = R.id.progress;
                ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    id = R.id.message_layout;
                    LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
                    if (messageLayout != null) {
                        id = R.id.included_state;
                        View includedState = ViewBindings.findChildViewById(rootView, id);
                        if (includedState != null) {
                            id = R.id.title_text;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = R.id.subtitle_text;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = R.id.retry_button;
                                    Button retryButton = ViewBindings.findChildViewById(rootView, id);
                                    if (retryButton != null) {
                                        return new FragmentFavoriteAdsBinding((FrameLayout) rootView, refreshLayout, favoritesList, progress, messageLayout, FavoritesStateBinding.bind(includedState), titleText, subtitleText, retryButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
