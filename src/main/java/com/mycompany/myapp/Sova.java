/*
 * Sprite that bounces diagonally within x 60 to 730 and y 70 to 190, starting at 100,100.
 */
package com.mycompany.myapp;

import android.graphics.Bitmap;

// сова летает над полем
public class Sova extends Sprite {
	public Sova(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		x=100;y=100;xs=7;ys=3;maxx=730;miny=70;maxy=190;
	}
}
