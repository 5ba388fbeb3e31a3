/*
 * Lists stored project ids and opens DrawGraph for the one tapped. Peldak fills classes from
 * getAllFoFolyamat before the adapter is made. Tapping a numeric row sends its id and finishes;
 * tapping a blank row fails parseInt and shows a toast.
 */
package com.mellevan.pert;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Iterator;

public class UserExamplesMenu extends ListActivity {
	//List view -hoz
	String classes[] = {"", "", "", "","","","","","","","","","","","",""};
	
	DatabaseHandler db;
	
    /** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        db = new DatabaseHandler(this);
        // Must run before setListAdapter, which receives the array as it stands after Peldak,
        // including any larger copy.
        Peldak();
        
        setListAdapter(new ArrayAdapter<String>(this, 
       		 android.R.layout.simple_list_item_1, classes));
    
    }
    
    public void Peldak()
	
	{
	int i = 0;
	int id = 0;
	
	Iterator<Integer> iterator = db.getAllFoFolyamat().iterator();
	
	while (iterator.hasNext()) 
	{
	
		id = iterator.next();
		// The sixteen rows grow by one for each id past them.
		if (i == classes.length)
			classes = Arrays.copyOf(classes, i + 1);
		classes[i] = String.valueOf(id);
		i++;
	}

}
	
@Override
protected void onListItemClick(ListView l, View v, int position, long id) 
{
	super.onListItemClick(l, v, position, id);
	// position indexes classes directly, since the adapter shows the array in order.
	String choose = classes[position];
	Intent ourIntent = new Intent();
	Bundle b = new Bundle();
	
	try 
	{
		int idv = Integer.parseInt(choose);
	
		b.putInt("id", idv);
		ourIntent = null;
		Class ourClass = null;
		
		try {
			ourClass = Class.forName("com.mellevan.pert.DrawGraph");
			ourIntent = new Intent(UserExamplesMenu.this, ourClass );
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}
		ourIntent.putExtras(b);
		startActivity(ourIntent);
		finish();
		// db is closed after finish is requested; finish only schedules the activity's end, so the
		// close still runs.
		db.close();
	} 
	catch (NumberFormatException e) 
	{
		Toast toast = Toast.makeText(this, "Hibas lehetoseget valasztottal ki!", Toast.LENGTH_LONG);
		toast.show();
		
	}
	
	
}
}
