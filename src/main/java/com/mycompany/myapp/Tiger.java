/*
 * Sprite that walks along y 400, bouncing between x 20 and 700.
 */
package com.mycompany.myapp;

import android.graphics.Bitmap;

// тигр идёт по земле
public class Tiger extends Sprite {
	public Tiger(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		x=20;y=400;xs=6;minx=20;maxx=700;
	}
}
