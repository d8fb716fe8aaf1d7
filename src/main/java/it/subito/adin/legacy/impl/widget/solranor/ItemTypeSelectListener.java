/*
 * Spinner selection listener that records the chosen ItemValue's id on its ItemTypeSelect. Only
 * when that id changes does it send a StepFieldValue, keyed by the field definition's key, to the
 * StepFragment and refresh the empty prompt. The stored id is the shared state that stops repeat
 * selections from being delivered twice.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.view.View;
import android.widget.AdapterView;

import elrizo.SolraNorField;

import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

final class ItemTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ItemTypeSelect itemTypeSelect;
    final StepFragment fragment;

    ItemTypeSelectListener(ItemTypeSelect itemTypeSelect, StepFragment fragment) {
        this.itemTypeSelect = itemTypeSelect;
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The background is reset on every selection, even a repeat one that sends nothing.
        ItemTypeSelect.resetBackground(this.itemTypeSelect);
        ItemValue itemValue = (ItemValue) this.itemTypeSelect.getSelectedItem();
        // An empty selection clears the stored id without notifying the fragment, so the next real
        // pick always counts as new.
        if (itemValue == null) {
            ItemTypeSelect.setSelectedId(this.itemTypeSelect, null);
            return;
        }
        // Example: with stored id "a", picking "a" again sends nothing; picking "b" stores "b" and
        // delivers one value.
        if (ItemTypeSelect.getSelectedId(this.itemTypeSelect) == null || !ItemTypeSelect.getSelectedId(this.itemTypeSelect).equals(itemValue.getId())) {
            ItemTypeSelect.setSelectedId(this.itemTypeSelect, itemValue.getId());
            SolraNorField field = ItemTypeSelect.readDefinition(this.itemTypeSelect);
            StepFieldValue of = StepFieldValue.of(ItemTypeSelect.readDefinition(this.itemTypeSelect).getKey(), itemValue);
            this.fragment.deliverFieldValue(field, of);
            // Runs after the id is updated, so it receives the new id.
            this.itemTypeSelect.onEmptyPrompt(ItemTypeSelect.getSelectedId(this.itemTypeSelect));
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
