/*
 * JSON request to a fixed path whose response is mapped to EmptyModel.
 */
package solranor.request;

import androidx.compose.runtime.internal.StabilityInferred;

import app.solranor.model.EmptyModel;
import network.request.JsonRequest;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CategoryListRequest extends JsonRequest<EmptyModel> {
    @NotNull
    private final String path;

    public CategoryListRequest() {
        super(EmptyModel.class);
        // The path is the same for every instance, and getPath returns it unchanged.
        this.path = "api/v5/aij/reset/0";
    }

    @Override
    @NotNull
    protected final String getPath() {
        return this.path;
    }
}
