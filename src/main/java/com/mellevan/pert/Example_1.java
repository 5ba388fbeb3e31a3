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
 * Shows a PERT chart for the process set chosen by the "id" extra. Boxes and lines come from the
 * stored positions; ES/EF, LF/LS, slack and the critical path are then computed and written back
 * through DatabaseHandler.
 */
public class Example_1 extends Activity implements View.OnClickListener{
	Button b1;
	Button b2;
	Button b3;
	Button b4;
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
	
	RelativeLayout layout; // Main layout
	
	int x,y,x1,x2,y1,y2,x3,y3;
	int fo = 0;
	Folyamatok folyamat;
	/*Folyamat feldolgozás változók*/
	List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
	Iterator<Folyamatok> it;
	Set<String> bejart = new HashSet<String>(); 
	
	/*FindLast() változók*/
	Set<Character> FindLastbejar = new HashSet<Character>();
	String utolso_fn;
	
	/**
	 * Boxes are indexed by position in getFoFolyamat(id_f), so the set may hold at most 20
	 * processes. Every writer below relies on that call returning the same order each time.
	 */
	Rect[] r = new Rect[20]; // a max. folyamatok darabszáma 20

	/* Critical Path variables */
	List<Folyamatok> criticalPath = new ArrayList<Folyamatok>();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	

    	// The starting intent must carry extras with an "id" int. It keys every database call in
    	// this activity.
    	id_f = getIntent().getExtras().getInt("id");
        // CREATE BUTTONS
        b1 = new Button(this);	
        b2 = new Button(this);	
        b3 = new Button(this);	
        b4 = new Button(this);	
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        
        db = new DatabaseHandler(this);
        rL = new RelativeLayout(this);
        rL.setClickable(true);
        
        layout = new RelativeLayout(this);
        layout.setClickable(true);
        
        /**
         *  PERT Schema rajzolása itt
         */
                
        /*Vegso csomopont (utolso elem) kiválasztása*/
        utolso_fn = FindLast();
        
        /**
         * Téglalapok rajzolása és állítása itt, amely tartalmaz a következőket: - Név - ES,EF,az adott folyamat -majd LS és LF - SLACK
         */
        RectDraw();
        
        // Buttons create
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 100);
    	params.leftMargin = 5;
    	params.topMargin = 760;
    	// These ids and pixel offsets are fixed. onClick tells the buttons apart by reference, not
    	// by id.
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
    	
    	params = new RelativeLayout.LayoutParams(150, 100);
    	params.leftMargin = 200;
    	params.topMargin = 660;
    	b4.setId(1004);
    	b4.setText("Mentés");
    	layout.addView(b4, params);
    	
    	layout.setOnClickListener(this);
    
    	
        /* A táblán lévő elemek kiirása */
        setContentView(layout);
        
        /* Folyamatok Lista létrehozása létrehozása hogy végig tudjunk menni az összes elemen*/
        folyamatLista = db.getFoFolyamat(id_f);
        // WriteAzon consumes this shared iterator, so the names can be written only once per
        // activity.
        it = folyamatLista.iterator();

    	/* Azonosítók beírása */
        WriteAzon();
        
        
        /*Szeparáld a függő folyamatokat*/
    	Folyamatok utolsoFolyamat = db.getFolyamat(id_f, utolso_fn);
    	FuggesSzeparalas(utolsoFolyamat);
    	
    	/*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*
    	 *Forward path calculations - ES & EF
    	 *~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*/
    	
    	/*Rekoruzió meghivása a forwardpath számolására*/
    	FowardPath(utolso_fn.charAt(0));
    	
    	/* Rajzolja az  ES és EF számokat*/
    	FowardPathGraphData();
    	
    	/* Write Duration */
    	WriteDur();
    	
        /*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*
         *Backward path calculations - LS & LF
         *~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*/
        
        /*Reset LF & LS for backwardPath*/
        reset();
        
        /*Meghivjuk a rekurziót LF & LS számolására*/
        BackwardPath(utolso_fn.charAt(0), db.getEF(id_f, utolso_fn));
        
        /*Rajzolja az LS és LF számokat*/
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
        
        // Must run after calcCriticalPath, which fills criticalPath.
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
		
		while(it.hasNext())
		{
			folyam = it.next();
			// Index i is the list position, so it matches the box RectDraw made for the same
			// process.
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
		// Dependencies are a comma list of one-character names, so "A,C" gives {A, C}. Every other
		// character, a space included, becomes a name. An empty string gives an empty set, and
		// repeats collapse.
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
    	// EF starts as duration plus the stored ES, so a process with no dependencies keeps
    	// whatever ES the database holds.
    	folyam.setEF(folyam.getDur() + folyam.getES());
    	
    	/* Update the database */
    	db.updateFolyamat(folyam);
    	
    	
    	/* Szeparált karakterek bejárása & számolás */
    	
    	szeparalt = FuggesSzeparalas(folyam);
    	
    	Iterator<Character> ifu = szeparalt.iterator();
    	
    	while(ifu.hasNext())
    	{
    		g = ifu.next();
    	
    		/* Ha még nem jártuk be az adott node*/
    			if(!bejart.contains(folyam.getFolyamat()))
    			{
    				// Recursion runs from the last process back toward the first. The check above
    				// is on this process, so once it is marked, later calls neither recurse nor
    				// change its ES.
    				folyamat2 = FowardPath(g);
    				if(folyamat2.getEF() > ef)  // A maximum EF értéket keressük: ha több függőségünk van, a legnagyobb EF értéket kell beállitani
    				{
    					ef = folyamat2.getEF();
    					// Dependencies ending at 3 and 5 with duration 2 give ES 5 and EF 7.
    					// Because ef starts at 0, dependencies whose EF is 0 never change ES.
    					folyam.setES(ef);
    					folyam.setEF(folyam.getDur()+ef);
    				}	
    			}	
    	}
    	
    	/* Ha még nem létezett ebben a hashsetben, hozzáadás és mentés */
    	
    	if(!bejart.contains(folyam.getFolyamat()))
    		{
	    		// The process is marked only after all its dependencies, so its final ES/EF is
	    		// saved once.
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
    	Set<Character> szeparalt; // Karakterek tömb definiálása folyamatok szeparálásához
    	Character g;
    	Folyamatok folyam;
    	
    	
    	// Az adott folyamat elkérése
    	folyam = db.getFolyamat(id_f, folyamatNev.toString());
    	
    	// The bound passed in is the caller's LS. This process's LF becomes the smallest bound
    	// over all paths that reach it.
    	int minLF = szuloLF;
    	
    	szeparalt = FuggesSzeparalas(folyam);
    	
    	Iterator<Character> ifu = szeparalt.iterator();
    	
    	while(ifu.hasNext())
    	{
    		g = ifu.next();
    	
    		/* Ha a folyamat LF értéke nagyobb a szülőtől kapottnál, módosítjuk */
    		if(folyam.getLF() >= minLF)
    		       {
    				folyam.setLF(minLF);
    				db.updateFolyamat(folyam);
    		       }
    		// There is no visited set here, so a shared dependency is walked once per path, and
    		// each walk can only lower its LF. The value passed down is the received bound minus
    		// duration: with a bound of 10 and duration 3, each dependency receives 7.
    		BackwardPath(g, minLF-folyam.getDur());  /*A szülő LF értéket csökkentjük a durácioval*/ 
    	}
    	
		if(folyam.getLF() >= minLF)
		       {
				folyam.setLF(minLF);
				db.updateFolyamat(folyam);
		       }
    	
    	// LS = LF - duration. It is recomputed on every visit, so it follows the lowest LF.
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
			// LF and LS start above any bound, since BackwardPath replaces LF only when LF >= the
			// incoming bound.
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
			// Slack is LS - ES; zero marks a process for the critical path. The argument is not
			// used.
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
    
    public boolean calcCriticalPath(Character folyamatNev)
    {
    	Character g;
    	Folyamatok folyam;
    	boolean ok = false;
    	
    	
    	folyam = db.getFolyamat(id_f, folyamatNev.toString());
    	
    	Iterator<Character> itCP = FuggesSzeparalas(folyam).iterator();
    	while(itCP.hasNext())
    	{
    		g = itCP.next();
    		
    		/*
    		 * ---Ha még nem jártuk be az adott csomópontot 
    		 * ---megvan a csomópont amely a Critical Pathban szerepel 
    		 * -------rekurzió meghivása g-re
    		 * */
    		if(!bejart.contains(folyam.getFolyamat()) && folyam.getSlack() == 0 && !ok)
    		{
    		    	// ok becomes true once a dependency has zero slack. A zero-slack process
    		    	// therefore follows its dependencies in set order until one returns true, and
    		    	// a process with slack follows none.
    		    	ok = calcCriticalPath(g);
    		}
    		
    	}
		// Processes are added after their dependencies, so criticalPath runs from the start toward
		// the last process. bejart must be cleared beforehand, because FowardPath left every
		// process in it.
		if(!bejart.contains(folyam.getFolyamat()))
		{
			bejart.add(folyam.getFolyamat());
			
			if(folyam.getSlack() == 0)
			{
				criticalPath.add(folyam);
			}
		}
		// The caller uses this to stop at the first zero-slack dependency.
		if (folyam.getSlack() == 0) return true; else return false;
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
		String w;
		while(itCPw.hasNext())
		{
			w = itCPw.next().getFolyamat();
			// Processes named "V" are left out of the shown path.
			if(!"V".equals(w))
			{
				CP += " "+w;
			}
		}
		Toast.makeText(this, "Critical Path: "+CP, Toast.LENGTH_SHORT).show();
    }
	
	/*
	 *
	 * Button ClickListener
	 * */
	 
	 @Override
  	 public void onClick(View v) 
	 {
		/**
		 * Módosítás
		 */
    	if ( v == b2)
    	{
    	       Class ourClass;
		try 
    	       {
				
				// The target is looked up by name string, so renaming NewPERT fails only at
				// runtime; the stack trace is printed and the activity stays open.
				ourClass = Class.forName("com.mellevan.pert.NewPERT");
        		Intent ourIntent = new Intent(Example_1.this, ourClass);
        		Bundle b = new Bundle(); 
        		// The same id is passed so the next screen works on this set.
        		b.putInt("id", id_f); 
        		b.putInt("n", db.getFoFolyamat(id_f).size());
        		b.putInt("valasz", 1);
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
    	 * Vissza
    	 */
   	  	if ( v == b3)
    	{
    	       Class ourClass;
		try 
    	       {
				ourClass = Class.forName("com.mellevan.pert.ExamplesMenu");
        		Intent ourIntent = new Intent(Example_1.this, ourClass);
        		// The database is closed before leaving for the menu.
        		db.close();
        		startActivity(ourIntent);
        		this.finish();
        		
        	} 
    	        catch (ClassNotFoundException e) 
    	        {
				e.printStackTrace();
    	        }
    	}
   	  	/* Folyamatok mentése */
   	  	if (v == b4)
   		{
   	  			this.SaveFromGraph();
 	    }
   
        }

	 
	 
		public void RectDraw()
	    {
	        /* Rajzold a négyszögeket innen */
	    	List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
	    	Folyamatok f;
	    	Set<Character> szeparalt;
	    	Character g;
	    	Iterator<Folyamatok> it;

	    	folyamatLista = db.getFoFolyamat(id_f);
	    	it = folyamatLista.iterator();
	    	int i = 0;
	    	while(it.hasNext())
	    	{
	    		f = it.next();
	    		lTemp = new RelativeLayout(this);
	    		// Each box is placed at the process's stored X/Y. Index i must match the list
	    		// order the writers use.
	    		r[i] = new Rect(f.getX(),f.getY());
	    		layout.addView(r[i].CreateRect(this, lTemp));
	    		i++;
	    	}	
	    	/* Vonalak rajzolása innen */
	    	
	    	it = folyamatLista.iterator();
	        	while(it.hasNext())
	        	{
	        		Folyamatok folyamat = it.next();
	                	szeparalt = FuggesSzeparalas(folyamat);
	                	Iterator<Character> ifu = szeparalt.iterator();
	                	while(ifu.hasNext())
	                	{
	                		g = ifu.next();
	                		// Each dependency name is looked up as a process of this set. The line
	                		// runs from the dependency's position to the dependent's.
	                		Folyamatok folyamatRet = db.getFolyamat(id_f, Character.toString(g));
	        	        	int x1 = folyamatRet.getX();
	        	        	int y1 = folyamatRet.getY();
	                		int x2 = folyamat.getX();
	        	        	int y2 = folyamat.getY();
	        	        	layout.addView(new DrawLine(this,x1,y1,x2,y2));
	              	}
	        		 
	        	}
	    }
	 
	 
		/**
		 * 
		 * Utolsó folyamat megkeresése
		 * 
		 * */
		
		public String FindLast()
	    {
	    	    // This value is returned unchanged when every process is some process's
	    	    // dependency, as with an empty list or a cycle.
	    	    String greater = "l";
	    	    Character g;
	    	    Set<Character> szeparalt;
	    	    Folyamatok folyamat;

	    		List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
	    		folyamatLista = db.getFoFolyamat(id_f);
	    		Iterator<Folyamatok> it = folyamatLista.iterator();
	    		while(it.hasNext())
	    		{
	    			folyamat = it.next();
	    			szeparalt = FuggesSzeparalas(folyamat); /*Szeparálás majd berakás FindLastCheck bejáróba*/
	    			Iterator<Character> ifu = szeparalt.iterator();
	    			while(ifu.hasNext())
	    			{
	    				g = ifu.next();
	    				/*Bejáró szerkezetbe berakás*/
	    				if(!FindLastbejar.contains(g)) FindLastbejar.add(g);
	    			}
	    		}
	    		
	        it = folyamatLista.iterator();
	    	/* Ezután leellenőrizzük amit nem tartalmaz a bejáró az lesz a utolsó folyamat */
	    	while(it.hasNext())
	    	{
	    		// Only the first character of a name is compared. When several processes are
	    		// nobody's dependency, the last one in list order wins. FindLastbejar is never
	    		// cleared, so this runs once per activity.
	    		g = (it.next().getFolyamat()).charAt(0);
	    		if(!FindLastbejar.contains(g))
	    		{
	    			greater = Character.toString(g);
	    		}
	    	}
			return greater;
	    }
		
		/**
		 * 
		 * Graph data mentése
		 * 
		 */
		public void SaveFromGraph()
		{
			List<Folyamatok> fLista = new ArrayList<Folyamatok>();
			Iterator<Folyamatok> fIterator;
			Folyamatok folyam;
			
			fLista = db.getFoFolyamat(id_f);
			fIterator = fLista.iterator();
			
			while(fIterator.hasNext())
			{
				folyam = fIterator.next(); // egyesével tovább megy az adatbázisba.
				// Each row is written back exactly as read from the database.
				db.updateFolyamat(folyam);


			}
			
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database is closed however this screen is left: Modosit, Vissza or the back key.
		db.close();
	}

	 
}
