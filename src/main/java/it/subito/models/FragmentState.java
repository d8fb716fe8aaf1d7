/*
 * Base screen state with one integer status under the JSON key status. It starts at -1 until it is
 * set or parsed, and both hooks are empty.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class FragmentState extends BaseJsonModel {

    @Key("status")
    private int status = -1;

    @Override public void deserialize() {

    }

    @Override public void serialize() {

    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
