/*
 * Base fragment that inflates the layout passed to its constructor, carries a JSON model across
 * recreation and routes activity results to nested children. On save, a model found in the
 * activity's model store is kept as its store id, and any other model as a bundle. After
 * onPrepareModel runs, onActivityCreated restores from the store id, then the saved bundle, then
 * the arguments. Nested startActivityForResult calls climb the parent chain, and each level
 * records the child's tag and a flipped code that onActivityResult flips back. Bus events wait
 * until the fragment is resumed.
 */
package it.subito.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import it.subito.R;
import it.subito.activities.BaseActivity;
import it.subito.actions.AdFormEvent;
import it.subito.android.ActivityNavigator;
import it.subito.android.AnimationLoader;
import it.subito.android.InflaterProvider;
import it.subito.android.ModelStore;
import it.subito.confs.AppConfig;
import it.subito.events.BusEvent;
import it.subito.events.Message;
import it.subito.models.BaseJsonModel;
import it.subito.models.JsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseFragment extends RxFragment {

    /**
     * Holds -1 when no child request is pending; otherwise it holds the flipped code this fragment
     * sent upward.
     */
    private int pendingRequestCode = -1;
    private String pendingFragmentTag;

    /**
     * Events posted while the fragment was not resumed; onResume posts them in order and then
     * clears the list.
     */
    private ArrayList<BusEvent> pendingEvents;

    private Menu optionsMenu;

    /**
     * Becomes true only after onPrepareModel has run in onActivityCreated. While it is false,
     * onSaveInstanceState re-saves savedState unchanged instead of reading getCurrentModel.
     */
    private boolean initialized = false;
    private boolean started;
    private boolean resumed;

    /**
     * Model bundle from a previous instance, held until onActivityCreated consumes it.
     */
    private Bundle savedState;
    /**
     * Model store id read from saved state; it is -1 when the key is missing and is reset to -1
     * after its single lookup.
     */
    private int bubbleId;

    protected int layoutRes;

    protected View rootView;
    protected LayoutInflater inflater;

    /**
     * Pass -1 to skip inflation and let Fragment's default onCreateView supply the view.
     */
    public BaseFragment(int layoutResource) {
        this.layoutRes = layoutResource;
        pendingEvents = new ArrayList<>();
    }

    /**
     * Constructs this fragment using the specified fragment class and model.
     * @param fragmentClass The fragment class to instantiate.
     * @param model The model to store in the fragment arguments through
     * {@link #setModelArguments(it.subito.models.BaseJsonModel)}. Can be null.
     * @param <Model> The type of the data model.
     * @param <F> The class of the fragment to create.
     * @return A new instance of {@code fragmentClass}.
     */
    public static <Model extends BaseJsonModel, F extends BaseFragment> F createWithModel(
            Class<F> fragmentClass, Model model) {
        try {
            // newInstance needs a public no-argument constructor on the concrete class. This class
            // declares only one taking a layout, so each subclass must add one. Instantiation
            // failures surface as RuntimeException.
            F fragment = fragmentClass.newInstance();
            if (null != model) {
                fragment.setModelArguments(model);
            }
            return fragment;
        }
        catch (java.lang.InstantiationException e) {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public <Model> void sendModelAction(AdFormEvent<Model> actionEvent, Object payload) {
        // Actions are dropped outside the window from onStart to onStop, and the cast assumes the
        // host is a BaseActivity.
        if (!isStarted()) {
            return;
        }

        ((BaseActivity) getActivity()).sendModelAction(actionEvent, payload);
    }

    public void dismissDialog(String tag) {
        DialogFragment datePicker = (DialogFragment) getFragmentManager().findFragmentByTag(tag);
        if (datePicker != null) {
            // Allowing state loss lets this run after the host's state was saved, where a plain
            // dismiss would throw.
            datePicker.dismissAllowingStateLoss();
        }
    }

    /**
     * Posts an action through the hosting activity, if any.
     * @param actionEvent The type of event
     * @param payload The payload of the event.
     * @param <Model> The model
     */
    public <Model> void postModelAction(AdFormEvent<Model> actionEvent, Object payload) {
        // Unlike sendModelAction, this is not gated on started, only on having an activity.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.postModelAction(actionEvent, payload);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflateOptionsMenu(menu, inflater);
    }

    protected void inflateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is looked up by the lower-cased simple class name, so a class named
        // SearchFragment loads menu resource searchfragment. getIdentifier returns 0 when no such
        // menu exists; nothing is then inflated, but the menu is still stored and onMenuInflated
        // still runs.
        String menuName = getClass().getSimpleName().toLowerCase(Locale.getDefault());
        int menuResource = getResources().getIdentifier(menuName, "menu", getActivity().getPackageName());

        if (menuResource > 0) {
            inflater.inflate(menuResource, menu);
        }

        optionsMenu = menu;

        onMenuInflated();
    }

    /**
     * Subclasses should implement this method to be notified when the optionsMenu
     * has been inflated.
     */
    protected abstract void onMenuInflated();

    /**
     * Read once in onCreate to decide setHasOptionsMenu; override it to return false for no menu.
     */
    protected boolean isOptionsMenuEnabled() {
        return true;
    }

    /**
     * Subclasses should implement this method to prepare the data object for the fragment user interface.
     * This is called by {@link #onActivityCreated(android.os.Bundle)}.
     */
    protected abstract void onPrepareModel();

    public <Model extends BaseJsonModel> void setModelArguments(Model model) {
        // A null model leaves any existing arguments untouched.
        if (null != model) {
            setArguments(ActivityNavigator.toBundle(model));
        }
    }

    protected abstract <Model extends JsonModel> void onModelRestored(@Nullable Model model);

    @SuppressWarnings("unchecked")
    protected abstract <Model extends JsonModel> void onModelFromArguments(@Nullable Model model);

    protected abstract JsonModel getCurrentModel();

    @Override
    public void startActivityForResult(Intent intent, final int requestCode) {
        Fragment parentFragment = getParentFragment();

        // A top-level fragment starts the activity itself, while a nested one hands the request to
        // its parent, which must be a BaseFragment.
        if (parentFragment == null) {
            super.startActivityForResult(intent, requestCode);
        }
        else if (parentFragment instanceof BaseFragment) { // Sub-fragment management
            ((BaseFragment) parentFragment).startChildActivityForResult(this, intent, requestCode);
        }
        else {
            throw new UnsupportedOperationException("Invalid fragment hierarchy");
        }
    }

    private void startChildActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        String tag = fragment.getTag();
        // onActivityResult finds the child again by this tag, so untagged children are rejected.
        if (tag == null) {
            throw new IllegalArgumentException("Fragment tag is missing");
        }

        pendingFragmentTag = tag;
        // Each level flips the code to 65535 - code. Take a child under P under G with code 5: P
        // records 65530, and G records 5 and starts the activity with 5. On return, G matches 5
        // and passes 65530 to P, which matches it and passes 5 to the child. Only one pending
        // request per fragment is kept, and a second call overwrites it.
        pendingRequestCode = 65535 - requestCode;

        Fragment parentFragment = getParentFragment();

        if (null == parentFragment) {
            super.startActivityForResult(intent, pendingRequestCode);
        }
        else if (parentFragment instanceof BaseFragment) { // Sub-fragment management
            ((BaseFragment) parentFragment).startChildActivityForResult(this, intent, pendingRequestCode);
        }
        else {
            throw new UnsupportedOperationException("Invalid fragment hierarchy");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result matching the pending code is forwarded. The pending state is cleared
        // before forwarding, so a second result with that code is not routed again.
        if (requestCode == pendingRequestCode) {
            String fragmentTag = pendingFragmentTag;
            pendingRequestCode = -1;
            pendingFragmentTag = null;
            if (fragmentTag != null) {
                Fragment child = getChildFragmentManager().findFragmentByTag(fragmentTag);
                if (child != null) {
                    child.onActivityResult(65535 - requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            bubbleId = savedInstanceState.getInt("bubble_id", -1);
            if (savedInstanceState.containsKey("saved_state")) {
                savedState = savedInstanceState.getBundle("saved_state");
            }
        }

        // Restoring the pending child request lets a result that arrives after recreation still
        // reach the child.
        if (savedInstanceState != null && savedInstanceState.containsKey("fragment_tag")) {
            pendingFragmentTag = savedInstanceState.getString("fragment_tag");
            pendingRequestCode = savedInstanceState.getInt("fragment_code");
        }

        setHasOptionsMenu(isOptionsMenuEnabled());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {

        this.inflater = InflaterProvider.getInflater(getActivity(), inflater);

        if (layoutRes != -1) {
            rootView = this.inflater.inflate(layoutRes, container, false);

            return rootView;
        }
        else {
            return super.onCreateView(this.inflater, container, savedState);
        }
    }

    protected View getRootView() {
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When AppConfig is not initialized, all model steps are skipped and initialized stays
        // false.
        if (AppConfig.getInstance().isInitialized()) {
            // Restore or create the model for this controller.

            initialized = false;

            // onPrepareModel() is invoked before any restored model is handed to the subclass.

            onPrepareModel();

            // Set only after onPrepareModel returns, so an exception there leaves the fragment
            // uninitialized.
            initialized = true;

            JsonModel partialModel = null;

            // Search the store for a model identified by bubbleId.
            if (bubbleId >= 0) {
                partialModel = getModelStore().get(bubbleId);
                // Cleared so that the store is queried only once per restore.
                bubbleId = -1;
            }

            // Deserialize the model, if necessary.
            if (null == partialModel && savedState != null) {
                partialModel = ActivityNavigator.fromBundle(savedState);
                // Cleared once used, so the next save serializes the current model instead.
                savedState = null;
            }

            // If a model was restored, fire the proper callback.
            if (null != partialModel) {
                // Only restored models get deserialize; argument models are passed on as read from
                // the bundle.
                partialModel.deserialize();
                onModelRestored(partialModel);
            }
            else {
                // Otherwise use the model from the arguments (if any).
                final Bundle arguments = getArguments();
                if (arguments != null) {

                    JsonModel model = ActivityNavigator.fromBundle(arguments);

                    onModelFromArguments(model);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        started = true;
    }

    protected boolean isStarted() {
        return started;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering before flushing means the fragment is subscribed again when the queued
        // events go out.
        AppConfig.getInstance().register(this);
        resumed = true;

        if (!pendingEvents.isEmpty()) {
            for (BusEvent event : pendingEvents) {
                AppConfig.getInstance().post(event);
            }
            pendingEvents.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Fall back to the previously saved state if no model was initialized.
        Bundle serializedState = savedState;

        // If fields are initialized, attempt to serialize or store in the model store.
        if (initialized) {

            // If the fragment is initialized but the current model is null, nothing is saved and
            // the old savedState is dropped.
            serializedState = null;

            JsonModel model = getCurrentModel();

            if (null != model) {

                // At most one of bubble_id or saved_state is written.
                if (getModelStore().contains(model)) {
                    // The model is in the store, so store its id.

                    outState.putInt("bubble_id", getModelStore().getId(model));
                }
                else {
                    // The model wasn't in the store, so store it explicitly.

                    serializedState = ActivityNavigator.toBundle(model);
                }
            }
        }

        if (null != serializedState) {
            outState.putBundle("saved_state", serializedState);
        }

        // These keys carry the pending child request across recreation, and onCreate reads them
        // back.
        if (pendingFragmentTag != null) {
            outState.putString("fragment_tag", pendingFragmentTag);
            outState.putInt("fragment_code", pendingRequestCode);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig != null) {
            // Forwards configuration changes to child fragments, skipping null slots in the list.
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            if (childFragments != null) {
                for (Fragment fragment: childFragments) {
                    if (fragment != null) {
                        fragment.onConfigurationChanged(newConfig);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        AppConfig.getInstance().unregister(this);
        resumed = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        started = false;
    }

    @Override
    public void onDestroy() {

        // Releases this fragment from the store before the superclass teardown; the fallback store
        // ignores the call.
        getModelStore().release(this);

        super.onDestroy();
    }

    /**
     * Each call builds a new no-op store when the host isn't a BaseActivity or has no store. Its
     * contains returns false, so saves always write a full bundle. Its get returns null, so
     * restores fall back to savedState or the arguments.
     */
    protected ModelStore getModelStore() {
        // Try to get the real store from the parent.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ModelStore store = ((BaseActivity) activity).getModelStore();

            if (null != store) {
                return store;
            }
        }

        // Fall back to a no-op store.
        return new ModelStore() {
            @Override
            public boolean contains(JsonModel model) {
                return false;
            }

            @Override
            public JsonModel get(int id) {
                return null;
            }

            @Override
            public int getId(JsonModel model) {
                return 0;
            }

            @Override
            public void release(Object object) {
            }
        };
    }

    protected <T extends View> T findView(int viewId) {
        // getView is null before onCreateView returns a view and after the view is destroyed; this
        // call then throws NullPointerException.
        return getView().findViewById(viewId);
    }

    protected void showErrorAndShake(View view, int resId) {
        shakeWithError(view, getString(resId));
    }

    protected void shakeWithError(View view, String error) {
        // The error goes through postEvent, so it is queued if the fragment is not resumed, while
        // the shake and the focus change happen at once.
        showError(error);
        view.startAnimation(AnimationLoader.loadAnimation(getActivity(), R.anim.shaker));
        view.requestFocus();
    }

    protected void showError(String message) {
        // Errors and infos differ only in the first Message argument: 1 here, 2 in showInfo.
        postEvent(new Message(1, message));
    }

    protected void showErrorRes(int messageResId) {
        showError(getString(messageResId));
    }

    protected void showInfo(String message) {
        postEvent(new Message(2, message));
    }

    protected void postEvent(BusEvent event) {
        // Events are posted immediately only while resumed; otherwise they are held until the next
        // onResume.
        if (resumed) {
            AppConfig.getInstance().post(event);
        }
        else {
            pendingEvents.add(event);
        }
    }

    public AppCompatActivity getAppCompatActivity() {
        // Returns null when detached, and throws ClassCastException if the host isn't an
        // AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }
}
