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

/**
 * Runs the same PERT calculations as Example_1 on a fixed four-box layout, with the end process
 * fixed as "D".
 */
public class Example_2 extends Activity implements View.OnClickListener{
	Button b1;
	Button b2;
	Button b3;
	DrawLine l;
	DrawLine l2;
	RelativeLayout rL;
	RelativeLayout lTemp;
	RelativeLayout.LayoutParams params;
    EditText eT;
    EditText eT2;
    EditText eT3;
    EditText eT4;
    EditText eT5;
    EditText eT6;
    EditText eT7;
    
	DatabaseHandler db;
	HorizontalScrollView hsV;
	ScrollView sV;
	int id_f;
	RelativeLayout layout;
	
	int x,y,x1,x2,y1,y2,x3,y3;
	int fo = 0;
	Folyamatok folyamat;
	/*Folyamat feldolgozás változók*/
	List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
	Iterator<Folyamatok> it;
	Set<String> bejart = new HashSet<String>(); 
	
	/*Utolsó folyamat neve*/
	String utolso_fn = "D";
	
	/**
	 * There are exactly four boxes, so the set may have at most four processes. Their list order
	 * must match the box positions below.
	 */
	Rect[] r = new Rect[4]; // a max. folyamatok darabszáma 4

	/* Critical Path variables */
	List<Folyamatok> criticalPath = new ArrayList<Folyamatok>();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// The starting intent must carry extras with an "id" int, which keys every database call.
    	id_f = getIntent().getExtras().getInt("id");
    	/** @WHAT:CREATE BUTTONS
    	 *  @WHERE:Example_2 activity
    	 *  @HOW:Button class 
    	*/
        b1 = new Button(this);	
        b2 = new Button(this);	
        b3 = new Button(this);	
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        /**
         *  @WHAT:Create db object
         *  @WHERE:Example_2 activity
         *  @HOW:using DatabaseHandler.java
         */
        db = new DatabaseHandler(this);
        
        /* Folyamatok Lista létrehozása létrehozása hogy végig tudjunk menni az összes elemen*/
        folyamatLista = db.getFoFolyamat(id_f);
        it = folyamatLista.iterator();

        rL = new RelativeLayout(this);

        rL.setClickable(true);
        layout = new RelativeLayout(this);
        layout.setClickable(true);
        lTemp = new RelativeLayout(this);

        // The positions and connections are fixed: box 0 feeds boxes 1 and 2, and both feed box 3.
        // They do not follow the stored dependencies.
        r[0] = new Rect(10,250);
    	layout.addView(r[0].CreateRect(this,lTemp));
    	lTemp = new RelativeLayout(this);
    	
        r[1] = new Rect(200,150);
    	layout.addView(r[1].CreateRect(this,lTemp));
    	lTemp = new RelativeLayout(this);
    	
        r[2] = new Rect(200,250);
    	layout.addView(r[2].CreateRect(this,lTemp));
    	lTemp = new RelativeLayout(this);
    	
        r[3] = new Rect(400,200);
    	layout.addView(r[3].CreateRect(this,lTemp));
    	
    	 /* CONNECTS */
       
        layout.addView(new DrawLine(this,r[0],r[1]));
        layout.addView(new DrawLine(this,r[0],r[2]));
        layout.addView(new DrawLine(this,r[1],r[3]));
        layout.addView(new DrawLine(this,r[2],r[3]));
        
        /* BUTTONN CREATE */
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
    	/*
    	 *  Grafikon megjelenítése (táblán)
    	 */
        setContentView(layout);
        /**
         * @WHAT:Write azonosito to txt field
         * @WHERE:Example_2 Activity 
         * */
        WriteAzon();
        
        /*Szeparáld a függő folyamatokat*/
    	Folyamatok utolsoFolyamat = db.getFolyamat(id_f, utolso_fn);
    	FuggesSzeparalas(utolsoFolyamat);
    	
    	/*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*
    	 *Forward path calculations - ES & EF
    	 *~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*/
    	
    	
    	FowardPath(utolso_fn.charAt(0));
    
    	FowardPathGraphData();
    	
    	/* Write Duration */
    	WriteDur();
    	
        /*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*
         *Backward path calculations - LS & LF
         *~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*/
        
        /*Reset LF & LS for backwardPath*/
        reset();
        
        // The end's EF is the starting bound. reset must run first so every LF starts above it and
        // can be lowered.
        BackwardPath(utolso_fn.charAt(0), db.getEF(id_f, utolso_fn));
        BackwardPathGraphData();
      
        /*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*
         *Slack path (LS- ES) - Üres mező számolás
         *~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*/
        calcSlack(utolso_fn.charAt(0)); 
        
        /*Bejárt csomópontok törölése a Setből, hogy újból be tudjunk járni benne*/
        bejart.clear();        
        /*
         * Critical Path számolás
         */
        calcCriticalPath(utolso_fn.charAt(0)); 
        writeCriticalPath();

    } 
    /*
     * 
     * Azonosító beírása
     * 
     */
    
    public void WriteAzon()
    {
		Folyamatok folyam;
		int i = 0;
		
		// This consumes the iterator created in onCreate, so it must run after the four boxes
		// exist.
		while(it.hasNext())
		{
			folyam = it.next();
			r[i].eT4.setText(folyam.getFolyamat().toString());      //Write Azonosito
			i++;
		}
    }
    
    
    /*
     * 
     * Az adott folyamat függésének szeparálása - Visszaadja
     * 
     *
     * */
    
    public Set<Character> FuggesSzeparalas(Folyamatok folyamat)
    {
    
    	String k;
		Set<Character> array_folyamat = new HashSet<Character>();
		// Dependencies are comma-separated one-character names, so "A,B" gives {A, B}. Other
		// characters, spaces included, count as names, and an empty string gives no dependencies.
		k = folyamat.getFugges();
    	for(int l = 0; l<k.length();l++)
		{
			if(k.charAt(l) != ',')
				array_folyamat.add(k.charAt(l));
		}
    	
		return array_folyamat;
    }
    
    /*
     * 
     * Folyamatok ES-EF számolása rekurzívan
     * 
     *  */
    
    public Folyamatok FowardPath(Character folyamatNev)
    {
    	Set<Character> szeparalt;
    	Character g;
    	Folyamatok folyam;
    	int ef = 0;
    	Folyamatok folyamat2;
    	
    	
    	folyam = db.getFolyamat(id_f, folyamatNev.toString());
    	// EF starts from the stored ES, so a process with no dependencies keeps that ES.
    	folyam.setEF(folyam.getDur() + folyam.getES());
    	db.updateFolyamat(folyam);
    	
    	
    	/* Szeparált karakterek bejárása & számolás */
    	szeparalt = FuggesSzeparalas(folyam);
    	Iterator<Character> ifu = szeparalt.iterator();
    	
    	while(ifu.hasNext())
    	{
    		g = ifu.next();
    		if(!bejart.contains(folyam.getFolyamat()))
    			{
    				// The marked check is on this process, so a process that is already marked
    				// returns its stored values without recursing.
    				folyamat2 = FowardPath(g);
    				if(folyamat2.getEF() > ef) 
    				{
    					ef = folyamat2.getEF();
    					// ES is the largest EF among the dependencies. With EFs 3 and 5 and
    					// duration 2, ES is 5 and EF is 7.
    					folyam.setES(ef);
    					folyam.setEF(folyam.getDur()+ef);
    				}
    			}
    		
    	}
    	/* Ha még nem létezett ebben a hashsetben, hozzáadás és mentés */
    	
    	if(!bejart.contains(folyam.getFolyamat()))
    		{
	    		bejart.add(folyam.getFolyamat());    	/*Bejáratottba berakjuk mivel be van már járva*/
	        	db.updateFolyamat(folyam);	
	        	
    		}
    	return folyam;
    }
    
    
    /*
     * 
     * GRAF megjelenítése itten - ES & EF
     * 
     * */
    
    public void FowardPathGraphData()
    {
    	List<Folyamatok> fLista = new ArrayList<Folyamatok>();
		Iterator<Folyamatok> fIterator;
		Folyamatok folyam;
		int i = 0;
		
		fLista = db.getFoFolyamat(id_f);
		fIterator = fLista.iterator();
		
		while(fIterator.hasNext())
		{
			folyam = fIterator.next();
			r[i].eT.setText(Integer.toString(folyam.getES()));      // ES Graf adatainak megadása
			r[i].eT3.setText(Integer.toString(folyam.getEF()));     // EF Graf adatainak megadása
			i++;
		}
    }
    
    /*
     * Duration érték kiírása
     * */
    
    public void WriteDur()
    {
        List<Folyamatok> fLista = new ArrayList<Folyamatok>();
		Iterator<Folyamatok> fIterator;
		Folyamatok folyam;
		int i = 0;
		
		fLista = db.getFoFolyamat(id_f);
		fIterator = fLista.iterator();
		
		while(fIterator.hasNext())
		{
			folyam = fIterator.next();
			r[i].eT2.setText(Integer.toString(folyam.getDur()));      // Durácio Graf adatainak megadása
			i++;
		}
    }
    
    /*
     *  BackwardPath LF LS számolsás 
     * */
    
    public Folyamatok BackwardPath(Character folyamatNev, int szuloLF)
    {
    	Set<Character> szeparalt;
    	Character g;
    	Folyamatok folyam;
    	folyam = db.getFolyamat(id_f, folyamatNev.toString());
    	int minLF = szuloLF;
    	
    	szeparalt = FuggesSzeparalas(folyam);
    	
    	Iterator<Character> ifu = szeparalt.iterator();
    	
    	while(ifu.hasNext())
    	{
    		g = ifu.next();
    			if(folyam.getLF() >= minLF)
    			{
    				folyam.setLF(minLF);
    				db.updateFolyamat(folyam);
    			}
    		
	    		// Shared dependencies are walked once per path, and LF only goes down. Each
	    		// dependency receives the received bound minus this duration, for example 10 - 3 =
	    		// 7.
	    		BackwardPath(g, minLF-folyam.getDur());
    	}
    	
		if(folyam.getLF() >= minLF)
		       {
				folyam.setLF(minLF);
				db.updateFolyamat(folyam);
		       }
    	// LS = LF - duration, refreshed on each visit.
    	folyam.setLS(folyam.getLF() - folyam.getDur());	 
    	db.updateFolyamat(folyam);
    	
    	
    	return folyam;
    }
    
    /*
     * LF LS grafok rajzolása tábla
     * 
     * */
    public void BackwardPathGraphData()
    {
        List<Folyamatok> fLista = new ArrayList<Folyamatok>();
		Iterator<Folyamatok> fIterator;
		Folyamatok folyam;
		int i = 0;
		
		fLista = db.getFoFolyamat(id_f);
		fIterator = fLista.iterator();
		
		while(fIterator.hasNext())
		{
			folyam = fIterator.next();
			r[i].eT5.setText(Integer.toString(folyam.getLF()));       // LF Graf adatainak megadása
			r[i].eT7.setText(Integer.toString(folyam.getLS()));       // LS Graf adatainak megadása
			i++;
		}
    }
    
    /*RESET (LS LF) ADATOK*/
    public void reset()
    {
        List<Folyamatok> fLista = new ArrayList<Folyamatok>();
		Iterator<Folyamatok> fIterator;
		Folyamatok folyam;
		
		
		fLista = db.getFoFolyamat(id_f);
		fIterator = fLista.iterator();
		
		while(fIterator.hasNext())
		{
			folyam = fIterator.next();
			// This is the starting value for LF/LS, above any incoming bound, which replaces it.
			folyam.setLF(Integer.MAX_VALUE);
			folyam.setLS(Integer.MAX_VALUE);
			db.updateFolyamat(folyam);       
		}
    }
    
    // SLACK calculation (LS - ES)
    
    public void calcSlack(Character folyamatNev)
    {
	    List<Folyamatok> fLista = new ArrayList<Folyamatok>();
		Iterator<Folyamatok> fIterator;
		Folyamatok folyam;
		int i = 0;
		
		fLista = db.getFoFolyamat(id_f);
		fIterator = fLista.iterator();
		
		while(fIterator.hasNext())
		{
			
			folyam = fIterator.next(); // egyesével végigmegy a folyamatokon
			// Slack is LS - ES; zero marks a critical process.
			folyam.setSlack(folyam.getLS()-folyam.getES());
			db.updateFolyamat(folyam);   // slack hozzáadása az adatbázishoz
			r[i].eT6.setText(Integer.toString(folyam.getSlack()));  // Slack Graf adatainak megadása
			i++;
		}
    	
    }
    
    /*
     * 
     * Critical Path számolás
     * 
     * */
    
    public void calcCriticalPath(Character folyamatNev)
    {
    	Character g;
    	Folyamatok folyam;
    	
    	
    	folyam = db.getFolyamat(id_f, folyamatNev.toString());
    	
    	Iterator<Character> itCP = FuggesSzeparalas(folyam).iterator();
    	
    	while(itCP.hasNext())
    	{
    		g = itCP.next();
    		
    		/*
    		 * ---Ha még nem jártuk be az adott csomópontot 
    		 * -------rekurzió meghivása g-re
    		 * */
    		if(!bejart.contains(folyam.getFolyamat()))
    		{
    		    	// Recursion happens only while this process is unmarked.
    		    	calcCriticalPath(g);
    		}
    		
    		// Stops after the first dependency with zero slack. A process with slack is not added.
    		if(db.getFolyamat(id_f, g.toString()).getSlack() == 0)
				break;
    	}
		// Adding after the recursion makes the list run from the start toward "D". bejart must be
		// cleared first, because FowardPath filled it.
		if(!bejart.contains(folyam.getFolyamat()))
		{
			bejart.add(folyam.getFolyamat());
			
			if(folyam.getSlack() == 0)
			{
			
				criticalPath.add(folyam);
			
			}
		}
    }
    /**
     * 
     * Critical Path kiirása Toast-ban
     * 
     * */
    public void writeCriticalPath()
    {
		Iterator<Folyamatok> itCPw = criticalPath.iterator(); 
		
		String CP = "";
		while(itCPw.hasNext())
		{
			// Every collected name is shown, with none skipped.
			CP += " "+itCPw.next().getFolyamat().toString();
		}
		Toast.makeText(this, "Critical Path: "+CP, Toast.LENGTH_SHORT).show();
    }
	
	/**
	 *
	 * Button ClickListener
	 * uses AdatModositas.java or ExamplesMenu.java
	 * */
	 
	 @Override
  	 public void onClick(View v) 
	 {
	  		/**
			 * @WHAT:Módosítás
			 * @where:Example_2 Activity
			 * @which:which button clicked 
			 */
    	if ( v == b2)
    	{
        	/**
        	 *  @WHAT: Opens AdatModositas
        	 *  @WHERE: Example_2 activity
        	 *  @HOW: Using intent opens a new activity
        	 * */
    	       Class ourClass;
		try 
    	       {
				
				// The class is looked up by name string, so a rename fails only at runtime, with
				// the stack trace printed.
				ourClass = Class.forName("com.mellevan.pert.AdatModositas");
        		Intent ourIntent = new Intent(Example_2.this, ourClass);
        		Bundle b = new Bundle(); 
        		b.putInt("id", id_f); 
        		ourIntent.putExtras(b);
        		startActivity(ourIntent); 
        		this.finish();
        		
        	} 
    	        catch (ClassNotFoundException e) 
    	        {
				e.printStackTrace();
    	        }
    	}
    	/**
         * @WHAT:Vissza 
         * @where:Example_2 Activity
         * @which:If back button clicked
        */
   	  	if ( v == b3)
    	{
    		/**
        	 *  @WHAT: Opens ExamplesMenu
        	 *  @WHERE: Example_2 activity
        	 *  @HOW: Using intent opens a new activity
        	 * */
    	       Class ourClass;
		try 
    	       {
				ourClass = Class.forName("com.mellevan.pert.ExamplesMenu");
        		Intent ourIntent = new Intent(Example_2.this, ourClass);
        		startActivity(ourIntent);
        		this.finish();
        		
        	} 
    	        catch (ClassNotFoundException e) 
    	        {
				e.printStackTrace();
    	        }
    	}

	 }
}
