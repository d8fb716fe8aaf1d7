/*
 * Method annotation kept at runtime, so reflection can read its errorCode string.
 */
package errors2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiError {
    String errorCode();
}
