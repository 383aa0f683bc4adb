package com.mycompany.myapp;

import android.graphics.Bitmap;

// змея поднимается из травы и прячется обратно
public class Zmeia extends Sprite {
	public Zmeia(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		// Starts at maxy 480, rising by 5, and turns once y drops below 380.
		x=350;y=480;xs=0;ys=-5;miny=380;maxy=480;
	}
}
