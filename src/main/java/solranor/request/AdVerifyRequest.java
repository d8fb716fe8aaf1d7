/*
 * Session request to a fixed path whose response type is SolraNorErrors and which sets one body
 * parameter in its constructor.
 */
package solranor.request;

import androidx.compose.runtime.internal.StabilityInferred;

import elrizo.SolraNorErrors;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdVerifyRequest extends SessionRequest<SolraNorErrors> {
    @NotNull
    private final String path;

    public AdVerifyRequest() {
        super(SolraNorErrors.class);
        // Set in the constructor, so every instance sends this body parameter.
        addBodyParam("4", "ch");
        this.path = "api/v5/aij/verify/0";
    }

    @Override
    @NotNull
    protected final String getPath() {
        return this.path;
    }
}
