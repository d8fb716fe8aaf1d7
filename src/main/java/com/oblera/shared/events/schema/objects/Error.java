/*
 * Error turns one or more failure causes into an event target. Callers pass a code with a
 * description, a ready list of causes, or a Throwable. For a Throwable, Cause keeps the message as
 * the description and the full printed stack trace as the code. toString flattens the causes and
 * any items into one string, each entry followed by a tab.
 */
package com.oblera.shared.events.schema.objects;

import com.oblera.shared.events.schema.events.Target;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Every constructor uses the domain "oblera" and a fresh random UUID, so each instance gets a
 * new id.
 */
public class Error extends BaseContent implements Target {
    /**
     * Within this package the simple name Error means this class rather than java.lang.Error. This
     * constant also serves as the identifier namespace for every constructor.
     */
    public static final String ERROR_TYPE = "error";
    public List<Cause> cause;
    public BusinessTransaction transaction;
    public List<SchemaObjectWithType> items;
    public String action;

    public Error(String code, String description) {
        super("oblera", ERROR_TYPE, UUID.randomUUID().toString());
        // A mutable ArrayList lets more causes be added later; the Throwable constructor instead
        // uses Collections.singletonList, which rejects additions.
        List<Cause> causes = new ArrayList<>();
        causes.add(new Cause(code, description));
        this.cause = causes;
    }

    public Error(List<Cause> cause) {
        super("oblera", ERROR_TYPE, UUID.randomUUID().toString());
        this.cause = cause;
    }

    public Error(Throwable throwable) {
        super("oblera", ERROR_TYPE, UUID.randomUUID().toString());
        this.cause = Collections.singletonList(new Cause(throwable));
    }

    @Override
    public String toString() {

        StringBuilder itemsStr = new StringBuilder();
        if (items != null) {
            for (SchemaObjectWithType item : items) {
                itemsStr.append(item.serialize()).append("\t");
            }
        }

        StringBuilder causesStr = new StringBuilder();
        // Each cause renders as Cause{code='…', description='…'} plus a tab; for a Throwable
        // cause, the code part holds the whole stack trace.
        for (Cause aCause : cause) {
            causesStr.append("Cause{code='").append(aCause.getCode())
                    .append("', description='").append(aCause.getDescription()).append("'}").append("\t");
        }

        return "Error{" +
                "cause=" + causesStr.toString() +
                ", items='" + itemsStr.toString() + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    public static class Cause {

        private final String code;
        private String description;

        public Cause(String code, String description) {
            this.code = code;
            this.description = description;
        }

        public Cause(Throwable throwable) {
            this.description = throwable.getMessage();

            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);

            // The printed stack trace, not a short code, becomes the code, so it can span many
            // lines.
            this.code = sw.toString();
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }
}
