/*
 * Places the flash bitmap once, at construction, centred on the GameView's current touch point,
 * then draws it there on every onDraw.
 */
package com.mycompany.myapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Bullet {
	private Bitmap bmp;
	private float x,y;
	public Bullet(GameView gameView, Bitmap bmp) {
		this.bmp=bmp;
		// вспышка по центру точки нажатия
		x=gameView.touchX-bmp.getWidth()/2;
		y=gameView.touchY-bmp.getHeight()/2;
	}
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmp, x, y, null);
	}
}
