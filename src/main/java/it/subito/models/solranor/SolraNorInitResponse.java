/*
 * Init response with no fields beyond the base status and new-session flag.
 */
package it.subito.models.solranor;

public class SolraNorInitResponse extends SolraNorBaseResponse {
}
