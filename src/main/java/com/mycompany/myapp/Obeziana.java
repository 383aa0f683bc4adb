package com.mycompany.myapp;

import android.graphics.Bitmap;

// висячая обезьяна качается на лиане
public class Obeziana extends Sprite {
	public Obeziana(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		// Swings only vertically, 70 to 230; xs 0 keeps x at 250.
		x=250;y=70;xs=0;ys=4;miny=70;maxy=230;
	}
}
