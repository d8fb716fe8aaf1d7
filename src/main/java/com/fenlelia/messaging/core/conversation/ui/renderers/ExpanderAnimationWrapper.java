/*
 * Forwards expand and collapse requests for a view to the static ExpanderAnimationHelper, giving
 * renderers an instance to hold instead of static calls.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers;

import android.view.View;

import com.fenlelia.messaging.core.common.ui.utils.views.ExpanderAnimationHelper;

/**
 * Wrapper around {@link ExpanderAnimationHelper}.
 */
public class ExpanderAnimationWrapper {

    public void expand(View view) {
        ExpanderAnimationHelper.expand(view);
    }

    public void collapse(View view) {
        ExpanderAnimationHelper.collapse(view);
    }
}
