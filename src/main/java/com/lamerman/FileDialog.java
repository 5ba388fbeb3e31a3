package com.lamerman;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the folders and files of the device's storage. A tap on a folder lists that folder, ".."
 * goes back up, and a tap on a file starts NewPERT with the file's path in RESULT_PATH.
 */
public class FileDialog extends ListActivity {

	File root = Environment.getExternalStorageDirectory();
	// files.get(i) belongs to the i-th list row.
	List<File> files = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Lista(root);
	}

	public void Lista(File folder) {
		List<String> classes = new ArrayList<String>();
		files.clear();
		if (!folder.equals(root)) {
			files.add(folder.getParentFile());
			classes.add("..");
		}
		File[] list = folder.listFiles();
		if (list != null) {
			Arrays.sort(list);
			for (File f : list) {
				files.add(f);
				classes.add(f.isDirectory() ? f.getName() + "/" : f.getName());
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, classes));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		File choose = files.get(position);
		if (choose.isDirectory()) {
			Lista(choose);
			return;
		}
		try {
			Class ourClass = Class.forName("com.mellevan.pert.NewPERT");
			Intent ourIntent = new Intent(FileDialog.this, ourClass);
			Bundle b = new Bundle();
			b.putString("RESULT_PATH", choose.getAbsolutePath());
			ourIntent.putExtras(b);
			startActivity(ourIntent);
			finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
