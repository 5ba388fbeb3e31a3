/*
 * Shows a PERT network for the project whose id arrives in the starting intent: one box per
 * process loaded through DatabaseHandler, with a line from each dependency to the process that
 * depends on it. A forward pass fills ES and EF by recursing from the final process through its
 * dependencies. A backward pass lowers LF and LS starting from that process's EF, slack is then LF
 * minus EF, and the critical path follows zero-slack processes. Every step writes its values back
 * to the database, and later steps read them from there again. Léptetés walks these phases one
 * click at a time under the lepes state, Végig runs them all through Kiszamol, and a dialog turns
 * a target time into a completion probability.
 */
package com.mellevan.pert;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pert.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.apache.commons.math3.distribution.NormalDistribution;

public class DrawGraph extends Activity implements View.OnClickListener {


	/**
	 * Shared iterator: WriteAzon consumes it, and several methods reassign it together with
	 * folyamatLista, so it only points at a fresh iterator right after one of those assignments.
	 */
	Iterator<Folyamatok> it;
	/**
	 * itLep walks the processes forward for Léptetés. itVisszaLep starts past the list end and is
	 * walked with previous for the backward steps.
	 */
	Iterator<Folyamatok> itLep;
	ListIterator<Folyamatok> itVisszaLep;
	Folyamatok folyamat;
	Button b1,b2,b3,b4,b5,b6,b7;
	Button bD;
	EditText eT,eT2,eT4,eT3,eT5,eT6,eT7;
	TextView tV;
	RelativeLayout lTemp;
	RelativeLayout layout;
	RelativeLayout rL;
	RelativeLayout.LayoutParams params;
	String utolso_fn;
	Canvas canvas;
	DrawLine l;
	DrawLine l2;
	ScrollView sV;
	HorizontalScrollView hsV;

	DatabaseHandler db;

	int fo=0;
	int id_f;
	int n = 0;
	/**
	 * Number of processes, set by WriteDur; it bounds every loop that searches r for a box by
	 * name.
	 */
	int szam = 0;
	int x,y,x1,y1,x2,y2,x3,y3;
	/**
	 * Léptetés phase: 0 forward steps, 1 backward steps, 2 slack, 3 critical path. One click can
	 * fall through several phases.
	 */
	int lepes = 0;
	

	/**
	 * Sum of variances along the critical path. writeCriticalPath sets it and the completion
	 * dialog reads it.
	 */
	double CriticalVar = 0;


	/**
	 * piros becomes true once a forward highlight exists, so later forward steps remove the
	 * previous one. lepesvolt is true while a step highlight is on screen, which Végig removes
	 * first.
	 */
	boolean piros = false;
	boolean lepesvolt = false;



	List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
	/**
	 * Each list is fetched separately in onCreate, so each iterator walks its own list.
	 */
	List<Folyamatok> folyamatListaLep = new ArrayList<Folyamatok>();
	List<Folyamatok> folyamatListaVisszaLep = new ArrayList<Folyamatok>();
	/**
	 * Successor names gathered by EloreFugges; it is never cleared.
	 */
	ArrayList<Character> array_folyamat_elore = new ArrayList<Character>();
	HashMap<String, ArrayList<Character>> map = new HashMap<String, ArrayList<Character>>();

	/**
	 * The *_map fields hold, per process name, the text pieces of that process's calculation.
	 */
	ArrayList<String> ES_kiir = new ArrayList<String>();
	HashMap<String, ArrayList<String>> ES_map = new HashMap<String, ArrayList<String>>();
	
	ArrayList<String> EF_kiir = new ArrayList<String>();
	HashMap<String, ArrayList<String>> EF_map = new HashMap<String, ArrayList<String>>();
	
	ArrayList<String> Dur_kiir = new ArrayList<String>();
	HashMap<String, ArrayList<String>> Dur_map= new HashMap<String, ArrayList<String>>();
	
	ArrayList<String> LS_kiir = new ArrayList<String>();
	HashMap<String, ArrayList<String>> LS_map= new HashMap<String, ArrayList<String>>();
	
	ArrayList<String> LF_kiir = new ArrayList<String>();
	HashMap<String, ArrayList<String>> LF_map= new HashMap<String, ArrayList<String>>();

	ArrayList<String> Slack_kiir = new ArrayList<String>();
	HashMap<String, ArrayList<String>> Slack_map= new HashMap<String, ArrayList<String>>();


	/**
	 * Names already visited by the forward passes and by the critical path search. Only Kiszamol
	 * and step phase 3 clear it, each just before the search.
	 */
	Set<String> bejart = new HashSet<String>();
	/**
	 * Every predecessor character seen by FindLast.
	 */
	Set<Character> FindLastbejar = new HashSet<Character>();


	/**
	 * r holds each process's box by list position and rk holds the highlight boxes. With 20 slots,
	 * a project can hold at most 20 processes.
	 */
	Rect[] r = new Rect[20];
	Rect[] rk = new Rect[20];
	String kiir = "";

	List<Folyamatok> criticalPath = new ArrayList<Folyamatok>();



	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry an int extra "id" naming the project.
		Bundle extras = getIntent().getExtras();
		id_f=extras.getInt("id");


		b1 = new Button(this);
		b2 = new Button(this);
		b3 = new Button(this);
		b4 = new Button(this);
		b5 = new Button(this);
		b6 = new Button(this);
		b7 = new Button(this);
	
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this);
		b4.setOnClickListener(this);
		b5.setOnClickListener(this);
		b6.setOnClickListener(this);
		b7.setOnClickListener(this);

		

		db = new DatabaseHandler(this);

		tV = new TextView(this);
	
		rL = new RelativeLayout(this);
		rL.setClickable(true); // click
		layout = new RelativeLayout(this);
		layout.setClickable(true); // click
		
		// utolso_fn names the final process, which the passes and the completion dialog start
		// from.
		utolso_fn  = FindLast();
		
		// Boxes and lines are added before the buttons, so everything added later (highlights,
		// critical lines) sits at the end of layout's children, where the step logic removes views
		// by index.
		RectDraw();
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150,100);
		params.leftMargin = 5;
		params.topMargin = 760;


		b1.setId(1001);
		b1.setText("Léptetés");
		layout.addView(b1, params);
		
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(150,100);
		params1.leftMargin = 200;
		params1.topMargin = 760;


		b2.setId(1002);
		b2.setText("Adatok módosítás");
		layout.addView(b2, params1);

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(150,100);
		params2.leftMargin = 400;
		params2.topMargin = 760;


		b3.setId(1003);
		b3.setText("Menü");
		layout.addView(b3, params2);

		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(170,100);
		params3.leftMargin = 190;
		params3.topMargin = 660;

		b4.setId(1004);
		b4.setText("Befejezés valószínűsége");
		layout.addView(b4, params3);
		
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(150,100);
		params4.leftMargin = 400;
		params4.topMargin = 660;

		b5.setId(1005);
		b5.setText("Kritikus út kiírása");
		layout.addView(b5, params4);
		
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(150,100);
		params5.leftMargin = 5;
		params5.topMargin = 660;

		b6.setId(1006);
		b6.setText("Végig");
		layout.addView(b6, params5);

		
		RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(150,100);
		params6.leftMargin = 400;
		params6.topMargin = 560;
		
	
		b7.setId(1007);
		b7.setText("Info");
		layout.addView(b7, params6);

		
		RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 150);
		params7.leftMargin = 0;
		params7.topMargin = 500;
		
		tV.setId(2001);
		tV.setText("Számítások");
		tV.setBackgroundColor(Color.GRAY);
		tV.setMovementMethod(new ScrollingMovementMethod()); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		layout.setOnClickListener(this);
		setContentView(layout);

		//listák lekérdezése
		folyamatListaLep = db.getFoFolyamat(id_f);
		itLep = folyamatListaLep.iterator();
		
		folyamatLista = db.getFoFolyamat(id_f);
		it= folyamatLista.iterator();

		folyamatListaVisszaLep= db.getFoFolyamat(id_f);
		itVisszaLep = folyamatListaVisszaLep.listIterator(folyamatListaVisszaLep.size());
		
		
		// Consumes the freshly set it. It also seeds each LF_map entry with the opening text that
		// BackwardPath appends to.
		WriteAzon();
		// WriteDur also sets szam, which the later name searches over r need.
		WriteDur();
		calcVar();
		
		Folyamatok utolsoFolyamat = db.getFolyamat(id_f, utolso_fn);
		FuggesSzeparalas(utolsoFolyamat);
		// Clears computed values so a project opens without stale results. FowardPath adds
		// durations onto the stored ES, so processes without predecessors must start at ES 0.
		resetValues();
		
		// resetValues reassigned folyamatLista and it, so both are fetched again.
		folyamatLista = db.getFoFolyamat(id_f);
		it= folyamatLista.iterator();
	}


	/**
	 * Writes each process name into its box by list position and starts its LF_map text.
	 */
	public void WriteAzon(){

	
		int i = 0;

		while(it.hasNext())
		{
			Folyamatok folyam = it.next();

			r[i].eT4.setText(folyam.getFolyamat().toString());
			
			ArrayList<String> ar = new ArrayList<String>();
			ar.add("LF("+folyam.getFolyamat()+")=min{");
			
			LF_map.put(folyam.getFolyamat(), ar);
			
			i++;
		}

	}

	/////////////////////////////////INDUL/////////////////////////////////////////////////

	///////////////////////////////ELORE NEZES//////////////////////////////////////////

	public Set<Character> FuggesSzeparalas(Folyamatok folyamat)
	{
		// Each non-comma character of the dependency string is one predecessor name, so names are
		// single characters. "A,B" gives {A, B}, repeats collapse, an empty string gives an empty
		// set, and a space would count as a name. HashSet order means predecessors are visited in
		// no fixed order.
		Set<Character> array_folyamat = new HashSet<Character>();
		String k = folyamat.getFugges();


		for(int i=0; i<k.length();i++)
		{
			if(k.charAt(i)!=',')
			{
				array_folyamat.add(k.charAt(i));
				
			}

		}
		return array_folyamat;

	}

	/**
	 * Recursive forward pass: computes ES as the largest EF among the predecessors and EF as ES
	 * plus Dur, saving the process and its text. It shows the formula in tV and returns the stored
	 * process.
	 */
	public Folyamatok FowardPath(Character folyamatNev){

		ArrayList<String> ES_list = new ArrayList<String>();
		

		Folyamatok folyamat = db.getFolyamat(id_f, folyamatNev.toString());
		int maxEF = 0;
		
		// EF is first derived from the stored ES, so a process with no predecessors, or one whose
		// predecessors are skipped, ends with EF = ES + Dur.
		folyamat.setEF(folyamat.getDur()+folyamat.getES());
		
		db.updateFolyamat(folyamat);
		
		
		Iterator<Character> it = FuggesSzeparalas(folyamat).iterator();

		
		ES_list.add("ES("+folyamatNev+")=max{");

		
		kiir = "max{";
		kiir += " "+folyamat.getFolyamat()+" ";


		while(it.hasNext())
		{ 
			Character g = it.next();

			// The test is on the current process, not on g. Once a process is in bejart its
			// predecessors are not explored again and its stored ES is reused. Example: D depends
			// on B and C, both on A; A is expanded from B, and reached again from C it only has EF
			// recomputed.
			if(!bejart.contains(folyamat.getFolyamat())) // ha nem bejart akkor vizsgaljuk
			{
				Folyamatok folyamatRet = FowardPath(g);
				ES_list.add(folyamatRet.getEF()+"(EF("+folyamatRet.getFolyamat()+")),");
				
				kiir += folyamatRet.getFolyamat()+" "+folyamatRet.getES()+"+"+folyamatRet.getDur()+",";


				// maxEF starts at 0, so ES only changes when a predecessor's EF is larger.
				// Example: predecessors with EF 4 and 7 and Dur 2 give ES 7 and EF 9.
				if(folyamatRet.getEF()>maxEF)
				{
					maxEF = folyamatRet.getEF();

					folyamat.setES(maxEF);
					folyamat.setEF(folyamat.getDur()+maxEF);

				}

			}
		}

		
		// LF 999 gives the stepped backward pass, which only lowers LF in BackwardPathChild, a
		// value to lower from.
		folyamat.setLF(999);
		
		db.updateFolyamat(folyamat);

		kiir+="}="+maxEF;
		
		ES_list.add("}");

		ES_map.put(folyamat.getFolyamat(), ES_list);
		tV.setText(kiir);
		
		kiir+="\n";
		
	

		// The toast and the bejart entry happen only on the first visit.
		if(!bejart.contains(folyamat.getFolyamat()))
		{
			bejart.add(folyamat.getFolyamat());
			Iterator<String> iTk = ES_list.iterator();
			String str = "";
			while(iTk.hasNext())
				str+=iTk.next();
		
			Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
			
			return folyamat;  // mar nincs bejarandok   ki lehet lépni az ágból
		}
		else
			return folyamat;


	}
	
	/**
	 * Same forward pass as FowardPath without the text display or toasts; Kiszamol uses it.
	 */
	public Folyamatok FowardPath2(Character folyamatNev){

		ArrayList<String> ES_list = new ArrayList<String>();
		

		Folyamatok folyamat = db.getFolyamat(id_f, folyamatNev.toString());
		int maxEF = 0;
		
		folyamat.setEF(folyamat.getDur()+folyamat.getES());
		
		db.updateFolyamat(folyamat);
		
		
		Iterator<Character> it = FuggesSzeparalas(folyamat).iterator();

		
		ES_list.add("ES("+folyamatNev+")=max{");

		
		kiir = "max{";


		while(it.hasNext())
		{ 
			Character g = it.next();

			if(!bejart.contains(folyamat.getFolyamat())) // ha nem bejart akkor vizsgaljuk
			{
				Folyamatok folyamatRet = FowardPath2(g);
				ES_list.add(folyamatRet.getEF()+"(EF("+folyamatRet.getFolyamat()+")),");
				


				if(folyamatRet.getEF()>maxEF)
				{
					maxEF = folyamatRet.getEF();


					folyamat.setES(maxEF);
					folyamat.setEF(folyamat.getDur()+maxEF);

				}

			}
		}

		
		folyamat.setLF(999);
		
		db.updateFolyamat(folyamat);

		
		ES_list.add("}");

		ES_map.put(folyamat.getFolyamat(), ES_list);
	
		
	

		if(!bejart.contains(folyamat.getFolyamat()))
		{
			bejart.add(folyamat.getFolyamat());
			
			return folyamat;  // mar nincs bejarandok   ki lehet lépni az ágból
		}
		else
			return folyamat;


	}



	
	/**
	 * Fills the ES and EF fields of each box by list position, matching the order RectDraw created
	 * the boxes in.
	 */
	public void FowardPathGraphData()
	{
		
		List<Folyamatok> folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it= folyamatLista.iterator();
		int i = 0;
		
		
		
		while(it.hasNext())
		{
			Folyamatok folyam = it.next();

			r[i].eT.setText(Integer.toString(folyam.getES()));

			r[i].eT3.setText(Integer.toString(folyam.getEF()));
			i++;
		}

	}

	
	/**
	 * Writes each duration into its box and recounts szam.
	 */
	public void WriteDur()
	{
		szam=0;
	
		List<Folyamatok> folyamatLista = db.getFoFolyamat(id_f);
		
	
		Iterator<Folyamatok> it = folyamatLista.iterator();

		int i = 0;


		while(it.hasNext())
		{
			Folyamatok folyam = it.next();
			
			r[i].eT2.setText(Integer.toString(folyam.getDur()));
			
			

			i++;
			szam++;
		}

	}



	/**
	 * Recursive backward pass: LF becomes the smallest bound passed in along any path. There is no
	 * visited set, so a process is reached once for every path to it from the start.
	 */
	public Folyamatok BackwardPath(Character folyamatNev, int szuloLF)
	{

		ArrayList<String> LF_list = new ArrayList<String>();

		Folyamatok folyamat = db.getFolyamat(id_f, folyamatNev.toString());



		int minLF = szuloLF;    

		Iterator<Character> it = FuggesSzeparalas(folyamat).iterator();
		
		// Relies on the entry seeded by WriteAzon. Pieces keep being appended, so repeated passes
		// lengthen the text.
		LF_list = LF_map.get(folyamat.getFolyamat());

		while(it.hasNext()) // szulo, gyerek DFS
		{ 
			Character g = it.next();



			if(folyamat.getLF() > minLF)
			{
				folyamat.setLF(minLF); 

				db.updateFolyamat(folyamat);
			

				LF_list.add(minLF+",");
			}
			// The predecessor bound comes from the bound passed in, not from the current LF. A
			// lower LF reached earlier has already passed its lower bound down, and lowering only
			// keeps the minimum. Example: final process E with EF 10 and Dur 3 gets LF 10 and LS
			// 7, and its predecessors get bound 7.
			int gyerekLF = minLF-folyamat.getDur();

			BackwardPath(g,gyerekLF);

		}

		// Handles processes with no predecessors, where the loop body never runs.
		if(folyamat.getLF() > minLF)
		{
			folyamat.setLF(minLF);
			
			LF_list.add(minLF+",");

			db.updateFolyamat(folyamat);

		}

		folyamat.setLS(folyamat.getLF()-folyamat.getDur());
		db.updateFolyamat(folyamat);
		
		
		LF_list.add("}");
		LF_map.put(folyamat.getFolyamat(), LF_list);
		
		return folyamat;


	}
	
	/**
	 * One backward step, not recursive. Only the final process takes LF from its own EF. Every
	 * other process already got its bounds when a successor was stepped.
	 */
	public Folyamatok BackwardPath2(Character folyamatNev, int szuloLF)
	{

		Folyamatok folyamat = db.getFolyamat(id_f, folyamatNev.toString());

		Iterator<Character> it = FuggesSzeparalas(folyamat).iterator();
		

		if(folyamat.getFolyamat().equals(utolso_fn))
		{
			folyamat.setLF(folyamat.getEF());
			
			folyamat.setLS(folyamat.getEF()-folyamat.getDur());
		}
		
		db.updateFolyamat(folyamat);
		
		
	
		
		while(it.hasNext()) // szulo, gyerek DFS
		{ 
			Character g = it.next();
			
			// A process passes its LS on only when it is stepped, so it must be stepped after all
			// its successors; the steps run from the list's end to its start.
			BackwardPathChild(g, folyamat.getLS());
		}

		
		BackwardPathGraphData();
		
		return folyamat;


	}
	
	/**
	 * Lowers LF to the given bound only when that is smaller, and then sets LS. Example: LF 999,
	 * bound 7 and Dur 2 give LF 7 and LS 5.
	 */
	public void BackwardPathChild(Character folyamatNev,int szuloLS){
		Folyamatok folyamat = db.getFolyamat(id_f, folyamatNev.toString());

		if(folyamat.getLF() > szuloLS)
		{
			folyamat.setLF(szuloLS); 

			folyamat.setLS(szuloLS-folyamat.getDur());
			
			
			db.updateFolyamat(folyamat);

		}
		
	}

	
	/**
	 * Fills the LS and LF fields of each box by list position.
	 */
	public void BackwardPathGraphData()
	{
		
		List<Folyamatok> folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it= folyamatLista.iterator();
		int i = 0;
		
		
		
		while(it.hasNext())
		{
			Folyamatok folyam = it.next();

			r[i].eT5.setText(Integer.toString(folyam.getLS()));

			r[i].eT7.setText(Integer.toString(folyam.getLF()));
			i++;
		}

	}

	
	/**
	 * LF and LS start above any bound so the backward pass, which only lowers LF, has a value to
	 * lower from.
	 */
	public void reset(){
		
		
		List<Folyamatok> folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it= folyamatLista.iterator();
		
		while(it.hasNext())
		{
			Folyamatok folyam = it.next();

			folyam.setLF(Integer.MAX_VALUE);
			folyam.setLS(Integer.MAX_VALUE);
			
			db.updateFolyamat(folyam);

		}
		
		
		
	}
	
	///////////////////////////////////SLACK/////////////////////////////////////
	
	public void calcSlack(Character folyamatNev){
		
		// Slack is LF minus EF for every process. Example: LF 12 and EF 9 give slack 3.
		List<Folyamatok> folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it= folyamatLista.iterator();
		int i = 0;
		
		
		
		while(it.hasNext())
		{
			Folyamatok folyam = it.next();
			
			folyam.setSlack(folyam.getLF()-folyam.getEF());
			db.updateFolyamat(folyam);
			
			r[i].eT6.setText(Integer.toString(folyam.getSlack()));
			i++;
		}
		
	
	}

	/**
	 * Same walk as calcSlack, but takes slack as LS minus EF.
	 */
	public void calcSlackAll(){
		
		
		List<Folyamatok> folyamatLista = db.getFoFolyamat(id_f);
		Iterator<Folyamatok> it= folyamatLista.iterator();
		int i = 0;
		
		
		
		while(it.hasNext())
		{
			Folyamatok folyam = it.next();

			folyam.setSlack(folyam.getLS()-folyam.getEF());
			
			db.updateFolyamat(folyam);

			r[i].eT6.setText(Integer.toString(folyam.getSlack()));

			i++;
		}
		
	
	}
	
	public boolean calcCriticalPath(Character folyamatNev)
	{
		boolean ok = false;
		Folyamatok folyamat = db.getFolyamat(id_f, folyamatNev.toString());
		
		Iterator<Character> itCP = FuggesSzeparalas(folyamat).iterator();

		
		// Runs at every level, including recursive calls. The list therefore keeps only what is
		// added after the last nested call began: the zero-slack chain built on the way back,
		// ending with the starting process.
		criticalPath.clear();
		
		while(itCP.hasNext()) // szulo, gyerek DFS
		{ 
			Character g = itCP.next();
			
				// Recursion continues only from an unvisited zero-slack process, and stops at the
				// first predecessor branch that returns true.
				if((!bejart.contains(folyamat.getFolyamat())) && folyamat.getSlack()==0 && ok == false) // ha nem bejart akkor vizsgaljuk
			{
				ok = calcCriticalPath(g);
			}
		}
		

		
		if((!bejart.contains(folyamat.getFolyamat())) )
		{
			
			
			bejart.add(folyamat.getFolyamat());
			

			// Zero-slack processes get a highlight box over their box, found by name, and join the
			// path.
			if(folyamat.getSlack()==0)
			{
				for(int i = 0; i < szam; i++)
			{
				
				if(r[i].geteT4().getText().toString().equals(folyamat.getFolyamat()))
				{
					lTemp = new RelativeLayout(this);
					rk[i] = new Rect(r[i].getX(), r[i].getY());

					
					layout.addView(rk[i].CriticalPathCreateRect(this, lTemp));

				}
		
				
				
			}
			
			
			criticalPath.add(folyamat);
			}
	
		}
		
		// Reports the process's own slack, whether or not it was visited.
		return folyamat.getSlack()==0;

	}
	
	/**
	 * Draws a line between each consecutive pair in criticalPath and sets CriticalVar to the sum
	 * of their variances. Processes named "V" are drawn but left out of the listed path.
	 */
	public void writeCriticalPath()
	{
		Iterator<Folyamatok> itCPw = criticalPath.iterator();
		String w,CP;
		CP = " ";
		int ii = 0;
		// This placeholder is replaced by the first item, so lines join only consecutive path
		// members, at their stored coordinates.
		Folyamatok elozo = new Folyamatok();
		CriticalVar = 0;
		
		while(itCPw.hasNext())
		{
			Folyamatok folyamat = itCPw.next();
			
			w=folyamat.getFolyamat();
			CriticalVar+=folyamat.getVar();
		
			if(!"V".equals(w))
				CP+=" "+w;
			
			if(ii==0)
			{
				elozo = folyamat;
			}
			else 
			{
				layout.addView(new CriticalPathDrawLine(this,elozo.getX(),elozo.getY(),folyamat.getX(),folyamat.getY()));
				elozo = folyamat;
				
			}
			
			ii++;
			

		}
	
		Toast.makeText(this, "Kritikus út: "+CP, Toast.LENGTH_SHORT).show();
	
	}



	@Override
	public void onClick(View v) {

		// Léptetés: each click advances the step state in lepes.
		if(v==b1){

			
			if(lepes==0)
			{
				lepesvolt = true;

				if (itLep.hasNext())
				{
					Folyamatok f = itLep.next();

					// Only the first character of the name is used as the key, matching the
					// single-character dependency names.
					FowardPath(f.folyamat.charAt(0));
					FowardPathGraphData();

					for(int i = 0; i < szam; i++)
					{

						if(r[i].geteT4().getText().toString().equals(f.getFolyamat()))
						{
							lTemp = new RelativeLayout(this);
							rk[i] = new Rect(r[i].getX(), r[i].getY());


							layout.addView(rk[i].CriticalPathCreateRect(this, lTemp));

							break;
						}
					}

					if(piros)
					{
						// With the new highlight last, count-2 is the previous step's highlight.
						layout.removeViewAt(layout.getChildCount()-2); 
					}
					else{
						piros = true;

					}

					EloreFugges(f.folyamat.charAt(0));
					
					
					// Stores the shared array_folyamat_elore itself, which EloreFugges keeps
					// appending to, so every key maps to the same growing list.
					map.put(f.folyamat, array_folyamat_elore);
				} 
				else{

					// The forward steps are done; lepes 1 is checked right after, so the same
					// click takes the first backward step.
					lepes=1;

				}
			}
			
			

			if(lepes==1)
			{
				if (itVisszaLep.hasPrevious())
				{
					Folyamatok f = itVisszaLep.previous();

					// Shows the forward step's last highlight at count-2 on the first backward
					// step, and the previous backward highlight afterwards.
					BackwardPath2(f.folyamat.charAt(0), db.getEF(id_f, f.folyamat));

					for(int i = 0; i < szam; i++)
					{

						if(r[i].geteT4().getText().toString().equals(f.getFolyamat()))
						{
							lTemp = new RelativeLayout(this);
							rk[i] = new Rect(r[i].getX(), r[i].getY());

							layout.addView(rk[i].CriticalPathCreateRect(this, lTemp));

						
						}
					}
						
						layout.removeViewAt(layout.getChildCount()-2);

				}
			
					
				else{

					// With no backward steps left, the last child is the final highlight, and it
					// is removed here, so Végig has none left to remove.
					layout.removeViewAt(layout.getChildCount()-1);
					lepesvolt = false;
					// Falls through to phases 2 and 3 in this click. From then on every Léptetés
					// click repeats the critical path search and drawing.
					lepes=2;

				}


			}
			
			if(lepes==2)
			{
			
				calcSlack(utolso_fn.charAt(0));
				lepes=3;
			}
			
			if(lepes==3)
			{
				bejart.clear();
				calcCriticalPath(utolso_fn.charAt(0));
				writeCriticalPath();
			
			}




		}



		// Opens the edit screen for this project and ends this one.
		if(v==b2){
			try {
				Class ourClass = Class.forName("com.mellevan.pert.AdatModositas");

				Intent ourIntent = new Intent(this, ourClass);	
				Bundle b = new Bundle();
				b.putInt("id", id_f);
				ourIntent.putExtras(b);

				startActivity(ourIntent);
				db.close();
				finish();

			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}





		}


		// Returns to the menu and ends this screen.
		if(v==b3){

			try {
				Class ourClass = Class.forName("com.mellevan.pert.Menu");
				Intent ourIntent = new Intent(this,ourClass);
				db.close();
				startActivity(ourIntent);

				db.close();

				finish();

			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}   



		}


		// Completion probability dialog. CriticalVar and the final EF must already be computed
		// (after Végig or the last step phase). Until then, CriticalVar is 0 and the stored EF is
		// 0.
		if (v==b4){



			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.befejez);
			dialog.setTitle("Befezejés valószínúsége");
			dialog.setCancelable(true);

			Button bD = (Button) dialog.findViewById(R.id.button1);
			bD.setOnClickListener(this);
			final EditText eTD = (EditText)dialog.findViewById(R.id.editText1);
			final TextView tVD = (TextView)dialog.findViewById(R.id.textView3);



			bD.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {
					// Only an empty field or a single space counts as empty. Any other non-integer
					// text makes parseInt throw NumberFormatException.
					if(eTD.getText().toString().matches("") || eTD.getText().toString().matches(" ") ){
						AlertDialog diaBox = makeAndShowDialogBox();
						diaBox.show();
					}
					else     	
					{
						Folyamatok folyamat = db.getFolyamat(id_f, utolso_fn);

						NormalDistribution d = new NormalDistribution(0, 1);

						// z = (T - EF of utolso_fn) / sqrt(CriticalVar), turned into a percentage by
						// the standard normal CDF. Example: T 12, EF 10 and CriticalVar 4 give z 1
						// and about 84.13%. With CriticalVar 0 the quotient is infinite (0% or
						// 100%), or NaN when T equals EF.
						double sz = (Integer.parseInt(eTD.getText().toString())-folyamat.getEF())/Math.sqrt(CriticalVar);

						double valsz = d.cumulativeProbability(sz);

						// Keeps at most two decimals in the default locale's format, e.g. 84.134
						// shows as 84.13.
						NumberFormat nf = NumberFormat.getInstance();
						nf.setMaximumFractionDigits(2);
						String s = nf.format(valsz*100);

						tVD.setText( s+"%");

					}
				}
			});


			dialog.show();
		}

		// Uses whatever criticalPath already holds, so it is empty before any search.
		if(v==b5){
			
			writeCriticalPath();

		}

		// Végig: first removes the step highlight still on screen, which is the last child, then
		// computes everything.
		if(v==b6){
			if(lepesvolt)
			{
			layout.removeViewAt(layout.getChildCount()-1);
			lepesvolt = false;
			}
			
			Kiszamol(); //mindent kiszamol
		}
		

		
		if(v==b7)
		{
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.info);
			dialog.setTitle("Info");
			dialog.setCancelable(true);
			
			dialog.show();
		}
		
	

	}
	///////////////RAJZ///////////////////////////////
	public void RectDraw(){
		
		// Adds one box per process at its stored coordinates, then one line from each predecessor
		// to its dependent. Each predecessor character must name an existing process of the
		// project.
		List<Folyamatok> folyamatLista = db.getFoFolyamat(id_f);
		
		Iterator<Folyamatok> it= folyamatLista.iterator();
	
		int i = 0;
		
		while(it.hasNext())
		{
			Folyamatok f = it.next();
			
			lTemp = new RelativeLayout(this);
			r[i] = new Rect(f.getX(), f.getY());
			layout.addView(r[i].CreateRect(this, lTemp));
			i++;
			n++;
		}
		
		
		it = folyamatLista.iterator();
		
		while(it.hasNext())
		{
			Folyamatok folyamat = it.next();
			final Iterator<Character> it2 = FuggesSzeparalas(folyamat).iterator();
			
			while(it2.hasNext())
			{ 
				Character g = it2.next();
				Folyamatok folyamatRet = db.getFolyamat(id_f, Character.toString(g));

				layout.addView(new DrawLine(this,folyamatRet.getX(),folyamatRet.getY(),folyamat.getX(),folyamat.getY()));
		
			}
		}
	}
	
	

	public String FindLast()
	{ // finds the process that no other process depends on

		// 'l' is returned when every process appears in some dependency list. If several processes
		// qualify, the last one in list order wins. Each candidate also gets LF = EF and LS = ES
		// saved.
		char l = 'l';

		List<Folyamatok> folyamatLista = db.getFoFolyamat(id_f);

		Iterator<Folyamatok> it= folyamatLista.iterator();
		while(it.hasNext())
		{
			Iterator<Character> it2 = FuggesSzeparalas(it.next()).iterator();
			while( it2.hasNext()) 
			{ 
				Character g = it2.next();
				if(!FindLastbejar.contains(g))
					FindLastbejar.add(g);
			}
		}

		it= folyamatLista.iterator();
		while(it.hasNext())
		{
			Folyamatok g = it.next();
			if(!FindLastbejar.contains(g.getFolyamat().charAt(0)))
			{
				l = g.getFolyamat().charAt(0);
				g.setLF(g.getEF());
				g.setLS(g.getES());
			
				db.updateFolyamat(g);
			}   	
		}

		return Character.toString(l);
	}
	
	/////////////////FOLYAM//////////////////////////////////
	void Kiszamol()
	{
		// Order matters: the forward pass must precede the backward pass, which reads the final
		// process's EF. reset must precede BackwardPath, which only lowers LF. Slack needs both
		// passes, and the search needs bejart cleared. bejart is not cleared before the forward
		// pass, so processes already recorded reuse their stored ES.
		folyamatLista = db.getFoFolyamat(id_f);
		it= folyamatLista.iterator();
		FowardPath2(utolso_fn.charAt(0));
		FowardPathGraphData();
		WriteDur();
		reset();
		BackwardPath(utolso_fn.charAt(0), db.getEF(id_f, utolso_fn));
		BackwardPathGraphData();
		calcSlack(utolso_fn.charAt(0));
		bejart.clear();
		calcCriticalPath(utolso_fn.charAt(0));
		writeCriticalPath();
	}
	///////////////ELORE/////////////////////////////////////
	
	void EloreFugges(Character c)
	{
		// Appends every process whose dependencies include c, i.e. c's direct successors.
		folyamatLista = db.getFoFolyamat(id_f);
		it= folyamatLista.iterator();
		
		while(it.hasNext())
		{
			Folyamatok f = it.next();
			final Iterator<Character> itC = FuggesSzeparalas(f).iterator();
			while(itC.hasNext())
			{ 
				Character ch = itC.next();
				if(ch.equals(c))
				{
					array_folyamat_elore.add(f.folyamat.charAt(0));
				}
			}
		}
		
	}

/**
 * Toasts each process's ES text. Every process needs an ES_map entry from a forward pass, or the
 * iterator call fails on null.
 */
public void ES_map_bejar()
	{
		folyamatLista = db.getFoFolyamat(id_f);
		it= folyamatLista.iterator();
		
		while(it.hasNext())
		{
			Folyamatok f = it.next();
			
			ArrayList<String> ES_string = ES_map.get(f.getFolyamat());
			
			Iterator<String> itC = ES_string.iterator();
			
			String s = " ";
			
			while(itC.hasNext())
			{
				s+=itC.next();
			}
			Toast.makeText(this, "H: "+s, Toast.LENGTH_LONG).show();
		}
		
	
	}

/**
 * Toasts each process's LF text as seeded by WriteAzon and extended by BackwardPath.
 */
public void LF_map_bejar()
{
	folyamatLista = db.getFoFolyamat(id_f);
	it= folyamatLista.iterator();
	
	while(it.hasNext())
	{
		Folyamatok f = it.next();
		
		ArrayList<String> LF_string = LF_map.get(f.getFolyamat());
		
		Iterator<String> itC = LF_string.iterator();
		
		String s = " ";
		
		while(itC.hasNext())
		{
			s+=itC.next();
		}
		Toast.makeText(this, "M: "+s, Toast.LENGTH_LONG).show();
	}
	

}

public void calcVar()
{
	folyamatLista = db.getFoFolyamat(id_f);
	it= folyamatLista.iterator();
	
	while(it.hasNext())
	{
		Folyamatok f = it.next();
		//var = ((b-a)/6)^2
		f.setVar(Math.pow(f.getLr()-f.getOpt(), 2)/36);
		db.updateFolyamat(f);
		
	}
	
}

/**
 * Zeroes every computed value of every process and saves it.
 */
public void resetValues()
{
	folyamatLista = db.getFoFolyamat(id_f);
	it= folyamatLista.iterator();
	
	while(it.hasNext())
	{
		Folyamatok f = it.next();
		f.setEF(0);
		f.setES(0);
		f.setLF(0);
		f.setLS(0);
		f.setSlack(0);
		db.updateFolyamat(f);
	}
	
}

/**
 * Only builds the dialog; the caller shows it.
 */
private AlertDialog makeAndShowDialogBox() {
	
	AlertDialog myQuittingDialogBox = 
			new AlertDialog.Builder(this)
	//set title and message
	.setTitle("Hiba") 
	.setMessage("Ures a mezo!") 
	.setNegativeButton("OK", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int whichButton) 
			{ dialog.dismiss();

			}   
	}) 
	.create(); 


	return myQuittingDialogBox;
}
}
