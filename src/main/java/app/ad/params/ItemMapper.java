package app.ad.params;

import ads2.Ad;

import java.util.List;

import kotlin.Pair;

/**
 * Both the ad argument and the returned list of (label, value) params are non-null.
 */
public interface ItemMapper {
    @org.jetbrains.annotations.NotNull
    List<Pair<String, String>> map(@org.jetbrains.annotations.NotNull Ad ad);
}
