/*
 * Function1 that takes a Continuation, so it can serve as a suspending block: invoke builds an
 * InputModel from the captured category id, title and body and passes it to the fragment's banner
 * use case.
 */
package it.subito.adin.legacy.impl.fragments.solranor;

import app.ad.model.InputModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SubmitAdLambda implements Function1 {
    public final StepFragment fragment;
    public final Integer categoryId;
    public final String title;
    public final String body;

    public SubmitAdLambda(StepFragment fragment, Integer categoryId, String title, String body) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.title = title;
        this.body = body;
    }

    @Override
    public final Object invoke(Object continuation) {
        // The category id is turned into text with toString, so a null id throws here; the result
        // is whatever process returns for this continuation.
        return this.fragment.banner.process(new InputModel(this.categoryId.toString(), this.title, this.body), (Continuation) continuation);
    }
}
