/*
 * GeoCoordinates extends Location with a position kept as strings for latitude, longitude,
 * elevation and accuracy. It also holds place names, a Long timestamp and the methods used to
 * obtain the position.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

public class GeoCoordinates extends Location  {

    public String city;
    public String longitude;
    public String country;
    public String municipality;
    public Long timestamp;
    public String latitude;
    public String accuracy;
    public List<Method> method;
    public String elevation;
    public String county;
    public Double distanceFrom;

    public enum Method {
        Wifi,
        Cell,
        GPS,
        Beacon,
        Other

    }
}
