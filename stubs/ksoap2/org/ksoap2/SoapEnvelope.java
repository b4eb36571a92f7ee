/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope, written for this project from the
 * way the app calls it. It is NOT the real ksoap2 library and has only what the app uses.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the SOAP envelope: the protocol version plus the two hooks that
 * {@link org.ksoap2.transport.HttpTransportSE} uses to write the request and read the reply.
 */
public abstract class SoapEnvelope {

    /** SOAP 1.1 (envelope namespace http://schemas.xmlsoap.org/soap/envelope/). */
    public static final int VER11 = 110;

    /** SOAP 1.2 (envelope namespace http://www.w3.org/2003/05/soap-envelope). */
    public static final int VER12 = 120;

    /** {@link #VER11} or {@link #VER12}. */
    public final int version;

    public SoapEnvelope(int version) {
        if (version != VER11 && version != VER12) {
            throw new IllegalArgumentException("Unsupported SOAP version: " + version);
        }
        this.version = version;
    }

    /** Plumbing for HttpTransportSE: the complete request document, UTF-8 encoded. */
    public abstract byte[] createRequestData() throws IOException;

    /**
     * Plumbing for HttpTransportSE: reads the reply body. Throws {@link SoapFault} when the body
     * is a SOAP fault (whatever the HTTP status), an IOException when the HTTP status was not 2xx,
     * and an XmlPullParserException when a 2xx reply is not a SOAP envelope.
     */
    public abstract void parseResponseData(byte[] body, int httpStatus)
            throws IOException, XmlPullParserException;
}
