/*
 * Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE, written for this project
 * from the way the app calls it. It is NOT the real ksoap2 library.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/** Sends a SOAP envelope to an http(s) URL with a POST and hands the reply to the envelope. */
public class HttpTransportSE {

    private static final int CONNECT_TIMEOUT_MS = 20000;
    private static final int READ_TIMEOUT_MS = 60000;

    private final String url;

    /** Does not check the URL; a bad or relative URL makes {@link #call} throw. */
    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * POSTs the envelope's request and reads the reply into it.
     *
     * <p>SOAP 1.1: {@code Content-Type: text/xml; charset=utf-8} and {@code SOAPAction: "<action>"}.
     * SOAP 1.2: {@code Content-Type: application/soap+xml; charset=utf-8; action="<action>"}.
     *
     * @throws MalformedURLException when the URL is not an absolute URL
     * @throws org.ksoap2.SoapFault when the reply is a SOAP fault
     * @throws IOException on connection errors, or a non-2xx status without a SOAP fault
     * @throws XmlPullParserException when a 2xx reply is not a SOAP envelope
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        if (envelope == null) {
            throw new NullPointerException("envelope");
        }
        URL target = new URL(url); // throws for a null or relative URL
        byte[] request = envelope.createRequestData();
        String action = soapAction == null ? "" : soapAction;

        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            if (envelope.version == SoapEnvelope.VER12) {
                conn.setRequestProperty("Content-Type",
                        "application/soap+xml; charset=utf-8; action=\"" + action + "\"");
                conn.setRequestProperty("Accept", "application/soap+xml, text/xml");
            } else {
                conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                conn.setRequestProperty("SOAPAction", "\"" + action + "\"");
                conn.setRequestProperty("Accept", "text/xml");
            }
            conn.setFixedLengthStreamingMode(request.length);

            OutputStream out = conn.getOutputStream();
            try {
                out.write(request);
                out.flush();
            } finally {
                out.close();
            }

            int status = conn.getResponseCode();
            if (status < 0) {
                throw new IOException("Invalid HTTP reply from " + target);
            }
            InputStream in;
            if (status >= 400) {
                in = conn.getErrorStream();
            } else {
                in = conn.getInputStream();
            }
            byte[] reply = readAll(in);
            envelope.parseResponseData(reply, status);
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream(4096);
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        } finally {
            in.close();
        }
    }
}
