/*
 * Stand-in for the device's display, not the game's code: Robolectric's SurfaceView holder
 * returns null from lockCanvas, so this shadow's holder gives every frame a Canvas on one
 * 800x480 ARGB bitmap, which keeps the last frame drawn.
 */
package com.mycompany.myapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowEkran extends ShadowSurfaceView {
	private final Ekran ekran=new Ekran();

	@Implementation
	protected SurfaceHolder getHolder() {
		return ekran;
	}

	public static class Ekran extends FakeSurfaceHolder {
		public final Bitmap bitmap=Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas() {
			// Unlike a real surface, nothing is locked here.
			return new Canvas(bitmap);
		}
	}
}
