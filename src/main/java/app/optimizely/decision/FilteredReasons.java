/*
 * A DecisionReasons that keeps only text added through addMessage: its formatMessage still formats
 * and returns the text but stores nothing, and its merge copies only the other's messages.
 */
package app.optimizely.decision;

import java.util.List;

public final class FilteredReasons extends DecisionReasons {
    public static DecisionReasons create(List<DecisionOption> list) {
        // Null options or a list with INCLUDE_REASONS keep every reason; any other list drops
        // formatMessage output.
        if (list == null || list.contains(DecisionOption.INCLUDE_REASONS)) {
            return new DecisionReasons();
        }
        return new FilteredReasons();
    }

    @Override // app.optimizely.decision.DecisionReasons
    public final String formatMessage(String messageReason, Object... args) {
        return String.format(messageReason, args);
    }

    @Override // app.optimizely.decision.DecisionReasons
    public final void merge(DecisionReasons decisionReasons) {
        this.messages.addAll(decisionReasons.messages);
    }
}
