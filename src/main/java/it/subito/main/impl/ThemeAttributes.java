/*
 * Exposes a static, non-final int array of three theme attribute values; because neither the field
 * nor the array is final, any code can replace or change them.
 */
package it.subito.main.impl;

public final class ThemeAttributes {
  public static int[] attributes =
      new int[] {
        2130968644,
        2130969176,
        2130969180
      };
}
