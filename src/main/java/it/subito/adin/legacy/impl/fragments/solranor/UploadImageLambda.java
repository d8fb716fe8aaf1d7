/*
 * Function1 over a Continuation that uploads the captured file through the fragment's image
 * uploader when invoked.
 */
package it.subito.adin.legacy.impl.fragments.solranor;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UploadImageLambda implements Function1 {
    public final StepFragment fragment;
    public final File file;

    public UploadImageLambda(StepFragment stepFragment, File file) {
        this.fragment = stepFragment;
        this.file = file;
    }

    @Override
    public final Object invoke(Object continuation) {
        // The uploader is read from the fragment at call time, not captured at construction, so
        // the field must be set by then.
        return this.fragment.imageUploader.uploadImage(this.file, (Continuation) continuation);
    }
}
