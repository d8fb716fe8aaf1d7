/*
 * Multi-purpose no-argument action whose behaviour and argument types are chosen by an integer
 * kind. The meaning of target and payload changes with each kind, so a type mismatch shows up as a
 * ClassCastException only when invoke runs.
 */
package it.subito.savedsearches.impl;

import androidx.compose.material3.DatePickerState;

import ads2.ListingAd;

import ad.targeting.MultiActionFunction;

import app.serialization.GeoSuggestionsHandler;

import badge.counter.SavedAdSearch;

import descriptors.DescriptorKind;
import descriptors.SerialDescriptor;
import descriptors.SerializationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SavedSearchesSwitchAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SavedSearchesSwitchAction(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0 tracks the saved search held by the UI-model payload, using the presenter
            // target.
            case 0:
                SavedAdSearch model = ((SavedAdSearchUIModel) payload).getSavedAdSearchItem();
                SavedSearchesPresenter.trackSavedSearch((SavedSearchesPresenter) target, model);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 forwards the picker's selected date to the callback, and skips the call
                // when no date is selected.
                Long selectedDateMillis = ((DatePickerState) target).getSelectedDateMillis();
                if (selectedDateMillis != null) {
                    ((Function1) payload).invoke(selectedDateMillis);
                }
                return Unit.INSTANCE;
            case 2:
                // Kind 2 builds a serial descriptor named by the target string, with no element
                // descriptors, and returns it instead of Unit.
                return SerializationKt.buildDescriptor((String) target, DescriptorKind.SerializerType.INSTANCE, new SerialDescriptor[0],
                        new MultiActionFunction((GeoSuggestionsHandler) payload, 5));
            // Any other kind passes the payload ad to the target callback.
            default:
                ((Function1) target).invoke((ListingAd) payload);
                return Unit.INSTANCE;
        }
    }
}
