/*
 * Image removal response that reports success whatever status the server sent.
 */
package it.subito.models.solranor;

public class SolraNorRemoveImageResponse extends SolraNorImageResponse {
    @Override
    public boolean isStatusOk() {
        return true;
    }
}
