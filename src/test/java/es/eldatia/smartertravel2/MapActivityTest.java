/*
 * Checks the map screen under Robolectric against the files that ServidorTrafico serves. The
 * GoogleMap here draws nothing but keeps the polylines, markers, camera and info window adapter it
 * is given. Each test starts the server and builds MapActivity through arrancaMapa, which also
 * waits for its AsyncTasks, then inspects the map, dialogs and toasts. Other cases reload from a
 * temporary data folder, rotate the screen with the legend open, open the about screen, cut the
 * network and hold the download. One more uses the PocaMemoria shadow so that the web map is shown
 * instead.
 */
package es.eldatia.smartertravel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ServidorTrafico;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	/**
	 * The page the web map is expected to load, with ?lang=en appended.
	 */
	private static final String URL_MAP = "http://www.traffic-data.example/smel/wp-content/themes/reverie3/carga-mapa-app.php";

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private final Context contexto = RuntimeEnvironment.getApplication();

	@Before
	public void arrancaServidor() throws Exception {
		ServidorTrafico.arranca();
	}

	private ActivityController<MapActivity> arrancaMapa() throws InterruptedException {
		// setup takes the activity through create, start and resume; espera then lets the
		// downloads and their posted results finish.
		ActivityController<MapActivity> controlador = Robolectric.buildActivity(MapActivity.class).setup();
		Arranque.espera();
		return controlador;
	}

	private static GoogleMap mapa(MapActivity actividad) {
		// Tests read the map back through this fragment, whose getMap returns the same GoogleMap
		// each time.
		return ((SupportMapFragment) actividad.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	private List<Integer> colores(GoogleMap mapa) {
		List<Integer> colores = new ArrayList<Integer>();
		for (PolylineOptions arco : mapa.getPolylines()) {
			// Every arc is expected at width 5, so each test that lists colours also checks
			// widths.
			assertEquals(5, arco.getWidth(), 0);
			colores.add(arco.getColor());
		}
		return colores;
	}

	@Test
	public void dibujaCadaArcoConSusPuntosYElColorDeSuEstado() throws Exception {
		GoogleMap mapa = mapa(arrancaMapa().get());

		// Four arcs in drawing order, coloured green, yellow, orange and red from their states.
		assertEquals(Arrays.asList(contexto.getColor(R.color.VERDEMAPA), contexto.getColor(R.color.AMARILLOMAPA),
				contexto.getColor(R.color.NARANJAMAPA), contexto.getColor(R.color.ROJOMAPA)), colores(mapa));
		List<LatLng> puntos = mapa.getPolylines().get(0).getPoints();
		assertEquals(3, puntos.size());
		// DataBaseHelper stores points as lon,lat, so these values also check that each pair
		// becomes LatLng(lat, lon).
		assertEquals(43.4620, puntos.get(0).latitude, 1e-4);
		assertEquals(-3.8040, puntos.get(0).longitude, 1e-4);
		assertEquals(43.4637, puntos.get(2).latitude, 1e-4);
		assertEquals(14, mapa.getCamera().zoom, 0);
		assertEquals(43.464445, mapa.getCamera().target.latitude, 1e-6);
		assertTrue(mapa.isMyLocationEnabled());
		Dialog splash = ShadowDialog.getLatestDialog();
		// The splash is the last dialog shown; it must read 99 % when loading ends and then be
		// dismissed.
		assertEquals("99 %", ((TextView) splash.findViewById(R.id.porcentajeSplash)).getText().toString());
		assertFalse(splash.isShowing());
	}

	@Test
	public void poneUnMarcadorPorAvisoEncontradoYPorCola() throws Exception {
		List<MarkerOptions> marcadores = mapa(arrancaMapa().get()).getMarkers();

		// Markers come in order: the warnings whose street was found, then the queue.
		assertEquals(3, marcadores.size()); // la calle desconocida no tiene marcador
		MarkerOptions corteTotal = marcadores.get(0);
		assertEquals(R.drawable.accesdenied, corteTotal.getIcon().resourceId);
		assertEquals("Calle Castelar, 12\n" + contexto.getString(R.string.corte_total), corteTotal.getTitle());
		assertEquals("Inicio: 01/12/2020 a las 08:00\nFin: 31/12/2098 a las 20:00", corteTotal.getSnippet());
		assertEquals(43.4675, corteTotal.getPosition().latitude, 1e-6);
		MarkerOptions cortePFuturo = marcadores.get(1);
		assertEquals(R.drawable.caution_f, cortePFuturo.getIcon().resourceId);
		// With no street number the title keeps the comma, "Calle Alta, ", and the state goes on
		// its second line.
		assertEquals("Calle Alta, \n" + contexto.getString(R.string.corte_parcial), cortePFuturo.getTitle());
		MarkerOptions cola = marcadores.get(2);
		assertEquals(R.drawable.cola, cola.getIcon().resourceId);
		assertEquals(contexto.getString(R.string.cola_aviso), cola.getTitle());
		assertEquals(contexto.getString(R.string.cola), cola.getSnippet());
		assertEquals(43.4650, cola.getPosition().latitude, 1e-4);
		assertEquals(-3.7990, cola.getPosition().longitude, 1e-4);
	}

	@Test
	public void laVentanaDeInformacionMuestraTituloYDetalleDelMarcador() throws Exception {
		GoogleMap mapa = mapa(arrancaMapa().get());
		MarkerOptions opciones = mapa.getMarkers().get(0);

		// addMarker here keeps only options, so a Marker is made from them to ask the app's
		// adapter for its view.
		View ventana = mapa.getInfoWindowAdapter().getInfoContents(new Marker(opciones));

		assertEquals(opciones.getTitle(), ((TextView) ventana.findViewById(R.id.titulo)).getText().toString());
		assertEquals(opciones.getSnippet(), ((TextView) ventana.findViewById(R.id.detalle)).getText().toString());
	}

	@Test
	public void recargarVaciaElMapaYLoDibujaDeNuevoConLosDatosServidos() throws Exception {
		MapActivity actividad = arrancaMapa().get();
		Path datos = carpeta.getRoot().toPath();
		// Serves two arcs: id 99, expected to give no line, and id 5 with state r, expected as one
		// red arc whose first point has longitude -3.8200.
		Files.write(datos.resolve("getvaluesxml.php"), "<arcs><arc><id>99</id><val>v</val></arc><arc><id>5</id><val>r</val></arc></arcs>".getBytes("UTF-8"));
		// The warnings file is copied unchanged, so only the arcs differ from the default data.
		Files.copy(Paths.get("stubs/servidor/consulta-avisos-app.php"), datos.resolve("consulta-avisos-app.php"));
		// ServidorTrafico reads this property on each request, so the reload is answered from the
		// new folder.
		System.setProperty("servidor.carpeta", datos.toString());
		try {
			shadowOf(actividad).clickMenuItem(R.id.action_reload);
			Arranque.espera();
		} finally {
			// Cleared even if the reload throws, so later tests read the default folder.
			System.clearProperty("servidor.carpeta");
		}

		GoogleMap mapa = mapa(actividad);
		assertEquals(Arrays.asList(contexto.getColor(R.color.ROJOMAPA)), colores(mapa));
		assertEquals(-3.8200, mapa.getPolylines().get(0).getPoints().get(0).longitude, 1e-4);
		// Still three markers, not six, so the reload empties the map before drawing again.
		assertEquals(3, mapa.getMarkers().size());
		ProgressDialog progreso = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(Arranque.textos(progreso.getWindow().getDecorView()).containsAll(Arrays.asList(
				contexto.getString(R.string.loading_title), contexto.getString(R.string.loading_text))));
		// A reload shows a ProgressDialog with the loading texts, left at 99 and dismissed at the
		// end.
		assertEquals(99, progreso.getProgress());
		assertFalse(progreso.isShowing());
	}

	@Test
	public void laLeyendaSeMuestraYVuelveTrasGirarLaPantalla() throws Exception {
		ActivityController<MapActivity> controlador = arrancaMapa();
		shadowOf(controlador.get()).clickMenuItem(R.id.action_legend);

		AlertDialog leyenda = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(leyenda.isShowing());
		assertEquals(contexto.getString(R.string.leyenda), shadowOf(leyenda).getMessage().toString());
		assertTrue(Arranque.textos(shadowOf(leyenda).getView()).contains(contexto.getString(R.string.congestionado)));
		assertEquals(contexto.getString(R.string.cerrar), leyenda.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		Configuration girada = new Configuration(controlador.get().getResources().getConfiguration());
		girada.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The configuration change recreates the activity; the old legend must close and a new one
		// show the same message.
		controlador.configurationChange(girada);

		AlertDialog otra = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(leyenda, otra);
		assertFalse(leyenda.isShowing());
		assertTrue(otra.isShowing());
		assertEquals(contexto.getString(R.string.leyenda), shadowOf(otra).getMessage().toString());
	}

	@Test
	public void acercaDeAbreLaPantallaConSuTexto() throws Exception {
		MapActivity actividad = arrancaMapa().get();
		shadowOf(actividad).clickMenuItem(R.id.action_about);

		Intent intent = shadowOf(actividad).getNextStartedActivity();
		// Robolectric only records the started intent, so the about screen is built from it to
		// read its text.
		assertEquals(AcercaActivity.class.getName(), intent.getComponent().getClassName());
		AcercaActivity acerca = Robolectric.buildActivity(AcercaActivity.class, intent).setup().get();
		assertTrue(Arranque.textos(acerca.getWindow().getDecorView()).contains(contexto.getString(R.string.acerca)));
	}

	@Test
	public void sinRedAvisaYNoCargaNiAlArrancarNiAlRecargar() throws Exception {
		// No active network from before the start, so both the first load and the reload meet it.
		shadowOf((ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MapActivity actividad = arrancaMapa().get();
		assertEquals(contexto.getString(R.string.error_conexion), ShadowToast.getTextOfLatestToast());

		shadowOf(actividad).clickMenuItem(R.id.action_reload);
		Arranque.espera();

		// Two toasts, one per attempt, and nothing drawn.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(contexto.getString(R.string.error_conexion), ShadowToast.getTextOfLatestToast());
		assertTrue(mapa(actividad).getPolylines().isEmpty());
		assertTrue(mapa(actividad).getMarkers().isEmpty());
		// getShownDialogs is empty, so neither the splash nor a progress dialog was shown.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void noEsperaALaDescargaYSiFallaAvisaSinDibujar() throws Exception {
		// setup must return while the request is held; afterwards the request is dropped and
		// fails.
		MapActivity actividad = Arranque.sinEsperarAlServidor(() -> Robolectric.buildActivity(MapActivity.class).setup()).get();

		assertEquals(contexto.getString(R.string.error_conexion), ShadowToast.getTextOfLatestToast());
		assertTrue(mapa(actividad).getPolylines().isEmpty());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Implements(MapActivity.class)
	public static class PocaMemoria extends ShadowActivity {
		@Implementation
		public static String getTotalRAM() {
			return "MemTotal:         500000 kB";
		}
	}

	@Test
	@Config(shadows = PocaMemoria.class, instrumentedPackages = "es.eldatia.smartertravel2")
	public void conPocaMemoriaMuestraElMapaWeb() throws Exception {
		MapActivity actividad = arrancaMapa().get();

		Dialog splash = ShadowDialog.getLatestDialog();
		// With little memory the splash stays up and the error_ram toast appears while the web map
		// loads.
		assertTrue(splash.isShowing());
		assertEquals(contexto.getString(R.string.error_ram), ShadowToast.getTextOfLatestToast());
		WebView web = (WebView) actividad.findViewById(R.id.web);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals(URL_MAP + "?lang=en", shadowOf(web).getLastLoadedUrl());
		boolean[] permitido = new boolean[1];
		// The WebChromeClient must grant geolocation; the callback records the allow flag it is
		// given.
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("o", (origen, permite, recuerda) -> permitido[0] = permite);
		assertTrue(permitido[0]);

		// The splash is expected to close within 3000 ms of main-looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertFalse(splash.isShowing());

		shadowOf(actividad).clickMenuItem(R.id.action_reload);
		// In web mode a reload is expected to load the same page again.
		assertEquals(URL_MAP + "?lang=en", shadowOf(web).getLastLoadedUrl());
	}
}
