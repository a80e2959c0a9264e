// Stand-in for the Baidu location SDK's Address: the city and address text of a location fix.
package com.baidu.location;

public class Address {
    public final String city;
    public final String address;

    Address(String city, String address) {
        this.city = city;
        this.address = address;
    }
}
