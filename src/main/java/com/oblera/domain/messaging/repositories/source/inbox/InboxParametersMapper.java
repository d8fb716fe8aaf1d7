/*
 * Builds the string option map sent with an inbox request from an optional page hash, an optional
 * paging direction, and the reverse and inclusive flags. The RxJava Function4 entry point unboxes
 * the two Boolean flags, the nullable overload turns null arguments into empty Optionals, and both
 * end in the Optional overload that fills a new HashMap. Reverse and inclusive are written on
 * every call, while next and pageHash are written together or not at all.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import com.oblera.domain.messaging.base.Optional;

import java.util.HashMap;
import java.util.Map;

public final class InboxParametersMapper implements io.reactivex.functions.Function4<Optional<java.lang.String>, Optional<java.lang.Boolean>, java.lang.Boolean, java.lang.Boolean, java.util.Map<java.lang.String, java.lang.String>> {
    
    public InboxParametersMapper() {
        super();
    }

    @Override
    public Map<String, String> apply(Optional<String> pageHash, Optional<Boolean> next, Boolean reverse,
            Boolean inclusive) {
        // Unboxes the two flags so the call resolves to the Optional overload with primitive
        // booleans.
        return apply(pageHash, next, reverse.booleanValue(), inclusive.booleanValue());
    }
    
    public final java.util.Map<java.lang.String, java.lang.String> apply(java.lang.String pageHash,
    java.lang.Boolean next, boolean reverse, boolean inclusive) {
        Optional<String> pageHashOptional;
        // A null argument becomes an empty Optional, so the paging keys are then left out of the
        // map.
        if (pageHash == null || (pageHashOptional = Optional.of(pageHash)) == null) {
            pageHashOptional = Optional.empty();
        }
        Optional<Boolean> nextOptional;
        if (next == null || (nextOptional = Optional.of(next.booleanValue())) == null) {
            nextOptional = Optional.empty();
        }
        return apply(pageHashOptional, nextOptional, reverse, inclusive);
    }

    public Map<String, String> apply(Optional<String> pageHash, Optional<Boolean> next, boolean reverse,
            boolean inclusive) {
        Map<String, String> map = new HashMap<>();
        // Values are the text of the booleans; for example reverse=true, inclusive=false with no
        // next gives {reverse=true, inclusive=false}.
        map.put(InboxParametersMapperKt.API_OPTION_REVERSE, String.valueOf(reverse));
        map.put(InboxParametersMapperKt.API_OPTION_INCLUSIVE, String.valueOf(inclusive));
        // Paging options are only sent when both the page hash and the direction are known
        if (pageHash.isPresent() && next.isPresent()) {
            map.put(InboxParametersMapperKt.API_OPTION_NEXT, String.valueOf(next.get().booleanValue()));
            map.put(InboxParametersMapperKt.API_OPTION_PAGE_HASH, pageHash.get());
        }
        return map;
    }
}
