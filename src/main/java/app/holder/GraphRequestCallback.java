/*
 * Single-method callback that is handed a GraphRequest through onComplete.
 */
package app.holder;

import com.facebook.GraphRequest;

public interface GraphRequestCallback {
    void onComplete(GraphRequest graphRequest);
}
