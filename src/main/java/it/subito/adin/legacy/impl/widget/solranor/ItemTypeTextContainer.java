/*
 * Wraps a text input and forwards form-step calls to it unchanged; the last added child that
 * implements StepFieldDelegate becomes the delegate. If there is no such child, the calls do
 * nothing, validate and isComposite return false and getValue2 returns null. The text widgets cast
 * their parent to this type to show and hide helper text, so they rely on being placed inside it.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import solranor.request.SessionRequest;
import elrizo.SolraNorField;
import app.ad.events.NewSession;
import app.solranor.model.JsonModelContract;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class ItemTypeTextContainer extends SubitoEditTextLayout implements StepFieldDelegate {

    /**
     * The last StepFieldDelegate child added; a later one replaces an earlier one.
     */
    private StepFieldDelegate delegate;

    public ItemTypeTextContainer(@NotNull Context context) {
        super(context);
    }

    public ItemTypeTextContainer(
            @NotNull Context context,
            @NotNull AttributeSet attributeSet,
            int defStyle) {

        super(context, attributeSet, defStyle);
    }

    public ItemTypeTextContainer(
            @NotNull Context context,
            @NotNull AttributeSet attributeSet) {

        super(context, attributeSet);
    }

    @Override
    public void bindFragment(StepFragment fragment) {
        if (delegate != null) {
            delegate.bindFragment(fragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unlike every other call, this one is not forwarded to the delegate.
     */
    @Override
    public void setFile(File file) {
        // Intentional empty impl.
    }

    @Override
    public void bindForm(SolraNorField field) {
        if (delegate != null) {
            delegate.bindForm(field);
        }
    }

    @Override
    public boolean validate() {
        // A container without a delegate fails validation.
        return (delegate != null) && delegate.validate();
    }

    @Override
    public void setError2(CharSequence error) {
        if (delegate != null) {
            delegate.setError2(error);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads, including those used by inflation, route through
        // this one, so children declared in XML are captured too.
        if (child instanceof StepFieldDelegate) {
            delegate = ((StepFieldDelegate)child);
        }
        super.addView(child, index, params);
    }

    @Override
    public void bindSource(SessionRequest source, int options) {
        if (delegate != null) {
            delegate.bindSource(source, options);
        }
    }

    @Override
    public void bindData(SessionRequest source, JsonModelContract model) {
        if (delegate != null) {
            delegate.bindData(source, model);
        }
    }

    @Override
    public void bindEvents(NewSession event) {
        if (delegate != null) {
            delegate.bindEvents(event);
        }
    }

    @Override
    public void setValue(StepFieldValue value) {
        if (delegate != null) {
            delegate.setValue(value);
        }
    }

    @Override
    public StepFieldValue getValue2() {
        // Returns null, not an empty value, when there is no delegate, so callers must check for
        // null.
        return (delegate == null) ? null : delegate.getValue2();
    }

    @Override
    public void onFieldChanged(String field, StepFieldValue value) {
        if (delegate != null) {
            delegate.onFieldChanged(field, value);
        }
    }

    @Override
    public boolean isComposite() {
        // The local copy keeps the null check and the call on the same reference.
        StepFieldDelegate delegate = this.delegate;
        return (delegate != null) && delegate.isComposite();
    }

    @Override
    public void clearError() {
        if (delegate != null) {
            delegate.clearError();
        }
    }

    @Override
    public void setParentView(StepFieldView view) {
        if (delegate != null) {
            delegate.setParentView(view);
        }
    }
}
