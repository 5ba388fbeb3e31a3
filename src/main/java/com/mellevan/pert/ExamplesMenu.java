/*
 * Lists three example projects and opens DrawGraph for the chosen one, passing its number 1, 2 or
 * 3 as the "id" extra. The menu finishes itself before the next screen starts.
 */
package com.mellevan.pert;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ExamplesMenu extends ListActivity {
	String[] classes = {"Példa 1","Példa 2","Példa 3"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,classes));	
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The label at the clicked position picks the id. The labels must match the strings
		// compared below, or ourClass stays null.
		String choose = classes[position];
		Class ourClass = null;
		Bundle b =new Bundle();
		try{
			if (choose.equals("Példa 1"))
			{
				ourClass = Class.forName("com.mellevan.pert.DrawGraph");
				b.putInt("id",1);
				finish();
			}
			if (choose.equals("Példa 2"))
			{
				ourClass = Class.forName("com.mellevan.pert.DrawGraph");
				b.putInt("id",2);
				finish();
			}
			if (choose.equals("Példa 3"))
			{
				ourClass = Class.forName("com.mellevan.pert.DrawGraph");
				b.putInt("id",3);
				finish();
			}
			
			Intent ourIntent = new Intent(this,ourClass);
			ourIntent.putExtras(b);
			startActivity(ourIntent);

		}catch (ClassNotFoundException e)
		{
			e.printStackTrace();	
		}
		
		
	}

}
