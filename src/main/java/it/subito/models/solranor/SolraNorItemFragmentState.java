/*
 * Fragment state that carries one step field and runs its serialize and deserialize after the
 * parent's; the field must be set before either call.
 */
package it.subito.models.solranor;

import com.google.api.client.util.Key;

import it.subito.models.FragmentState;

public class SolraNorItemFragmentState extends FragmentState {

    @Key("step_field")
    private StepField stepField;

    @Override
    public void deserialize() {
        super.deserialize();
        stepField.deserialize();
    }

    @Override
    public void serialize() {
        super.serialize();
        stepField.serialize();
    }

}
