package es.eldatia.smartertravel2;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Descarga el XML de los servicios web y lee sus elementos.
 */
public class XmlParser {

	// Devuelve el cuerpo de la respuesta a un GET de la url; un fallo lanza la excepción
	public String leeHttp(String url) throws IOException {
		HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream entrada = conexion.getInputStream()) {
			return new String(entrada.readAllBytes(), "UTF-8");
		} finally {
			conexion.disconnect();
		}
	}

	// Devuelve el DOM del texto XML, o null si no se puede leer
	public Document getDomElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			return null;
		}
	}

	// Devuelve el texto del primer elemento tag dentro de item, o "" si no lo tiene
	public String getValue(Element item, String tag) {
		NodeList n = item.getElementsByTagName(tag);
		return n.getLength() > 0 ? n.item(0).getTextContent() : "";
	}
}
