/*
 * Builds the GameView, runs it as a Runnable on a new thread, and makes it the whole content view.
 */
package com.mycompany.myapp;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameView view=new GameView(this);
		new Thread(view).start();
		setContentView(view);
	}
}
