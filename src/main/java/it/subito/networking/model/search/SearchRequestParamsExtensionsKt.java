/*
 * Turns search request parameters into an AdSearch request made of categories, ad types, query, a
 * subject-only flag, user id, sort order, location and a list of typed filters. toAdSearch reads
 * most fields null-safely. It derives the zone for the location by scanning the search values for
 * the zone target URI. It then converts the search values through toSearchFilters, which picks one
 * of the per-type builders by the runtime type of each value. Builders return null for values with
 * nothing usable, and toSearchFilters drops those, so the resulting list holds no null entries.
 */
package it.subito.networking.model.search;

import search3.AdSearch;
import search3.BooleanSearchFilter;
import it.subito.ad.api.search.FilterValue;
import it.subito.ad.api.search.Location;
import search3.MultipleSearchFilter;
import search3.RangeSearchFilter;
import it.subito.ad.api.search.SearchFilter;
import search3.SingleSearchFilter;
import search3.SortOrder;
import it.subito.ad.api.search.Zone;
import it.subito.domain.filters.TargetingRules;
import it.subito.domain.targeting.SearchTargetingAttributes;
import it.subito.legacy.ad.DataValue;
import it.subito.legacy.ad.geo.GeoLocations;
import it.subito.log.logger.Logger;
import it.subito.networking.targeting.SearchRequestTargetingAttributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class SearchRequestParamsExtensionsKt {

    /**
     * Returns the targeting attributes of a {@link SearchRequestParams}.
     */
    public static final SearchTargetingAttributes getTargetingAttributes(SearchRequestParams params) {
        return new SearchRequestTargetingAttributes(params);
    }

    /**
     * Converts {@link SearchRequestParams} to {@link AdSearch}.
     */
    public static final AdSearch toAdSearch(SearchRequestParams params) {
        CategorySearchValue category = params.getCategory();
        // A missing category and a category without an array both yield an empty list, never null.
        String[] categoryArray = category != null ? category.getCategories() : null;
        List<String> categories = categoryArray != null
                ? ArraysKt.toList(categoryArray)
                : CollectionsKt.<String>emptyList();

        SingleSearchValue adType = params.getAdType();
        String adTypeValue = adType != null ? adType.getValue() : null;
        // Without an ad type value the fixed list "s,u,k,h" is sent instead.
        String adTypes = adTypeValue != null ? adTypeValue : "s,u,k,h";

        SingleSearchValue query = params.getQuery();
        String queryValue = query != null ? query.getValue() : null;
        // Only the presence of the subject-only parameter matters; its content is not read, so any
        // non-null value turns subject-only search on.
        boolean subjectOnly = params.getQuerySubjectOnly() != null;
        SingleSearchValue userId = params.getUserId();
        String userIdValue = userId != null ? userId.getValue() : null;
        // getSortOrder() is dereferenced directly, so the parameters must carry a sort order or
        // this throws.
        SortOrder sortOrder = SortOrder.Companion.fromValue(params.getSortOrder().value);
        // The zone comes from the search filters, not from the geo parameter; when no usable zone
        // value is found, null is passed.
        Location location = GeoLocations.fromGeo(params.getGeo(), extractZone(params.getSearchFilters()));

        List<SearchValue> searchFilters = params.getSearchFilters();
        CategorySearchValue filterCategory = params.getCategory();
        String categoryValue = filterCategory != null ? filterCategory.getValue() : null;
        SingleSearchValue filterAdType = params.getAdType();
        // The ad type value is passed as the vertical; if either it or the category value is null,
        // the request carries no filters at all.
        List<SearchFilter> filters = toSearchFilters(searchFilters, categoryValue,
                filterAdType != null ? filterAdType.getValue() : null);

        return new AdSearch(categories, adTypes, queryValue, subjectOnly, userIdValue, sortOrder, location, filters);
    }

    /**
     * Returns a zone only when the first value with target URI /geo/zone is a MultipleSearchValue
     * whose first entry is non-null. A zone value of another type, or no zone value, gives null.
     * Later values with the same URI are ignored because the loop stops at the first match.
     */
    private static final Zone extractZone(Collection<? extends SearchValue> searchValues) {
        SearchValue zoneValue = null;
        for (SearchValue searchValue : searchValues) {
            if ("/geo/zone".equals(searchValue.getTargetUri())) {
                zoneValue = searchValue;
                break;
            }
        }
        if (zoneValue instanceof MultipleSearchValue) {
            DataValue firstDataValue = ((MultipleSearchValue) zoneValue).first();
            if (firstDataValue != null) {
                return new Zone(firstDataValue.getKey(), firstDataValue.getValue());
            }
        }
        return null;
    }

    /**
     * Builds at most one filter per search value, in input order. It skips values whose builder
     * returns null and values of unknown type, which are only logged. For example, a
     * MultipleSearchValue with no entries, a FlagSearchValue and a plain SearchValue yield a list
     * holding just the boolean filter.
     */
    private static final List<SearchFilter> toSearchFilters(Collection<? extends SearchValue> searchValues,
            String category, String vertical) {
        if (category == null || vertical == null) {
            return CollectionsKt.emptyList();
        }

        List<SearchFilter> filters = new ArrayList<>();
        for (SearchValue searchValue : searchValues) {
            SearchFilter filter;
            if (searchValue instanceof MultipleSearchValue) {
                MultipleSearchValue multipleValue = (MultipleSearchValue) searchValue;
                // TargetingRules decides per category, vertical and target URI whether all entries
                // are kept or only the first one.
                if (TargetingRules.INSTANCE.isMultipleValue(category, vertical, multipleValue.getTargetUri())) {
                    filter = toMultipleSearchFilter(multipleValue);
                } else {
                    filter = toSingleSearchFilter(multipleValue);
                }
            } else if (searchValue instanceof FlagSearchValue) {
                filter = toBooleanSearchFilter((FlagSearchValue) searchValue);
            } else if (searchValue instanceof RangeSearchValue) {
                filter = toRangeSearchFilter((RangeSearchValue) searchValue);
            } else {
                Logger.Companion.warn("Unknown search filter type: " + searchValue);
                filter = null;
            }
            if (filter != null) {
                filters.add(filter);
            }
        }
        return filters;
    }

    /**
     * Either bound is null when its query-string name or its value is missing, so a range can be
     * open at one or both ends.
     */
    private static final RangeSearchFilter toRangeSearchFilter(RangeSearchValue value) {
        return new RangeSearchFilter(
                value.getTargetUri(),
                getMinimumSearchFilter(value),
                getMaximumSearchFilter(value)
        );
    }

    private static final FilterValue getMinimumSearchFilter(RangeSearchValue value) {
        if (value.getMinQs() != null && value.getMinValue() != null) {
            return new FilterValue(value.getMinValue().getKey(), value.getMinValue().getValue());
        }
        return null;
    }

    private static final FilterValue getMaximumSearchFilter(RangeSearchValue value) {
        if (value.getMaxQs() != null && value.getMaxValue() != null) {
            return new FilterValue(value.getMaxValue().getKey(), value.getMaxValue().getValue());
        }
        return null;
    }

    /**
     * A flag value is always sent as true; its presence in the list is what sets the filter.
     */
    private static final BooleanSearchFilter toBooleanSearchFilter(FlagSearchValue value) {
        return new BooleanSearchFilter(
                value.getTargetUri(),
                true // Just defined
        );
    }

    /**
     * Keeps only the first entry of a multi-valued search value; with no entries it returns null,
     * so the caller drops it.
     */
    private static final SingleSearchFilter toSingleSearchFilter(MultipleSearchValue value) {

        if (value.getValues().isEmpty()) {
            return null;
        }

        return new SingleSearchFilter(
                value.getTargetUri(),
                new FilterValue(value.getValues().get(0).getKey(), value.getValues().get(0).getValue())
        );
    }

    /**
     * Copies every entry, in order, into FilterValues; an empty value list yields null rather than
     * an empty filter.
     */
    private static final MultipleSearchFilter toMultipleSearchFilter(MultipleSearchValue value) {

        if (value.getValues().isEmpty()) {
            return null;
        }

        String targetUri = value.getTargetUri();
        List<DataValue> values = value.getValues();
        List<FilterValue> filterValues = new ArrayList<>(values.size());
        for (DataValue dataValue : values) {
            filterValues.add(new FilterValue(dataValue.getKey(), dataValue.getValue()));
        }
        return new MultipleSearchFilter(targetUri, filterValues);
    }
}
