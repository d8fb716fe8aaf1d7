/*
 * Base fragment that restores its state from one of three sources, and routes activity results to
 * nested child fragments. On save, the state from getBubbleState is kept in the BubbleHost when
 * the activity is changing configuration, and written into the bundle otherwise. onActivityCreated
 * restores from the host entry, then from the saved bundle, then from the arguments. Error
 * messages posted while the fragment is paused are queued and sent on resume. A child's
 * startActivityForResult goes up to the topmost fragment under a remapped request code, and the
 * result comes back down by fragment tag.
 */
package it.subito.legacy.fragments;

import navigation.ActivityInitializer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bus.BusEvent;
import bus.BusMessage;

import session.AdSessionManager;

import it.subito.legacy.activities.BaseActivity;
import it.subito.legacy.android.BubbleHost;

import java.util.ArrayList;

import model.BlockModel;
import model.BubbleArgs;

import org.jetbrains.annotations.NotNull;

public abstract class LegacyBaseFragment extends Fragment {

    private Bundle savedState;
    /**
     * Key of a state entry held by the BubbleHost. It is read from "bubble_id", and a saved bundle
     * without that key gives -1.
     */
    private int bubbleId;
    /**
     * A value of -1 means no forwarded result is awaited.
     */
    private int pendingRequestCode = -1;
    private String pendingFragmentTag;
    private final ArrayList<BusMessage> pendingMessages = new ArrayList<>();
    private boolean resumed;
    /**
     * This flag is true once prepareRestore has run. Until then, onSaveInstanceState passes
     * savedState through unchanged instead of asking for getBubbleState.
     */
    private boolean restoring = false;

    protected LegacyBaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void forwardActivityResult(Fragment child, Intent data, int code) {
        String tag = child.getTag();
        if (tag == null) {
            // A tag is required because onActivityResult finds the child again by its tag.
            throw new IllegalArgumentException("Fragment tag is missing");
        }

        pendingFragmentTag = tag;
        // The code is mirrored so the result can be told apart from this fragment's own codes. For
        // example, code 5 becomes 65530, and onActivityResult turns 65530 back into 5 for the
        // child.
        pendingRequestCode = 0xffff - code;

        Fragment parent = getParentFragment();
        if (parent == null) {
            // No parent fragment, forward to the activity
            super.startActivityForResult(data, pendingRequestCode);
        } else if (parent instanceof LegacyBaseFragment) {
            // Forward to parent fragment
            LegacyBaseFragment baseFragment = (LegacyBaseFragment) parent;
            // The parent records this fragment's tag and remaps the code again at its own level.
            baseFragment.forwardActivityResult(this, data, pendingRequestCode);
        } else {
            throw new UnsupportedOperationException("Invalid fragment hierarchy");
        }
    }

    protected final BubbleHost getBubbleHost() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getBubble();
        }
        // Any activity that is not a BaseActivity gets a host that does nothing, and that includes
        // a null activity when the fragment is detached.
        return new NoOpBubbleHost();
    }

    protected final void postError(String error) {
        BusEvent message = new BusEvent(BusEvent.EventLevel.ERROR, error);
        // While paused, messages wait in pendingMessages until onResume posts them in order.
        if (resumed) {
            AdSessionManager.getInstance().post(message);
        } else {
            pendingMessages.add(message);
        }
    }

    protected abstract void prepareRestore();

    protected abstract BlockModel getBubbleState();

    protected abstract <Model extends BlockModel> void restoreFromBubble(Model result);

    protected abstract <Model extends BlockModel> void restoreFromArguments(Model args);

    /**
     * The class is created by reflection, so it needs an accessible no-argument constructor.
     * Instantiation failures are rethrown unchecked.
     */
    public static <Model extends BubbleArgs, F extends LegacyBaseFragment> F
    createWithArgs(Class<F> fragmentClass, Model args) {
        try {
            F instance = fragmentClass.newInstance();
            instance.setArguments(ActivityInitializer.toBundle(args, null));
            return instance;
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void showError(String error) {
        postError(error);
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

        // This restores the tag and code of an activity result that was still awaited when the
        // state was saved.
        if (savedInstanceState != null && savedInstanceState.containsKey("fragment_tag")) {
            pendingFragmentTag = savedInstanceState.getString("fragment_tag");
            pendingRequestCode = savedInstanceState.getInt("fragment_code");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the session is not initialized, no restore happens and restoring stays false.
        if (!AdSessionManager.getInstance().isInitialized()) {
            return;
        }
        restoring = false;
        prepareRestore();
        restoring = true;

        BlockModel bubbleState = null;
        // A host entry is read only once: the host's get removes it, and bubbleId is reset to -1.
        if (bubbleId >= 0) {
            // Get the model from the bubble host if present
            bubbleState = getBubbleHost().get(bubbleId);
            bubbleId = -1;
        }

        // The saved bundle is used only if the host had no entry, and it is cleared after use so
        // it is not applied twice.
        if (bubbleState == null && savedState != null) {
            bubbleState = ActivityInitializer.fromBundle(savedState);
            savedState = null;
        }

        if (bubbleState != null) {
            // This fragment received a results bubble: restore state from it
            bubbleState.onRestored();
            //noinspection unchecked
            restoreFromBubble(bubbleState);
        } else {
            // This fragment received the start arguments
            Bundle arguments = getArguments();
            // Arguments are expected to come from createWithArgs, which builds them with
            // ActivityInitializer.toBundle.
            if (arguments != null) {
                //noinspection unchecked
                restoreFromArguments(ActivityInitializer.fromBundle(arguments));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Child fragments get the new configuration explicitly, and null entries from the
        // manager's list are skipped.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            super.startActivityForResult(intent, requestCode);
        } else if (fragment instanceof LegacyBaseFragment) {
            ((LegacyBaseFragment) fragment).forwardActivityResult(this, intent, requestCode);
        } else {
            throw new UnsupportedOperationException("Invalid fragment hierarchy");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results whose code does not match are ignored here. The pending fields are cleared
        // before dispatch so the same result is not delivered twice.
        if (requestCode == pendingRequestCode) {
            String fragmentTag = pendingFragmentTag;
            pendingRequestCode = -1;
            pendingFragmentTag = null;
            if (fragmentTag != null) {
                Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
                if (fragment != null) {
                    // The mirroring is undone, so the child sees its original request code.
                    fragment.onActivityResult(0xffff - requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (!pendingMessages.isEmpty()) {
            for (BusMessage message : pendingMessages) {
                AdSessionManager.getInstance().post(message);
            }
            pendingMessages.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        // Before restoring is set, the bundle that was read earlier is saved back unchanged.
        Bundle bundleToSave = savedState;
        if (restoring) {
            BlockModel state = getBubbleState();
            if (state != null) {
                // When the activity will be recreated, the model is kept in memory and only its
                // key is saved. Otherwise it is written to the bundle, and a null state saves
                // nothing.
                if (!getBubbleHost().isChangingConfigurations()) {
                    bundleToSave = ActivityInitializer.toBundle(state, null);
                } else {
                    int bubbleId = getBubbleHost().saveResult(state);
                    outState.putInt("bubble_id", bubbleId);
                    // We do not need to save the state in this case
                    bundleToSave = null;
                }
            } else {
                bundleToSave = null;
            }
        }

        if (bundleToSave != null) {
            outState.putBundle("saved_state", bundleToSave);
        }

        // The pending result routing is saved so a result that arrives after recreation still
        // reaches the child.
        if (pendingFragmentTag != null) {
            outState.putString("fragment_tag", pendingFragmentTag);
            outState.putInt("fragment_code", pendingRequestCode);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        BubbleHost host = getBubbleHost();
        // This drops this fragment from the host's listener registry when it is destroyed.
        host.removeListener(this);

        super.onDestroy();
    }
}
