/*
 * JSON request that parses its response as SolraNorData. It sends the constructor's int as the
 * "id" query parameter and always targets one fixed path.
 */
package jaltenor;

import androidx.compose.runtime.internal.StabilityInferred;

import app.solranor.model.SolraNorData;
import network.request.JsonRequest;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class JalteNorRequest extends JsonRequest<SolraNorData> {

    @NotNull
    private final String endpoint;

    public JalteNorRequest(int aijId) {
        // The response body is parsed as SolraNorData.
        super(SolraNorData.class);
        // The value comes first and the parameter name second.
        addQueryParam(aijId, "id");
        endpoint = "api/v5/aij/load/0";
    }

    @Override
    @NotNull
    protected final String getPath() {
        return endpoint;
    }
}
