/*
 * Holds an empty abstract base class nested in the interface, with only a public no-argument
 * constructor.
 */
package contracts;

public interface Contract {

  abstract class Base {
    public Base() {
    }
  }
}
