/*
 * Detail item carrying no state, with a shared INSTANCE built from 0. equals accepts any
 * TriggerSurvey, and a fixed hashCode keeps hashing consistent, so duplicates collapse into one
 * entry in collections.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public final class TriggerSurvey extends DetailItemBase {

    @NotNull
    public static final TriggerSurvey INSTANCE = new TriggerSurvey(0);

    public TriggerSurvey(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TriggerSurvey)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -683739439;
    }

    @NotNull
    public final String toString() {
        return "TriggerSurvey";
    }
}
