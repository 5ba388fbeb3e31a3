/*
 * Shows an editable table of Folyamatok rows stored under one id, with the columns "FOLYAM.",
 * "FÜGG", "OPT.", "VSZ", "LR", "Becs.", "X", "Y" and "Var", where "Becs." and "Var" are computed
 * from OPT., VSZ and LR. onCreate gets the row count, the id and a fill flag from the intent
 * extras, or imports a ';'-separated CSV file through DatabaseHandler and then fills the table
 * from the database. Every method finds cells by ids built from the row number followed by the
 * column digit, and uses the shared field n as the row count. The save and graph buttons call
 * Ellenorzes first, and call Mentes only when it reports no empty cell. The graph button then
 * starts DrawGraph with the same id.
 */
package com.mellevan.pert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import au.com.bytecode.opencsv.CSVReader;

import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewPERT extends Activity implements OnClickListener {
    /**
     * Number of table rows. Every loop that reads or writes cells runs i from 1 to n.
     */
    int n=0;
	/**
	 * Id under which rows are read from and written to the database. It is passed on to DrawGraph.
	 */
	int id_f=0;
	/**
	 * When 1, onCreate fills the table from the rows stored under id_f.
	 */
	int valasz=0;
	
	String path = null;
	DatabaseHandler db;
	/**
	 * Current CSV line while importing. It is null once the reader is exhausted.
	 */
	String[] next = {};
	
	 ScrollView sV;
     HorizontalScrollView hsV;
     TableLayout MainLayout;
	
	  //Megadja, max hány karaktert léphet be a usernek egy mezőbe
		private void setMaxLength(EditText e, int l)
		{
			// Replaces any filters already set on the field with this single length filter.
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(l);
			e.setFilters(FilterArray);
			//nem engedi sorvég betöltést
			e.setMaxLines(1);
		}

	// adds one header cell with the given caption to the row
	private void addFelirat(TableRow tbrow, TableRow.LayoutParams llp, String ertek)
	{
	   // The row's background is black and each white cell has a 2 pixel right margin, so the
	   // black shows through as grid lines.
	   LinearLayout cell = new LinearLayout(this);
	   
	   cell.setBackgroundColor(Color.WHITE);
	   
	   cell.setLayoutParams(llp); //2 pixel spacing between cells
	   
	   //cell centered
	   cell.setGravity(Gravity.CENTER);
	   TextView tv = new TextView(this);
		  tv.setText(ertek);

		  tv.setPadding(0, 0, 4, 3); //width of content

		  cell.addView(tv);
	   tbrow.addView(cell);
	}
	
  /**
   * Builds the whole screen: reads the extras or imports the CSV, creates the header and n input
   * rows, wires the buttons and the table click, then optionally fills the rows from the database.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   List<Folyamatok> folyamatLista= new ArrayList<Folyamatok>();
   db = new DatabaseHandler(this);
   Bundle b = this.getIntent().getExtras();
   path =b.getString("RESULT_PATH");
   if(path == null)
   {
	n=b.getInt("n");
	id_f=b.getInt("id");
	valasz=b.getInt("valasz");
   }
   else
   {
	  
	   // The reader and its file are closed when the try ends, read through or not.
	   try (CSVReader reader=new CSVReader(new FileReader(path), ';')) {
		// Each CSV line needs at least eight ';'-separated columns: an id, two text values, then
		// five integers. A line whose id or numbers don't parse, such as a header, is skipped.
		// id_f ends up holding the last process line's id, and n the number of rows stored under it.
		// Forces the table to be refilled from the database further down.
		valasz=1;
		while ((next = reader.readNext()) != null) {
			Folyamatok foly=new Folyamatok();
			
			n++;
			//Get Values
			try {
			id_f=Integer.parseInt(next[0]);
			foly.setId(id_f);
			foly.setFolyamat(next[1]);
			foly.setFugges(next[2]);
			foly.setOpt(Integer.parseInt(next[3]));
			foly.setVsz(Integer.parseInt(next[4]));
			foly.setLr(Integer.parseInt(next[5]));
			foly.setX(Integer.parseInt(next[6]));
			foly.setY(Integer.parseInt(next[7]));
			} catch (NumberFormatException e) {
				continue;
			}
			// Both calls run for every parsed line, whatever addFolyamatXY returns.
			db.addFolyamatXY(foly);
			db.updateFolyamat(foly);
		}
		// One table row for each row stored under id_f, the ones there before the import too.
		n=db.getFoFolyamat(id_f).size();
	} catch (IOException e) {
		e.printStackTrace();
	}
	   
   }
   

   sV = new ScrollView(this);
   hsV = new HorizontalScrollView(this);         

   //create a new TableLayout
   MainLayout = new TableLayout(this);

   //the the layoutparams to fill the parent
   MainLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, 
     LayoutParams.FILL_PARENT));
   MainLayout.setStretchAllColumns(true);
   
   
   
////TÁBLA FELIRAT
   TableRow tbrowFel = new TableRow(this);
   tbrowFel.setBackgroundColor(Color.BLACK);
   // The 2 pixel bottom padding shows the black background as a line under the header.
   tbrowFel.setPadding(0, 0, 0, 2); //border between rows  

   // One LayoutParams object is shared by all header cells.
   TableRow.LayoutParams llp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
   llp.setMargins(0, 0, 2, 0);
   
  addFelirat(tbrowFel, llp, "FOLYAM.");
  addFelirat(tbrowFel, llp, "FÜGG");
  addFelirat(tbrowFel, llp, "OPT.");
  addFelirat(tbrowFel, llp, "VSZ");
  addFelirat(tbrowFel, llp, "LR");
  addFelirat(tbrowFel, llp, "Becs.");
  addFelirat(tbrowFel, llp, "X");
  addFelirat(tbrowFel, llp, "Y");
  addFelirat(tbrowFel, llp, "Var");
   
    MainLayout.addView(tbrowFel);
   
  /////BEVITEL///////////////////////////////////////////////////////////////////////////////
   
   
  for(int i=1;i<=n;i++)
   {
    TableRow tbrow = new TableRow(this);
    // Columns 1 and 2 are text, 3 to 5 and 7 to 8 are numbers, and 6 and 9 are read-only results.
    for(int j=1;j<=9;j++)
    {
    	if(j==6)
    	{
    		TextView tv1 = new TextView(this);
        	// Concatenating the row and the one-digit column gives i*10+j, for example row 12,
        	// column 3 gives "123" and id 123. All other methods look cells up by this id.
        	tv1.setId(Integer.parseInt(Integer.toString(i)+Integer.toString(j)));
        	tbrow.addView(tv1);
    	}
    	else if(j==9)
    	{
    		TextView tv1 = new TextView(this);
        	tv1.setId(Integer.parseInt(Integer.toString(i)+Integer.toString(j)));
        	tbrow.addView(tv1);
    	}
    	else{
    		EditText tv1 = new EditText(this);
    	tv1.setId(Integer.parseInt(Integer.toString(i)+Integer.toString(j)));
    	
    	if(j==1)
    	{
    		//1 betüt
    		setMaxLength(tv1, 1);
    		tv1.setInputType(InputType.TYPE_CLASS_TEXT);
    		 }
    	else if(j==2)
    	{
    		//max 5 karakter lehet beírni
    		setMaxLength(tv1, 5);
    		tv1.setInputType(InputType.TYPE_CLASS_TEXT);
    		 }
    	else
    	{
    		// X and Y accept up to 3 digits, OPT., VSZ and LR up to 2.
    		if(j>6){
    		//min 0 max 3 karakter lehet szám
    		setMaxLength(tv1, 3);
    		}
    		else{
        		//min 0 max 2 karakter lehet szám
        		setMaxLength(tv1, 2);
        		}
    		tv1.setInputType(InputType.TYPE_CLASS_NUMBER);
    		// Number cells start at "0", so an untouched row still parses in Ellenorzes and
    		// Mentes.
    		tv1.setText("0");
    		 }
    	
    	tbrow.addView(tv1);
    	}
    	
    }
    
   MainLayout.addView(tbrow);
   }
   
   //add the table to the the layout
   
   Button b1 = new Button(this);
   // Ids 1000 and 2000 can't clash with a cell id, because a cell id never ends in 0.
   b1.setId(1000);
   b1.setText("Mentés");
   b1.setGravity(Gravity.CENTER);
   MainLayout.setHorizontalScrollBarEnabled(true);
   MainLayout.addView(b1);
   // The table sits in a vertical scroll view inside a horizontal one, so wide and long tables can
   // both be scrolled.
   sV.addView(MainLayout);
   hsV.addView(sV);
   setContentView(hsV);
   
 
   
   //recalculate the estimates when the table is clicked
   MainLayout.setOnClickListener(new OnClickListener(){
    @Override
    public void onClick(View v) {
     // Rows are read by the same row-then-column ids used when they were built.
     for(int i=1;i<=n;i++)
     {
	     //calc dur
	     TextView tv1 = (TextView) findViewById(Integer.parseInt(Integer.toString(i)+Integer.toString(6)));
		  EditText tv2 = (EditText) findViewById(Integer.parseInt(Integer.toString(i)+Integer.toString(3)));
		  EditText tv3 = (EditText) findViewById(Integer.parseInt(Integer.toString(i)+Integer.toString(4)));
		  EditText tv4 = (EditText) findViewById(Integer.parseInt(Integer.toString(i)+Integer.toString(5)));
	      // Integer division truncates the result. For example, 1, 3 and 4 give (1 + 12 + 4) / 6 =
	      // 17 / 6 = 2. A row with an empty number cell is left as it is.
	      if (tv2.length() == 0 || tv3.length() == 0 || tv4.length() == 0) continue;
	      final int dur2=(Integer.parseInt(tv2.getText().toString())+Integer.parseInt(tv3.getText().toString())*4+Integer.parseInt(tv4.getText().toString()))/6;
	      tv1.setText(Integer.toString(dur2));
	      
	      //caluc var
	      TextView tv5 = (TextView) findViewById(Integer.parseInt(Integer.toString(i)+Integer.toString(9)));
	      // Variance is the squared spread of LR minus OPT. divided by 36. For example, OPT. 1 and
	      // LR 4 give 9 / 36 = 0.25. The default-locale formatter may use a comma as the decimal
	      // sign.
	      final double var=Math.pow(Integer.parseInt(tv4.getText().toString())-Integer.parseInt(tv2.getText().toString()),2)/Math.pow(6, 2);
	      NumberFormat formatter = NumberFormat.getInstance();
	      formatter.setMaximumFractionDigits(3);
	      final String output = formatter.format(var);
	      tv5.setText(output);
     }
    }
   });
   
   
   b1.setOnClickListener(new OnClickListener()
   {
    @Override
    public void onClick(View v) {
    //mentés
    	 //ha egyik?re nem adtak meg
	    boolean ok=Ellenorzes();
	    
	    // Ellenorzes returns true when it found an empty cell, so saving happens only when it
	    // returns false.
	    if(ok==false)
	    {
	    	Mentes();
	    }
	    
    	
     }
   });
   
   if(valasz==1)
   {
	   
		Folyamatok folyamat;
		// n is reset to the number of stored rows, and the rows are filled in the order the list
		// returns them.
		folyamatLista = db.getFoFolyamat(id_f);
		n=folyamatLista.size();
		Iterator <Folyamatok>it = folyamatLista.iterator();
		int i=1,j=1;
		while(i<=n){
			if(it.hasNext()){
			folyamat=it.next();
			
			// j is reset to 1 after each row, so this is the id of column 1 of row i, for example
			// row 2 gives 21.
			int temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et = (EditText) findViewById(temp);
	    	et.setText(folyamat.getFolyamat());
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et1 = (EditText) findViewById(temp);
	    	et1.setText(folyamat.getFugges());
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et11 = (EditText) findViewById(temp);
	    	et11.setText(Integer.toString(folyamat.getOpt()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et2 = (EditText) findViewById(temp);
	    	et2.setText(Integer.toString(folyamat.getVsz()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et3 = (EditText) findViewById(temp);
	    	et3.setText(Integer.toString(folyamat.getLr()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	TextView tv1 = (TextView) findViewById(temp);
	    	// "Becs." is shown from the stored value, not recomputed here.
	    	tv1.setText(Integer.toString(folyamat.getDur()));
	    	tv1.setGravity(Gravity.CENTER);
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et4 = (EditText) findViewById(temp);
	    	et4.setText(Integer.toString(folyamat.getX()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et5 = (EditText) findViewById(temp);
	    	et5.setText(Integer.toString(folyamat.getY()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	TextView tv2 = (TextView) findViewById(temp);
	    	NumberFormat formatter = NumberFormat.getInstance();
	        formatter.setMaximumFractionDigits(3);
	        // Same 3-fraction-digit formatting as the click recalculation.
	        final String output = formatter.format(folyamat.getVar());
	    	tv2.setText(output);
	    	tv2.setGravity(Gravity.CENTER);
	    	j=1;
		}
			i++;
		}
	   
   }
   
   	
   Button b2 = new Button(this);
   b2.setId(2000);
   b2.setText("Gráf megjelenítése");
   b2.setGravity(Gravity.CENTER_HORIZONTAL);
   // Added after the save button, so it sits below it at the end of the table.
   MainLayout.addView(b2);
   
   b2.setOnClickListener(new OnClickListener()
   {
    @Override
    public void onClick(View v) {
    	Bundle b=new Bundle();
    	 //ha egyik?re nem adtak meg
	    boolean ok=Ellenorzes();
	    
	    if(ok==false)
	    {
	    	// Rows are written before DrawGraph starts, so it reads the current table contents
	    	// from the database.
	    	Mentes();
	    	Class ourClass;
			try {
				// If the class isn't found, only the stack trace is printed and this screen stays
				// open.
				ourClass = Class.forName("com.mellevan.pert.DrawGraph");
				
				Intent ourIntent = new Intent(NewPERT.this, ourClass);
			    b.putInt("id", id_f);
			    ourIntent.putExtras(b);
			    startActivity(ourIntent); 
				// finish() doesn't stop this method, so db.close() still runs right after it.
				finish();
				db.close();
				
				} catch (ClassNotFoundException e) {
				e.printStackTrace();
				}
	    	}}
   
   });
  }

  @Override
  public void onClick(View v) {
	// For a view with id 3000, appends n more rows after the existing ones, with the same text and
	// number limits as in onCreate and number cells starting at "0".
	if (v.getId() == 3000)
	 {
	 for(int i=1;i<=n;i++)
	 {
	 TableRow tbrow = new TableRow(this);
	 for(int j=1;j<=9;j++)
	 {
	 
	 if(j==6 && j==9)
	 {
		 TextView tv1 = new TextView(this);
		 tv1.setId(Integer.parseInt(Integer.toString(i)+Integer.toString(j)));
		 
		 tbrow.addView(tv1);
	 }
	 else{
	  EditText tv1 = new EditText(this);
	  tv1.setId(Integer.parseInt(Integer.toString(i)+Integer.toString(j)));
	  if(j==1)
  	{
  		//1 betüt
  		setMaxLength(tv1, 1);
  		tv1.setInputType(InputType.TYPE_CLASS_TEXT);
  		 }
  	else if(j==2)
  	{
  		//max 5 karakter lehet beírni
  		setMaxLength(tv1, 5);
  		tv1.setInputType(InputType.TYPE_CLASS_TEXT);
  		 }
  	else
  	{
  		if(j>6){
  		//min 0 max 3 karakter lehet szám
  		setMaxLength(tv1, 3);
  		}
  		else{
      		//min 0 max 2 karakter lehet szám
      		setMaxLength(tv1, 2);
      		}
  		tv1.setInputType(InputType.TYPE_CLASS_NUMBER);
  		tv1.setText("0");
  		 }
	  tbrow.addView(tv1);
	 }
	 }
	  
	 MainLayout.addView(tbrow);
	 }
	 
	
	}
	 
	  
  }

  @Override
  protected void onDestroy() {
	  super.onDestroy();
	  // The database is closed however this screen is left, by the back key too.
	  db.close();
  }
 
  /**
   * Returns true when it meets an empty cell, and shows an error dialog in that case. Rows before
   * that cell have their "Becs." and "Var" cells recomputed. The Folyamatok built here is filled
   * but never stored.
   */
  public boolean Ellenorzes()
  {
	//hibaüzenet
	  boolean ok=false;
	  int i=1,j=1,temp=0;
	  Folyamatok folyamat=new Folyamatok();
	//ha egyik?re nem adtak meg
	    while(i<=n)
	    {
	    	folyamat.setId(id_f);
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et = (EditText) findViewById(temp);
	    	// Only column 1 is tested for a single space. The number columns are tested for being
	    	// empty.
	    	if ((et.getText().toString().matches("")) || (et.getText().toString().matches(" "))) {
	    		ok=true;
	    		// break leaves the whole row loop, so later rows aren't checked or recalculated.
	    		break;
	    	}
	    	folyamat.setFolyamat(et.getText().toString().toUpperCase());
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et1 = (EditText) findViewById(temp);
	    	folyamat.setFugges(et1.getText().toString().toUpperCase());
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et11 = (EditText) findViewById(temp);
	    	if ((et11.getText().toString().matches("")) || (et1.getText().toString().matches(" "))) {
	    		ok=true;
	    		break;
	    	}
	    	folyamat.setOpt(Integer.parseInt(et11.getText().toString()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et2 = (EditText) findViewById(temp);
	    	if ((et2.getText().toString().matches("")) || (et1.getText().toString().matches(" "))) {
	    		ok=true;
	    		break;
	    	}
	    	folyamat.setVsz(Integer.parseInt(et2.getText().toString()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et3 = (EditText) findViewById(temp);
	    	if ((et3.getText().toString().matches("")) || (et1.getText().toString().matches(" "))) {
	    		ok=true;
	    		break;
	    	}
	    	folyamat.setLr(Integer.parseInt(et3.getText().toString()));
	    	// Same truncating formula as the click recalculation, for example 2, 5 and 8 give (2 +
	    	// 20 + 8) / 6 = 5.
	    	folyamat.setDur((folyamat.getOpt()+folyamat.getVsz()*4+folyamat.getLr())/6);
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	TextView tv1 = (TextView) findViewById(temp);
	    	tv1.setText(Integer.toString(folyamat.getDur()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et4 = (EditText) findViewById(temp);
	    	if ((et4.getText().toString().matches("")) || (et1.getText().toString().matches(" "))) {
	    		ok=true;
	    		break;
	    	}
	    	folyamat.setX(Integer.parseInt(et4.getText().toString()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	EditText et5 = (EditText) findViewById(temp);
	    	if ((et5.getText().toString().matches("")) || (et1.getText().toString().matches(" "))) {
	    		ok=true;
	    		break;
	    	}
	    	folyamat.setY(Integer.parseInt(et5.getText().toString()));
	    	j++;
	    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
	    	TextView tv2 = (TextView) findViewById(temp);
	    	final double var=Math.pow(Integer.parseInt(et3.getText().toString())-Integer.parseInt(et11.getText().toString()),2)/Math.pow(6, 2);
		      folyamat.setVar(var);
		      NumberFormat formatter = NumberFormat.getInstance();
		      formatter.setMaximumFractionDigits(3);
		      final String output = formatter.format(var);
	    	tv2.setText(output);
	    	// Resets to column 1 for the next row.
	    	j=1;
	    	i++;
	    }
	   
	    if (ok) {
	    	
	    	// The builder only creates the dialog, so it is shown here.
	    	AlertDialog diaBox = makeAndShowDialogBox();
			diaBox.show();
	    	
	     }
	    
	    return ok;
  }
  
  /**
   * Builds, but does not show, an error dialog whose single OK button just dismisses it.
   */
  private AlertDialog makeAndShowDialogBox() {
		 AlertDialog myQuittingDialogBox =new AlertDialog.Builder(this)
		 //set title and message
		 .setTitle("Hiba")
		 .setMessage("Ures valamely mezo(k)!")
		 
		 .setNegativeButton("OK", new DialogInterface.OnClickListener() {
		// click listener on the negative side of the dialog button
		 @Override
		 public void onClick(DialogInterface dialog, int whichButton) {
			 dialog.dismiss();
		 } })
		 .create();
		 
		 return myQuittingDialogBox;
}
  
  /*Mentés függvény*/
  public void Mentes()
  {
	  // Pairs table rows in order with the rows stored under id_f. Row i updates the i-th stored
	  // object, and rows past the end of the list get a new object carrying id_f. Text is
	  // upper-cased, and "Becs." and "Var" are recomputed and shown before each row is written.
	  // Every number cell must hold digits, so Ellenorzes has to pass first.
	  List <Folyamatok> folyamatUpLista= new ArrayList<Folyamatok>();
	  
	  int temp=0;
	  int i=1,j=1;
	  
	  folyamatUpLista=db.getFoFolyamat(id_f);
	  
	  Iterator <Folyamatok>itUp = folyamatUpLista.iterator();
	 
	while(i<=n){
	 
		Folyamatok foly=new Folyamatok();
		
		foly.setId(id_f);
		// A stored object replaces the new one, so it keeps whatever identifying values it was
		// loaded with.
		if(itUp.hasNext()){
		 foly=itUp.next();
		}
    	
    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
    	EditText et = (EditText) findViewById(temp);                                                       
    	foly.setFolyamat(et.getText().toString().toUpperCase());
    	j++;
    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
    	EditText et1 = (EditText) findViewById(temp);
    	foly.setFugges(et1.getText().toString().toUpperCase());
    	j++;
    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
    	EditText et11 = (EditText) findViewById(temp);
    	foly.setOpt(Integer.parseInt(et11.getText().toString()));
    	j++;
    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
    	EditText et2 = (EditText) findViewById(temp);
    	foly.setVsz(Integer.parseInt(et2.getText().toString()));
    	j++;
    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
    	EditText et3 = (EditText) findViewById(temp);
    	foly.setLr(Integer.parseInt(et3.getText().toString()));
    	// The same truncating estimate as in Ellenorzes, so the stored and shown values agree.
    	foly.setDur((foly.getOpt()+foly.getVsz()*4+foly.getLr())/6);
    	j++;
    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
    	TextView tv1 = (TextView) findViewById(temp);
    	tv1.setText(Integer.toString(foly.getDur()));
    	j++;
    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
    	EditText et4 = (EditText) findViewById(temp);
    	foly.setX(Integer.parseInt(et4.getText().toString()));
    	j++;
    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
    	EditText et5 = (EditText) findViewById(temp);
    	foly.setY(Integer.parseInt(et5.getText().toString()));
    	j++;
    	temp=Integer.parseInt(Integer.toString(i)+Integer.toString(j));
    	TextView tv2 = (TextView) findViewById(temp);
    	final double var=Math.pow(Integer.parseInt(et3.getText().toString())-Integer.parseInt(et11.getText().toString()),2)/Math.pow(6, 2);
	      foly.setVar(var);
	      NumberFormat formatter = NumberFormat.getInstance();
	      formatter.setMaximumFractionDigits(3);
	      final String output = formatter.format(var);
    	tv2.setText(output);
    	
    	boolean o=db.addFolyamatXY(foly);
    	
    	// not newly added: update the existing entry
    	if(o==false){
    	db.updateFolyamat(foly);
    	}	
    	
    	// Column index goes back to 1 before the next row's ids are built.
    	j=1;
    	i++;	
	
	}
	  
    }
  
}
