/*
 * Declares the load and prepare hooks and the string serialization that JsonModel implements.
 */
package app.solranor.model;

public interface JsonModelContract {
  void onLoaded();

  void onPrepare();

  String serialize();
}
