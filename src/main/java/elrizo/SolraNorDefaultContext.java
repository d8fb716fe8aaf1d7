/*
 * Offers one shared instance of a stateless BaseResponse subtype, built once in the static
 * initializer and exposed as INSTANCE. The public constructor still allows further instances.
 */
package elrizo;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SolraNorDefaultContext extends BaseResponse {
    @NotNull
    public static final SolraNorDefaultContext INSTANCE;

    public SolraNorDefaultContext() {
        super();
    }

    static {
        SolraNorDefaultContext solraNorDefaultContext = new SolraNorDefaultContext();
        INSTANCE = solraNorDefaultContext;
    }
}
