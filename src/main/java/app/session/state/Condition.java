/*
 * Single-method contract for a boolean check that callers run through execute().
 */
package app.session.state;

public interface Condition {
    boolean execute();
}
