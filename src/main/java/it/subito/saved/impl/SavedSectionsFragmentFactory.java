/*
 * Builds the saved-sections fragment, optionally telling it which tab to open and which deep link
 * to follow. create maps the tab enum through a static ordinal table to one of three branches, and
 * each branch fills an argument bundle.
 */
package it.subito.saved.impl;

import android.os.Bundle;

import app.badge.TabPosition;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public final class SavedSectionsFragmentFactory {

    public static final class WhenMappings {
        public static final int[] tabPositions;

        static {
            // Slots for enum constants not named below stay 0, which create treats as unmatched.
            int[] mapping = new int[TabPosition.values().length];
            // Catching NoSuchFieldError lets the table still load if a constant is missing from
            // the enum at runtime; that constant's slot then stays 0.
            try {
                mapping[TabPosition.OPEN_TAB_FIRST.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[TabPosition.OPEN_TAB_SECOND.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[TabPosition.OPEN_TAB_THIRD.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            tabPositions = mapping;
        }
    }

    @NotNull
    public final SavedSectionsFragmentImpl create(TabPosition tabPosition, String deepLinkUrl) {
        // A null tab yields a fragment with no arguments at all, so any deep link passed alongside
        // it is dropped.
        if (tabPosition == null) {
            return new SavedSectionsFragmentImpl();
        }
        // Example: OPEN_TAB_SECOND maps to 2, which gives a bundle with OPEN_TAB_KEY set to
        // "OPEN_TAB_SECOND".
        int branch = WhenMappings.tabPositions[tabPosition.ordinal()];
        if (branch == 1) {
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("OPEN_TAB_KEY", "OPEN_TAB_FIRST"));
            // The deep-link key is added only when a URL is given, so code reading the bundle must
            // handle its absence.
            if (deepLinkUrl != null) {
                bundle.putString("KEY_DEEP_LINK_URL", deepLinkUrl);
            }
            SavedSectionsFragmentImpl fragment = new SavedSectionsFragmentImpl();
            fragment.setArguments(bundle);
            return fragment;
        } else if (branch == 2) {
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("OPEN_TAB_KEY", "OPEN_TAB_SECOND"));
            if (deepLinkUrl != null) {
                bundle.putString("KEY_DEEP_LINK_URL", deepLinkUrl);
            }
            SavedSectionsFragmentImpl fragment = new SavedSectionsFragmentImpl();
            fragment.setArguments(bundle);
            return fragment;
        } else if (branch == 3) {
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("OPEN_TAB_KEY", "OPEN_TAB_THIRD"));
            if (deepLinkUrl != null) {
                bundle.putString("KEY_DEEP_LINK_URL", deepLinkUrl);
            }
            SavedSectionsFragmentImpl fragment = new SavedSectionsFragmentImpl();
            fragment.setArguments(bundle);
            return fragment;
        } else {
            // Reached when the ordinal maps to 0, meaning a constant that has no branch.
            throw new NoWhenBranchMatchedException();
        }
    }
}
