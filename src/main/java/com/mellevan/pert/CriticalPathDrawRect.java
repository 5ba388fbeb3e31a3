/*
 * Draws one red outlined task box, 60 by 60 pixels, with its corner at (x, y); it is the red
 * counterpart of DrawRect.
 */
package com.mellevan.pert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CriticalPathDrawRect extends View {

	int x;
	int y;
	Paint paint = new Paint();

	public CriticalPathDrawRect(Context context) {
		super(context);
	}

	/**
	 * adott téglalap megrajzolása
	 * 
	 * @param context
	 * @param x
	 * @param y
	 */
	public CriticalPathDrawRect(Context context, int x, int y) {
		super(context);
		this.x = x;
		this.y = y;
	}

	@Override
	public void onDraw(Canvas canvas) {
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		// The box has a top row of three 20-pixel cells, a 60-by-20 middle band and three bottom
		// cells; CriticalPathDrawLine arrows meet the band's side midpoints, x and x+60 at y+30.
		canvas.drawRect(x + 0, y + 0, x + 20, y + 20, paint);
		canvas.drawRect(x + 20, y + 0, x + 40, y + 20, paint);
		canvas.drawRect(x + 40, y + 0, x + 60, y + 20, paint);
		canvas.drawRect(x + 0, y + 20, x + 60, y + 40, paint);
		canvas.drawRect(x + 0, y + 40, x + 20, y + 60, paint);
		canvas.drawRect(x + 20, y + 40, x + 40, y + 60, paint);
		canvas.drawRect(x + 40, y + 40, x + 60, y + 60, paint);
	}

}
