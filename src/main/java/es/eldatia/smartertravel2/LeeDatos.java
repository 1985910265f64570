/*
 * Fetches the text at the given URL through XmlParser.leeHttp, returning null when any Throwable
 * is raised.
 */
package es.eldatia.smartertravel2;

import android.os.AsyncTask;

public class LeeDatos extends AsyncTask<String, Void, String> {
	
	@Override
	protected String doInBackground(String... args) {
		String xml = null;
		XmlParser parserDatos = new XmlParser();
		
		try{
			xml = parserDatos.leeHttp(args[0]); // getting XML from URL
		}catch(Throwable throwable){}		

	    return xml;
	}


}
