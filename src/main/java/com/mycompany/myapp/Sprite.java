/*
 * Each onDraw moves the bitmap by xs and ys, reverses a step once its coordinate passes min or
 * max, then draws it, so a sprite can end up one step outside its range; subclasses set the start,
 * steps and ranges.
 */
package com.mycompany.myapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Sprite {
	private Bitmap bmp;
	public int x=600,y=300;
	// шаг и границы движения
	int xs=-5,ys=0;
	int minx=60,maxx=600,miny=300,maxy=300;
	public Sprite(GameView gameView, Bitmap bmp) {
		this.bmp=bmp;
	}
	public void onDraw(Canvas canvas) {
		x+=xs;y+=ys;
		if(x<minx||x>maxx){xs=-xs;}
		if(y<miny||y>maxy){ys=-ys;}
		canvas.drawBitmap(bmp, x, y, null);
	}
}
