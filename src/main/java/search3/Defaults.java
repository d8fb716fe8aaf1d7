/*
 * Holds three default search values, set once in the static initializer and exposed through
 * getters. They are the Relevance sort order singleton, the TUTTE_LE_CATEGORIE category, and an
 * AdSearch built from a one-item list holding that category's id.
 */
package search3;

import kotlin.collections.CollectionsKt;
import ads2.Category2;
import org.jetbrains.annotations.NotNull;

public final class Defaults {
    @org.jetbrains.annotations.NotNull
    public static final SortOrder.Relevance defaultLayout;
    @NotNull
    public static final Category2 defaultStrategy;
    @NotNull
    public static final AdSearch defaultConfig;

    @org.jetbrains.annotations.NotNull
    public static AdSearch getDefaultConfig() {
        return defaultConfig;
    }

    @org.jetbrains.annotations.NotNull
    public static Category2 getDefaultStrategy() {
        return defaultStrategy;
    }

    @org.jetbrains.annotations.NotNull
    public static SortOrder.Relevance getDefaultLayout() {
        return defaultLayout;
    }

    static {
        defaultLayout = SortOrder.Relevance.INSTANCE;
        defaultStrategy = Category2.TUTTE_LE_CATEGORIE;
        // This line must come after defaultStrategy is assigned, because it reads that field's id.
        // Swapping the two lines would fail definite-assignment checks and not compile.
        defaultConfig = new AdSearch(CollectionsKt.listOf(defaultStrategy.getId()));
    }
}
