/*
 * Lazily supplies the step two form adapter. Each invoke builds a new FormAdapter whose
 * model-change callbacks go back to the same fragment.
 */
package it.subito.adin.impl.renbeto.steptwo;

import renbeto.adapter.FormAdapter;

import kotlin.jvm.functions.Function0;

public final class FragmentPresenterProvider implements Function0<FormAdapter> {
    public final QuasaRenTwoFragment fragment;

    public FragmentPresenterProvider(QuasaRenTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final FormAdapter invoke() {
        return new FormAdapter(new QuasaRenTwoFragment.ModelChangeListener(fragment));
    }
}
