/*
 * Base for Gson-backed models. serialize writes the runtime object with one shared Gson that
 * registers StringObjectMapDeserializer, and fromJson parses a string with that same Gson and then
 * calls onLoaded. onPrepare and onLoaded are empty hooks for subclasses to override.
 */
package app.solranor.model;

import app.logging.Logs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.subito.adin.legacy.impl.models.gson.StringObjectMapDeserializer;

public abstract class JsonModel implements JsonModelContract {
  static final Gson gson = new GsonBuilder()
      .registerTypeAdapter(StringObjectMapDeserializer.getType(), new StringObjectMapDeserializer())
      .create();

  @Override public final String serialize() {
    return gson.toJson(this);
  }

  @Override public void onPrepare() {

  }

  @Override public void onLoaded() {

  }

  public static Object fromJson(Class type, String value) {
    if (value == null || value.equals("")) {
      return null;
    }
    try {
      Object object = gson.fromJson(value, type);
      ((JsonModelContract) object).onLoaded();
      return object;
    } catch (Exception e) {
      // Any parse or hook failure is logged and yields null, including a ClassCastException when
      // type does not implement JsonModelContract.
      Logs.forest.d(e);
    }
    return null;
  }
}
