package es.eldatia.smartertravel2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Base de datos de recorridos: las coordenadas de cada arco, leídas de res/raw/coords
 * (una línea por arco: id, nombre y "lon,lat lon,lat ...", separados por tabuladores).
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private final Context context;

	public DataBaseHelper(Context context) {
		super(context, "recorridos.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE arcos (_id INTEGER PRIMARY KEY, nombre TEXT, coords TEXT)");
		try (BufferedReader lector = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.coords), "UTF-8"))) {
			String linea;
			while ((linea = lector.readLine()) != null) {
				db.execSQL("INSERT INTO arcos VALUES (?, ?, ?)", linea.split("\t"));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Cursor sobre el arco id; las coordenadas están en la columna 2
	public Cursor getItem(int id) {
		return getReadableDatabase().rawQuery("SELECT * FROM arcos WHERE _id = ?", new String[] { String.valueOf(id) });
	}
}
