package es.eldatia.smartertravel2;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ServidorTrafico;

/**
 * The app's start on this machine, where Robolectric is its host: serves stubs/servidor through the
 * traffic-server stand-in, starts MapActivity as a phone would, lets its loading finish and prints the
 * screen; then clicks each menu item named in -Dmenu (e.g. "action_warnings action_reload action_map")
 * on the top screen and prints the screen that follows. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arranca() throws Exception {
		ServidorTrafico.arranca();
		Deque<ActivityController<? extends Activity>> pantallas = new ArrayDeque<ActivityController<? extends Activity>>();
		pantallas.push(Robolectric.buildActivity(MapActivity.class).setup());
		espera();
		muestra(pantallas.peek().get());
		for (String opcion : System.getProperty("menu", "").trim().split("[ ,]+")) {
			if (opcion.isEmpty()) {
				continue;
			}
			Activity arriba = pantallas.peek().get();
			System.out.println("\n>>> menu " + opcion);
			shadowOf(arriba).clickMenuItem(R.id.class.getField(opcion).getInt(null));
			espera();
			Intent siguiente = shadowOf(arriba).getNextStartedActivity();
			if (siguiente != null) {
				pantallas.peek().pause().stop();
				pantallas.push(Robolectric.buildActivity(Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente).setup());
				espera();
			} else if (arriba.isFinishing() && pantallas.size() > 1) {
				pantallas.pop().pause().stop().destroy();
				pantallas.peek().restart().start().resume();
			}
			muestra(pantallas.peek().get());
		}
	}

	/** Lets the app's AsyncTasks finish and runs what they posted to the main thread. */
	public static void espera() throws InterruptedException {
		ThreadPoolExecutor hilos = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		boolean ocupado;
		do {
			Thread.sleep(10);
			ocupado = hilos.getActiveCount() > 0 || !hilos.getQueue().isEmpty();
			shadowOf(Looper.getMainLooper()).idle();
		} while (ocupado);
	}

	/**
	 * Runs carga while a server holds the app's requests, for twenty seconds at most; checks that carga
	 * returned before that (the downloads run off the main thread), then drops the requests so that they fail.
	 */
	public static <T> T sinEsperarAlServidor(Callable<T> carga) throws Exception {
		String puerto = System.getProperty("http.proxyPort");
		AtomicBoolean soltado = new AtomicBoolean();
		try (ServerSocket lento = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
			System.setProperty("http.proxyPort", String.valueOf(lento.getLocalPort()));
			Thread guarda = new Thread(() -> {
				try {
					Thread.sleep(20000);
					soltado.set(true);
					lento.close();
				} catch (Exception e) {
				}
			});
			guarda.start();
			T resultado = carga.call();
			assertFalse("the main thread waited for the download", soltado.get());
			guarda.interrupt();
			lento.close();
			espera();
			return resultado;
		} finally {
			System.setProperty("http.proxyPort", puerto);
		}
	}

	/** The texts that a view shows, in order: its TextViews, the rows of its lists, the page of a WebView. */
	public static List<String> textos(View vista) {
		List<String> textos = new ArrayList<String>();
		if (vista instanceof TextView) {
			textos.add(((TextView) vista).getText().toString());
		} else if (vista instanceof WebView) {
			textos.add("web: " + shadowOf((WebView) vista).getLastLoadedUrl());
		} else if (vista instanceof AdapterView) {
			AdapterView<?> lista = (AdapterView<?>) vista;
			for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
				textos.addAll(textos(lista.getAdapter().getView(i, null, lista)));
			}
		} else if (vista instanceof ViewGroup && vista.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				textos.addAll(textos(((ViewGroup) vista).getChildAt(i)));
			}
		}
		return textos;
	}

	private static void muestra(Activity pantalla) {
		System.out.println("=== " + pantalla.getClass().getSimpleName() + (pantalla.isFinishing() ? " (finishing)" : ""));
		SupportMapFragment mapa = pantalla instanceof FragmentActivity
				? (SupportMapFragment) ((FragmentActivity) pantalla).getSupportFragmentManager().findFragmentById(R.id.map) : null;
		if (mapa != null) {
			for (PolylineOptions arco : mapa.getMap().getPolylines()) {
				StringBuilder puntos = new StringBuilder();
				for (LatLng punto : arco.getPoints()) {
					puntos.append(String.format(" (%.4f, %.4f)", punto.latitude, punto.longitude));
				}
				System.out.printf("arc #%08X width %.0f:%s%n", arco.getColor(), arco.getWidth(), puntos);
			}
			for (MarkerOptions marcador : mapa.getMap().getMarkers()) {
				System.out.printf("marker %s at (%.4f, %.4f): %s | %s%n", pantalla.getResources().getResourceEntryName(marcador.getIcon().resourceId),
						marcador.getPosition().latitude, marcador.getPosition().longitude, marcador.getTitle().replace('\n', ' '), marcador.getSnippet().replace('\n', ' '));
			}
		}
		System.out.println("screen: " + textos(pantalla.getWindow().getDecorView()));
		for (Dialog dialogo : ShadowDialog.getShownDialogs()) {
			Context duenio = dialogo.getContext(); // the dialogs of this screen only
			while (duenio != pantalla && duenio instanceof ContextWrapper) {
				duenio = ((ContextWrapper) duenio).getBaseContext();
			}
			if (dialogo.isShowing() && duenio == pantalla) {
				System.out.println("dialog: " + textos(dialogo.getWindow().getDecorView()));
			}
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
	}
}
