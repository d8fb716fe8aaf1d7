/*
 * Implemented by the application object, which ImageCaptureIntents casts to this type to reach its
 * IntentHandler.
 */
package app.upload;

import app.intent3.IntentHandler;

import org.jetbrains.annotations.NotNull;

public interface DependencyProvider {

    @NotNull
    IntentHandler getDependencies();
}
