/*
 * Binds a single row of the auto-reply timeframe list, whose root ConstraintLayout doubles as the
 * mcTimeframeItemLayout field. The inflate overloads delegate to bind, which looks up the switch,
 * the two TextViews and the guideline, then passes the root twice to the private constructor.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class McAutoreplyTimeframeListItemBinding implements ViewBinding {
    public final SwitchMaterial mcAutoReplyToggleSwitch;
    public final TextView mcTimeframeDayText;
    public final ConstraintLayout mcTimeframeItemLayout;
    public final TextView mcTimeframeSelectTimeText;
    public final Guideline midGuideline;
    private final ConstraintLayout rootView;

    public static McAutoreplyTimeframeListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static McAutoreplyTimeframeListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked. parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.mc_autoreply_timeframe_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * rootView and mcTimeframeItemLayout receive the same object from bind.
     */
    private McAutoreplyTimeframeListItemBinding(ConstraintLayout rootView, SwitchMaterial mcAutoReplyToggleSwitch, TextView mcTimeframeDayText, ConstraintLayout mcTimeframeItemLayout, TextView mcTimeframeSelectTimeText, Guideline midGuideline) {
        this.rootView = rootView;
        this.mcAutoReplyToggleSwitch = mcAutoReplyToggleSwitch;
        this.mcTimeframeDayText = mcTimeframeDayText;
        this.mcTimeframeItemLayout = mcTimeframeItemLayout;
        this.mcTimeframeSelectTimeText = mcTimeframeSelectTimeText;
        this.midGuideline = midGuideline;
    }

    public static McAutoreplyTimeframeListItemBinding bind(View rootView) {
        int id = R.id.mc_auto_reply_toggle_switch;
        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
        if (switchMaterial != null) {
            id = R.id.mc_timeframe_day_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // mcTimeframeItemLayout is the root view itself, so it is taken by casting
                // rootView rather than by a lookup. The cast sits between lookups, so a root that
                // is not a ConstraintLayout fails with ClassCastException only after the switch
                // and day text were found.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = R.id.mc_timeframe_select_time_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.midGuideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (guideline != null) {
                        return new McAutoreplyTimeframeListItemBinding(constraintLayout, switchMaterial, textView, constraintLayout, textView2, guideline);
                    }
                }
            }
        }
        // id still holds the id of the first lookup that returned null, which the message names.
        // For example, a row without midGuideline reports R.id.midGuideline.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
