/*
 * Holds one saved search: its id, an ad-type visibility flag, the embedded SearchRequestParams and
 * its creation and update dates, all fixed at construction. Four of the values have getters. The
 * flag is read only by equals, hashCode and toString. Two instances are equal only when they have
 * the same runtime class and all five fields match, with nulls treated as equal to each other.
 */
package it.subito.networking.model.search;

import java.util.Date;

public class SavedSearchRequestParams {

    private final String id;
    /**
     * Has no getter, but it still takes part in equality, so two saved searches that differ only
     * in this flag are not equal.
     */
    private final boolean isAdTypeVisible;
    private final SearchRequestParams searchRequestParams;
    private final Date createdDate;
    private final Date updatedDate;

    /**
     * Stores every argument as given, nulls included; the null-safe checks in equals and hashCode
     * allow for any field being null.
     */
    public SavedSearchRequestParams(String id, boolean isAdTypeVisible, SearchRequestParams searchRequestParams, Date createdDate, Date updatedDate) {
        this.id = id;
        this.isAdTypeVisible = isAdTypeVisible;
        this.searchRequestParams = searchRequestParams;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
    }

    /**
     * @return The {@link SearchRequestParams} embedded in this saved search.
     */
    public SearchRequestParams getSearchRequestParams() {
        return searchRequestParams;
    }

    /**
     * @return The id of this saved search.
     */
    public String getId() {
        return id;
    }

    /**
     * @return The creation date of this saved search.
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * @return The date of this saved search last update.
     */
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SavedSearchRequestParams that = (SavedSearchRequestParams) o;

        // The primitive flag is compared first because it is the cheapest check and needs no null
        // handling.
        if (isAdTypeVisible != that.isAdTypeVisible) {
            return false;
        }
        // Null-safe comparison: two null ids count as equal, and a null id never equals a non-null
        // one.
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (searchRequestParams != null ? !searchRequestParams.equals(that.searchRequestParams) : that.searchRequestParams != null) {
            return false;
        }
        if (createdDate != null ? !createdDate.equals(that.createdDate) : that.createdDate != null) {
            return false;
        }
        return updatedDate != null ? updatedDate.equals(that.updatedDate) : that.updatedDate == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects always get equal
        // hashes. A null field contributes 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (isAdTypeVisible ? 1 : 0);
        result = 31 * result + (searchRequestParams != null ? searchRequestParams.hashCode() : 0);
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SavedSearchRequestParams{" +
                "id='" + id + '\'' +
                ", isAdTypeVisible=" + isAdTypeVisible +
                ", searchRequestParams=" + searchRequestParams +
                ", createdDate=" + createdDate +
                ", updatedDate=" + updatedDate +
                '}';
    }
}
