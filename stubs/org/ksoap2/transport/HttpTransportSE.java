/*
 * Stand-in for the ksoap2 library, which no package registry here serves: only the members that
 * the app's SOAP services call. Posts a SOAP 1.1 envelope over HTTP with the given headers and
 * parses the reply's body into SoapObject and SoapPrimitive.
 */
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        call(soapAction, envelope, null);
    }

    public void call(String soapAction, SoapEnvelope envelope, List headers) throws IOException {
        SoapObject request = (SoapObject) envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(SoapEnvelope.ENV).append("\"><v:Body><n0:").append(request.getName())
                .append(" xmlns:n0=\"").append(escape(request.getNamespace())).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            // Each property goes out as a bare element holding its String.valueOf text, with no
            // type attributes and no nesting, unlike ksoap2's SoapSerializationEnvelope, which by
            // default adds xsi:type attributes and serializes nested SoapObjects as child
            // elements.
            xml.append('<').append(name).append('>').append(escape(String.valueOf(request.getProperty(i))))
                    .append("</").append(name).append('>');
        }
        xml.append("</n0:").append(request.getName()).append("></v:Body></v:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        if (headers != null) {
            for (Object header : headers) {
                HeaderProperty property = (HeaderProperty) header;
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            Element body = firstChild(root, "Body");
            Element reply = body == null ? null : firstChild(body, null);
            if (reply == null) {
                throw new IOException("HTTP " + status + ": no SOAP body");
            }
            // In this stub a Fault reply makes call itself throw an IOException carrying the
            // faultstring text, unlike ksoap2, which stores the fault as a SoapFault in bodyIn and
            // lets getResponse throw it.
            if ("Fault".equals(reply.getLocalName())) {
                Element faultString = firstChild(reply, "faultstring");
                throw new IOException(faultString == null ? "SOAP fault" : faultString.getTextContent());
            }
            envelope.bodyIn = children(reply);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        } finally {
            connection.disconnect();
        }
    }

    private static Object parse(Element element) {
        if (firstChild(element, null) == null) {
            String text = element.getTextContent();
            return text.isEmpty() ? new SoapObject(element.getNamespaceURI(), element.getLocalName())
                    : new SoapPrimitive(text);
        }
        return children(element);
    }

    private static SoapObject children(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                object.addProperty(child.getLocalName(), parse((Element) child));
            }
        }
        return object;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && (localName == null || localName.equals(child.getLocalName()))) {
                return (Element) child;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
