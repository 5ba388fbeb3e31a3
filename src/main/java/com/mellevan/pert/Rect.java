/*
 * Stores a top-left pixel position and an optional id, and builds seven two-character input cells
 * plus a drawn box onto a caller's RelativeLayout. The cells form a 3x3 grid of 20-pixel squares
 * with the middle row holding only its centre cell. CreateRect gives the cells white backgrounds
 * and adds a DrawRect. CriticalPathCreateRect is identical except for transparent backgrounds and
 * a CriticalPathDrawRect. Each call creates new EditTexts and overwrites the stored references,
 * which callers then read through the getters.
 */
package com.mellevan.pert;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class Rect {
	 /**
	  * rect changes only through setRect; neither create method stores the view it adds to the
	  * layout.
	  */
	 DrawRect rect;
	
	/**
	 * x and y are the box's top-left pixel offset inside the layout; id stays 0 when the
	 * two-argument constructor is used.
	 */
	int x, y, id;
	
	/**
	 * Grid cells: eT, eT2, eT3 across the top row, eT4 in the centre, and eT5, eT6, eT7 across the
	 * bottom row.
	 */
	EditText eT, eT2, eT3, eT4,eT5, eT6, eT7;
	
	public Rect(int x, int y){
		this.x = x;
		this.y = y;
		}
	
	public Rect(int x, int y,int id){
		this.x = x;
		this.y = y;
		this.id = id;
		}
	
	/**
	 * setFilters replaces any filters already on the field with this single length limit;
	 * setMaxLines(1) keeps the field to one line.
	 */
	private void setMaxLength(EditText e,int maxLength) {
	    InputFilter[] FilterArray = new InputFilter[1];
	    FilterArray[0] = new InputFilter.LengthFilter(maxLength);
	    e.setFilters(FilterArray);
	    e.setMaxLines(1);
	}
	
	
	/**
	 * Adds the seven cells and then the box to the given layout and returns that same layout, so
	 * the caller can keep using or chaining it.
	 */
	public RelativeLayout CreateRect(Activity tf, RelativeLayout layout)
	{
		//a 7 darab EditText
		eT = new EditText(tf);
		eT.setBackgroundColor(Color.WHITE);
		eT.setTextSize(10);
		eT.setPadding(2, 0, 0, 0);
		eT.setInputType(InputType.TYPE_CLASS_NUMBER);
		setMaxLength(eT,2);
		// Columns fall at x, x+20 and x+40 and rows at y, y+20 and y+40; with x=100 and y=50, eT
		// sits at (100,50), eT3 at (140,50), eT4 at (120,70) and eT7 at (140,90).
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(20, 20);
        params.leftMargin = x ;
        params.topMargin = y;
        layout.addView(eT, params);
        
        eT2 = new EditText(tf);
        eT2.setBackgroundColor(Color.WHITE);
        eT2.setTextSize(10);
        eT2.setPadding(2, 0, 0, 0);
        eT2.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT2,2);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(20, 20);
        params1.leftMargin = x + 20;
        params1.topMargin = y;
        layout.addView(eT2, params1);
        
        eT3 = new EditText(tf);
        eT3.setBackgroundColor(Color.WHITE);
        eT3.setTextSize(10);
        eT3.setPadding(2, 0, 0, 0);
        eT3.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT3,2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(20, 20);
        params2.leftMargin = x + 40;
        params2.topMargin = y;
        layout.addView(eT3, params2);
        
        eT4 = new EditText(tf);
        eT4.setBackgroundColor(Color.WHITE);
        eT4.setTextSize(10);
        eT4.setPadding(2, 0, 0, 0);
        // eT4 is the only cell with a text input type, so it accepts letters, though still at most
        // two characters.
        eT4.setInputType(InputType.TYPE_CLASS_TEXT);
        setMaxLength(eT4,2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(20, 20);
        params3.leftMargin = x + 20;
        params3.topMargin = y+20;
        layout.addView(eT4, params3);
        
        eT5 = new EditText(tf);
        eT5.setBackgroundColor(Color.WHITE);
        eT5.setTextSize(10);
        eT5.setPadding(2, 0, 0, 0);
        eT5.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT5,2);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(20, 20);
        params4.leftMargin = x;
        params4.topMargin = y+40;
        layout.addView(eT5, params4);
        
        eT6 = new EditText(tf);
        eT6.setBackgroundColor(Color.WHITE);
        eT6.setTextSize(10);
        eT6.setPadding(2, 0, 0, 0);
        eT6.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT6,2);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(20, 20);
        params5.leftMargin = x + 20;
        params5.topMargin = y+40;
        layout.addView(eT6, params5);
        
        eT7 = new EditText(tf);
        eT7.setBackgroundColor(Color.WHITE);
        eT7.setTextSize(10);
        eT7.setPadding(2, 0, 0, 0);
        eT7.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT7,2);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(20, 20);
        params6.leftMargin = x + 40;
        params6.topMargin = y+40;
        layout.addView(eT7, params6);
      
        //a rect
        layout.addView(new DrawRect(tf, x, y));
		// The box is added after the cells with no layout params, so it is last in the child
		// order.
		return layout;
         
		
	}
	
	/**
	 * Builds the same seven-cell layout as CreateRect, but with transparent cells and a
	 * CriticalPathDrawRect as the box.
	 */
	public RelativeLayout CriticalPathCreateRect(Activity tf, RelativeLayout layout)
	{
		//a 7 darab EditText
		eT = new EditText(tf);
		// A transparent background lets whatever is drawn behind the cell show through, unlike the
		// white cells of CreateRect.
		eT.setBackgroundColor(Color.TRANSPARENT);
		eT.setTextSize(10);
		eT.setPadding(2, 0, 0, 0);
		eT.setInputType(InputType.TYPE_CLASS_NUMBER);
		setMaxLength(eT,2);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(20, 20);
        params.leftMargin = x ;
        params.topMargin = y;
        layout.addView(eT, params);
        
        eT2 = new EditText(tf);
        eT2.setBackgroundColor(Color.TRANSPARENT);
        eT2.setTextSize(10);
        eT2.setPadding(2, 0, 0, 0);
        eT2.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT2,2);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(20, 20);
        params1.leftMargin = x + 20;
        params1.topMargin = y;
        layout.addView(eT2, params1);
        
        eT3 = new EditText(tf);
        eT3.setBackgroundColor(Color.TRANSPARENT);
        eT3.setTextSize(10);
        eT3.setPadding(2, 0, 0, 0);
        eT3.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT3,2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(20, 20);
        params2.leftMargin = x + 40;
        params2.topMargin = y;
        layout.addView(eT3, params2);
        
        eT4 = new EditText(tf);
        eT4.setBackgroundColor(Color.TRANSPARENT);
        eT4.setTextSize(10);
        eT4.setPadding(2, 0, 0, 0);
        eT4.setInputType(InputType.TYPE_CLASS_TEXT);
        setMaxLength(eT4,2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(20, 20);
        params3.leftMargin = x + 20;
        params3.topMargin = y+20;
        layout.addView(eT4, params3);
        
        eT5 = new EditText(tf);
        eT5.setBackgroundColor(Color.TRANSPARENT);
        eT5.setTextSize(10);
        eT5.setPadding(2, 0, 0, 0);
        eT5.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT5,2);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(20, 20);
        params4.leftMargin = x;
        params4.topMargin = y+40;
        layout.addView(eT5, params4);
        
        eT6 = new EditText(tf);
        eT6.setBackgroundColor(Color.TRANSPARENT);
        eT6.setTextSize(10);
        eT6.setPadding(2, 0, 0, 0);
        eT6.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT6,2);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(20, 20);
        params5.leftMargin = x + 20;
        params5.topMargin = y+40;
        layout.addView(eT6, params5);
        
        eT7 = new EditText(tf);
        eT7.setBackgroundColor(Color.TRANSPARENT);
        eT7.setTextSize(10);
        eT7.setPadding(2, 0, 0, 0);
        eT7.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(eT7,2);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(20, 20);
        params6.leftMargin = x + 40;
        params6.topMargin = y+40;
        layout.addView(eT7, params6);
      
        //a rect
        layout.addView(new CriticalPathDrawRect(tf, x, y));
		// The returned layout is the argument itself, now holding eight more child views.
		return layout;
         
		
	}
	
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the cell from the most recent create call, or null if neither create method has run
	 * yet.
	 */
	public EditText geteT() {
		return eT;
	}

	public void seteT(EditText eT) {
		this.eT = eT;
	}

	public EditText geteT2() {
		return eT2;
	}

	public void seteT2(EditText eT2) {
		this.eT2 = eT2;
	}

	public EditText geteT3() {
		return eT3;
	}

	public void seteT3(EditText eT3) {
		this.eT3 = eT3;
	}

	public EditText geteT4() {
		return eT4;
	}

	public void seteT4(EditText eT4) {
		this.eT4 = eT4;
	}

	public EditText geteT5() {
		return eT5;
	}

	public void seteT5(EditText eT5) {
		this.eT5 = eT5;
	}

	public EditText geteT6() {
		return eT6;
	}

	public void seteT6(EditText eT6) {
		this.eT6 = eT6;
	}

	public EditText geteT7() {
		return eT7;
	}

	public void seteT7(EditText eT7) {
		this.eT7 = eT7;
	}

	/**
	 * Returns null unless setRect was called, since the create methods do not set this field.
	 */
	public DrawRect getRect() {
		return rect;
	}

	public void setRect(DrawRect rect) {
		this.rect = rect;
	}
	

}
