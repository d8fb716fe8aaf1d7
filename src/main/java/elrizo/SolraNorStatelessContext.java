/*
 * An empty BaseResponse subtype that adds no fields or behavior.
 */
package elrizo;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class SolraNorStatelessContext extends BaseResponse {
    public SolraNorStatelessContext() {
        super();
    }
}
