/*
 * List of ItemValue that acts as a JSON model. It converts to an array, or is wrapped as HTTP JSON
 * content and turned into a string through BaseJsonModel helpers, and its serialize and
 * deserialize hooks do nothing.
 */
package it.subito.models.solranor;

import com.google.api.client.http.json.JsonHttpContent;

import it.subito.models.BaseJsonModel;
import it.subito.models.JsonModel;

import java.util.ArrayList;

public class ItemValueList extends ArrayList<ItemValue> implements JsonModel {

    public ItemValue[] toItemArray() {
        return toArray(new ItemValue[size()]);
    }

    @Override
    public void serialize() {
    }

    @Override
    public void deserialize() {
    }

    @Override
    public String toJson() {
        return BaseJsonModel.contentToString(toJsonContent());
    }

    public JsonHttpContent toJsonContent() {
        return BaseJsonModel.wrapAsContent(this);
    }

}
