/*
 * Inflates a form screen layout and collects typed references to its views in one immutable
 * object. inflate creates the view tree without a parent, then walks a fixed chain of id lookups.
 * Each step records the id it is about to check, so the first absent view ends the chain and is
 * named in the thrown exception. The header subtree is bound separately through
 * ActionBinding.bind, which applies its own required-view checks. When every lookup succeeds, the
 * root, which must be a ViewAnimator, and the found views are passed to the private constructor.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class FormLayoutBinding implements ViewBinding {
    @NonNull
    public final ActionBinding headerBinding;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CactusFieldLayout firstFieldLayout;
    @NonNull
    public final CactusTextField firstField;
    @NonNull
    public final CactusFieldLayout secondFieldLayout;
    @NonNull
    public final CactusTextField secondField;
    @NonNull
    public final CactusTextView titleView;
    @NonNull
    public final CactusTextView subtitleView;
    @NonNull
    public final CactusTextView footerView;
    @NonNull
    public final CactusButton primaryButton;
    @NonNull
    public final CactusButton secondaryButton;
    @NonNull
    public final View separator;
    /**
     * inflate passes the layout root here as well, so this field and rootAnimator refer to one
     * view object.
     */
    @NonNull
    public final ViewAnimator stateAnimator;
    /**
     * Root of the inflated tree; both getRootAnimator and getRoot return it.
     */
    @NonNull
    private final ViewAnimator rootAnimator;

    /**
     * Parameter order differs from field declaration order; for example, titleView comes right
     * after container, and each text field comes before its layout. Callers must follow this
     * signature rather than the field list, and only inflate calls it.
     */
    private FormLayoutBinding(
            @NonNull ViewAnimator rootAnimator,
            @NonNull ActionBinding headerBinding, 
            @NonNull FrameLayout container, 
            @NonNull CactusTextView titleView,
            @NonNull CactusTextField firstField, 
            @NonNull CactusFieldLayout firstFieldLayout,
            @NonNull CactusTextView subtitleView,
            @NonNull CactusTextField secondField, 
            @NonNull CactusFieldLayout secondFieldLayout,
            @NonNull CactusTextView footerView,
            @NonNull CactusButton primaryButton, 
            @NonNull CactusButton secondaryButton,
            @NonNull View separator,
            @NonNull ViewAnimator stateAnimator) {
        this.rootAnimator = rootAnimator;
        this.headerBinding = headerBinding;
        this.container = container;
        this.titleView = titleView;
        this.firstField = firstField;
        this.firstFieldLayout = firstFieldLayout;
        this.subtitleView = subtitleView;
        this.secondField = secondField;
        this.secondFieldLayout = secondFieldLayout;
        this.footerView = footerView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.separator = separator;
        this.stateAnimator = stateAnimator;
    }

    /**
     * Returns the same object as getRoot, typed as ViewAnimator so callers can change the
     * displayed child without a cast.
     */
    @NonNull
    public final ViewAnimator getRootAnimator() { return rootAnimator; }
    @Override @NonNull
    public final View getRoot() {
        return rootAnimator;
    }

    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root unattached, and its
        // layout_ attributes are not turned into layout params until a caller adds it to a
        // container.
        View rootView = inflater.inflate(R.layout.generic_form_layout, null, false);
        // Before each lookup, id is set to the id being checked. A null result skips every later
        // block and falls through to the throw with id still naming that view. For example, if
        // everything up to firstField is found but firstFieldLayout is absent, id is
        // R.id.firstFieldLayout when the throw runs.
        int id = R.id.contentView;
        ScrollView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
        if (contentView != null) {
            id = R.id.headerLayout;
            View headerView = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
            if (headerView != null) {
                // bind runs immediately, so a header missing one of its own children throws from
                // ActionBinding with that child's name before any later view in this chain is
                // looked up.
                ActionBinding headerBinding = ActionBinding.bind(headerView);
                id = R.id.headerSpace;
                FrameLayout headerSpace = ViewBindings.findChildViewById(rootView, R.id.headerSpace);
                if (headerSpace != null) {
                    id = R.id.titleView;
                    CactusTextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
                    if (titleView != null) {
                        id = R.id.firstField;
                        CactusTextField firstField = ViewBindings.findChildViewById(rootView, R.id.firstField);
                        if (firstField != null) {
                            id = R.id.firstFieldLayout;
                            CactusFieldLayout firstFieldLayout = ViewBindings.findChildViewById(rootView, R.id.firstFieldLayout);
                            if (firstFieldLayout != null) {
                                id = R.id.subtitleView;
                                CactusTextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
                                if (subtitleView != null) {
                                    id = R.id.secondField;
                                    CactusTextField secondField = ViewBindings.findChildViewById(rootView, R.id.secondField);
                                    if (secondField != null) {
                                        id = R.id.secondFieldLayout;
                                        CactusFieldLayout secondFieldLayout = ViewBindings.findChildViewById(rootView, R.id.secondFieldLayout);
                                        if (secondFieldLayout != null) {
                                            id = R.id.footerView;
                                            CactusTextView footerView = ViewBindings.findChildViewById(rootView, R.id.footerView);
                                            if (footerView != null) {
                                                id = R.id.primaryButton;
                                                CactusButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primaryButton);
                                                if (primaryButton != null) {
                                                    id = R.id.secondaryButton;
                                                    CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
                                                    if (secondaryButton != null) {
                                                        id = R.id.progressBar;
                                                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                                        if (progressBar != null) {
                                                            id = R.id.separator;
                                                            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
                                                            if (separator != null) {
                                                                id = R.id.titleBar;
                                                                CactusTextView titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
                                                                if (titleBar != null) {
                                                                    // The root must be a ViewAnimator; otherwise this
                                                                    // cast throws ClassCastException instead of the
                                                                    // missing-view exception.
                                                                    ViewAnimator stateAnimator = (ViewAnimator) rootView;
                                                                    // Arguments follow the constructor's parameter
                                                                    // order, and headerSpace fills the container
                                                                    // parameter.
                                                                    return new FormLayoutBinding((ViewAnimator) rootView, 
                                                                            headerBinding, headerSpace, titleView, 
                                                                            firstField, firstFieldLayout, subtitleView, 
                                                                            secondField, secondFieldLayout, footerView, 
                                                                            primaryButton, secondaryButton, 
                                                                            separator, stateAnimator);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name of the failing id, and the
        // message is that name appended to a fixed prefix.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
