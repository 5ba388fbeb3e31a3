/*
 * Shows one fixed block of descriptive text, built in code as a text view inside a plain linear
 * layout, with no layout resource.
 */
package com.mellevan.pert;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

//Rólunk ablak
public class About extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout l = new LinearLayout(this);
        
        TextView t = new TextView(this);
        // The text is written inline here, so changing it means editing this line.
        t.setText("Ez egy CPM és PERT módszert demonstráló android alkalmazás, mely az Optimalizálás Alkalmazásai kurzushoz készült. \n \nKészítette: Minta Elek mérnök informatikus MSc szakos hallgató \n \nMinden jog fenntartva.");
        // A bare number sets the size in scaled pixels.
        t.setTextSize(20);
        l.addView(t);
        
        setContentView(l);
    }
	
}
