/*
 * A region with its cities, ordered by name and equal by id. deserialize builds a SparseArray
 * index from city id to City, which getCityById reads, so deserialize must run before any lookup.
 * copy rebuilds that index for the copy when the source has one.
 */
package it.subito.models;

import android.util.SparseArray;

import com.google.api.client.util.Key;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Geo region
 */
public class Region extends BaseJsonModel implements Cloneable, Comparable {

    @Key("id")
    private int id;

    @Key("name")
    private String name;

    @Key("cities")
    private City[] cities;

    /**
     * Not a JSON key, so it is built by deserialize or copy rather than parsed.
     */
    private SparseArray<City> citiesById;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public int compareTo(Object another) {
        // Casts the argument, so a non-Region throws ClassCastException. Ordering by name differs
        // from equality by id, so two regions with the same name compare as 0.
        return compareByName((Region)another);
    }

    public Region copy() {
        Region copy = new Region();
        // The array is copied, but the City objects are shared with the original.
        copy.cities = ArrayUtils.clone(this.cities);
        copy.id = this.id;
        copy.name = this.name;
        if(citiesById!=null) {
            // Needs cities to be non-null whenever the index exists; the new index points to the
            // same shared cities.
            SparseArray<City> citiesById = new SparseArray<City>(this.cities.length);
            for(City city : this.cities) {
                citiesById.append(city.getId(), city);
            }
            copy.citiesById = citiesById;
        }
        
        return copy;
    }

    /**
     * @return negative number if the name of the current region sorts before the other region's name, 0 if the name is the same, positive number if it sorts after
     */
    public int compareByName(Region other) {
        // A null name on either side throws NullPointerException.
        return this.getName().compareTo(other.getName());
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Region) {
            Region that = (Region) obj;
            return that.id == this.id;
        } else {
            return false;
        }
    }



    public City getCityById(int id) {
        // Returns null for an unknown id, and throws if deserialize has not built the index.
        return citiesById.get(id);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(this.id)
                .toHashCode();
    }

    @Override public void deserialize() {

        // cities must be non-null here. append is cheapest when ids come in increasing order;
        // otherwise it acts like put, so a repeated id keeps the last city.
        citiesById = new SparseArray<City>(cities.length);
        for (City city : cities) {
            city.deserialize();
            citiesById.append(city.getId(), city);
        }

    }

    @Override public void serialize() {
        for (City city : cities) {
            city.serialize();
        }
    }

    public void setCities(City[] cities) {
        // Stores a copy of the array, but it does not rebuild citiesById, so lookups use the old
        // index until deserialize runs again.
        this.cities = cities.clone();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
