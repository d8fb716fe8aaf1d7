/*
 * Wraps the conversation alert action layout, whose root is itself a TextView. bind needs no child
 * lookup and stores that one view as both the root and mcConversationAlertActionText.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenlelia.messaging.core.R;

public final class McConversationAlertActionBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView mcConversationAlertActionText;

    public static McConversationAlertActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static McConversationAlertActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mc_conversation_alert_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    private McConversationAlertActionBinding(TextView rootView, TextView mcConversationAlertActionText) {
        this.rootView = rootView;
        this.mcConversationAlertActionText = mcConversationAlertActionText;
    }

    public static McConversationAlertActionBinding bind(View rootView) {
        // A null root is rejected with a NullPointerException whose message is "rootView". A
        // non-null root that is not a TextView throws ClassCastException at the cast. Both fields
        // end up pointing to the same view.
        if (rootView != null) {
            return new McConversationAlertActionBinding((TextView) rootView, (TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
