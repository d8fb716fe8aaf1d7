/*
 * Collects decision messages in two lists. addMessage stores into messages. formatMessage stores
 * into reasonList and also returns the formatted text. merge appends another instance's two lists,
 * and allReasons returns a new list with messages first, then reasonList.
 */
package app.optimizely.decision;

import java.util.ArrayList;

public class DecisionReasons {
    protected final ArrayList<String> messages = new ArrayList<>();
    protected final ArrayList<String> reasonList = new ArrayList<>();

    public final void addMessage(String format, Object... args) {
        String messageReason = String.format(format, args);
        this.messages.add(messageReason);
    }

    public String formatMessage(String messageReason, Object... args) {
        String str = String.format(messageReason, args);
        this.reasonList.add(str);
        return str;
    }

    public void merge(DecisionReasons decisionReasons) {
        this.messages.addAll(decisionReasons.messages);
        this.reasonList.addAll(decisionReasons.reasonList);
    }

    public final ArrayList<String> allReasons() {
        // A fresh list is built, so a caller that edits the result changes neither stored list.
        ArrayList arrayList = new ArrayList(this.messages);
        arrayList.addAll(this.reasonList);
        return arrayList;
    }
}
