/*
 * A Transformer from Location2 to String that adds render, which turns a location into text.
 */
package search3;

import app.event.Transformer;
import org.jetbrains.annotations.NotNull;

public interface LocationFormatter extends Transformer<Location2, String> {

    @NotNull
    String render(@NotNull Location2 location);

}
