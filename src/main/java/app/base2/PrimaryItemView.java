/*
 * Final subclass of EmptyHolder that adds no members of its own.
 */
package app.base2;

import app.session.storage.EmptyHolder;

public final class PrimaryItemView extends EmptyHolder {
}
