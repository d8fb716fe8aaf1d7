/*
 * Base for fragments that each own one JSON model, deciding where the model comes from and how it
 * is kept. onActivityCreated takes the model from a bubble in the activity's BubbleFragment, else
 * from the saved JSON state, else from the creation arguments. It then passes the model to
 * onRestoreModel or onCreateModel. onSaveInstanceState parks the current model in memory as a
 * bubble during a configuration change and serializes it otherwise. startActivityForResult is
 * routed through nested parents so the result returns to the child that asked, and error
 * notifications wait while the fragment is not resumed.
 */
package it.subito.adin.legacy.impl.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import it.subito.adin.legacy.impl.activities.BaseActivity;
import it.subito.adin.legacy.impl.android.ModelBundle;

import java.util.ArrayList;
import java.util.List;

import app.ad.events.AdEvent;
import app.ad.events.AdInNotification;
import app.adin.config.AdinConfig;
import app.solranor.model.JsonModel;
import app.solranor.model.JsonModelContract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LegacyBaseFragment extends Fragment {

    /**
     * JSON state read in onCreate and kept until onActivityCreated uses it.
     */
    private Bundle savedState;

    /**
     * Bubble id read in onCreate; set to -1 once onActivityCreated takes the bubble.
     */
    private int bubbleId;

    /**
     * Request code this fragment forwarded upward for a child, or -1 when none is outstanding.
     */
    private int fragmentCode;

    /**
     * Tag of the child whose request is outstanding, used to find that child when the result
     * arrives.
     */
    private String fragmentTag;

    private boolean resumed;

    private final ArrayList<AdEvent> pendingErrors = new ArrayList();

    /**
     * Stays false until setUpViews has run, so onSaveInstanceState knows whether currentModel can
     * be asked.
     */
    private boolean initialized;

    protected abstract <Model extends JsonModelContract> void onCreateModel(@Nullable Model model);

    protected abstract <Model extends JsonModelContract> void onRestoreModel(@NotNull Model model);

    @Nullable
    protected abstract JsonModelContract currentModel();

    protected LegacyBaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);

        this.fragmentCode = -1;
        this.initialized = false;
    }

    /**
     * newInstance needs a public no-argument constructor on the subclass. The model travels in the
     * arguments bundle and becomes what onCreateModel receives.
     */
    @MainThread
    @NotNull
    public static <Model extends JsonModel, F extends LegacyBaseFragment> F create(
            @NotNull Class<F> fragmentClass,
            @NotNull Model value) {
        try {
            final F fragment = fragmentClass.newInstance();
            final Bundle bundle = ModelBundle.toBundle(value, null);

            fragment.setArguments(bundle);
            return fragment;
        }
        catch (java.lang.InstantiationException e) {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Called on the parent by a child. Each level records the child's tag and a mirrored code and
     * passes the code up, and the top level starts the activity. With one parent, child code 5
     * becomes 65530 and the activity starts with 65530. With two parents, 5 becomes 65530 in the
     * middle and 5 again at the top.
     */
    private void forwardStartActivity(
            @NotNull LegacyBaseFragment fragment,
            Intent intent,
            int requestCode) {
        final String tag = fragment.getTag();
        if (tag == null) {
            throw new IllegalArgumentException("Fragment tag is missing");
        }

        fragmentTag = tag;
        fragmentCode = 65535 - requestCode;

        final Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            super.startActivityForResult(intent, fragmentCode);
        }
        else {
            if (parentFragment instanceof LegacyBaseFragment) {
                ((LegacyBaseFragment) parentFragment).forwardStartActivity(this, intent, fragmentCode);
            }
            else {
                throw new UnsupportedOperationException("Invalid fragment hierarchy");
            }
        }
    }

    /**
     * While the fragment is not resumed, the notification waits in pendingErrors and onResume
     * posts it.
     */
    public void showError(@NotNull String errorMessage) {
        final AdEvent errorAdin = new AdInNotification(AdInNotification.NotificationType.ERROR, errorMessage);

        if (resumed) {
            AdinConfig.getInstance().getLegacyConfig().postEvent(errorAdin);
        }
        else {
            this.pendingErrors.add(errorAdin);
        }
    }

    protected abstract void setUpViews();

    @Override
    @CallSuper
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With an incomplete configuration, no views are set up and no model is delivered, and
        // initialized stays false.
        if (!AdinConfig.getInstance().isComplete()) {
            return;
        }

        initialized = false;
        setUpViews();
        initialized = true;

        JsonModelContract model = null;

        if (bubbleId >= 0) {
            final BubbleFragment bubbleFragment =
                    ((BaseActivity) getActivity()).getBubbleFragment();

            model = bubbleFragment.removeBubble(bubbleId);
            bubbleId = -1;
        }

        // Falls back to the serialized state only when no bubble gave a model.
        if ((model == null) && (savedState != null)) {
            model = ModelBundle.fromBundle(savedState);
            savedState = null;
        }

        // Restored models get onLoaded before onRestoreModel, and models from arguments skip it.
        // onCreateModel gets null when the arguments hold no model.
        if (model != null) {
            model.onLoaded();
            onRestoreModel(model);
        }
        else {
            final Bundle args = getArguments();
            if (args != null) {
                final JsonModelContract jsonModel =
                        ModelBundle.fromBundle(args);

                onCreateModel(jsonModel);
            }
        }
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the code recorded by forwardStartActivity is handled. Because it is cleared before
        // dispatch, a repeated delivery is ignored. Example: 65530 arrives and the child with
        // fragmentTag gets 65535 - 65530 = 5.
        if (requestCode == fragmentCode) {
            final String tag = fragmentTag;

            fragmentCode = -1;
            fragmentTag = null;

            if (tag != null) {
                final FragmentManager manager = getChildFragmentManager();
                final Fragment fragment = manager.findFragmentByTag(tag);
                if (fragment != null) {
                    fragment.onActivityResult(65535 - requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Passes the change to each child fragment, skipping null entries in the list.
        final FragmentManager manager = getChildFragmentManager();
        final List<Fragment> fragments = manager.getFragments();

        for (Fragment f : fragments) {
            if (f != null) {
                f.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads back the bubble id or saved JSON that onSaveInstanceState wrote; the id is -1 when
        // no bubble was saved.
        if (savedInstanceState != null) {
            bubbleId = savedInstanceState.getInt("bubble_id", -1);
            if (savedInstanceState.containsKey("saved_state")) {
                savedState = savedInstanceState.getBundle("saved_state");
            }
        }

        // An outstanding forwarded request survives recreation, so its result can still reach the
        // child.
        if ((savedInstanceState != null) && (savedInstanceState.containsKey("fragment_tag"))) {
            fragmentTag = savedInstanceState.getString("fragment_tag");
            fragmentCode = savedInstanceState.getInt("fragment_code");
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        final BaseActivity activity = (BaseActivity) getActivity();
        final BubbleFragment bubbleFragment = activity.getBubbleFragment();

        // Removes this instance from its class's listener set, so no more results are delivered to
        // it.
        bubbleFragment.unregister(this);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();

        resumed = false;
    }

    @CallSuper
    @Override
    public final void onResume() {
        super.onResume();

        resumed = true;

        final ArrayList<AdEvent> errors = this.pendingErrors;

        // Posts the errors queued by showError in order once the fragment is resumed.
        if (!errors.isEmpty()) {
            for (AdEvent error : errors) {
                AdinConfig.getInstance().getLegacyConfig().postEvent(error);
            }

            errors.clear();
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Bundle state = savedState;

        // Before initialization, the state from onCreate has not been used yet, so it is saved
        // again unchanged.
        if (initialized) {
            final JsonModelContract model = currentModel();

            if (model != null) {
                final Activity activity = getActivity();
                final BubbleFragment bubbleFragment = ((BaseActivity) activity).getBubbleFragment();

                // During a configuration change, the retained BubbleFragment keeps the model in
                // memory and only its id is saved. Otherwise the model is serialized into the
                // saved state.
                if (!bubbleFragment.isHostChangingConfigurations()) {
                    state = ModelBundle.toBundle(model, null);
                }
                else {
                    outState.putInt("bubble_id", bubbleFragment.addBubble(model));
                    state = null;
                }
            }
            else {
                state = null;
            }
        }

        if (state != null) {
            outState.putBundle("saved_state", state);
        }

        if (fragmentTag != null) {
            outState.putString("fragment_tag", fragmentTag);
            outState.putInt("fragment_code", fragmentCode);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Final so that every fragment in the hierarchy forwards through LegacyBaseFragment parents; a
     * parent of any other Fragment type is rejected.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        final Fragment parent = getParentFragment();

        if (parent == null) {
            super.startActivityForResult(intent, requestCode);
        }
        else {
            if (parent instanceof LegacyBaseFragment) {
                ((LegacyBaseFragment) parent).forwardStartActivity(this, intent, requestCode);
            }
            else {
                throw new UnsupportedOperationException("Invalid fragment hierarchy");
            }
        }
    }
}
