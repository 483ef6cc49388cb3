/*
 * Stand-in for the ksoap2 library, which no package registry here serves: only the members that
 * the app's SOAP services call. A reply element that holds only text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
