/*
 * A text item in the step form that shows its definition's placeholder as a secondary-colour
 * caption and takes no part in values, errors or events. Every delegate method except bindForm,
 * isComposite and validate is empty or returns null.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import elrizo.SolraNorField;
import solranor.request.SessionRequest;
import app.ad.events.NewSession;
import app.solranor.model.JsonModelContract;
import cactus.tokens.CactusColorsKt;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;
import it.subito.common.ui.widget.CactusTextView;

import java.io.File;

public class ItemTypeLabel extends CactusTextView implements StepFieldDelegate {

    public ItemTypeLabel(Context context) {
        super(context);
    }

    public ItemTypeLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The caption colour, style and weight are set only after inflation, so a label built in
        // code keeps the base view's default look.
        setTextColor(CactusColorsKt.toCactusColors(getContext().getResources()).getSecondaryTextColor());
        setTextStyle(CactusTextView.TextStyle.CAPTION1);
        setFontWeight(CactusTextView.FontWeight.BOOK);
    }

    @Override
    public void setFile(File file) {
        // Empty implementation
    }

    @Override
    public StepFieldValue getValue2() {
        // Returns null rather than an empty value, so code that reads values from delegates must
        // check for null.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Empty implementation
    }

    @Override
    public void bindSource(SessionRequest newAd, int fieldKey) {
        // Empty implementation
    }

    @Override
    public void bindForm(SolraNorField fieldDefinition) {
        // Only the placeholder is used. A label keeps no definition or state, so binding again
        // just replaces the text.
        setText(fieldDefinition.getPlaceholder());
    }

    @Override
    public void setError2(CharSequence error) {
        // Empty implementation
    }

    @Override
    public void bindFragment(StepFragment fragment) {
        // Empty implementation
    }

    @Override
    public void setValue(StepFieldValue state) {
        // Empty implementation
    }

    @Override
    public void bindEvents(NewSession newSession) {
        // Empty implementation
    }

    @Override
    public void onFieldChanged(String key, StepFieldValue source) {
        // Empty implementation
    }

    @Override
    public boolean isComposite() {
        return false;
    }

    @Override
    public void bindData(SessionRequest sessionRequest, JsonModelContract modelContract) {
        // Empty implementation
    }

    @Override
    public void clearError() {
        // Empty implementation
    }

    @Override
    public void setParentView(StepFieldView fieldView) {
        // Empty implementation
    }

    @Override
    public boolean validate() {
        // Labels hold no value, so they are always valid
        return true;
    }

}
