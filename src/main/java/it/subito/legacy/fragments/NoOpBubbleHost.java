/*
 * BubbleHost with no effect: it stores nothing, get always returns null, and it never reports a
 * configuration change, so callers fall back to bundle-based state.
 */
package it.subito.legacy.fragments;

import model.BlockModel;

import it.subito.legacy.android.BubbleHost;

final class NoOpBubbleHost implements BubbleHost {

    @Override
    public void removeListener(Object listener) {
        // Do nothing;
    }

    @Override
    public boolean isChangingConfigurations() {
        return false;
    }

    @Override
    public BlockModel get(int id) {
        return null;
    }

    @Override
    public int saveResult(BlockModel result) {
        return 0;
    }
}
