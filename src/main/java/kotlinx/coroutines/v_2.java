/*
 * Extends x0_2 with complete(), which returns a boolean.
 */
package kotlinx.coroutines;

public interface v_2 extends x0_2 {
    boolean complete();
}
