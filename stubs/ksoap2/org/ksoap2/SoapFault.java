/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapFault, written for this project from the way the
 * app uses it. It is NOT the real ksoap2 library.
 */
package org.ksoap2;

import java.io.IOException;

/** A SOAP fault returned by the server. getMessage() is the fault string. */
public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    private final String faultCode;

    public SoapFault(String faultCode, String faultString) {
        super(faultString);
        this.faultCode = faultCode;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultCode + "' faultstring: '" + getMessage() + "'";
    }
}
