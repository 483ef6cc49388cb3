/*
 * Stand-in for the ksoap2 library, which no package registry here serves: only the members that
 * the app's SOAP services call. One HTTP header of a SOAP call.
 */
package org.ksoap2;

public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
