/*
 * A ListFilter fixed to Uris.ZONE, QueryStrings.ZONE and single selection, so instances differ
 * only in their datasource.
 */
package it.subito.networking.model.search.filter;

import it.subito.networking.model.search.QueryStrings;
import it.subito.networking.model.search.Uris;

import org.parceler.Parcel;

@Parcel
public class ZoneFilter extends ListFilter {

    public ZoneFilter(String datasource) {
        super(Uris.ZONE, datasource, QueryStrings.ZONE, false);
    }

}
