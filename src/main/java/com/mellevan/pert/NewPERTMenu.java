/*
 * Builds a screen in code that takes a project id and a process count, then opens the next
 * activity with those values. The entry button looks the id up through getFoFolyamat. If no rows
 * are found, it starts NewPERT with the typed count. If rows exist, it shows a dialog. There the
 * user can modify (the stored row count is sent), delete the rows and start fresh, or cancel. The
 * CSV button starts com.lamerman.FileDialog instead. Every path that launches an activity closes
 * the database, and most then finish this one, passing values through the shared Bundle b.
 */
package com.mellevan.pert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;

public class NewPERTMenu extends Activity implements View.OnClickListener
{
	/**
	 * eT holds the project id and eT2 the process count; the number input type limits them to
	 * digits, but either can still be empty, which parseInt rejects.
	 */
	EditText eT, eT2;
	RelativeLayout layout;
	Class ourClass = null;
	Intent ourIntent = null;
	DatabaseHandler db;
	/**
	 * n and id are the values written into the Bundle; i is the row counter used by the modify
	 * button.
	 */
	int i, n , id;
	/**
	 * Each dialog button handler stores a short text in msg.
	 */
	String msg;
	EditText txtMsg;
	/**
	 * One Bundle is reused for every launch; putInt overwrites the keys "n", "id" and "valasz", so
	 * the last values written are the ones sent.
	 */
	Bundle b = new Bundle();

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        db = new DatabaseHandler(this);
        layout = new RelativeLayout(this);
        // Views are placed by absolute pixel margins inside the RelativeLayout; both buttons sit
        // at topMargin 300, side by side at left 5 and 200, each 150 wide.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150,100);
        params.leftMargin = 5;
        params.topMargin = 300;
		
        // buttons
        Button b = new Button(this);
        b.setOnClickListener(this);
        // onClick tells the buttons apart by the ids 1000 and 1002, so changing an id here needs
        // the matching change there.
        b.setId(1000);
        b.setText("Adatok bevitele");
        b.setGravity(Gravity.CENTER);
        layout.addView(b, params);
        
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(150,100);
        params1.leftMargin = 200;
        params1.topMargin = 300;
        Button b2 = new Button(this);
        b2.setOnClickListener(this);
        b2.setId(1002);
        b2.setText("Open CSV");
        b2.setGravity(Gravity.CENTER);
        layout.addView(b2, params1);
                
        RelativeLayout.LayoutParams params2 =  new RelativeLayout.LayoutParams(450,50);
        params2.leftMargin = 5;
        params2.topMargin = 10;
		TextView t = new TextView(this);
		t.setText("Projektazonosító az adatbázisba tároláshoz");
		layout.addView(t,params2);
		
		RelativeLayout.LayoutParams params3 =  new RelativeLayout.LayoutParams(250,60);
        params3.leftMargin = 5;
        params3.topMargin = 50;
		eT = new EditText(this);
		eT.setId(1);
		eT.setInputType(InputType.TYPE_CLASS_NUMBER);
		layout.addView(eT,params3);
		
		RelativeLayout.LayoutParams params4 =  new RelativeLayout.LayoutParams(350,50);
        params4.leftMargin = 5;
        params4.topMargin = 100;
		TextView t2 = new TextView(this);
		t2.setText("Add meg a folyamatok számát");
		layout.addView(t2,params4);
		
		RelativeLayout.LayoutParams params5 =  new RelativeLayout.LayoutParams(150,60);
        params5.leftMargin = 5;
        params5.topMargin = 150;
		eT2 = new EditText(this);
		eT2.setId(2);
		// The count starts as "0", so pressing the entry button without editing it sends n = 0.
		eT2.setText("0");
		eT2.setInputType(InputType.TYPE_CLASS_NUMBER);
		layout.addView(eT2,params5);
               
        setContentView(layout);        
    }

	@Override
	public void onClick(View v) {
		// The two id checks are separate ifs; since the ids differ, only one branch runs per
		// click.
		if ( v.getId() == 1000)
		{
			try {
				// ellenőrzi, hogy szerepel-e az id az adatbázisban. 
				// parseInt throws on an empty or non-numeric id, and the generic catch below then
				// shows the "numbers only" dialog. Any stored row for this id means the project
				// already exists.
				Iterator<Folyamatok> iterator = db.getFoFolyamat(Integer.parseInt(eT.getText().toString())).iterator();
				// At least one stored row for the id means the project already exists, so the
				// choice dialog is shown instead of starting a new project.
				if ( iterator.hasNext() )
				{	
					AlertDialog diaBox = makeAndShowDialogBox();
					diaBox.show();
				}
				else
				{
					//elindítja a NewPERT-et és elviszi neki a folyamatok számát és a projektazonosítót
					ourClass = Class.forName("com.mellevan.pert.NewPERT");
					ourIntent = new Intent(NewPERTMenu.this, ourClass );
				
					n = Integer.parseInt(eT2.getText().toString());
					id = Integer.parseInt(eT.getText().toString());
					b.putInt("n", n);
					b.putInt("id", id);
					// valasz is 0 on the new and delete paths and 1 on the modify path.
					b.putInt("valasz", 0);
					ourIntent.putExtras(b);
					startActivity(ourIntent);
					// The database is closed only after the intent is started, and the activity
					// then ends; db must not be used after this point.
					db.close();
					finish();
				}
			} catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			}
			catch ( Exception e)
			{
				// Any other exception, such as a NumberFormatException from either parseInt or an
				// error from the database call, shows the numbers-only error dialog.
				AlertDialog diaBox = ExceptionmakeAndShowDialogBox();
				diaBox.show();
			}
		}
		//ExportInput
		if ( v.getId() == 1002)
		{	
			try 
			{
				// The file chooser is also resolved by name; no extras are passed to it.
				ourClass = Class.forName("com.lamerman.FileDialog"); 
				ourIntent = new Intent(NewPERTMenu.this, ourClass);
				startActivity(ourIntent);
				
				db.close();
				finish();
			} 
			catch (ClassNotFoundException e) 
			{
					e.printStackTrace();
			}
		}
		
	}

	/**
	 * Builds the three-button choice dialog but does not show it; the caller calls show().
	 */
	private AlertDialog makeAndShowDialogBox() {
		 AlertDialog myQuittingDialogBox =new AlertDialog.Builder(this)
        //set message and title
        .setTitle("Figyelmeztetés")
        .setMessage("Az adott projektazonosító már szerepel az adatbázisban")
         
        .setPositiveButton("Módosít", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	msg = "Módosít ";
            	
				// Each stored row for the id adds one to i; with i at 0 and three rows, n becomes
				// 3.
				Iterator<Folyamatok> iterator = db.getFoFolyamat(Integer.parseInt(eT.getText().toString())).iterator();
				while (iterator.hasNext()) 
				{
					iterator.next();
					i++;
				
				}
				try 
				{
					ourClass = Class.forName("com.mellevan.pert.NewPERT");
					ourIntent = new Intent(NewPERTMenu.this, ourClass );
				
					id = Integer.parseInt(eT.getText().toString());
					n = i;
				
					// n is the number of stored rows counted above for this id, not the count
					// typed into eT2, which may be left empty here.
					b.putInt("n", i);
					b.putInt("id", id);
					b.putInt("valasz", 1);
					ourIntent.putExtras(b);
				
					startActivity(ourIntent);
					db.close();
				} 
				catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// finish runs even when the class lookup fails, so the activity closes on this
				// path regardless.
				finish();
				
			}
					
        })
        
        
        .setNeutralButton("Töröl", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	msg = "Töröl";
            	try 
				{
					ourClass = Class.forName("com.mellevan.pert.NewPERT");
					ourIntent = new Intent(NewPERTMenu.this, ourClass );
				
					n = Integer.parseInt(eT2.getText().toString());
					id = Integer.parseInt(eT.getText().toString());
					// Rows for the id are removed before the launch, so NewPERT starts the project
					// over with the typed count and valasz 0.
					db.deleteFoFolyamat(id);
					
					b.putInt("n", n);
					b.putInt("id", id);
					b.putInt("valasz", 0);
					
					ourIntent.putExtras(b);
				
					startActivity(ourIntent);
					db.close();
					
					finish();
				} 
				catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				catch (NumberFormatException e) {
					// An empty or non-numeric count deletes nothing and gets the same dialog as
					// the first click.
					ExceptionmakeAndShowDialogBox().show();
				}
            }
        })
        
        
        .setNegativeButton("Mégse", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
           
            	msg = "Mégse ";
            	// Cancel only dismisses the dialog; the activity and database stay open so the
            	// user can edit the fields and press the button again.
            	dialog.dismiss();
        
            }
        })
        .create();
        
        return myQuittingDialogBox;
	}
	
	/**
	 * Builds the error dialog shown for non-numeric input; like the other builder, it leaves
	 * showing to the caller.
	 */
	private AlertDialog ExceptionmakeAndShowDialogBox() {
		 AlertDialog myQuittingDialogBox =new AlertDialog.Builder(this)
       //set message and title
       .setTitle("Hiba")
       .setMessage("Csak számokat adhatsz meg!")
        
       .setNegativeButton("OK", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
          
           	msg = "Mégse ";
           	dialog.dismiss();
       
           }
       })
       .create();
       
       return myQuittingDialogBox;
	}
	
}
