/*
 * Downloads an XML feed of notices from a fixed URL, parses each aviso element into a row map and
 * shows the rows in the activity's ListView. onCreate and the reload menu item check connectivity
 * first and then start LoadViewTask, which runs the load. Its onPreExecute replaces the shared
 * fillMaps list and shows a blocking spinner, doInBackground fetches and parses on a worker
 * thread, and onPostExecute binds a new SimpleAdapter. When the download or parse fails the task
 * cancels itself, so onCancelled dismisses the spinner and shows the connection error instead.
 */
package es.eldatia.smartertravel2;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AvisosActivity extends ListActivity {
	
	String xml = null;
	/**
	 * One map per aviso, keyed by the names in from; replaced in onPreExecute, filled on the
	 * worker thread and only read by the adapter after the task finishes.
	 */
	private List<HashMap<String, Object>> fillMaps = new ArrayList<HashMap<String, Object>>();
	private ProgressDialog progressDialog = null;
	/**
	 * Parallel to to: the value under the i-th key is shown in the i-th view of R.layout.row, so
	 * both arrays must keep the same length and order.
	 */
	private String[] from = { "calle", "tipo", "inicio", "fin", "detalle" };
	private int[] to = { R.id.rowCalle, R.id.rowTipo, R.id.rowInicio, R.id.rowFin, R.id.rowDetalle };
	private ListView lista = null;
	
	/**
	 * Element names read from the XML; KEY_CALLE, KEY_TIPO and KEY_DET are reused as row keys, so
	 * they must keep matching entries in from.
	 */
	private final static String KEY_ITEM = "aviso";
    private final static String KEY_NUM = "n";
    private final static String KEY_CALLE = "calle";
    private final static String KEY_FINI = "fini";
    private final static String KEY_FFIN = "ffin";
    private final static String KEY_HINI = "hini";
    private final static String KEY_HFIN = "hfin";
    private final static String KEY_TIPO = "tipo";
    private final static String KEY_DET = "detalle";

	private final static String URL_AVISOS = "http://avisos.example/wp-content/themes/reverie3/consulta-avisos-app.php";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avisos);
	
		lista = (ListView) findViewById(android.R.id.list);
		
		// Without a connected or connecting network nothing is fetched and the list stays empty.
		if(isOnline())
			RellenaLista();
		else
			mensajeToast(getResources().getString(R.string.error_conexion));
	}

	public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network means there is no connection at all.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

	
	private void RellenaLista(){

		// Cargamos la lista usando un AsyncTask, que la descarga y la lee fuera de la hebra principal
		new LoadViewTask().execute(URL_AVISOS);		
   	}
	
   
    public void mensajeToast(String mensaje)
    {
    	Context context = getApplicationContext();
		int duration = Toast.LENGTH_LONG;

		Toast toast = Toast.makeText(context, mensaje, duration);
		toast.show();
    }

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.avisos, menu);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // true marks the item as handled; only unknown items are passed to the superclass.
	    boolean r = true;
	    int id = item.getItemId();
	    switch (id) {
	    case R.id.action_map:
    		finish();
	    	break;
    	case R.id.action_reload:
    		if(isOnline())
    			RellenaLista();
    		else
    			mensajeToast(getResources().getString(R.string.error_conexion));
    		break;
    	case R.id.action_about:
    		Intent i = new Intent(this, AcercaActivity.class);
    		startActivity(i);
    		break;
	    default:
	    	r = super.onOptionsItemSelected(item); 
		}
	    
	    return r;
	}
	

	private class LoadViewTask extends AsyncTask<String, String, Void>{

    	
    	@Override
		protected void onPreExecute(){
    		// Lista nueva en cada carga, para no duplicar avisos al recargar
    		fillMaps = new ArrayList<HashMap<String, Object>>();
    		progressDialog = new ProgressDialog(AvisosActivity.this);
    		progressDialog.setMessage(getResources().getString(R.string.loading_title));
    		progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the dialog stays until onPostExecute or onCancelled dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
    	}
    	
    	
		@Override
    	protected Void doInBackground(String... args) {
    		// Creamos un objeto Lista y un objeto Mapeo para guardar los datos
    		synchronized (this) {
    			XmlParser parserDatos = new XmlParser();
  		
    			// Descargamos y parseamos el fichero XML
    			xml = new LeeDatos().doInBackground(args[0]);
    			Document doc = parserDatos.getDomElement(xml); 
    			if (doc == null) { // descarga fallida (LeeDatos da null) o XML ilegible
    				cancel(false);
    				return null;
    			}
    			NodeList nl = doc.getElementsByTagName(KEY_ITEM);
    			for (int i = 0; i < nl.getLength(); i++) {
    			  Element e = (Element) nl.item(i);
    			  String num = parserDatos.getValue(e, KEY_NUM);
    			  String calle = parserDatos.getValue(e, KEY_CALLE);
    			  String fini = parserDatos.getValue(e, KEY_FINI);
    			  String ffin = parserDatos.getValue(e, KEY_FFIN);
    			  String hini = parserDatos.getValue(e, KEY_HINI);
    			  String hfin = parserDatos.getValue(e, KEY_HFIN);
    			  String tipo = parserDatos.getValue(e, KEY_TIPO);
    			  // Known server type strings are swapped for localized text; any other value is
    			  // shown as received.
    			  if(tipo.equals("Corte Parcial"))
    				  tipo = getResources().getString(R.string.corte_parcial);
    			  else if(tipo.equals("Corte Total"))
    				  tipo = getResources().getString(R.string.corte_total);
    			  String detalle = parserDatos.getValue(e, KEY_DET);
    			  
    			  // The number is appended only when present and not 0: calle Mayor with n 12
    			  // becomes Mayor, 12, while n 0 leaves Mayor.
    			  if(!num.equals("") && !num.equals("0"))
    				  calle = calle+", "+num;
    			  
    			  // Builds the start and end labels: the inicio or fin text, the date, the alas text,
    			  // then the time.
    			  fini = getResources().getString(R.string.inicio) + " " + fini + " " + getResources().getString(R.string.alas) + " "+ hini;
    			  ffin = getResources().getString(R.string.fin) + " " + ffin + " " + getResources().getString(R.string.alas) + " "+ hfin;
    				
    			  HashMap<String, Object> mapeo = new HashMap<String, Object>();
    			  mapeo.put(KEY_CALLE, calle);
    			  mapeo.put(KEY_TIPO, tipo);
    			  // Literal keys because the row uses inicio and fin from the from array, not the
    			  // XML names fini and ffin.
    			  mapeo.put("inicio", fini);
    			  mapeo.put("fin", ffin);
    			  mapeo.put(KEY_DET, detalle);
    				
    			  fillMaps.add(mapeo);
    			}
    		}			
			
    		return null;
    	}
		
    	protected void onProgressUpdate(String... value) {
	    }

    	// Sin datos, como sin red: la lista no cambia
    	protected void onCancelled(Void result) {
    		// onPostExecute does not run after cancel, so the spinner must be dismissed here as
    		// well.
    		progressDialog.dismiss();
    		mensajeToast(getResources().getString(R.string.error_conexion));
    	}
    	 
    	protected void onPostExecute(Void result) {
    		// Run this code when background processes are finished
    		SimpleAdapter adapter = new SimpleAdapter(AvisosActivity.this, fillMaps, R.layout.row, from, to);
    		lista.setAdapter(adapter);

    		// Cerramos el progress dialog
    		progressDialog.dismiss();
    	}
	}
	
}
