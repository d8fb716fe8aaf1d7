/*
 * Wraps an edit-text layout and forwards every FieldWidget call to a child view that itself
 * implements FieldWidget. The delegate is picked up in addView as children are attached, so until
 * such a child exists the forwarding methods do nothing and the queries return defaults: no own
 * label, a null value and a failed validation. File attachment is never forwarded.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import callbacks.FieldChangeListener;
import entities.BlockModel;
import it.subito.models.solranor.StepField;
import it.subito.legacy.models.solranor.StepFieldValue;
import requests.BaseRequest;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class ItemTypeTextContainer extends SubitoEditTextLayout implements FieldWidget {
    /**
     * Child that receives the forwarded calls; null until addView sees a FieldWidget child.
     */
    private FieldWidget delegate;

    public ItemTypeTextContainer(@NotNull Context context) {
        super(context);
    }

    public ItemTypeTextContainer(@NotNull Context context,
                                 @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeTextContainer(@NotNull Context context,
                                 @NotNull AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean hasOwnLabel() {
        // Reports no own label while no delegate exists, so a surrounding container keeps showing
        // the label and errors itself.
        return (delegate != null) && delegate.hasOwnLabel();
    }

    /**
     * Intentionally empty: files are not passed to the delegate even when one is set.
     */
    @Override
    public final void attachFile(File file) {

    }

    @Override
    public final void setDataSource(BaseRequest request, BlockModel block) {
        if (delegate != null)
            delegate.setDataSource(request, block);
    }

    @Override
    public final StepFieldValue getValue() {
        if (delegate != null)
            return delegate.getValue();
        // Null stands for "no value yet" when there is no delegate to ask.
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (delegate != null)
            delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void bind(StepField field) {
        if (delegate != null)
            delegate.bind(field);
    }

    // The first child that is a FieldWidget receives all forwarded calls
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Each FieldWidget child overwrites the field, so with several such children the one added
        // last is the delegate, despite the comment above. Non-widget children are still added but
        // never become the delegate.
        if (child instanceof FieldWidget) {
            delegate = (FieldWidget) child;
        }
        // The view is attached whether or not it became the delegate, so layout is unaffected by
        // the check above.
        super.addView(child, index, params);
    }

    @Override
    public final void setCallback(FieldChangeListener callback) {
        if (delegate != null)
            delegate.setCallback(callback);
    }

    @Override
    public final void setValueFor(StepFieldValue parentValue, String field) {
        if (delegate != null)
            delegate.setValueFor(parentValue, field);
    }

    @Override
    public final void setValue(StepFieldValue value) {
        if (delegate != null)
            delegate.setValue(value);
    }

    @Override
    public final void showError(CharSequence error) {
        if (delegate != null)
            delegate.showError(error);
    }

    @Override
    public final void bindItem(BaseRequest parentRequest, int index) {
        if (delegate != null)
            delegate.bindItem(parentRequest, index);
    }

    @Override
    public final void clearError() {
        if (delegate != null)
            delegate.clearError();
    }

    @Override
    public final void setStepTracker(FieldContainer container) {
        if (delegate != null)
            delegate.setStepTracker(container);
    }

    @Override
    public final boolean validate() {
        if (delegate != null)
            return delegate.validate();

        // Without a delegate the field fails validation, so a container that never received its
        // widget cannot pass a step.
        return false;
    }

    @Override
    public final void setOnChangeListener(FieldWidget.FieldListener listener) {
        if (delegate != null)
            delegate.setOnChangeListener(listener);
    }

}
