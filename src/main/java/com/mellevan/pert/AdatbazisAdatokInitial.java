/*
 * Resets the task database to a fixed sample state and then opens the menu screen. onCreate
 * empties the table with DatabaseHandler.dropTable and inserts three sample task networks under
 * ids 1, 2 and 3. It then shows a toast, starts the Menu activity and finishes itself.
 */
package com.mellevan.pert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class AdatbazisAdatokInitial extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DatabaseHandler db = new DatabaseHandler(this);
		// The drop has to come first because addFolyamatXY refuses an id and name pair that
		// already exists. Without it, a second run would keep the old rows and every insert would
		// return false.
		db.dropTable();
		db.addFolyamatXY(new Folyamatok(1, "A", "", 1, 1, 1, 10, 150));
		db.addFolyamatXY(new Folyamatok(1, "B", "", 2, 3, 4, 10, 250));
		db.addFolyamatXY(new Folyamatok(1, "C", "A", 1, 1, 1, 100, 100));
		db.addFolyamatXY(new Folyamatok(1, "D", "A", 2, 3, 4, 100, 200));
		db.addFolyamatXY(new Folyamatok(1, "E", "B,C", 1, 1, 1, 200, 250));
		db.addFolyamatXY(new Folyamatok(1, "V", "D,E", 0, 0, 0, 300, 200));
		db.addFolyamatXY(new Folyamatok(2, "A", "", 3, 7, 12, 10, 250));
		db.addFolyamatXY(new Folyamatok(2, "B", "A", 5, 8, 16, 200, 150));
		db.addFolyamatXY(new Folyamatok(2, "C", "A", 7, 9, 13, 200, 250));
		db.addFolyamatXY(new Folyamatok(2, "D", "B,C", 4, 5, 20, 400, 200));
		db.addFolyamatXY(new Folyamatok(3, "A", "", 1, 2, 3, 10, 200));
		db.addFolyamatXY(new Folyamatok(3, "B", "", 2, 3, 4, 10, 350));
		db.addFolyamatXY(new Folyamatok(3, "C", "A", 1, 2, 3, 100, 200));
		db.addFolyamatXY(new Folyamatok(3, "D", "B", 2, 4, 6, 100, 350));
		db.addFolyamatXY(new Folyamatok(3, "E", "C", 1, 4, 7, 200, 260));
		db.addFolyamatXY(new Folyamatok(3, "F", "C", 1, 2, 9, 200, 100));
		db.addFolyamatXY(new Folyamatok(3, "G", "D,E", 3, 4, 11, 280, 380));
		db.addFolyamatXY(new Folyamatok(3, "H", "F,G", 1, 2, 3, 350, 230));
		try {
			Class ourClass = Class.forName("com.mellevan.pert.Menu");
			Intent ourIntent = new Intent(this, ourClass);
			Toast.makeText(this, "Sikeres alapállapotba hozás!", Toast.LENGTH_SHORT).show();
			startActivity(ourIntent);
			// finish() takes this screen off the back stack, so Back from Menu does not run the
			// reset again; if Menu is not found, the stack trace is printed and this screen stays
			// open.
			finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
