/*
 * Checks the warnings list screen under Robolectric against the files that ServidorTrafico serves.
 * Each test starts the server and opens the list, either from the map's menu or directly. It then
 * waits with Arranque.espera until the downloads and what they posted have run, and reads rows,
 * toasts and dialogs back through shadows. The cases are a good download whose reload does not
 * duplicate rows, no network from the moment the list opens, and a server that holds the request
 * until it is dropped.
 */
package es.eldatia.smartertravel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ServidorTrafico;

@RunWith(RobolectricTestRunner.class)
public class AvisosActivityTest {

	private final Context contexto = RuntimeEnvironment.getApplication();

	@Before
	public void arrancaServidor() throws Exception {
		// arranca returns at once when the port is already bound, so calling it before every test
		// is harmless.
		ServidorTrafico.arranca();
	}

	// Abre la lista desde el menú del mapa, como el usuario, con o sin red desde ese momento
	private AvisosActivity abreAvisos(boolean conRed) throws InterruptedException {
		MapActivity mapa = Robolectric.buildActivity(MapActivity.class).setup().get();
		// The map finishes its own loading first, so a network cut below affects only the list's
		// load.
		Arranque.espera();
		if (!conRed) {
			shadowOf((ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		shadowOf(mapa).clickMenuItem(R.id.action_warnings);
		// Robolectric only records the intent of the menu click, so the list is built from that
		// intent here.
		Intent intent = shadowOf(mapa).getNextStartedActivity();
		AvisosActivity avisos = Robolectric.buildActivity(AvisosActivity.class, intent).setup().get();
		Arranque.espera();
		return avisos;
	}

	private List<String> fila(ListView lista, int i) {
		return Arranque.textos(lista.getAdapter().getView(i, null, lista));
	}

	@Test
	public void muestraUnaFilaPorAvisoYRecargarNoLasDuplica() throws Exception {
		AvisosActivity avisos = abreAvisos(true);
		ListView lista = avisos.getListView();

		assertEquals(3, lista.getAdapter().getCount());
		assertEquals(Arrays.asList("Calle Castelar, 12", contexto.getString(R.string.corte_total),
				"Inicio: 01/12/2020 a las 08:00", "Fin: 31/12/2098 a las 20:00", "Renovación del firme"), fila(lista, 0));
		assertEquals(Arrays.asList("Calle Alta", contexto.getString(R.string.corte_parcial)), fila(lista, 1).subList(0, 2));
		assertEquals(Arrays.asList("Calle Inventada", "Obras"), fila(lista, 2).subList(0, 2));

		shadowOf(avisos).clickMenuItem(R.id.action_reload);
		Arranque.espera();
		// Still three rows after the reload, so the new download replaces the rows instead of
		// adding to them.
		assertEquals(3, avisos.getListView().getAdapter().getCount());

		shadowOf(avisos).clickMenuItem(R.id.action_map);
		assertTrue(avisos.isFinishing());
	}

	@Test
	public void sinRedAvisaYNoCargaNiAlArrancarNiAlRecargar() throws Exception {
		AvisosActivity avisos = abreAvisos(false);
		assertEquals(contexto.getString(R.string.error_conexion), ShadowToast.getTextOfLatestToast());

		shadowOf(avisos).clickMenuItem(R.id.action_reload);
		Arranque.espera();

		// One toast at start and one on reload, and no adapter was ever set.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(avisos.getListView().getAdapter());
		assertFalse(avisos.isFinishing());
	}

	@Test
	public void noEsperaALaDescargaYSiFallaAvisaSinCargar() throws Exception {
		// setup has to return while the request is held; afterwards the request is dropped and
		// must fail.
		AvisosActivity avisos = Arranque.sinEsperarAlServidor(() -> Robolectric.buildActivity(AvisosActivity.class).setup()).get();

		assertEquals(contexto.getString(R.string.error_conexion), ShadowToast.getTextOfLatestToast());
		assertNull(avisos.getListView().getAdapter());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
