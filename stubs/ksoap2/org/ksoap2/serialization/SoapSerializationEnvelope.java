/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope, written for
 * this project from the way the app calls it. It is NOT the real ksoap2 library.
 */
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Writes the request SoapObject as a document/literal SOAP body and reads back the text of the
 * operation's result element.
 *
 * <p>Request body: {@code <Op xmlns="namespace"><param>value</param>...</Op>}. Values are
 * written with String.valueOf and XML-escaped; a null value is written as an empty element.
 * No xsi:type attributes are written. When {@link #dotNet} is false the parameter elements are
 * unqualified ({@code xmlns=""}); when true they share the operation's namespace, which is what
 * ASP.NET .asmx services expect.
 *
 * <p>Reply: the first element in the Body is the {@code <OpResponse>} element and its first child
 * element is the {@code <OpResult>} element. {@link #getResponse()} returns that element's text
 * content as a String ("" when it is empty), or null when there is no result element or it is
 * marked xsi:nil="true". A Fault in the Body is thrown as {@link SoapFault}.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String SOAP11_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SOAP12_NS = "http://www.w3.org/2003/05/soap-envelope";
    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    /** true: parameter elements are qualified with the operation's namespace (.NET style). */
    public boolean dotNet;

    private SoapObject bodyOut;
    private Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        this.bodyOut = soapObject;
    }

    /**
     * The text of the result element of the last successful call (a String), or null when the
     * reply had no result element or no call has succeeded yet.
     */
    public Object getResponse() {
        return response;
    }

    // ------------------------------------------------------------------ request

    @Override
    public byte[] createRequestData() throws IOException {
        if (bodyOut == null) {
            throw new IOException("No request: setOutputSoapObject was not called");
        }
        String envNs = version == VER12 ? SOAP12_NS : SOAP11_NS;
        String opName = bodyOut.getName();
        String ns = bodyOut.getNamespace();
        boolean hasNs = ns != null && ns.length() > 0;

        StringBuilder b = new StringBuilder(512);
        b.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        b.append("<soap:Envelope xmlns:soap=\"");
        b.append(envNs);
        b.append("\"><soap:Body><").append(opName);
        if (hasNs) {
            b.append(" xmlns=\"");
            appendEscaped(b, ns);
            b.append('"');
        }
        b.append('>');
        for (PropertyInfo p : bodyOut.getProperties()) {
            String name = p.getName();
            b.append('<').append(name);
            if (hasNs && !dotNet) {
                b.append(" xmlns=\"\"");
            }
            Object value = p.getValue();
            if (value == null) {
                b.append("/>");
            } else {
                b.append('>');
                appendEscaped(b, String.valueOf(value));
                b.append("</").append(name).append('>');
            }
        }
        b.append("</").append(opName).append("></soap:Body></soap:Envelope>");
        try {
            return b.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IOException(e.toString());
        }
    }

    /** Appends text with XML's five special characters escaped. */
    private static void appendEscaped(StringBuilder b, String s) {
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
    }

    // ------------------------------------------------------------------ reply

    @Override
    public void parseResponseData(byte[] body, int httpStatus)
            throws IOException, XmlPullParserException {
        response = null;
        boolean httpOk = httpStatus >= 200 && httpStatus < 300;

        Element soapBody;
        try {
            soapBody = findBody(body);
        } catch (XmlPullParserException e) {
            if (!httpOk) {
                IOException io = new IOException(httpError(httpStatus, body));
                io.initCause(e);
                throw io;
            }
            throw e;
        }

        Element first = firstChildElement(soapBody);
        if (first != null && "Fault".equals(localName(first)) && isSoapNs(first.getNamespaceURI())) {
            throw toFault(first);
        }
        if (!httpOk) {
            throw new IOException(httpError(httpStatus, body));
        }
        if (first == null) {
            return; // empty Body: no result
        }
        Element result = firstChildElement(first);
        if (result == null || isNil(result)) {
            return;
        }
        response = result.getTextContent();
    }

    private static Element findBody(byte[] body) throws XmlPullParserException {
        if (body == null || body.length == 0) {
            throw new XmlPullParserException("Empty reply, expected a SOAP envelope");
        }
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setValidating(false);
            f.setExpandEntityReferences(false);
            DocumentBuilder builder = f.newDocumentBuilder();
            builder.setErrorHandler(new ErrorHandler() {
                @Override
                public void warning(SAXParseException e) {
                }

                @Override
                public void error(SAXParseException e) throws SAXException {
                    throw e;
                }

                @Override
                public void fatalError(SAXParseException e) throws SAXException {
                    throw e;
                }
            });
            doc = builder.parse(new ByteArrayInputStream(body));
        } catch (ParserConfigurationException e) {
            throw new XmlPullParserException("No XML parser: " + e.getMessage(), null, e);
        } catch (SAXException e) {
            throw new XmlPullParserException("Reply is not well-formed XML: " + e.getMessage(), null, e);
        } catch (IOException e) {
            throw new XmlPullParserException("Cannot read reply: " + e.getMessage(), null, e);
        }
        Element env = doc.getDocumentElement();
        if (env == null || !"Envelope".equals(localName(env)) || !isSoapNs(env.getNamespaceURI())) {
            throw new XmlPullParserException("Reply is not a SOAP envelope: <"
                    + (env == null ? "" : env.getTagName()) + ">");
        }
        for (Node n = env.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && "Body".equals(localName((Element) n))
                    && env.getNamespaceURI().equals(n.getNamespaceURI())) {
                return (Element) n;
            }
        }
        throw new XmlPullParserException("SOAP envelope has no Body");
    }

    /** SOAP 1.1: faultcode/faultstring; SOAP 1.2: Code/Value and Reason/Text. */
    private static SoapFault toFault(Element fault) {
        String code = null;
        String text = null;
        for (Node n = fault.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element e = (Element) n;
            String name = localName(e);
            if ("faultcode".equals(name)) {
                code = e.getTextContent().trim();
            } else if ("faultstring".equals(name)) {
                text = e.getTextContent();
            } else if ("Code".equals(name)) {
                Element value = firstChildElement(e);
                code = (value != null ? value : e).getTextContent().trim();
            } else if ("Reason".equals(name)) {
                Element first = firstChildElement(e);
                text = (first != null ? first : e).getTextContent();
            }
        }
        return new SoapFault(code, text != null ? text : "SOAP fault without a fault string");
    }

    private static boolean isSoapNs(String ns) {
        return SOAP11_NS.equals(ns) || SOAP12_NS.equals(ns);
    }

    private static boolean isNil(Element e) {
        String nil = e.getAttributeNS(XSI_NS, "nil");
        return "true".equals(nil) || "1".equals(nil);
    }

    private static Element firstChildElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String localName(Element e) {
        String name = e.getLocalName();
        return name != null ? name : e.getTagName();
    }

    private static String httpError(int status, byte[] body) {
        StringBuilder b = new StringBuilder("HTTP request failed, status ").append(status);
        if (body != null && body.length > 0) {
            String text;
            try {
                text = new String(body, 0, Math.min(body.length, 300), "UTF-8").trim();
            } catch (UnsupportedEncodingException e) {
                text = "";
            }
            if (text.length() > 0) {
                b.append(": ").append(text);
            }
        }
        return b.toString();
    }
}
