/*
 * Annotation with an empty target list, so it can mark no declaration directly. Class retention
 * keeps it out of runtime reflection.
 */
package app.lazy;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface UnusedMarker {
}
