package app.search;

import app.event.Transformer;

import search3.SortOrder;

import org.jetbrains.annotations.NotNull;

/**
 * 将字符串解析为 SortOrder。
 */
public interface SearchTermResolver extends Transformer<String, SortOrder> {

    /**
     * Maps every input string to a non-null SortOrder.
     */
    @NotNull
    SortOrder resolve(@NotNull String in);

    @Override
    default SortOrder transform(String input) {
        return resolve(input);
    }
}
