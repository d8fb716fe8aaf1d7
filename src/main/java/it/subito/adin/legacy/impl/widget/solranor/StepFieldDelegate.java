/*
 * Contract between a StepFieldView and the widget it inflates; StepFieldView implements it and
 * forwards calls to its child when the child implements it as well. isComposite tells the
 * container whether the widget shows its own errors, in which case setError2 and clearError go to
 * the widget instead of the shared error text.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Intent;

import elrizo.SolraNorField;
import app.ad.events.NewSession;
import app.solranor.model.JsonModelContract;
import solranor.request.SessionRequest;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import java.io.File;

public interface StepFieldDelegate {

    void setFile(File file);

    StepFieldValue getValue2();

    void onActivityResult(int requestCode, int resultCode, Intent result);

    void bindSource(SessionRequest source, int position);

    void bindForm(SolraNorField field);

    void setError2(CharSequence error);

    void bindFragment(StepFragment fragment);

    boolean isComposite();

    void setParentView(StepFieldView fieldView);

    void setValue(StepFieldValue value);

    void bindEvents(NewSession event);

    void onFieldChanged(String fieldKey, StepFieldValue fieldValue);

    void bindData(SessionRequest requestData, JsonModelContract modelData);

    void clearError();

    boolean validate();

    public interface Tag {
    }
}
