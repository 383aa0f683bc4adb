/*
 * Sprite that starts at 580,200 and paces left and right between x 520 and 680.
 */
package com.mycompany.myapp;

import android.graphics.Bitmap;

// обезьяна-боец среди деревьев справа
public class Boyobez extends Sprite {
	public Boyobez(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		x=580;y=200;xs=4;minx=520;maxx=680;
	}
}
