/*
 * Shows the about screen; onCreate only sets activity_acerca as its content.
 */
package es.eldatia.smartertravel2;

import android.app.Activity;
import android.os.Bundle;

public class AcercaActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acerca);
	}
}
