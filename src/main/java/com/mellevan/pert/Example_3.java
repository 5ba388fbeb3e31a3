/*
 * Loads one stored example project by the id passed in the starting Intent, draws its activities
 * as eight boxes at fixed positions joined by fixed lines, and runs the critical path method over
 * the records kept by DatabaseHandler. onCreate builds the view and then calls the steps in a
 * fixed order: names, forward pass from the final activity, ES/EF and duration display, LF/LS
 * reset, backward pass, LF/LS display, slack, and critical path collection shown as a Toast. Each
 * pass saves its results with db.updateFolyamat, and each display method reads them back with
 * getFoFolyamat, so the database is the state the steps share.
 */
package com.mellevan.pert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Example_3 extends Activity implements View.OnClickListener {
	List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
	Button b1, b2, b3;
	Folyamatok folyamat;
	DatabaseHandler db;
	/**
	 * Names of activities a recursive pass has already finished. FowardPath fills it, and onCreate
	 * clears it before calcCriticalPath uses it again.
	 */
	Set<String> bejart = new HashSet<String>();
	Iterator<Folyamatok> it;
	int id_f;
	/**
	 * One box per activity, filled in list order, so the project must have at most eight
	 * activities or r[i] runs past the array.
	 */
	Rect r[] = new Rect[8];
	int x, y, x1, y1, x2, y2, x3, y3;
	/**
	 * Name of the activity that both passes start from; the recursion walks back through the
	 * dependency lists from here.
	 */
	String utolso_fn = "H";
	RelativeLayout layout, lTemp, rL;
	RelativeLayout.LayoutParams params;
	int fo = 0;
	EditText eT, eT2, eT3, eT4, eT5, eT6, eT7;
	DrawLine l, l2;
	List<Folyamatok> criticalPath = new ArrayList<Folyamatok>();
	HorizontalScrollView hsV;
	ScrollView sV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		id_f = bundle.getInt("id");

		b1 = new Button(this);
		b2 = new Button(this);
		b3 = new Button(this);
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this);
		db = new DatabaseHandler(this);

		folyamatLista = db.getFoFolyamat(id_f);
		// WriteAzon consumes this iterator, so it works only once; a second WriteAzon call would
		// write nothing.
		it = folyamatLista.iterator();
		rL = new RelativeLayout(this);
		rL.setClickable(true);
		layout = new RelativeLayout(this);
		layout.setClickable(true);
		lTemp = new RelativeLayout(this);
		// These coordinates fix where each box sits. The DrawLine calls below join boxes by array
		// index, so moving an activity means changing both places.
		r[0] = new Rect(10, 200);
		layout.addView(r[0].CreateRect(this, lTemp));
		lTemp = new RelativeLayout(this);
		r[1] = new Rect(10, 350);
		layout.addView(r[1].CreateRect(this, lTemp));
		lTemp = new RelativeLayout(this);
		r[2] = new Rect(100, 200);
		layout.addView(r[2].CreateRect(this, lTemp));
		lTemp = new RelativeLayout(this);
		r[3] = new Rect(100, 350);
		layout.addView(r[3].CreateRect(this, lTemp));
		lTemp = new RelativeLayout(this);
		r[4] = new Rect(200, 260);
		layout.addView(r[4].CreateRect(this, lTemp));
		lTemp = new RelativeLayout(this);
		r[5] = new Rect(200, 100);
		layout.addView(r[5].CreateRect(this, lTemp));
		lTemp = new RelativeLayout(this);
		r[6] = new Rect(280, 380);
		layout.addView(r[6].CreateRect(this, lTemp));
		lTemp = new RelativeLayout(this);
		r[7] = new Rect(350, 230);
		layout.addView(r[7].CreateRect(this, lTemp));

		layout.addView(new DrawLine(this, r[0], r[2]));
		layout.addView(new DrawLine(this, r[1], r[3]));
		layout.addView(new DrawLine(this, r[2], r[4]));
		layout.addView(new DrawLine(this, r[2], r[5]));
		layout.addView(new DrawLine(this, r[3], r[6]));
		layout.addView(new DrawLine(this, r[4], r[6]));
		layout.addView(new DrawLine(this, r[6], r[7]));
		layout.addView(new DrawLine(this, r[5], r[7]));

		// The three buttons share one row at topMargin 760, below the lowest box, and ids 1001 to
		// 1003 keep their view ids distinct.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 100);
		params.leftMargin = 5;
		params.topMargin = 760;
		b1.setId(1001);
		b1.setText("Tovább");
		layout.addView(b1, params);
		params = new RelativeLayout.LayoutParams(150, 100);
		params.leftMargin = 200;
		params.topMargin = 760;
		b2.setId(1002);
		b2.setText("Modosit");
		layout.addView(b2, params);
		params = new RelativeLayout.LayoutParams(150, 100);
		params.leftMargin = 400;
		params.topMargin = 760;
		b3.setId(1003);
		b3.setText("Vissza");
		layout.addView(b3, params);

		layout.setOnClickListener(this);

		setContentView(layout);

		// CP-hez

		WriteAzon();
		Folyamatok utolsoFolyamat = db.getFolyamat(id_f, utolso_fn);
		FuggesSzeparalas(utolsoFolyamat);

		FowardPath(utolso_fn.charAt(0));
		FowardPathGraphData();
		WriteDur();
		// reset must run before BackwardPath, because BackwardPath only ever lowers LF. With every
		// LF at Integer.MAX_VALUE, the first path to reach an activity always sets it.
		reset();
		// The final activity's EF, read back after the forward pass, becomes the project end time
		// and so its LF.
		BackwardPath(utolso_fn.charAt(0), db.getEF(id_f, utolso_fn));
		BackwardPathGraphData();
		calcSlack(utolso_fn.charAt(0));
		// The forward pass left every visited name in bejart; without clearing it,
		// calcCriticalPath would add nothing.
		bejart.clear();
		calcCriticalPath(utolso_fn.charAt(0));
		writeCriticalPath();
	}

	// beallitja az eT4-be a folyamat nevet
	public void WriteAzon() {
		// The i-th activity goes to box r[i]. The later display methods count the same way, so
		// each box keeps a single activity as long as getFoFolyamat returns the same order each
		// time.
		int i = 0;
		while (it.hasNext()) {
			Folyamatok folyamat = it.next();
			r[i].eT4.setText(folyamat.getFolyamat().toString());
			i++;
		}

	}

	// szeparalja a kap.folyamat fuggeset karakterekre, majd visszaadja egy
	// hashsetben
	public Set<Character> FuggesSzeparalas(Folyamatok folyamat) {
		// Builds a set of single-character names from a comma-separated string: "B,C" gives {B,
		// C}. A repeated name is kept once, other characters such as spaces count as names, and an
		// empty string gives an empty set, which ends the recursion.
		Set<Character> array_folyamat = new HashSet<Character>();
		String k = folyamat.getFugges();
		for (int l = 0; l < k.length(); l++) {
			if (k.charAt(l) != ',')
				array_folyamat.add(k.charAt(l));
		}
		return array_folyamat;
	}

	// forward path
	public Folyamatok FowardPath(Character folyamatNev) {
		Folyamatok folyamat = db.getFolyamat(id_f, folyamatNev.toString());
		int maxEF = 0;
		// Provisional EF from the stored ES, saved at once. It is replaced below when a dependency
		// finishes later.
		folyamat.setEF(folyamat.getDur() + folyamat.getES());
		db.updateFolyamat(folyamat);

		Iterator<Character> it = FuggesSzeparalas(folyamat).iterator();

		while (it.hasNext()) {
			Character g = it.next();
			if (!bejart.contains(folyamat.getFolyamat())) {
				// The recursion returns the dependency with its EF, and the latest EF becomes this
				// activity's ES. With dependencies finishing at 5 and 8 and Dur 3, ES becomes 8
				// and EF becomes 11.
				Folyamatok folyamatRet = FowardPath(g);
				if (folyamatRet.getEF() > maxEF) {
					maxEF = folyamatRet.getEF();
					folyamat.setES(maxEF);
					folyamat.setEF(folyamat.getDur() + maxEF);
				}
			}

		}

		// Saves the final values once per name and marks the name so later work skips it.
		if (!bejart.contains(folyamat.getFolyamat())) {
			bejart.add(folyamat.getFolyamat());
			db.updateFolyamat(folyamat);
		}
		return folyamat;
	}

	// FowardPath EF,ES adatainak visszairasa a retekbe
	public void FowardPathGraphData() {
		List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
		folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it = folyamatLista.iterator();
		int i = 0;
		while (it.hasNext()) {
			Folyamatok folyamat = it.next();
			r[i].eT.setText(Integer.toString(folyamat.getES()));
			r[i].eT3.setText(Integer.toString(folyamat.getEF()));
			i++;
		}

	}

	// DUR visszairasa
	public void WriteDur() {
		List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
		folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it = folyamatLista.iterator();
		int i = 0;
		while (it.hasNext()) {
			Folyamatok folyamat = it.next();
			r[i].eT2.setText(Integer.toString(folyamat.getDur()));
			i++;
		}

	}

	// backward path
	public Folyamatok BackwardPath(Character folyamatNev, int szuloLF) {
		Folyamatok folyamat = db.getFolyamat(id_f, folyamatNev.toString());
		// szuloLF is the latest finish handed down by the successor whose call reached this one.
		int minLF = szuloLF;

		Iterator<Character> it = FuggesSzeparalas(folyamat).iterator();

		while (it.hasNext()) {
			Character g = it.next();

			// Keeps the smaller LF when several successors reach this activity, since each call
			// reloads the stored record.
			if (folyamat.getLF() >= minLF) {
				folyamat.setLF(minLF);
				db.updateFolyamat(folyamat);
			}

			// A predecessor must finish by this activity's latest start, minLF minus Dur. For LF
			// 20 and Dur 4, each dependency is called with 16.
			BackwardPath(g, minLF - folyamat.getDur());

		}
		if (folyamat.getLF() >= minLF) {
			folyamat.setLF(minLF);
			db.updateFolyamat(folyamat);
		}
		// LS comes from the stored LF, which can be lower than szuloLF if another path reached
		// this activity first.
		folyamat.setLS(folyamat.getLF() - folyamat.getDur());
		db.updateFolyamat(folyamat);
		return folyamat;
	}

	// BackwardPath LF,LS adatainak visszairasa a retekbe
	public void BackwardPathGraphData() {
		List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
		folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it = folyamatLista.iterator();
		int i = 0;
		while (it.hasNext()) {
			Folyamatok folyamat = it.next();
			r[i].eT5.setText(Integer.toString(folyamat.getLF()));
			r[i].eT7.setText(Integer.toString(folyamat.getLS()));
			i++;
		}

	}

	// mindenhol Integer.MAX_VALUE kell ide beirni,LF,LS reset
	public void reset() {
		List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
		folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it = folyamatLista.iterator();
		while (it.hasNext()) {
			Folyamatok folyamat = it.next();
			folyamat.setLF(Integer.MAX_VALUE);
			folyamat.setLS(Integer.MAX_VALUE);
			db.updateFolyamat(folyamat);
		}

	}

	// slack szamitas, kiirva eT6-ba
	public void calcSlack(Character folyamatNev) {
		List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
		folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it = folyamatLista.iterator();
		int i = 0;
		while (it.hasNext()) {
			Folyamatok folyamat = it.next();
			// Slack is LS minus ES: ES 8 and LS 10 give 2, and zero marks an activity on the
			// critical path.
			folyamat.setSlack(folyamat.getLS() - folyamat.getES());
			db.updateFolyamat(folyamat);
			r[i].eT6.setText(Integer.toString(folyamat.getSlack()));
			i++;
		}

	}

	// critical path
	public void calcCriticalPath(Character folyamatNev) {
		Folyamatok folyamat = db.getFolyamat(id_f, folyamatNev.toString());

		Iterator<Character> itCP = FuggesSzeparalas(folyamat).iterator();

		while (itCP.hasNext()) {
			Character g = itCP.next();

			// Dependencies are visited before the activity itself is added, so zero-slack
			// activities enter the list in order from the start toward the final activity.
			if (!bejart.contains(folyamat.getFolyamat())) {
				calcCriticalPath(g);
			}

			// Stops after the first dependency with zero slack.
			if (db.getFolyamat(id_f, g.toString()).getSlack() == 0)
				break;

		}

		if (!bejart.contains(folyamat.getFolyamat())) {
			bejart.add(folyamat.getFolyamat());
			if (folyamat.getSlack() == 0)
				criticalPath.add(folyamat);
		}

	}

	// critical path kiiras
	public void writeCriticalPath() {
		// Each name gets a leading space, so A, C and H give " A C H".
		String CP = "";
		Iterator<Folyamatok> itCPw = criticalPath.iterator();
		Folyamatok folyamat;
		while (itCPw.hasNext()) {
			folyamat = itCPw.next();
			CP = CP + " " + folyamat.getFolyamat().toString();
		}
		Toast.makeText(this, "Critical Path: " + CP, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		if (v == b2) {
			// Opens the edit screen for the same project id and closes this one.
			try {
				Class ourClass = Class
						.forName("com.mellevan.pert.AdatModositas");
				Intent ourIntent = new Intent(this, ourClass);
				Bundle b = new Bundle();
				b.putInt("id", id_f);
				ourIntent.putExtras(b);
				startActivity(ourIntent);
				finish();

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}

		if (v == b3) {
			try {
				// Returns to the example list without passing an id.
				Class ourClass = Class.forName("com.mellevan.pert.ExamplesMenu");
				Intent ourIntent = new Intent(this, ourClass);
				startActivity(ourIntent);
				finish();

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}

	}

}
