/*
 * Declares a store of ListingAd objects addressed by string URNs, with single and bulk add, lookup
 * by a URN list, retain-by-set and clear.
 */
package it.subito.lastseenads.impl;

import ads2.ListingAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface LastSeenAdsStorage {
   @NotNull
   Set<String> getUrns();

   void add(@NotNull ListingAd ad);

   @NotNull
   ArrayList<ListingAd> getAdsByUrns(@NotNull List<String> urns);

   void clear();

   void retainUrns(@NotNull Set<String> urnsToKeep);

   void addAll(@NotNull List<ListingAd> ads);
}
