// Part of the stand-in for the hospital's NurseModuleWSCId.asmx web service, which can't be had.
// A small SOAP 1.1 server that answers the app's operations from stubs/service/data.json and
// from the records the app writes, which are kept in memory.
package stubservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Answers SOAP 1.1 POSTs to /NurseModuleWSCId.asmx on 127.0.0.1. The operation is the local name
 * of the first element under soap:Body and its parameters are that element's child elements
 * (local name to text). An element that is missing is absent from the parameter map; a null value
 * comes as an empty element, so as "".
 */
public final class StubService {

    /** One SOAP operation: gets the parameters, returns the text of the OpResult element. */
    public interface Op {
        String call(Map<String, String> p) throws Exception;
    }

    public static final String PATH = "/NurseModuleWSCId.asmx";
    public static final String TEMPURI = "http://tempuri.org/";
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Every area of the app adds its operations here, one line each. */
    private static void registerAreas(StubService s) {
        ShellOps.register(s);
        DialysisOps.register(s);
        TreatmentOps.register(s);
        AssessOps.register(s);
        NotesOps.register(s);
        MaternityOps.register(s);
        MainOps.register(s);
    }

    private final Store store;
    private final Map<String, Op> ops = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private StubService(Store store) {
        this.store = store;
    }

    /** Starts the service on 127.0.0.1:port (0 picks a free port), loading dataFile first. */
    public static StubService start(int port, File dataFile) throws IOException {
        StubService s = new StubService(Store.load(dataFile));
        registerAreas(s);
        s.listen(port);
        return s;
    }

    public void register(String name, Op op) {
        ops.put(name, op);
    }

    public Store store() {
        return store;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address the app's "server_address" setting takes, e.g. http://127.0.0.1:PORT. */
    public String getBaseAddress() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubservice");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        // Every path and HTTP method reach this handler, and neither the SOAPAction header nor the
        // Content-Type is read. An ASP.NET .asmx service instead answers a GET for ?WSDL with its
        // service description. This stub serves no WSDL: such a GET has an empty body, which fails
        // to parse, so it gets a soap:Client fault with status 500.
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Element opElement;
            try {
                opElement = parseBody(body);
            } catch (Exception e) {
                send(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", "Bad SOAP request: " + e.getMessage()));
                return;
            }
            String name = localName(opElement);
            Op op = ops.get(name);
            if (op == null) {
                send(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", "Unknown operation " + name));
                return;
            }
            String result;
            try {
                result = op.call(params(opElement));
            } catch (Exception e) {
                String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                send(ex, 500, "text/xml; charset=utf-8", fault("soap:Server", msg));
                return;
            }
            String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                    + "<" + name + "Response xmlns=\"" + TEMPURI + "\">"
                    + "<" + name + "Result>" + escape(result == null ? "" : result) + "</" + name + "Result>"
                    + "</" + name + "Response></soap:Body></soap:Envelope>";
            send(ex, 200, "text/xml; charset=utf-8", reply);
        } finally {
            ex.close();
        }
    }

    private static Element parseBody(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        f.setExpandEntityReferences(false);
        DocumentBuilder b = f.newDocumentBuilder();
        b.setErrorHandler(new DefaultHandler()); // no printing to stderr; errors still throw
        Document doc = b.parse(new ByteArrayInputStream(body));
        Element env = doc.getDocumentElement();
        if (!"Envelope".equals(localName(env))) {
            throw new IllegalArgumentException("no soap:Envelope");
        }
        Element soapBody = firstChildElement(env, "Body");
        if (soapBody == null) {
            throw new IllegalArgumentException("no soap:Body");
        }
        Element op = firstChildElement(soapBody, null);
        if (op == null) {
            throw new IllegalArgumentException("empty soap:Body");
        }
        return op;
    }

    private static Map<String, String> params(Element op) {
        Map<String, String> p = new HashMap<>();
        for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            p.put(localName((Element) n), n.getTextContent());
        }
        return p;
    }

    private static Element firstChildElement(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE
                    && (localName == null || localName.equals(localName((Element) n)))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String localName(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    }

    private static String fault(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><soap:Fault>"
                + "<faultcode>" + code + "</faultcode>"
                + "<faultstring>" + escape(message) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
    }

    static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Args: port [data file]; the data file defaults to stubs/service/data.json. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubService PORT [DATA_FILE]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        File data = new File(args.length > 1 ? args[1] : "stubs/service/data.json");
        StubService s = start(port, data);
        System.out.println("Stand-in service listening on " + s.getBaseAddress() + PATH
                + " (data " + data.getPath() + ")");
        System.out.flush();
        Thread.currentThread().join();
    }
}
