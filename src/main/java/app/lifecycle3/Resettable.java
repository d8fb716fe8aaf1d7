/*
 * Declares two methods: a boolean query, isActive, and a no-argument reset.
 */
package app.lifecycle3;

public interface Resettable {

  boolean isActive();

  void reset();
}
