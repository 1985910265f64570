// Stand-in for the geocoding service behind Geocoder.getFromLocationName(name, max, box), which
// Robolectric leaves uncovered: it looks the street (the text before the first comma, in any case)
// up in the table stubs/calles.txt and returns at most maxResults places inside the box.
package stubs;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowGeocoderCalles {

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
			double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) throws IOException {
		String calle = locationName.split(",")[0].trim();
		List<Address> direcciones = new ArrayList<Address>();
		for (String linea : Files.readAllLines(Paths.get("stubs/calles.txt"))) {
			String[] campos = linea.split(";");
			if (direcciones.size() == maxResults || linea.startsWith("#") || !campos[0].equalsIgnoreCase(calle)) {
				continue;
			}
			double lat = Double.parseDouble(campos[1]);
			double lon = Double.parseDouble(campos[2]);
			if (lat >= lowerLeftLatitude && lat <= upperRightLatitude && lon >= lowerLeftLongitude && lon <= upperRightLongitude) {
				Address direccion = new Address(Locale.getDefault());
				direccion.setLatitude(lat);
				direccion.setLongitude(lon);
				direcciones.add(direccion);
			}
		}
		return direcciones;
	}
}
