/*
 * Deferred call whose kind, fixed at construction, decides how the two captured objects are cast
 * and which static method receives them when invoke runs.
 */
package it.subito.adin.impl.renbeto.steptwo;

import it.subito.savedsearches.impl.SavedAdSearchUIModel;
import it.subito.savedsearches.impl.SavedSearchesAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Shared deferred call: {@code kind} selects which action runs on the two captured values.
 */
public final class DispatchingFunction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchingFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0: first must be the step two model and second the ad type change intent.
            case 0:
                {
                    QuasaRenTwoViewIntent.OnAdTypeChanged intent = (QuasaRenTwoViewIntent.OnAdTypeChanged) second;
                    return QuasaRenTwoModelImpl.applyAdType((QuasaRenTwoModelImpl) first, intent);
                }
            case 1:
                // Kind 1: first must be the saved searches adapter and second the selected item;
                // wrong types fail with ClassCastException.
                return SavedSearchesAdapter.onItemSelected((SavedSearchesAdapter) first, (SavedAdSearchUIModel) second);
            default:
                // Every kind other than 0 and 1 lands here, with first a serial descriptor and
                // second a Json instance.
                return kotlinx.serialization.json.internal.o_2.a((kotlinx.serialization.descriptors.SerialDescriptor) first, (kotlinx.serialization.json.Json) second);
        }
    }
}
