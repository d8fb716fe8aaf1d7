/*
 * Runtime annotation on types that names the Codec class to use. When no with value is set, it
 * defaults to Codec itself.
 */
package app.serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface WithSerializer {
    Class<? extends Codec> with() default Codec.class;
}
