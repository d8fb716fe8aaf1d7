/*
 * Runtime-kept annotation holding names; its empty target list allows its use only as a member of
 * another annotation.
 */
package serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface SerialNames {
    String[] names();
}
