/*
 * Stand-in for the ksoap2 library, which no package registry here serves: only the members that
 * the app's SOAP services call. A SOAP envelope: the body sent and the body received.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The first element of the reply's Body, as SoapObject. */
    public Object bodyIn;
    /** The request, written as the first element of the Body. */
    public Object bodyOut;

    /** Only SOAP 1.1 (VER11) is written, whatever the version. */
    public SoapEnvelope(int version) {
    }
}
