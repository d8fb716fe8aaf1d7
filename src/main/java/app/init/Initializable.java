/*
 * Declares a single initialize call that implementing types expose for setup.
 */
package app.init;

public interface Initializable {

    void initialize();
}
