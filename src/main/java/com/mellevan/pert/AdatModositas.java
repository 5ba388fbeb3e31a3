/*
 * Shows an editable grid of one project's task rows, loaded from DatabaseHandler for the id passed
 * in the intent, lets the user recompute the derived columns, and writes the rows back. onCreate
 * builds a header row and one row of cells per stored task, then fills the cells from the loaded
 * list. Each cell is found later by an id made from its row and column digits. Ellenorzes checks
 * the rows and must return false before Mentes runs, because Mentes parses the numeric fields
 * without checks. Both buttons follow that check-then-save order, and the second then opens
 * DrawGraph with the same id and closes the database.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the table and the database handle for one project's editing session; rowCount and id_f are
 * read by every loop that looks cells up by id.
 */
public class AdatModositas extends Activity implements View.OnClickListener {
	
	 ScrollView scrollView;
	 TableLayout MainLayout;
	 HorizontalScrollView horizontalScroll;
	 DatabaseHandler db;
	 /**
	  * Project id read from the intent extra "id"; it is used to load and save the task list and
	  * is passed on to DrawGraph.
	  */
	 int id_f;
	 /**
	  * Number of data rows in the table; each lookup loop runs i from 1 to this value, so it has
	  * to match the rows built in onCreate.
	  */
	 int rowCount;
	
	 /**
	  * Replaces any existing input filters with one length limit and keeps the field to a single
	  * line; it caps the first column at 1 character, the second at 5, and the numeric ones at 2
	  * or 3 digits.
	  */
	 private void setMaxLength(EditText e,int length){

		 InputFilter[] FilterArray = new InputFilter[1];
		 FilterArray[0] = new InputFilter.LengthFilter(length);
		 e.setFilters(FilterArray);
		 e.setMaxLines(1);
		 
		 }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    db = new DatabaseHandler(this);
	    Bundle b = getIntent().getExtras();
		// The extras must carry an int under "id"; getInt returns 0 if that key is absent.
		id_f= b.getInt("id");
	    
	    // The vertical scroll view sits inside the horizontal one, so a table wider and taller
	    // than the screen scrolls both ways.
	    scrollView = new ScrollView(this);
	    horizontalScroll = new HorizontalScrollView(this);

	    MainLayout = new TableLayout(this);
	    MainLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, 
	    		TableRow.LayoutParams.FILL_PARENT));

	    MainLayout.setStretchAllColumns(true);
	    
	    // The header row has a black background and 2 px bottom padding, and each white cell has a
	    // 2 px right margin, so the black shows through as grid lines.
	    TableRow row1= new TableRow(this);
		row1.setBackgroundColor(Color.BLACK);
		row1.setPadding(0,0,0,2);
		
		// One LayoutParams object is shared by all nine header cells.
		TableRow.LayoutParams llp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0,0,2,0);
		
		LinearLayout cell =new LinearLayout(this);
		cell.setBackgroundColor(Color.WHITE);
		cell.setLayoutParams(llp);
		cell.setGravity(Gravity.CENTER);
		TextView tv =new TextView(this);
		tv.setText("FOLYAM.");
		tv.setPadding(0,0,4,3);
		cell.addView(tv);
		row1.addView(cell);
		
		LinearLayout cell2 =new LinearLayout(this);
		cell2.setBackgroundColor(Color.WHITE);
		cell2.setLayoutParams(llp);
		cell2.setGravity(Gravity.CENTER);
		TextView tv2 =new TextView(this);
		tv2.setText("FÜGG");
		tv2.setPadding(0,0,4,3);
		cell2.addView(tv2);
		row1.addView(cell2);
		
		
		LinearLayout cell3 =new LinearLayout(this);
		cell3.setBackgroundColor(Color.WHITE);
		cell3.setLayoutParams(llp);
		cell3.setGravity(Gravity.CENTER);
		TextView tv3 =new TextView(this);
		tv3.setText("OPT.");
		tv3.setPadding(0,0,4,3);
		cell3.addView(tv3);
		row1.addView(cell3);
		
		LinearLayout cell4 =new LinearLayout(this);
		cell4.setBackgroundColor(Color.WHITE);
		cell4.setLayoutParams(llp);
		cell4.setGravity(Gravity.CENTER);
		TextView tv4 =new TextView(this);
		tv4.setText("VSZ");
		tv4.setPadding(0,0,4,3);
		cell4.addView(tv4);
		row1.addView(cell4);
		
		LinearLayout cell5 =new LinearLayout(this);
		cell5.setBackgroundColor(Color.WHITE);
		cell5.setLayoutParams(llp);
		cell5.setGravity(Gravity.CENTER);
		TextView tv5 =new TextView(this);
		tv5.setText("LR");
		tv5.setPadding(0,0,4,3);
		cell5.addView(tv5);
		row1.addView(cell5);
		
		LinearLayout cell6 =new LinearLayout(this);
		cell6.setBackgroundColor(Color.WHITE);
		cell6.setLayoutParams(llp);
		cell6.setGravity(Gravity.CENTER);
		TextView tv6 =new TextView(this);
		tv6.setText("Becs.");
		tv6.setPadding(0,0,4,3);
		cell6.addView(tv6);
		row1.addView(cell6);
		
		LinearLayout cell7 =new LinearLayout(this);
		cell7.setBackgroundColor(Color.WHITE);
		cell7.setLayoutParams(llp);
		cell7.setGravity(Gravity.CENTER);
		TextView tv7 =new TextView(this);
		tv7.setText("X");
		tv7.setPadding(0,0,4,3);
		cell7.addView(tv7);
		row1.addView(cell7);
		
		LinearLayout cell8 =new LinearLayout(this);
		cell8.setBackgroundColor(Color.WHITE);
		cell8.setLayoutParams(llp);
		cell8.setGravity(Gravity.CENTER);
		TextView tv8 =new TextView(this);
		tv8.setText("Y");
		tv8.setPadding(0,0,4,3);
		cell8.addView(tv8);
		row1.addView(cell8);
		
		LinearLayout cell9 =new LinearLayout(this);
		cell9.setBackgroundColor(Color.WHITE);
		cell9.setLayoutParams(llp);
		cell9.setGravity(Gravity.CENTER);
		TextView tv9 =new TextView(this);
		tv9.setText("Var");
		tv9.setPadding(0,0,4,3);
		cell9.addView(tv9);
		row1.addView(cell9);

		
		MainLayout.addView(row1);
	    
		List<Folyamatok> folyamatLista= new ArrayList<Folyamatok>();
	    
	    // Replaces the empty list made above; the table gets one editable row per task returned
	    // here.
	    folyamatLista = db.getFoFolyamat(id_f);
	    this.rowCount= folyamatLista.size();
	    
	    // cell ids are the row number followed by the column number
	    for(int i=1;i<=rowCount;i++){
			 TableRow tbrow = new TableRow(this);
			 
		    // Cells are added in column order, so child index j-1 holds column j.
		    for(int j=1;j<=9;j++){
		    	// Columns 6 and 9 are read-only TextViews that show computed values; every other
		    	// column is an EditText.
		    	if (j!=6){
		    		if (j!=9){
			    		 EditText tv1 = new EditText(this);
				    	 String s1 = Integer.toString(i);
				    	 String s2 = Integer.toString(j);
				    	 // Example: row 12, column 3 gives "12"+"3" = 123; because the column is
				    	 // one digit from 1 to 9, each row and column pair yields a distinct id.
				    	 int id = Integer.parseInt(s1+s2);			    
				    	 tv1.setId(id);
				    	 if (j==1) {
				    		 setMaxLength(tv1,1);
				    		 tv1.setInputType(InputType.TYPE_CLASS_TEXT);
				    	 } else if (j==2) {
				    		 setMaxLength(tv1,5);
				    		 tv1.setInputType(InputType.TYPE_CLASS_TEXT);
				    	 } else {
				    		 // Columns 3 to 5 take up to 2 digits and columns 7 and 8 up to 3;
				    		 // each starts at "0" so a fresh row parses as numbers.
				    		 if(j>6){setMaxLength(tv1,3);} else {setMaxLength(tv1,2);}
				    		 tv1.setInputType(InputType.TYPE_CLASS_NUMBER);
				    		 tv1.setText("0");
				    	 }
				    	 tbrow.addView(tv1);
				    } else {
				    	TextView tv22 = new TextView(this);
				    	String s1 = Integer.toString(i);
				    	String s2 = Integer.toString(j);
				    	int id = Integer.parseInt(s1+s2);
				    	tv22.setId(id);
				    	tbrow.addView(tv22);
				    }
		    	} else {
					 TextView tv1 = new TextView(this);
					 String s1 = Integer.toString(i);
			    	 String s2 = Integer.toString(j); 
					 int id = Integer.parseInt(s1+s2);
					 tv1.setId(id);
			    	 tbrow.addView(tv1);
			    	 
				 }
		    }
		    MainLayout.addView(tbrow);
	    }
	    
	    Button b1 = new Button(this);
	    // Button ids 1000 and 2000 end in 0, which no cell id does, since columns run from 1 to 9.
	    b1.setId(1000);
        b1.setText("Mentés");
        b1.setGravity(Gravity.CENTER_HORIZONTAL);
        MainLayout.addView(b1);
        
		scrollView.addView(MainLayout);
		horizontalScroll.addView(scrollView);
		setContentView(horizontalScroll);
	    
		 // A tap on the table itself recomputes columns 6 and 9 of each row from the current
		 // column 3, 4 and 5 text, without saving anything.
		 MainLayout.setOnClickListener(new View.OnClickListener (){
	    	
	    	@Override
	    	public void onClick(View v){
	    		  // Every row's columns 3 to 5 must hold digits here. A row with an empty field
	    		  // among them is left as it is.
	    		  for(int i=1;i<=rowCount;i++){
					 int id;
					 String s1,s2,s3;
					 s1 = Integer.toString(i);
			    	 s2 = Integer.toString(6);
			    	 s3 = s1+s2;
					 id = Integer.parseInt(s3);
					 TextView tv1 = (TextView) findViewById(id);
					  
					 s1 = Integer.toString(i);
					 s2 = Integer.toString(3);
					 id = Integer.parseInt(s1+s2); 
					 EditText tv2 = (EditText) findViewById(id);
					 
					 s1 = Integer.toString(i);
					 s2 = Integer.toString(4);
					 id = Integer.parseInt(s1+s2);
					 EditText tv3 = (EditText) findViewById(id);
					 
					 s1 = Integer.toString(i);
					 s2 = Integer.toString(5);
					 id = Integer.parseInt(s1+s2);
					 EditText tv4 = (EditText) findViewById(id);
					 
					 if (tv2.length() == 0 || tv3.length() == 0 || tv4.length() == 0) continue;
					 // Weighted mean (col3 + 4*col4 + col5)/6 in integer arithmetic, which
					 // truncates: 2, 4 and 9 give 27/6 = 4.
					 int number=(Integer.parseInt(tv2.getText().toString())+(Integer.parseInt(tv3.getText().toString())*4)+Integer.parseInt(tv4.getText().toString()))/6;
					 tv1.setText(Integer.toString(number));
						
					 s1 = Integer.toString(i);
					 s2 = Integer.toString(9);
					 id = Integer.parseInt(s1+s2);
					 TextView tv5 = (TextView) findViewById(id);
					 
					 double number2;
					 // Square of (col5 - col3) divided by 36, as a double: 2 and 9 give 49/36 ≈
					 // 1.3611, shown as 1.361, with the decimal separator of the device's default
					 // locale.
					 number2 =((Math.pow(Integer.parseInt(tv4.getText().toString())-Integer.parseInt(tv2.getText().toString()),2))/Math.pow(6,2));
					 NumberFormat nf = NumberFormat.getInstance();
					 nf.setMaximumFractionDigits(3);
					 String s=nf.format(number2);
					 tv5.setText(s);
				}//for

	    	}//click
	    });
		 
		 b1.setOnClickListener(new View.OnClickListener (){
	    	
	    	@Override
	    	public void onClick(View v){
	    		// Ellenorzes returns true when it found a missing field and has already shown the
	    		// error dialog, so saving runs only when it returns false.
	    		boolean ok=Ellenorzes();
	    		if (ok==false){
	    		Mentes();
	    		}
	    	}
	});
		 
		// Fills the rows built above from the same list in list order, so row i gets the i-th
		// task. This must run after setContentView, because findViewById searches the content
		// view.
		int i;
		Iterator<Folyamatok> it = folyamatLista.iterator();
		for(i=1;i<=rowCount; i++){
			if (it.hasNext()){
				Folyamatok folyamat = it.next();
				int id;
				id = Integer.parseInt(Integer.toString(i)+Integer.toString(1));
		    	EditText et =(EditText)findViewById(id);
		    	et.setText(folyamat.getFolyamat());
		    	
		    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(2));
		    	EditText et1=(EditText)findViewById(id);
		    	et1.setText(folyamat.getFugges());

		    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(3));
		    	EditText et11=(EditText)findViewById(id);
		    	et11.setText(Integer.toString(folyamat.getOpt()));

		    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(4));
		    	EditText et2=(EditText)findViewById(id);
		    	et2.setText(Integer.toString(folyamat.getVsz()));
		    	
		    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(5));
		    	EditText et3=(EditText)findViewById(id);
		    	et3.setText(Integer.toString(folyamat.getLr()));
		    	
		    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(6));
		    	TextView tv1=(TextView)findViewById(id);
		    	// Duration and variance shown here come from the stored record, not from a new
		    	// calculation.
		    	tv1.setText(Integer.toString(folyamat.getDur()));
		    	tv1.setGravity(Gravity.CENTER);
		    	
		    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(7));
		    	EditText et4=(EditText)findViewById(id);
		    	et4.setText(Integer.toString(folyamat.getX()));
		    	
		    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(8));
		    	EditText et5=(EditText)findViewById(id);
		    	et5.setText(Integer.toString(folyamat.getY()));
		    	
		    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(9));
		    	TextView tv21=(TextView)findViewById(id);
		    	NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(3);
				String s=nf.format(folyamat.getVar());
		    	tv21.setText(s);
		    	tv21.setGravity(Gravity.CENTER);

			} //if  
		}//for
		
		

		
		Button b2 = new Button(this);
		b2.setId(2000);
        b2.setText("Gráf megjelenítése");
        b2.setGravity(Gravity.CENTER_HORIZONTAL);
        MainLayout.addView(b2);
        // Same check-then-save step as the save button, after which it opens DrawGraph for the
        // same project id.
        b2.setOnClickListener(new View.OnClickListener (){
	    	
	    	@Override
	    	public void onClick(View v){
	    		Intent ourIntent = new Intent();
	    		Bundle b = new Bundle();
	    		
	    		boolean ok=Ellenorzes();
	    		if (ok==false){
	    		Mentes();
	    		
	    		Class ourClass;
                try {
                        // The class is looked up by name; if it is not found, the exception is
                        // only printed and this screen stays open.
                        ourClass = Class.forName("com.mellevan.pert.DrawGraph");
                        ourIntent = new Intent(AdatModositas.this, ourClass); 
                        b.putInt("id", id_f);
                        ourIntent.putExtras(b);
                        startActivity(ourIntent);
                        // The activity finishes and closes its database handle only after the new
                        // activity has been started.
                        finish();
                        db.close();
                } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                }
	    		}
	    	}
	});
	}
	@Override
    public void onClick(View v) {
    	 
    	// Id 3000 appends two rows of eight cells whose ids come from loop counters 1 and 2 and
    	// columns 1 to 8, and raises rowCount by 2; any other id does nothing.
    	switch (v.getId()) {
        case 3000:
        	rowCount+=2;
        	 for(int i=1;i<=2;i++){
    			 TableRow tbrow = new TableRow(this);
    			 
    		    for(int j=1;j<=8;j++){
    		    	if (j!=6){
    				    EditText tv1 = new EditText(this);
    				    	String s1 = Integer.toString(i);
    				    	String s2 = Integer.toString(j);
    				    	String s3 = s1+s2;
    				    	int id = Integer.parseInt(s3);
    				    	tv1.setId(id);
    				    	if (j==1) {
    				    		 	setMaxLength(tv1,1);
    				    		 	tv1.setInputType(InputType.TYPE_CLASS_TEXT);
    				    		 	} else if (j==2) {
    				    		 		setMaxLength(tv1,5);
    				    		 		tv1.setInputType(InputType.TYPE_CLASS_TEXT);
    				    		 		} else {
    				    		 			if(j>6){
    				    		 			setMaxLength(tv1,3);} else {setMaxLength(tv1,2);} 
    				    	 				tv1.setInputType(InputType.TYPE_CLASS_NUMBER);
    				    	 				tv1.setText("0");
    				    	 		}
    						tbrow.addView(tv1);
    						
    		    	} else {
    				TextView tv1 = new TextView(this);
    				 
    				 String s1 = Integer.toString(i);
    		    	 String s2 = Integer.toString(j);
    		    	 String s3 = s1+s2;
    		    	 int id = Integer.parseInt(s3);
    		    	 tv1.setId(id);

    				tbrow.addView(tv1);
    				 
    			 }
    		    }
    		    MainLayout.addView(tbrow);
    	    }
    	return;        
	    }
    }
	 /**
	  * Walks the rows in order and stops at the first row with a missing field. In that case it
	  * returns true after showing the error dialog; it returns false when every row is filled.
	  * Rows checked before the stop get columns 6 and 9 refreshed. The Folyamatok built here is
	  * only a scratch object and is never saved.
	  */
	 public boolean Ellenorzes(){
 		boolean ok=false;
 		Folyamatok folyamat = new Folyamatok();
 		int i=1;
 		while(i<=rowCount){
			folyamat.setId(id_f);
			int id;
			id = Integer.parseInt(Integer.toString(i)+Integer.toString(1));
	    	EditText et =(EditText)findViewById(id);
	    	// matches("") and matches(" ") succeed only for empty text and for text of exactly one
	    	// space.
	    	if (et.getText().toString().matches("")||et.getText().toString().matches(" ")){
	    		ok=true;
	    		break;
	    	}else {folyamat.setFolyamat(et.getText().toString().toUpperCase());}
	    	
	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(2));
	    	EditText et1=(EditText)findViewById(id);
	    	folyamat.setFugges(et1.getText().toString().toUpperCase());


	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(3));
	    	EditText et11=(EditText)findViewById(id);

	    	// Each numeric check fails the row when its own field is empty, or when the column-2
	    	// text is exactly one space.
	    	if (et11.getText().toString().matches("")||et1.getText().toString().matches(" ")){
	    		ok=true;
	    		break;
	    	}
	    	else {folyamat.setOpt(Integer.parseInt(et11.getText().toString()));}

	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(4));
	    	EditText et2=(EditText)findViewById(id);
	    	if (et2.getText().toString().matches("")||et1.getText().toString().matches(" ")){
	    		ok=true;
	    		break;
	    	}
	    	else {folyamat.setVsz(Integer.parseInt(et2.getText().toString()));}

	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(5));
	    	EditText et3=(EditText)findViewById(id);
	    	if (et3.getText().toString().matches("")||et1.getText().toString().matches(" ")){
	    		ok=true;
	    		break;
	    	}
	    	else {folyamat.setLr(Integer.parseInt(et3.getText().toString()));}

	    	// Same truncating formula as the table tap: 3, 5 and 9 give (3+20+9)/6 = 5.
	    	folyamat.setDur((folyamat.getOpt()+(folyamat.getVsz()*4)+folyamat.getLr())/6);
			
	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(6));
	    	TextView tv1=(TextView)findViewById(id);
	    	tv1.setText(Integer.toString(folyamat.getDur()));

	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(7));
	    	EditText et4=(EditText)findViewById(id);
	    	if (et4.getText().toString().matches("")||et1.getText().toString().matches(" ")){
	    		ok=true;
	    		break;
	    	}
	    	else {folyamat.setX(Integer.parseInt(et4.getText().toString()));}

	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(8));
	    	EditText et5=(EditText)findViewById(id);
	    	if (et5.getText().toString().matches("")||et1.getText().toString().matches(" ")){
	    		ok=true;
	    		break;
	    	}
	    	else {folyamat.setY(Integer.parseInt(et5.getText().toString()));}
	    	
	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(9));
	    	TextView tv2=(TextView)findViewById(id);
	    	double number2;
			 // Column 5 minus column 3 is read again from the fields: 3 and 9 give 36/36 = 1.
			 number2 =((Math.pow(Integer.parseInt(et3.getText().toString())-Integer.parseInt(et11.getText().toString()),2))/Math.pow(6,2));
			 folyamat.setVar(number2);
			 NumberFormat nf = NumberFormat.getInstance();
			 nf.setMaximumFractionDigits(3);
			 String s=nf.format(number2);
	    	tv2.setText(s);
	    	// Every failure breaks out before reaching this line, so ok is still false here and
	    	// the row counter advances.
	    	if (ok==false) { i++;} else {break;}
		} //while
 		
 		if (ok==true) {
 			AlertDialog diaBox = makeAndShowDialogBox();
		    diaBox.show();
 		}
 		 return ok;
 	}
	
	/**
	 * Builds the dialog but does not show it; Ellenorzes calls show on the result, and OK
	 * dismisses it.
	 */
	private AlertDialog makeAndShowDialogBox()
	{
	    AlertDialog myQuittingDialogBox = new AlertDialog.Builder(this)
	    .setTitle("Hiba")
	    .setMessage("Ures valamely mezo(k)!")
	    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int whichButton)
	        {
	        	dialog.dismiss();        	
	        }
	    })                    
	    .create();
	    
		return myQuittingDialogBox;

	}
	
	/**
	 * Writes every table row back through the database. It expects Ellenorzes to have returned
	 * false first, because parseInt throws NumberFormatException on empty text.
	 */
	public void Mentes(){
		List<Folyamatok> folyamatLista=new ArrayList<Folyamatok>();
		Boolean oke;
		// Reloads the stored list so that row i reuses the i-th stored record; rows past the end
		// of the list get a new Folyamatok with only the project id set.
		folyamatLista = db.getFoFolyamat(id_f);

		Iterator<Folyamatok> itUp = folyamatLista.iterator();
		 for(int i=1;i<=rowCount;i++){
			Folyamatok folyamat = new Folyamatok();
			folyamat.setId(id_f);

			if (itUp.hasNext()){
				folyamat = itUp.next();
			}
			int id;
			id = Integer.parseInt(Integer.toString(i)+Integer.toString(1));
	    	EditText et =(EditText)findViewById(id);
	    	folyamat.setFolyamat(et.getText().toString().toUpperCase());
	    	
	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(2));
	    	EditText et1=(EditText)findViewById(id);
	    	folyamat.setFugges(et1.getText().toString().toUpperCase());


	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(3));
	    	EditText et11=(EditText)findViewById(id);
	    	folyamat.setOpt(Integer.parseInt(et11.getText().toString()));

	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(4));
	    	EditText et2=(EditText)findViewById(id);
	    	folyamat.setVsz(Integer.parseInt(et2.getText().toString()));

	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(5));
	    	EditText et3=(EditText)findViewById(id);
	    	folyamat.setLr(Integer.parseInt(et3.getText().toString()));
	    	
	    	// Duration and variance are recomputed from the fields with the same formulas as the
	    	// table tap, and written both to the record and to the display.
	    	folyamat.setDur((folyamat.getOpt()+(folyamat.getVsz()*4)+folyamat.getLr())/6);
			
	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(6));
	    	TextView tv1=(TextView)findViewById(id);
	    	tv1.setText(Integer.toString(folyamat.getDur()));

	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(7));
	    	EditText et4=(EditText)findViewById(id);
	    	folyamat.setX(Integer.parseInt(et4.getText().toString()));

	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(8));
	    	EditText et5=(EditText)findViewById(id);
	    	folyamat.setY(Integer.parseInt(et5.getText().toString()));
	    	
	    	id = Integer.parseInt(Integer.toString(i)+Integer.toString(9));
			TextView tv2=(TextView)findViewById(id);
	    	double number2;
			number2 =((Math.pow(Integer.parseInt(et3.getText().toString())-Integer.parseInt(et11.getText().toString()),2))/Math.pow(6,2));
			folyamat.setVar(number2);
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(3);
			String s=nf.format(number2);
	    	tv2.setText(s);
			// addFolyamatXY is tried first; when it returns false, the same record is passed to
			// updateFolyamat.
			oke=db.addFolyamatXY(folyamat);
			if (oke==false) { db.updateFolyamat(folyamat);}
	    } 
	}

	
	}//AdatModositas
