/*
 * Tests a LastChallenge and plugs into Transformer: transform simply returns matches, so
 * implementers write only matches.
 */
package app.lookup;

import app.event.Transformer;

import org.jetbrains.annotations.NotNull;

public interface ItemPredicate extends Transformer<LastChallenge, Boolean> {
    @NotNull
    Boolean matches(@NotNull LastChallenge challenge);

    @Override
    default Boolean transform(LastChallenge challenge) {
        return matches(challenge);
    }
}
