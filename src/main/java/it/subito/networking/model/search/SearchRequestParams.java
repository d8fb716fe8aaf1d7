/*
 * Describes one ad search: free-text query, subject-only flag, category, ad type, user id, extra
 * filter values, geo area and sort order. Instances come from the nested Builder, started by
 * defaultBuilder, userAds or newBuilder, or from the Parceler reader. toParametersMap flattens the
 * fields into one string map by merging each value's own query map. Later merges overwrite earlier
 * keys with the same name. The SortOrder enum pairs each API sort value with a label resource and
 * an optional set of category ids it is limited to.
 */
package it.subito.networking.model.search;

import ads2.Category2;
import search.SearchParams;
import it.subito.networking.models.geo.Geo;
import timber.log.Timber;
import it.subito.networking.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcel;

@Deprecated
@Parcel
public class SearchRequestParams implements SearchParams {

    public static final String AD_TYPE_FOR_RENT = "u";
    public static final String AD_TYPE_FOR_RENT_VACATION = "h";
    public static final String AD_TYPE_FOR_SALE = "s";
    public static final String AD_TYPE_FOR_WANTED = "k";

    public static final int DEFAULT_PAGE_SIZE = 20;

    public static final String FIRST_PAGE_PIN = "0,0,0";

    /**
     * toParametersMap compares against this value with equals and leaves it out of the map.
     */
    public static final CategorySearchValue DEFAULT_CATEGORY = CategorySearchValue.newInstance(new String[]{Category2.TUTTE_LE_CATEGORIE.getId()});
    public static final SortOrder DEFAULT_SORT_ORDER = SortOrder.DATE_DESC;
    public static final FlagSearchValue DEFAULT_QUERY_SUBJECT_ONLY = new FlagSearchValue("/query/subject_only", "qso");
    /**
     * Lists all four single-letter ad type codes at once, joined with commas.
     */
    public static final SingleSearchValue DEFAULT_AD_TYPE = new SingleSearchValue("/type", "t", "s,u,k,h");

    private SingleSearchValue query;
    private FlagSearchValue querySubjectOnly;
    private CategorySearchValue category;
    private SingleSearchValue adType;
    private SingleSearchValue userId;
    private List<SearchValue> searchFilters;
    private Geo geo;
    private SortOrder sortOrder;


    public static Builder defaultBuilder() {
        // Starts with no query and no user id, the default flag, category and ad type, an empty
        // Geo and newest-first sorting. The null filter list becomes an empty mutable list in the
        // Builder constructor.
        return new Builder(null, DEFAULT_QUERY_SUBJECT_ONLY, DEFAULT_CATEGORY, DEFAULT_AD_TYPE, null, null, new Geo(),  DEFAULT_SORT_ORDER);
    }

    public static Builder userAds(String userId) {
        // Drops the ad type, so hasMacrocategorySelected becomes true, and adds the user id value.
        return defaultBuilder().clearAdType().setUserId(userId);
    }

    public boolean hasMacrocategorySelected() {
        return getAdType() == null;
    }

    /**
     * Package-private, so outside this package instances come from Builder.build or the Parcelable
     * reader. Every argument is stored as given, with no copying.
     */
    SearchRequestParams(SingleSearchValue query, FlagSearchValue querySubjectOnly, CategorySearchValue category,
                        SingleSearchValue adType, SingleSearchValue userId, List<SearchValue> searchFilters,
                        Geo geo, SortOrder sortOrder) {
        this.query = query;
        this.querySubjectOnly = querySubjectOnly;
        this.category = category;
        this.adType = adType;
        this.userId = userId;
        this.searchFilters = searchFilters;
        this.geo = geo;
        this.sortOrder = sortOrder;
    }

    public List<SearchValue> getSearchFilters() {
        return searchFilters;
    }

    /**
     * Requires non-null searchFilters and sortOrder, since both are dereferenced. Filters are
     * merged first, so a later category, ad type, query, flag, user or geo entry with the same key
     * replaces a filter's value. Example: PRICE_ASC with no filter supplying "ps" gives
     * sort=priceasc and ps=1.
     */
    public Map<String, String> toParametersMap() {
/*
category: contiene la categoria selezionata
query: testo ricerca
 */

        Map<String, String> params = new HashMap<>(searchFilters.size());
        for (SearchValue searchFilter : searchFilters) {
            params.putAll(searchFilter.toQueryMap());
        }
        //il sort viene sempre messo = sortOrder
        params.put("sort", sortOrder.getValue());
        if (sortOrder == SortOrder.PRICE_ASC || sortOrder == SortOrder.PRICE_DESC) {
            // A "ps" value already supplied by a filter wins over this default of "1".
            if (!params.containsKey("ps")) {
                params.put("ps", "1");
            }
        }

        // The default all-categories value adds nothing to the map, so the request carries no
        // category key.
        if (category != null && !category.equals(DEFAULT_CATEGORY)) {
            params.putAll(category.toQueryMap());
        }

        if (adType != null) {
            params.putAll(adType.toQueryMap());
        }

        if (query != null) {
            params.putAll(query.toQueryMap());
        }

        if (querySubjectOnly != null) {
            params.putAll(querySubjectOnly.toQueryMap());
        }

        if (userId != null) {
            params.putAll(userId.toQueryMap());
        }

        if (geo != null) {
            params.putAll(geo.toQueryMap());
        }
        Timber.d("REQUEST PARAMS: %s", params.toString());
        // Returns a read-only view; callers that need to add keys must copy it first.
        return Collections.unmodifiableMap(params);
    }

    public Geo getGeo() {
        return geo;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public SingleSearchValue getAdType() {
        return adType;
    }

    public CategorySearchValue getCategory() {
        return category;
    }

    public SingleSearchValue getQuery() {
        return query;
    }

    public FlagSearchValue getQuerySubjectOnly() {
        return querySubjectOnly;
    }

    public SingleSearchValue getUserId() {
        return userId;
    }

    public Builder newBuilder() {
        // Passes the current filter list by reference. No Builder method changes a list in place;
        // each one replaces it, so this instance's list is left untouched.
        return new Builder(query, querySubjectOnly, category, adType, userId, searchFilters, geo, sortOrder);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance can equal a base instance when all fields match.
        if (!(o instanceof SearchRequestParams)) return false;

        SearchRequestParams that = (SearchRequestParams) o;

        if (searchFilters != null ? !searchFilters.equals(that.searchFilters) : that.searchFilters != null)
            return false;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if (adType != null ? !adType.equals(that.adType) : that.adType != null) return false;

        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        if (querySubjectOnly != null ? !querySubjectOnly.equals(that.querySubjectOnly) : that.querySubjectOnly != null)
            return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (geo != null ? !geo.equals(that.geo) : that.geo != null) return false;
        return sortOrder == that.sortOrder;

    }

    @Override public int hashCode() {
        int result = searchFilters != null ? searchFilters.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (adType != null ? adType.hashCode() : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (querySubjectOnly != null ? querySubjectOnly.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (geo != null ? geo.hashCode() : 0);
        // Hashes the constant's name rather than the enum itself. Enum.hashCode is identity-based,
        // while the name's hash stays the same across processes.
        result = 31 * result + (sortOrder != null ? sortOrder.name().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SearchRequestParams{" +
                "searchFilters=" + searchFilters +
                ", category=" + category +
                ", adType=" + adType +
                ", query=" + query +
                ", querySubjectOnly=" + querySubjectOnly +
                ", userId=" + userId +
                ", geo=" + geo +
                ", sortOrder=" + sortOrder +
                '}';
    }

    public enum SortOrder {
        DATE_DESC("datedesc", R.string.sort_by_date_desc),
        PRICE_ASC("priceasc", R.string.sort_by_price_asc),
        PRICE_DESC("pricedesc", R.string.sort_by_price_desc),
        /**
         * Limited to the AUTO and MOTO category ids; the first three constants pass no ids and so
         * are allowed in every category.
         */
        YEAR_ASC("yearasc", R.string.sort_by_year_asc, Category2.AUTO.getId(), Category2.MOTO.getId()),
        YEAR_DESC("yeardesc", R.string.sort_by_year_desc, Category2.AUTO.getId(), Category2.MOTO.getId()),
        MILEAGE_ASC("mileageasc", R.string.sort_by_mileage_asc, Category2.AUTO.getId(), Category2.MOTO.getId()),
        MILEAGE_DESC("mileagedesc", R.string.sort_by_mileage_desc, Category2.AUTO.getId(), Category2.MOTO.getId());

        public String value;
        public int label;
        private final Set<String> restrictToCategories;

        SortOrder(String value, int label, String... restrictToCategories) {
            this.value = value;
            this.label = label;
            // With no varargs this set is empty, and isAllowed treats an empty set as "no
            // restriction".
            this.restrictToCategories = new HashSet<>(Arrays.asList(restrictToCategories));
        }

        public String getValue() {
            return value;
        }

        public int getLabel() {
            return label;
        }

        /**
         * Example: YEAR_ASC.isAllowed with the AUTO id is true and with any id outside AUTO and
         * MOTO is false; DATE_DESC.isAllowed is true for any id, null included.
         */
        public boolean isAllowed(String id) {
            return restrictToCategories.isEmpty() || restrictToCategories.contains(id);
        }

        /**
         * Any unrecognised string, "datedesc" among them, maps to DATE_DESC. A null argument
         * throws NullPointerException, as a switch on a String does.
         */
        public static SortOrder from(String sortBy) {
            switch (sortBy) {
                case "priceasc": return PRICE_ASC;
                case "pricedesc": return PRICE_DESC;
                case "yearasc": return YEAR_ASC;
                case "yeardesc": return YEAR_DESC;
                case "mileageasc": return MILEAGE_ASC;
                case "mileagedesc": return MILEAGE_DESC;
                default: return DATE_DESC;
            }
        }
    }

    /**
     * Mutable counterpart of SearchRequestParams. Each setter returns this so calls can be
     * chained, and build copies the current field references into a new instance.
     */
    public static class Builder {

        private SingleSearchValue query;
        private FlagSearchValue querySubjectOnly;
        private CategorySearchValue category;
        private SingleSearchValue adType;
        private SingleSearchValue userId;
        private List<SearchValue> appliedFilters;
        private Geo geo;
        private SortOrder sortOrder;

        private Builder(SingleSearchValue query, FlagSearchValue querySubjectOnly, CategorySearchValue category,
                        SingleSearchValue adType, SingleSearchValue userId, List<SearchValue> appliedFilters,
                        Geo geo, SortOrder sortOrder) {
            this.query = query;
            this.querySubjectOnly = querySubjectOnly;
            this.category = category;
            this.adType = adType;
            this.userId = userId;
            // A null list is replaced by an empty mutable list; a non-null list is kept by
            // reference.
            if (appliedFilters != null) {
                this.appliedFilters = appliedFilters;
            } else {
                this.appliedFilters = new ArrayList<>(0);
            }
            this.geo = geo;
            this.sortOrder = sortOrder;
        }

        public Builder setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder setAppliedFilters(List<SearchValue> appliedFilters) {
            // Stores a read-only view over the caller's list, so later changes the caller makes to
            // that list still show through.
            this.appliedFilters = Collections.unmodifiableList(appliedFilters);
            return this;
        }

        public Builder setGeo(Geo geo) {
            // Zone filters are stripped when the geo actually changes, including a change to null.
            // Setting an equal geo keeps them. The stripping runs before the assignment and
            // compares against the previous geo.
            if (this.geo == null || !this.geo.equals(geo)) {
                removeZoneFilters();
            }
            this.geo = geo;
            return this;
        }

        public Builder setCategory(CategorySearchValue category) {
            this.category = category;
            return this;
        }

        public Builder setCategories(String... ids){
            return setCategory(CategorySearchValue.newInstance(ids));
        }

        /**
         * Resets only category, ad type and filters; query, subject-only flag, user id, geo and
         * sort order keep their current values.
         */
        public Builder resetToDefaults() {
            this.category = DEFAULT_CATEGORY;
            this.adType = DEFAULT_AD_TYPE;
            this.appliedFilters = Collections.emptyList();
            return this;
        }

        public Builder setAdType(SingleSearchValue adType) {
            this.adType = adType;
            return this;
        }

        public Builder setAdTypeCode(String adTypeValue) {
            // Builds the same kind of value as DEFAULT_AD_TYPE (target "/type", key "t"), but with
            // only the given code or codes.
            this.adType = new SingleSearchValue("/type", "t", adTypeValue);
            return this;
        }

        public Builder setAllAdTypes() {

            this.adType = new AllAdTypesSearchValue();
            return this;
        }

        public Builder setQuery(String query) {
            this.query = new SingleSearchValue("/query/search_text", "q", query);
            return this;
        }

        public Builder clearQuery() {
            this.query = null;
            return this;
        }

        public Builder setQuerySubjectOnly(boolean subjectOnly) {
            // true selects the shared default flag instance; false clears it, so toParametersMap
            // adds no entry for it.
            if (subjectOnly) {
                this.querySubjectOnly = DEFAULT_QUERY_SUBJECT_ONLY;
            } else {
                this.querySubjectOnly = null;
            }
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = new SingleSearchValue("/user_id", "uid", userId);
            return this;
        }

        public SearchRequestParams build() {
            // The filter list is handed over by reference, so the built instance and this builder
            // share it until a builder call replaces the list.
            return new SearchRequestParams(query, querySubjectOnly, category, adType, userId, appliedFilters, geo, sortOrder);
        }

        public Builder clearAppliedFilters() {
            this.appliedFilters = Collections.emptyList();
            return this;
        }

        public Builder removeZoneFilters() {
            List<SearchValue> newAppliedFilters = new ArrayList<>();
            for (SearchValue appliedFilter : appliedFilters) {
                // Keeps every filter whose target URI is not "/geo/zone", including filters with a
                // null target, and keeps their order.
                if (!"/geo/zone".equals(appliedFilter.getTargetUri())) {
                    newAppliedFilters.add(appliedFilter);
                }
            }
            this.appliedFilters = Collections.unmodifiableList(newAppliedFilters);
            return this;
        }

        public Builder clearAdType() {
            // A null ad type adds no ad type entry to the parameter map and makes
            // hasMacrocategorySelected return true.
            this.adType = null;
            return this;
        }

        public Builder resetSortOrder() {
            this.sortOrder = DEFAULT_SORT_ORDER;
            return this;
        }

    }

}
