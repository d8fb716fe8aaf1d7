package it.subito.v2.search.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import it.subito.R;
import it.subito.common.ui.extensions.ViewMarginUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
@Metadata(mv = {1, 1, 15}, d1 = {"\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\b\u0018\u00002\u00020\u0001:\u0002 !B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0006\u0010\u000f\u001a\u00020\u0010J\u0006\u0010\u0011\u001a\u00020\u0010J\u0006\u0010\u0012\u001a\u00020\u0010J\u0010\u0010\u0013\u001a\u00020\u00102\u0006\u0010\u0014\u001a\u00020\u0007H\u0002J\u0006\u0010\u0015\u001a\u00020\u0010J\u001a\u0010\u0016\u001a\u00020\u00102\u0006\u0010\u0017\u001a\u00020\u00182\b\b\u0002\u0010\u0019\u001a\u00020\u001aH\u0002J\u001a\u0010\u0016\u001a\u00020\u00102\u0006\u0010\u001b\u001a\u00020\r2\b\b\u0002\u0010\u0019\u001a\u00020\u001aH\u0007J\u000e\u0010\u001c\u001a\u00020\u00102\u0006\u0010\u001d\u001a\u00020\nJ\u0006\u0010\u001e\u001a\u00020\u0010J\u0006\u0010\u001f\u001a\u00020\u0010R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u000b\u001a\u000e\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u00020\u000e0\fX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\""}, d2 = {"Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView;",
        "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs",
        "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
        "onBottomBarClickListener",
        "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$OnBottomBarClickListener;", "tabs", "",
        "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab;",
        "Lit/subito/v2/search/bottomnavigation/AnimatedCheckedTextView;", "clearOnClickListener", "",
        "hideFavoriteBadge", "hideMessagesBadge", "resetIcons", "clickedItemId", "selectFirstItem", "selectTab", "view",
        "Landroid/view/View;", "animate", "", "tab", "setOnClickListener", "onClickListener", "showFavoriteBadge",
        "showMessagesBadge", "BottomBarTab", "OnBottomBarClickListener", "app_prodRelease"})
public final class BottomBarNavigationView extends ConstraintLayout {
    private BottomBarNavigationView.OnBottomBarClickListener onBottomBarClickListener;
    private final Map<BottomBarNavigationView.BottomBarTab, AnimatedCheckedTextView> tabs;
    private HashMap _$_findViewCache;

    public final void showFavoriteBadge() {
        ImageView badge = (ImageView) _$_findCachedViewById(R.id.bottom_bar_user_favorite_badge);
        badge.setVisibility(View.VISIBLE);
    }

    public final void hideFavoriteBadge() {
        ImageView badge = (ImageView) _$_findCachedViewById(R.id.bottom_bar_user_favorite_badge);
        badge.setVisibility(View.GONE);
    }

    public final void showMessagesBadge() {
        ImageView badge = (ImageView) _$_findCachedViewById(R.id.bottom_bar_messages_badge);
        badge.setVisibility(View.VISIBLE);
    }

    public final void hideMessagesBadge() {
        ImageView badge = (ImageView) _$_findCachedViewById(R.id.bottom_bar_messages_badge);
        badge.setVisibility(View.GONE);
    }

    public final void setOnClickListener(@org.jetbrains.annotations.NotNull()
    it.subito.v2.search.bottomnavigation.BottomBarNavigationView.OnBottomBarClickListener onClickListener) {
        onBottomBarClickListener = onClickListener;
    }

    public final void clearOnClickListener() {
        onBottomBarClickListener = null;
    }

    // Deactivates every active tab except the one with the given id.
    private final void resetIcons(int clickedItemId) {
        Collection<AnimatedCheckedTextView> activeItems = new ArrayList<>();
        for (AnimatedCheckedTextView item : tabs.values()) {
            if (item.getId() != clickedItemId && item.isActive()) {
                activeItems.add(item);
            }
        }
        for (AnimatedCheckedTextView item : activeItems) {
            AnimatedCheckedTextView.setActive$default(item, false, false, 2, null);
        }
    }

    public final void selectTab(@org.jetbrains.annotations.NotNull()
    it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab tab, boolean animate) {
        AnimatedCheckedTextView item = tabs.get(tab);
        if (item != null) {
            resetIcons(item.getId());
            item.setActive(true, animate);
        }
    }

    public final void selectTab(@org.jetbrains.annotations.NotNull()
    it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab tab) {
        selectTab$default(this, tab, false, 2, null);
    }

    public static void selectTab$default(it.subito.v2.search.bottomnavigation.BottomBarNavigationView receiver, it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab tab, boolean animate, int i, java.lang.Object o) {
        receiver.selectTab(tab, (i & 2) != 0 ? false : animate);
    }

    private final void selectTab(@org.jetbrains.annotations.NotNull()
    android.view.View view, boolean animate) {
        resetIcons(view.getId());
        AnimatedCheckedTextView selected = null;
        for (AnimatedCheckedTextView item : tabs.values()) {
            if (item.getId() == view.getId()) {
                selected = item;
                break;
            }
        }
        if (selected != null) {
            selected.setActive(true, animate);
        }
    }

    public final void selectFirstItem() {
        selectTab$default(this, BottomBarTab.SearchTab.INSTANCE, false, 2, null);
    }

    public BottomBarNavigationView(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        this(context, null, 0);
    }

    public BottomBarNavigationView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarNavigationView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ConstraintLayout.inflate(context, R.layout.include_bottom_navigation_bar, this);
        tabs = MapsKt.mapOf(
                TuplesKt.to(BottomBarTab.SearchTab.INSTANCE, (AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_search)),
                TuplesKt.to(BottomBarTab.FavoriteTab.INSTANCE, (AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_favorites)),
                TuplesKt.to(BottomBarTab.SolraNorTab.INSTANCE, (AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_ad_insert)),
                TuplesKt.to(BottomBarTab.MessagesTab.INSTANCE, (AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_messages)),
                TuplesKt.to(BottomBarTab.UserAdsTab.INSTANCE, (AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_user_ads)));
        int lateralMargin = context.getResources().getDimensionPixelSize(R.dimen.bottom_navigation_lateral_margin);
        AnimatedCheckedTextView searchItem = (AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_search);
        ViewMarginUtils.getMarginLayoutParams(searchItem).leftMargin = lateralMargin;
        AnimatedCheckedTextView userAdsItem = (AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_user_ads);
        ViewMarginUtils.getMarginLayoutParams(userAdsItem).rightMargin = lateralMargin;
        ((AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View item) {
                OnBottomBarClickListener listener = onBottomBarClickListener;
                if (listener != null) {
                    listener.onSearchClick();
                }
                selectTab(item, true);
            }
        });
        ((AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_favorites)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View item) {
                OnBottomBarClickListener listener = onBottomBarClickListener;
                if (listener != null) {
                    listener.onFavoritesClick();
                }
                selectTab(item, true);
            }
        });
        ((AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_ad_insert)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View item) {
                OnBottomBarClickListener listener = onBottomBarClickListener;
                if (listener != null) {
                    listener.onSolraNorClick();
                }
                selectTab(item, true);
            }
        });
        ((AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_messages)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View item) {
                OnBottomBarClickListener listener = onBottomBarClickListener;
                if (listener != null) {
                    listener.onMessagesClick();
                }
                selectTab(item, true);
            }
        });
        ((AnimatedCheckedTextView) _$_findCachedViewById(R.id.bottom_bar_user_ads)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View item) {
                OnBottomBarClickListener listener = onBottomBarClickListener;
                if (listener != null) {
                    listener.onUserAdsClick();
                }
                selectTab(item, true);
            }
        });
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    @kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0003H&J\b\u0010\u0005\u001a\u00020\u0003H&J\b\u0010\u0006\u001a\u00020\u0003H&J\b\u0010\u0007\u001a\u00020\u0003H&\u00a8\u0006\b"}, d2 = {"Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$OnBottomBarClickListener;",
            "", "onSolraNorClick", "", "onFavoritesClick", "onMessagesClick", "onSearchClick", "onUserAdsClick",
            "app_prodRelease"})
    public static abstract interface OnBottomBarClickListener {

        public abstract void onSearchClick();

        public abstract void onFavoritesClick();

        public abstract void onSolraNorClick();

        public abstract void onMessagesClick();

        public abstract void onUserAdsClick();
    }

    @kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001:\u0005\u0003\u0004\u0005\u0006\u0007B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u0082\u0001\u0005\b\t\n\u000b\f\u00a8\u0006\r"}, d2 = {"Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab;",
            "", "()V", "SolraNorTab", "FavoriteTab", "MessagesTab", "SearchTab", "UserAdsTab",
            "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$SearchTab;",
            "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$FavoriteTab;",
            "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$SolraNorTab;",
            "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$MessagesTab;",
            "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$UserAdsTab;", "app_prodRelease"})
    public static abstract class BottomBarTab {

        private BottomBarTab() {
            super();
        }

        @kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$SearchTab;",
                "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab;", "()V", "app_prodRelease"})
        public static final class SearchTab extends it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab {
            @org.jetbrains.annotations.NotNull()
            public static final it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab.SearchTab INSTANCE = new SearchTab();

            private SearchTab() {
            }
        }

        @kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$FavoriteTab;",
                "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab;", "()V", "app_prodRelease"})
        public static final class FavoriteTab extends it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab {
            @org.jetbrains.annotations.NotNull()
            public static final it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab.FavoriteTab INSTANCE = new FavoriteTab();

            private FavoriteTab() {
            }
        }

        @kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$SolraNorTab;",
                "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab;", "()V", "app_prodRelease"})
        public static final class SolraNorTab extends it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab {
            @org.jetbrains.annotations.NotNull()
            public static final it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab.SolraNorTab INSTANCE = new SolraNorTab();

            private SolraNorTab() {
            }
        }

        @kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$MessagesTab;",
                "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab;", "()V", "app_prodRelease"})
        public static final class MessagesTab extends it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab {
            @org.jetbrains.annotations.NotNull()
            public static final it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab.MessagesTab INSTANCE = new MessagesTab();

            private MessagesTab() {
            }
        }

        @kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab$UserAdsTab;",
                "Lit/subito/v2/search/bottomnavigation/BottomBarNavigationView$BottomBarTab;", "()V", "app_prodRelease"})
        public static final class UserAdsTab extends it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab {
            @org.jetbrains.annotations.NotNull()
            public static final it.subito.v2.search.bottomnavigation.BottomBarNavigationView.BottomBarTab.UserAdsTab INSTANCE = new UserAdsTab();

            private UserAdsTab() {
            }
        }
    }
}
