/*
 * Adds a loading flag, under the JSON key loading, that can be read but has no setter.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class LoginFragmentState extends FragmentState {

    @Key
    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

}
