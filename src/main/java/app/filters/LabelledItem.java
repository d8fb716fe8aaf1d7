package app.filters;

import org.jetbrains.annotations.NotNull;

/**
 * The label is fixed at construction; subclasses cannot change it.
 */
public abstract class LabelledItem {
    @NotNull
    private final String label;

    public LabelledItem(String label) {
        this.label = label;
    }

    @NotNull
    public String getLabel() {
        return this.label;
    }
}
