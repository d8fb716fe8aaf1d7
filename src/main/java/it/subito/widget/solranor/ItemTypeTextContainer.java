/*
 * Wraps a text layout around a child view and forwards the ItemType calls, except onFileSelected,
 * to that child, so the layout can stand in for the field itself. The delegate is captured as
 * views are added, including during inflation. Without a delegate, boolean queries answer false,
 * getSelectedValues returns null and the other calls do nothing.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import it.subito.c.SolraNorEvent;
import it.subito.f.AdFormEvent;
import it.subito.models.JsonModel;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;
import it.subito.v2.ui.widget.SubitoEditTextLayout;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class ItemTypeTextContainer extends SubitoEditTextLayout implements ItemType  {

    /**
     * Last added child that implements ItemType; null until such a child is added.
     */
    private ItemType delegate;

    public ItemTypeTextContainer(@NotNull Context context) {
        super(context);
    }

    public ItemTypeTextContainer(@NotNull Context context, @NotNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemTypeTextContainer(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads funnel into this one, so children added by inflation
        // or by code are all seen. A later ItemType child replaces an earlier delegate, and the
        // delegate is recorded before the child is attached.
        setupDelegate(child);

        super.addView(child, index, params);
    }

    private void setupDelegate(View child) {
        if (child instanceof ItemType) {
            delegate = (ItemType) child;
        }
    }

    @Override
    public boolean handleUri(Uri uri) {
        return delegate != null && delegate.handleUri(uri);
    }

    @Override
    public StepFieldValue getSelectedValues() {
        // Null without a delegate, the same result ItemTypeSelect gives when nothing is selected.
        return delegate != null ? delegate.getSelectedValues() : null;
    }

    @Override
    public boolean isEmpty2() {
        return delegate != null && delegate.isEmpty2();
    }

    @Override
    public void onSolraNorEvent(SolraNorEvent e) {
        if (delegate != null) {
            delegate.onSolraNorEvent(e);
        }
    }

    @Override
    public void onAdFormEvent(AdFormEvent e, int position) {
        if (delegate != null) {
            delegate.onAdFormEvent(e, position);
        }
    }

    @Override
    public void onAdFormModelEvent(AdFormEvent e, JsonModel location) {
        if (delegate != null) {
            delegate.onAdFormModelEvent(e, location);
        }
    }

    @Override
    public void reset() {
        if (delegate != null) {
            delegate.reset();
        }
    }

    @Override
    public void restoreValues(StepFieldValue values) {
        if (delegate != null) {
            delegate.restoreValues(values);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setContainer(ItemTypeContainer container) {
        if (delegate != null) {
            // An ItemTypeText delegate only stores this container; an ItemTypeSelect also resizes
            // its label.
            delegate.setContainer(container);
        }
    }

    @Override
    public void setItemTypeListener(ItemTypeListener itemTypeListener) {
        if (delegate != null) {
            // For an ItemTypeText delegate this also reruns refreshState, so its step field must
            // already be set.
            delegate.setItemTypeListener(itemTypeListener);
        }
    }

    @Override
    public void onFieldValueChanged(String sourceIdentifier, StepFieldValue values) {
        if (delegate != null) {
            delegate.onFieldValueChanged(sourceIdentifier, values);
        }
    }

    @Override
    public void onFileSelected(File file) {
    }

    @Override
    public void setStepField(StepField stepField) {
        if (delegate != null) {
            // A call made before the child is added is lost, because nothing is forwarded to a
            // null delegate.
            delegate.setStepField(stepField);
        }
    }

    @Override
    public boolean initHelper() {
        // A missing delegate makes validation fail rather than pass.
        return delegate != null && delegate.initHelper();
    }

    @Override
    public boolean isEditable() {
        // Like the other methods, this returns false without a delegate.
        return delegate != null && delegate.isEditable();
    }

    @Override
    public void showError(CharSequence text) {
        if (delegate != null) {
            // An ItemTypeText delegate shows the error by casting its parent, which is this
            // layout.
            delegate.showError(text);
        }
    }

    @Override
    public void clearError() {
        if (delegate != null) {
            delegate.clearError();
        }
    }
}
