// Stand-in for the traffic web server behind the app's URLs (it can't be had here): an HTTP server
// on 127.0.0.1, port http.proxyPort, so that the app reaches it as its proxy and its URLs stay as
// they are. Each request is answered with the file named by the last part of its path, from the
// folder in the system property servidor.carpeta (stubs/servidor by default), or 404.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ServidorTrafico {

	/** Starts the server, unless one already listens on the port (as in another Robolectric sandbox). */
	public static void arranca() throws IOException {
		HttpServer servidor;
		try {
			servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		} catch (BindException yaArrancado) {
			return;
		}
		servidor.createContext("/", intercambio -> {
			String ruta = intercambio.getRequestURI().getPath();
			Path fichero = Paths.get(System.getProperty("servidor.carpeta", "stubs/servidor"), ruta.substring(ruta.lastIndexOf('/') + 1));
			if (Files.isRegularFile(fichero)) {
				byte[] cuerpo = Files.readAllBytes(fichero);
				intercambio.sendResponseHeaders(200, cuerpo.length);
				try (OutputStream salida = intercambio.getResponseBody()) {
					salida.write(cuerpo);
				}
			} else {
				intercambio.sendResponseHeaders(404, -1);
			}
			intercambio.close();
		});
		servidor.start();
	}
}
