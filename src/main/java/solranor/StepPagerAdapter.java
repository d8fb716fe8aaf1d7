/*
 * Pager adapter that turns an array of form steps into StepFragments and keeps the live fragments
 * in a sparse array keyed by page position. An optional pending field value is delivered to each
 * fragment at most once per value, tracked by filledKeys. configureFragment is the shared setup
 * for fragments from getItem and instantiateItem. updateFieldValue pushes a new value to every
 * live fragment at once, setSteps passes new step models straight to live fragments, and
 * destroyItem drops a page from the cache.
 */
package solranor;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.adin.legacy.impl.fragments.LegacyBaseFragment;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragmentPromote;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import java.util.ArrayList;
import java.util.Locale;

import app.solranor.model.EmptyModel;

import org.jetbrains.annotations.NotNull;

import elrizo.SolraNorStep;

public final class StepPagerAdapter extends FragmentStatePagerAdapter {
    private final SolraNorNg solraNorActivity;
    /**
     * Live fragments by position: added in configureFragment and removed in destroyItem.
     */
    private final SparseArrayCompat<StepFragment> fragments = new SparseArrayCompat<>();
    /**
     * Starts empty so getCount reports 0 until setSteps runs.
     */
    private SolraNorStep[] items = new SolraNorStep[0];
    /**
     * Positions that already got the current fieldValue; it is cleared whenever the value is
     * replaced, so each fragment gets each new value once.
     */
    private final ArrayList<Integer> filledKeys = new ArrayList<>();
    private StepFieldValue fieldValue;

    public StepPagerAdapter(FragmentManager fm, SolraNorNg activity) {
        super(fm);
        this.solraNorActivity = activity;
    }

    /**
     * Links the fragment to the host activity, caches it under its position and sets its step
     * index. The pending value is passed only when the position is not yet in filledKeys. getItem
     * and instantiateItem can both configure the same new fragment, because the base
     * instantiateItem calls getItem when it holds no fragment for the page, and this check stops a
     * second delivery.
     */
    private void configureFragment(StepFragment fragment, int position) {
        fragment.attachHost(this.solraNorActivity);
        this.fragments.append(position, fragment);
        fragment.setStepIndex(position);

        StepFieldValue value = this.fieldValue;
        if (value != null) {
            ArrayList<Integer> filled = this.filledKeys;
            // The int is boxed, and contains compares Integer values, so this is a value check on
            // the position.
            if (!filled.contains(position)) {
                fragment.setPendingValue(value);
                filled.add(position);
            }
        }
    }

    /**
     * Replaces the pending value and resets tracking. A non-null value goes to every cached
     * fragment at once and marks their positions, while fragments created later get it through
     * configureFragment. A null value only clears the tracking, so nothing further is delivered.
     */
    public final void updateFieldValue(StepFieldValue value) {
        this.fieldValue = value;
        ArrayList<Integer> filled = this.filledKeys;
        filled.clear();
        if (value != null) {
            SparseArrayCompat<StepFragment> fragments = this.fragments;
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                fragments.valueAt(i).setPendingValue(value);
                filled.add(fragments.keyAt(i));
            }
        }
    }

    @NonNull
    @Override
    public StepFragment getItem(int position) {
        // A cached fragment is reused as is, with no new setup.
        StepFragment fragment = this.fragments.get(position, null);
        if (fragment == null) {
            // The position must be inside the current steps array, or this throws.
            SolraNorStep step = this.items[position];
            // A step containing a talvitec field gets the promote fragment with an empty model
            // instead of the step itself.
            if (step.hasField("talvitec")) {
                fragment = LegacyBaseFragment.create(StepFragmentPromote.class, new EmptyModel());
            } else {
                fragment = LegacyBaseFragment.create(StepFragment.class, step);
            }
            this.configureFragment(fragment, position);
        }
        return fragment;
    }

    /**
     * Notifies the pager only when the step count changes. With the same count, for example three
     * steps replaced by three others, the new models go straight to the live fragments and no
     * notify happens; positions without a cached fragment pick up the new steps when getItem
     * builds them.
     */
    public final void setSteps(SolraNorStep[] newSteps) {
        boolean notify = false;
        int newLength = newSteps.length;
        SolraNorStep[] oldSteps = this.items;
        if (oldSteps == null || oldSteps.length != newLength) {
            notify = true;
        }
        this.items = newSteps;
        for (int i = 0; i < newLength; i++) {
            StepFragment fragment = this.fragments.get(i, null);
            if (fragment != null) {
                fragment.setModelAndStep(newSteps[i], i);
            }
        }
        if (notify) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        super.destroyItem(container, position, object);
        // Uncaching the page makes a later getItem at this position build a new fragment from the
        // current steps.
        this.fragments.remove(position);
    }

    @Override
    public final int getCount() {
        return this.items.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title = this.items[position].getHeader();
        // Locale.ROOT makes the uppercasing the same on every device locale.
        return title.toUpperCase(Locale.ROOT);
    }

    @NotNull
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The base class may hand back a fragment it restored or created through getItem;
        // configuring it again here reattaches the host and re-caches it.
        StepFragment fragment = (StepFragment) super.instantiateItem(container, position);
        this.configureFragment(fragment, position);
        return fragment;
    }
}
