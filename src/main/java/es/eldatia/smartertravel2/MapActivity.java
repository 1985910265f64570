/*
 * Shows traffic on a Google map of the city. On devices with enough memory it downloads arc states
 * and warnings, colours road arcs from coordinates stored in a local database, and adds warning
 * and queue markers. On other devices it shows a timed splash and loads a web version of the map
 * in a WebView. onCreate picks the path from the total RAM, and dibujaDatos starts a LoadViewTask
 * that parses both XML documents off the main thread, reports progress, and adds everything to the
 * map on the main thread. The counter inicio, the marker list and the progress widgets are
 * activity fields shared by the task's callbacks.
 */
package es.eldatia.smartertravel2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MapActivity extends FragmentActivity {

	/**
	 * Counts calls to dibujaDatos; the task shows the full-screen splash only while this equals 1
	 * and a ProgressDialog on every later reload.
	 */
	private int inicio = 0;
	/**
	 * Kept in a field so onConfigurationChanged can tell whether the legend is open and rebuild
	 * it.
	 */
	private AlertDialog alertDialog = null;
	
	private GoogleMap map = null; // Mapa de Santander
	private static final LatLng SANTANDER = new LatLng(43.464445, -3.804359); // Coordenadas de Santander
	private Geocoder geocoder = null; // Dirección vía Geocoder
	
	// Cadenas de texto usadas para leer el XML devuelto por el servicio web con el estado actual de los tráficos
	private static final String KEY_ITEM = "arc"; // Identificador del tramo
	private static final String KEY_ID = "id"; // Id de arco
	private static final String KEY_VALUE = "val"; // Estado del arco: 'v' (verde), 'a' (amarillo), 'r' (rojo), 'n' (naranja)
	
	// Opciones de marcadores a insertar en el mapa
	private MarkerOptions opcionesMarker = null;
	/**
	 * Filled by doInBackground and drained by onPostExecute; it is a shared field, so each load
	 * must finish before the next one replaces it.
	 */
	private List<MarkerOptions> listaOpcionesMarker  = new ArrayList<MarkerOptions>();
	
	// Direcciones web de los datos de tráfico, de los avisos y del mapa web
	private static final String URL_VAL = "http://www.traffic-data.example/Trafico_Maps/Mapas/getvaluesxml.php";
	private static final String URL_AVISOS = "http://www.traffic-data.example/smel/wp-content/themes/reverie3/consulta-avisos-app.php";
	private static final String URL_MAP = "http://www.traffic-data.example/smel/wp-content/themes/reverie3/carga-mapa-app.php";
	/**
	 * Query appended to URL_MAP when the device language starts with "en".
	 */
	private static final String URL_MAP_EN = "?lang=en";
	
	/**
	 * Raw XML texts of the last download, set from the background thread by the task.
	 */
	String xml = null;
	String xmlAvisos = null;
	
	// Cadenas de texto usadas para leer el XML de avisos
	private static final String KEY_AVISO = "aviso"; // Identificador principal 
	private static final String KEY_CALLE = "calle"; // Calle del aviso
	private static final String KEY_NUMERO = "n"; // Número de la calle o 0 si no se emplea
	private static final String KEY_TIPO = "tipo"; // Tipo de aviso
	private static final String KEY_FECHA_INICIO = "fini"; // Fecha de inicio del aviso
	private static final String KEY_HORA_INICIO = "hini"; // Hora de inicio del aviso
	private static final String KEY_FECHA_FIN = "ffin"; // Fecha de fin del aviso
	private static final String KEY_HORA_FIN = "hfin"; // Hora de fin del aviso
	private static final String KEY_COLA = "cola"; // Identificador principal de las coordenadas de inicio o final de cola
	private static final String KEY_COLA_LAT = "lat"; // Latitud del inicio o final de la cola
	private static final String KEY_COLA_LON = "lon"; // Longitud del inicio o final de la cola
	
	// Extensión de las coordenadas de Santander, para no buscar mas allá de sus límites
	private static final double CAJA_LAT_SUP = 43.507381;
	/**
	 * These four bounds restrict geocoder results to a box around the city, passed as the
	 * lower-left corner followed by the upper-right corner.
	 */
	private static final double CAJA_LAT_INF = 43.426274;
	private static final double CAJA_LON_SUP = -3.752346;
	private static final double CAJA_LON_INF = -3.878689;
	
	// Progress Dialog
	private ProgressDialog progressDialog = null;
	/**
	 * Full-screen dialog with the splash layout; on low-RAM devices it is only a timed splash, and
	 * on the first map load it becomes a progress screen using barra and porcentaje.
	 */
	private Dialog progressDialogSplash = null;
	private ProgressBar barra = null;
	private TextView porcentaje = null;

	// Splash
	private static final long SPLASHTIME = 3000; // Length of splash (in milliseconds)
	/**
	 * Message code the splash handler reacts to.
	 */
	private static final int STOPSPLASH = 0;
	
	// RAM mínima de dispositivo		
	private static final int MIN_RAM = 512000;
	/**
	 * Compared with MIN_RAM; taken from the digits of the first /proc/meminfo line, which Linux
	 * reports in kB.
	 */
	int ram = 0;
	
	// Web	
	WebView webview = null;

	// Base de datos de recorridos
	DataBaseHelper helper = new DataBaseHelper(this);


	// -----------------------------------------------------------------------------------------
	// CARGA DE LA ACTIVIDAD

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps only digits and dots, so a line such as "MemTotal:  1500000 kB" becomes "1500000"
		// before parsing.
		ram = Integer.parseInt(getTotalRAM().replaceAll("[^\\d.]", ""));		
		// Only above the threshold is the native map used; otherwise the web map is loaded
		// instead.
		if (ram > MIN_RAM) {
			setContentView(R.layout.activity_map_fragment);
			// getMap can yield null, which is checked below, and in that case nothing is drawn.
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			geocoder = new Geocoder(this);
			if (map != null) {
				// When offline, the map stays empty apart from the toast, and the user can retry
				// from the reload menu item.
				if(isOnline()){
					dibujaDatos();
				} else {
					mensajeToast(getResources().getString(R.string.error_conexion));
				}
			}
		} else {
			progressDialogSplash = new Dialog(this, R.style.full_screen_dialog);
			progressDialogSplash.setContentView(R.layout.splash);
			barra = (ProgressBar) progressDialogSplash.findViewById(R.id.barraSplash);
			barra.setVisibility(View.INVISIBLE);
			porcentaje = (TextView) progressDialogSplash.findViewById(R.id.porcentajeSplash);
			porcentaje.setVisibility(View.INVISIBLE);
			progressDialogSplash.show();

			// Created on the main thread; it dismisses the splash when the STOPSPLASH message
			// arrives SPLASHTIME milliseconds later.
			Handler splashHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					switch(msg.what) {
						case STOPSPLASH:
							progressDialogSplash.dismiss();
							break;
					}
					super.handleMessage(msg);
				}
			};
			
			Message msg = new Message();
			msg.what = STOPSPLASH;
			splashHandler.sendMessageDelayed(msg, SPLASHTIME);
			
			String idioma = Locale.getDefault().getLanguage();
			
			setContentView(R.layout.activity_map_web);
			mensajeToast(getResources().getString(R.string.error_ram));
			webview = (WebView) findViewById(R.id.web);
			webview.setWebChromeClient(new WebChromeClient() {
				public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
					// Grants geolocation to the page's origin without retaining the permission
					// (last argument false), so the page can show the user's position.
					callback.invoke(origin, true, false);
				}
			});
			// JavaScript is enabled so the map page can run in the WebView.
			webview.getSettings().setJavaScriptEnabled(true);
			if(idioma.startsWith("en")){
				webview.loadUrl(URL_MAP + URL_MAP_EN);
			} else {
				webview.loadUrl(URL_MAP);
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only when the legend is showing: it is cancelled and built again so it is laid out for
		// the new configuration.
		if (alertDialog != null && alertDialog.isShowing()){
			alertDialog.cancel();
			muestraLeyenda();
		}
	}

	private void dibujaDatos() {
		// Incremented before the task starts, so onPreExecute already sees 1 on the first load.
		inicio++;
		// getInfoWindow returning null keeps the default frame while getInfoContents supplies the
		// body, so the "\n"-separated title and snippet built in doInBackground show on several
		// lines.
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() { // Crear la ventana de información del marcador
			@Override
			public View getInfoWindow(Marker marker) {
				return null;
			}
			@Override
			public View getInfoContents(Marker marker) {
				View v = getLayoutInflater().inflate(R.layout.infowindow, null);
				TextView titulo = (TextView) v.findViewById(R.id.titulo);
				titulo.setText(marker.getTitle().toString());
				TextView detalle = (TextView) v.findViewById(R.id.detalle);
				detalle.setText(marker.getSnippet().toString());
				return v;
			}
		});
		// URL_VAL arrives as params[0] and URL_AVISOS as params[1] in doInBackground.
		new LoadViewTask().execute(URL_VAL, URL_AVISOS); // descarga y dibuja fuera de la hebra principal
	}

	// comprueba si existe conexión a la red
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection still being set up counts as online, so the load may start before the
		// network is fully up.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	// Gestiona los mensajes Toast
	public void mensajeToast(String mensaje) {
		Context context = getApplicationContext();
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(context, mensaje, duration);
		toast.show();
	}
	
	// *** Método para implementar el ActionMenu ***
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.map, menu);
		return true;
	}


	// Leen la selección del menú
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for the items handled here; unknown items fall through to the superclass
		// result.
		boolean retorno = true;
		switch (item.getItemId()) {
			// *** OPCIÓN DE RECARGAR DATOS Y DIBUJAR DE NUEVO EL MAPA ***
			case R.id.action_reload:
				if(isOnline()){
					if (ram > MIN_RAM){
						// Clearing first removes the old polylines and markers, because
						// onPostExecute only adds to the map.
						map.clear();
						dibujaDatos();
					} else {
						// Uses the same language rule as onCreate to choose the web map address.
						webview.loadUrl(Locale.getDefault().getLanguage().startsWith("en") ? URL_MAP + URL_MAP_EN : URL_MAP);
					}
				} else {
					mensajeToast(getResources().getString(R.string.error_conexion));
				}
				break;
			// *** OPCIÓN DE LLAMADA EXPLÍCITA A AcercaActivity ***
			case R.id.action_about:
				Intent intent = new Intent(this, AcercaActivity.class);
				startActivity(intent);
				break;
			// *** OPCIÓN DE LLAMADA EXPLÍCITA A AvisosActivity ***
			case R.id.action_warnings:
				Intent intentAv = new Intent(this, AvisosActivity.class);
				startActivity(intentAv);
				break;
			case R.id.action_legend:
				// Also reached from onConfigurationChanged, which rebuilds the dialog this way.
				muestraLeyenda();
				break;
			// *** OPCIÓN DEL SISTEMA ***
			default:
				retorno = super.onOptionsItemSelected(item);
		}
		return retorno;
	}

	/**
	 * Muestra Leyenda
	 */
	private void muestraLeyenda() {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.leyenda, (ViewGroup) findViewById(R.layout.activity_map_fragment));

		AlertDialog.Builder builder = new AlertDialog.Builder(MapActivity.this);

		builder.setView(layout);
		builder.setMessage(getResources().getString(R.string.leyenda));		
		// The empty listener still closes the dialog, since AlertDialog dismisses itself after a
		// button click.
		builder.setNegativeButton(R.string.cerrar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		// Stored in the field so onConfigurationChanged can find and cancel it.
		alertDialog = builder.create();
		alertDialog.show();
	}

	// Obtiene información sobre el total de RAM del dispositivo
	public static String getTotalRAM() {
	    // Reads only the first line of /proc/meminfo; if it cannot be read, the error is printed
	    // and null is returned.
	    RandomAccessFile reader = null;
	    String load = null;
	    try {
	        reader = new RandomAccessFile("/proc/meminfo", "r");
	        load = reader.readLine();
	        reader.close();
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
	    return load;
	}
	
	// ------------------------------------------------------------------------------------
	// *** HEBRA PARA CREAR AsyncTask ***

	private class LoadViewTask extends AsyncTask<String, String, List<PolylineOptions>> {

		// *** MÉTODO PARA MOSTRAR PROGRESO A TRAVÉS DE LA BARRA ***
		protected void onPreExecute() {
			listaOpcionesMarker = new ArrayList<MarkerOptions>(); // Lista nueva en cada carga, para no duplicar marcadores al recargar
			// On the first load a splash with a bar and a percentage label is shown; later reloads
			// use a horizontal ProgressDialog out of 100. Neither can be cancelled, so it stays up
			// until onPostExecute has added the results.
			if (inicio == 1){
				progressDialogSplash = new Dialog(MapActivity.this, R.style.full_screen_dialog);
				progressDialogSplash.show();
				progressDialogSplash.setContentView(R.layout.splash);
				progressDialogSplash.setCancelable(false);
				barra = (ProgressBar) progressDialogSplash.findViewById(R.id.barraSplash);
				barra.setProgress(0);
				porcentaje = (TextView) progressDialogSplash.findViewById(R.id.porcentajeSplash);
				porcentaje.setText("0 %");
			} else {
				progressDialog = new ProgressDialog(MapActivity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setTitle(getResources().getString(R.string.loading_title));
				progressDialog.setMessage(getResources().getString(R.string.loading_text));            
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(false);
				progressDialog.setMax(100);
				progressDialog.setProgress(0);
				progressDialog.show();
			}
			// Runs on the main thread before the download: centres on SANTANDER at zoom 14 and
			// enables the my-location layer.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(SANTANDER, 14));
			map.setMyLocationEnabled(true);
		}

		@Override
		// DIBUJA LOS TRAMOS CON SUS COLORES CORRESPONDIENTES Y LOS MARCADORES DE AVISOS
		protected List<PolylineOptions> doInBackground(String... params) {
			synchronized (this) {
				Date fechainicio = null;
				Date hoy = new Date();
				List<PolylineOptions> listaOpcionesArcos  = new ArrayList<PolylineOptions>();
		        XmlParser parserDatos;
		        Document doc;
		        NodeList nl;
		        int i;
		        
		        parserDatos = new XmlParser();
		        // LeeDatos.doInBackground is called directly, so both downloads run one after the
		        // other on this background thread before any parsing.
		        xml = new LeeDatos().doInBackground(params[0]);
		        xmlAvisos = new LeeDatos().doInBackground(params[1]);
		        doc = parserDatos.getDomElement(xml); // getting DOM element
		        Document docAvisos = parserDatos.getDomElement(xmlAvisos);
		        if (doc == null || docAvisos == null) {
		        	return null; // descarga fallida (LeeDatos da null) o XML ilegible: no se dibuja nada
		        }
		        nl = doc.getElementsByTagName(KEY_ITEM);
				// looping through all arc nodes <arc>
		        for (i = 0; i < nl.getLength(); i++) {
		        	 Element e = (Element) nl.item(i);
		        	 String id = parserDatos.getValue(e, KEY_ID);
		        	String valor = parserDatos.getValue(e, KEY_VALUE);
	
		        	// The percentage counts arcs only; for example, with 200 arcs, i=50 gives 25.
		        	int progreso = i * 100 / nl.getLength();
					
					// Busca las coordenadas del identificador en la bbdd
					Cursor c = helper.getItem(Integer.parseInt(id));
					if (!c.moveToFirst()) { // arco que no está en la bbdd: no se dibuja
						c.close();
						continue;
					}
					// Column 2 of the database row holds the arc's points as space-separated
					// "lon,lat" pairs.
					String coords = c.getString(2);
					c.close();
					
					String[] coordsArray = coords.split(" ");
				
					PolylineOptions opcionesArco = new PolylineOptions();
					for(int j = 0; j < coordsArray.length; j++){
						String [] latlon = coordsArray[j].split(",");
						// Longitude comes first in each pair: "-3.80,43.46 -3.81,43.47" gives
						// LatLng(43.46,-3.80) and then LatLng(43.47,-3.81).
						opcionesArco.add(new LatLng(Double.parseDouble(latlon[1]),Double.parseDouble(latlon[0])));
					}
				
					opcionesArco.width(5);
					// Any other state leaves the PolylineOptions default colour.
					if (valor.equals("v")){
						opcionesArco.color(getApplicationContext().getResources().getColor(R.color.VERDEMAPA));
					} else if (valor.equals("r")){
						opcionesArco.color(getApplicationContext().getResources().getColor(R.color.ROJOMAPA));
					} else if (valor.equals("a")){
						opcionesArco.color(getApplicationContext().getResources().getColor(R.color.AMARILLOMAPA));
					} else if (valor.equals("n")){
						opcionesArco.color(getApplicationContext().getResources().getColor(R.color.NARANJAMAPA));
					}
					listaOpcionesArcos.add(opcionesArco);
					// Publishes only multiples of 5 to limit UI updates; with 200 arcs, i=10 and
					// i=11 both give 5 and publish, while i=12 gives 6 and does not.
					if(progreso % 5 == 0){
						publishProgress(""+progreso);
					}
				}// FIN BUCLE
	
	
		     // LECTURA Y PINTADO DE AVISOS ***
				double latm;
				double lonm;
				
					// From here on, doc is the warnings document, so the queues below are also
					// read from it.
					doc = docAvisos;
			        nl = doc.getElementsByTagName(KEY_AVISO);
					// looping through all aviso nodes <aviso>
			        for (i = 0; i < nl.getLength(); i++) {
			        	 Element e = (Element) nl.item(i);
			        	 String calle = parserDatos.getValue(e, KEY_CALLE);
			        	 String numero = parserDatos.getValue(e, KEY_NUMERO);
			        	 String tipo = parserDatos.getValue(e, KEY_TIPO);
			        	 // This local String inicio shadows the counter field only inside this
			        	 // loop; onProgressUpdate and onPostExecute still read the field.
			        	 String inicio = getString(R.string.inicio) + " " + parserDatos.getValue(e, KEY_FECHA_INICIO) + " " + getString(R.string.alas) + " " + parserDatos.getValue(e, KEY_HORA_INICIO);
			        	 String fin = getString(R.string.fin) + " " + parserDatos.getValue(e, KEY_FECHA_FIN) + " " + getString(R.string.alas) + " " + parserDatos.getValue(e, KEY_HORA_FIN);
			        	 
			        	 // Comprobar si el elemento se está creando en el futuro
			        	 SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			        	 try {
			        		 // Only the date is parsed, so the start counts from midnight of that
			        		 // day. A warning starting today is therefore not after hoy and gets
			        		 // the current icon; only later days get the "_f" icons.
			        		 fechainicio = formatter.parse(parserDatos.getValue(e, KEY_FECHA_INICIO));
			        	 } catch (Throwable e1) {
			        		 fechainicio = hoy; // sin fecha válida se toma como vigente, no la del aviso anterior
						}
			        	 
			        	 String direccion = calle + ", ";
			        	 // The number is added only when it is neither empty nor "0"; otherwise
			        	 // the address keeps a trailing ", " before the city suffix.
			        	 if(!numero.equals("") && !numero.equals("0")){
			        		 direccion += numero;
			        	 }
			        	 String direccionCorta = direccion;
			        	 direccion += ", Santander, CANTABRIA";			        	 
			        	 List<Address> geoposicion;
						try {
							// Asks for at most one result inside the city box. Exactly one result
							// gives a marker; no result skips the warning; any exception from the
							// geocoder is swallowed, so that warning is simply not shown.
							geoposicion = geocoder.getFromLocationName(direccion, 1, CAJA_LAT_INF, CAJA_LON_INF, CAJA_LAT_SUP, CAJA_LON_SUP);
							if (geoposicion.size() == 1) {
					        	latm = geoposicion.get(0).getLatitude();
					        	lonm = geoposicion.get(0).getLongitude();
					        	MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latm, lonm));				        	
					        	if (tipo.equals("Corte Total")){
					        		if(fechainicio.after(hoy)){
					        			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.accesdenied_f));
					        		} else {
					        			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.accesdenied));
					        		}
									markerOptions.title(direccionCorta + "\n" + getResources().getString(R.string.corte_total));
					        	} else {
					        		if(fechainicio.after(hoy)){
					        			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.caution_f));
					        		} else {
					        			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.caution));
					        		}
									markerOptions.title(direccionCorta + "\n" + getResources().getString(R.string.corte_parcial));
					        	}
								markerOptions.snippet(inicio + "\n" + fin);
								listaOpcionesMarker.add(markerOptions);
							}
						} catch (Throwable e1) {
			
						}
						
						// Reports 99 after each warning, whether or not a marker was added.
						publishProgress("99");
						// **FIN DE LA LECTURA DE AVISOS ***
			        }
		
			        
				     // LECTURA Y PINTADO DE COLAS *****
			        nl = doc.getElementsByTagName(KEY_COLA);
					// looping through all cola nodes <cola>
			        for (i = 0; i < nl.getLength(); i++) {
			        	 // Each cola element gives one marker at its lat and lon, with a fixed
			        	 // title, snippet and icon, independent of the warnings loop.
			        	 Element e = (Element) nl.item(i);
			        	 String lat = parserDatos.getValue(e, KEY_COLA_LAT);
			        	 String lon = parserDatos.getValue(e, KEY_COLA_LON);
			        	 
			        	latm = Float.parseFloat(lat);
						lonm = Float.parseFloat(lon);
						MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latm, lonm));
						markerOptions.title(getResources().getString(R.string.cola_aviso));
						markerOptions.snippet(getResources().getString(R.string.cola));
						markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.cola));
						listaOpcionesMarker.add(markerOptions);
						
			        }
				// fin de pintado de colas
				return listaOpcionesArcos;
			}
		}

		/**
		 * Runs on the main thread and uses the counter field to send the value to the widget
		 * onPreExecute created: the splash bar and label, or the ProgressDialog.
		 */
		protected void onProgressUpdate(String... values) {
			if (inicio == 1){
				barra.setProgress(Integer.parseInt(values[0]));
				porcentaje.setText(values[0]+" %");
			} else {
				progressDialog.setProgress(Integer.parseInt(values[0]));
			}
			
		}
		 
		 protected void onPostExecute(List<PolylineOptions> result) {
			if (result == null) { // sin datos, como sin red
				mensajeToast(getResources().getString(R.string.error_conexion));
				result = new ArrayList<PolylineOptions>();
			}
			for(PolylineOptions p : result){
				map.addPolyline(p);
			}
			// When result was null this list is empty, because doInBackground returned before
			// adding any marker.
			for(MarkerOptions q : listaOpcionesMarker ){
				map.addMarker(q);
			}
			// Cierra el diálogo de progreso
			if (inicio == 1){
				progressDialogSplash.dismiss();
			} else {
				progressDialog.dismiss();
			}
	      }
	}
}
