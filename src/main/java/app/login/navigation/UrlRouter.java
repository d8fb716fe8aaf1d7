/*
 * A suspending transformer from a URL string to a PageTarget that adds no members of its own.
 */
package app.login.navigation;

import app.event.SuspendTransformer;

public interface UrlRouter extends SuspendTransformer<String, PageTarget> {
}
