// Stand-in for the Baidu location SDK's BDLocation: one fix of the stand-in location device (see LocationClient).
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final Address address;

    BDLocation(double latitude, double longitude, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Null unless the client's option asked for the address. */
    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getAddrStr() {
        return address == null ? null : address.address;
    }

    /** The device setting carries no accuracy, so the radius is 0. */
    public float getRadius() {
        return 0f;
    }
}
