package com.mycompany.myapp;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * Starts the game the way Android does, on Robolectric (README): MainActivity, the surface,
 * taps from -Dtaps=x,y;x,y one a second, then after -Dsecs seconds the last frame in target/screen.png.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Zapusk {
	@Test
	public void igra() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		GameView view=GameView.link;
		ShadowEkran.Ekran ekran=(ShadowEkran.Ekran)view.getHolder();
		// The deadline starts before the taps, so their one-second gaps count toward secs (default
		// 10).
		long konec=System.currentTimeMillis()+1000*Long.getLong("secs", 10);
		for(SurfaceHolder.Callback c:ekran.getCallbacks()){c.surfaceCreated(ekran);}
		for(String tap:System.getProperty("taps", "").split(";")){
			if(tap.isEmpty()) continue;
			String[] xy=tap.split(",");
			Thread.sleep(1000);
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
		}
		// max keeps the sleep non-negative when the taps outlast secs.
		Thread.sleep(Math.max(0, konec-System.currentTimeMillis()));
		for(SurfaceHolder.Callback c:ekran.getCallbacks()){c.surfaceDestroyed(ekran);}
		// target must already exist; the PNG is the shadow bitmap, the last frame drawn.
		try(FileOutputStream out=new FileOutputStream("target/screen.png")){
			ekran.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
