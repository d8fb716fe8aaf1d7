/*
 * Holds the terms of service list read from the JSON key tos and exposes it only as a read-only
 * view, or null when it is absent.
 */
package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Terms {

    @SerializedName("tos")
    private List<TermOfService> terms;

    public Terms(List<TermOfService> terms) {
        this.terms = terms;
    }

    public List<TermOfService> getTerms() {
        return terms == null ? null : Collections.unmodifiableList(terms);
    }
}
