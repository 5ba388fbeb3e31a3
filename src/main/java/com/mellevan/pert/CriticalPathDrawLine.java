package com.mellevan.pert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Red arrow drawn from the right-middle of one 60 by 60 box to the left-middle of the next.
 */
public class CriticalPathDrawLine extends View {

	int xS;//nyíl kezdőpontjának x koordinátája
	int yS;//nyíl kezdőpontjának y koordinátája
	int xF;//nyíl végpontjának x koordinátája
	int yF;//nyíl véenpontjának y koordinátája
	int r;//nyíl nagysága
	Paint paint = new Paint();

	public CriticalPathDrawLine(Context context) {
		super(context);
	}

	/**
	 * adott nyíl létrehozása
	 * 
	 * @param context
	 * @param xS
	 * @param yS
	 * @param xF
	 * @param yF
	 */
	public CriticalPathDrawLine(Context context, int xS, int yS, int xF, int yF) {
		super(context);
		// The offsets assume a 60-pixel box drawn from its top-left corner. A start box at
		// (10,150) gives a start point of (70,180).
		this.xS = xS+60;
		this.yS = yS+30;
		this.xF = xF;
		this.yF = yF+30;
	}
	
	/**
	 * adott két téglalap között megrajzolja a nyíl kezdő vagy végpontját
	 * 
	 * @param context
	 * @param s
	 * @param f
	 */
	public CriticalPathDrawLine(Context context, Rect s, Rect f) {
		super(context);
		this.xS = s.x+60;
		this.yS = s.y+30;
		this.xF = f.x;
		this.yF = f.y+30;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);
		Path path = new Path();
		// The head is a triangle with its tip on the end point and its base 5 pixels back.
		path.moveTo(xF, yF);
		path.lineTo(xF - 5, yF - 5);
		path.lineTo(xF - 5, yF + 5);
		path.close();
		canvas.drawLine(xS, yS, xF, yF, paint);
		// Only the head is tilted, because the line is already drawn. It takes the line's own
		// angle, so it points along the line: e.g. dy=-100, dx=130 gives about -37.6 degrees.
		canvas.rotate((float) Math.toDegrees(Math.atan2(yF - yS, xF - xS)), xF, yF);
		canvas.drawPath(path, paint);
	}

	public int getxS() {
		return xS;
	}

	public void setxS(int xS) {
		this.xS = xS;
	}

	public int getyS() {
		return yS;
	}

	public void setyS(int yS) {
		this.yS = yS;
	}

	public int getxF() {
		return xF;
	}

	public void setxF(int xF) {
		this.xF = xF;
	}

	public int getyF() {
		return yF;
	}

	public void setyF(int yF) {
		this.yF = yF;
	}

	public int getR() {

		return r;
	}

	public void setR(int r) {
		this.r = r;
	}

}
