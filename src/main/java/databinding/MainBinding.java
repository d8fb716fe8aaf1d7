/*
 * Inflates the main screen's layout with no parent and binds its LinearLayout root to the bottom
 * navigation and the fragment container found among its children. If either is absent, inflate
 * throws with the resource name of the first one missing, so a returned binding always holds both
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.main.impl.BottomBarNavigationViewImpl;

/**
 * Views of the main screen (layout main): the container of the tab's fragment and the bottom bar.
 */
public final class MainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomBarNavigationViewImpl bottomNavigation;

    @NonNull
    public final FrameLayout fragmentContainer;

    private MainBinding(@NonNull LinearLayout rootView, @NonNull BottomBarNavigationViewImpl bottomNavigation,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes produce no layout params until the
        // caller attaches the root to a container.
        View root = inflater.inflate(R.layout.main, null, false);
        // bottomNavigation is looked up before fragmentContainer, so it is the one named when both
        // are absent.
        return new MainBinding((LinearLayout) root,
                (BottomBarNavigationViewImpl) required(root, R.id.bottomNavigation),
                (FrameLayout) required(root, R.id.fragmentContainer));
    }

    /**
     * The search covers root's children, not root itself, and a null result becomes a
     * NullPointerException with the id's full resource name.
     */
    private static View required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
