/*
 * Abstract source of a current LabelledItem filter state and a non-null list of label strings; the
 * int constructor ignores its argument.
 */
package ads.labels;

import java.util.List;

import app.filters.LabelledItem;

import org.jetbrains.annotations.NotNull;

public abstract class FilterSource {
    public FilterSource(int i) {
        this();
    }

    protected FilterSource() {
    }

    @NotNull
    public abstract LabelledItem getFilterState();

    @NotNull
    public abstract List<String> getLabels();
}
