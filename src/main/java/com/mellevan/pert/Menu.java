/*
 * Main menu screen of the app: when created it writes three sample projects to the database, then
 * lists seven labels. A tap maps the chosen label to an activity class loaded by name and starts
 * it. "Új Projekt" also passes an id of 1, "Adatbázis alapállapot" closes this menu first, and
 * "Kilépés" goes to the home screen and ends the process.
 */
package com.mellevan.pert;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Menu extends ListActivity {
	
	/**
	 * These labels also serve as keys in onListItemClick, so any rename here must be matched in
	 * the equals checks there.
	 */
	String[] classes = { "Új Projekt", "Demonstráló példák", "Összes példa", "Adatbázis alapállapot", "Programról", "Leírás", "Kilépés" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Beépített példa projektek feltöltése, hiba esetén kihagyja
		DatabaseHandler db = new DatabaseHandler(this);
		// Rows are grouped by their first argument (1, 2 or 3), and the third argument names other
		// rows in the same group, e.g. E follows B and C. The first failing insert skips all later
		// ones.
		try{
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
			} catch (Exception e){}
			// The connection is closed whether or not an insert failed, because the empty catch
			// swallows the exception.
			db.close();
		
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, classes));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);

		// The position indexes classes directly because the adapter was built from this same
		// array.
		String choose = classes[position];

		Intent ourIntent = new Intent();
		Class ourClass = null;
		Bundle b = new Bundle();

		try {
			if (choose.equals("Új Projekt")) {
				ourClass = Class.forName("com.mellevan.pert.NewPERTMenu");
				b.putInt("id", 1);
			}

			if (choose.equals("Demonstráló példák")) {
				ourClass = Class.forName("com.mellevan.pert.ExamplesMenu");
			}
			
			if (choose.equals("Összes példa")) {
				ourClass = Class.forName("com.mellevan.pert.UserExamplesMenu");
			}
			
			if (choose.equals("Adatbázis alapállapot")) {
				ourClass = Class.forName("com.mellevan.pert.AdatbazisAdatokInitial");
				// This menu is finished before the new screen starts, so Back does not return
				// here.
				finish();
			}
			
			if (choose.equals("Programról")) {
				ourClass = Class.forName("com.mellevan.pert.About");
			}
			
			if (choose.equals("Leírás")) {
				ourClass = Class.forName("com.mellevan.pert.Leiras");
			}

			if (choose.equals("Kilépés")) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
				System.exit(0);
			}

			ourIntent = new Intent(Menu.this, ourClass);

			// The bundle is empty unless "Új Projekt" put an id in it.
			ourIntent.putExtras(b);
			startActivity(ourIntent);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
