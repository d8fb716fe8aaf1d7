/*
 * Holds NONE, which is zero. It is set in a static block, so it is not a compile-time constant.
 */
package app.tasks;

public final class TaskConstants {
  public static final int NONE;

  static {
    NONE = 0;
  }
}
