/*
 * Names the stages a request can be in, from PENDING through cache and network work to COMPLETE.
 */
package spice.request;

public enum RequestState {
    PENDING,
    READING_FROM_CACHE,
    LOADING_FROM_NETWORK,
    WRITING_TO_CACHE,
    COMPLETE,
}
