/*
 * Robolectric tests drive GameView through its package fields and callbacks. Setup builds
 * MainActivity and takes the view from GameView.link; kadr renders one frame onto a recording
 * Canvas, and tap sends an ACTION_DOWN. The tests fire the surface callbacks by hand to start and
 * stop the drawing thread, and they read its progress from g.sova between sleeps. Played sounds
 * are read from the shadow of the private SoundPool. Drawn bitmaps are told apart only by their
 * WxH size string.
 */
package com.mycompany.myapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
	Activity activity;
	GameView g;
	Kadr k;

	/** Records the texts and the bitmaps ("WxH@x,y") that a frame draws. */
	static class Kadr extends Canvas {
		/**
		 * Both lists keep growing across calls until kadr clears them, and the overridden draw
		 * calls never reach the backing bitmap.
		 */
		List<String> text=new ArrayList<>(), bmp=new ArrayList<>();
		Kadr() {super(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));}
		@Override public void drawText(String t, float x, float y, Paint p) {text.add(t);}
		/**
		 * Coordinates are cast to int, so a flash drawn at 285.0,135.0 is recorded as
		 * 30x30@285,135.
		 */
		@Override public void drawBitmap(Bitmap b, float x, float y, Paint p) {bmp.add(b.getWidth()+"x"+b.getHeight()+"@"+(int)x+","+(int)y);}
	}

	@Before
	public void start() {
		// setup runs onCreate, which constructs the GameView, and the tests then rely on
		// GameView.link pointing at that view.
		activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		g=GameView.link;
		k=new Kadr();
	}

	Kadr kadr() {
		k.text.clear();k.bmp.clear();
		g.onDraw(k);
		return k;
	}

	void tap(float x, float y) {
		g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	boolean played(int res) throws Exception {
		// sounds is private, so reflection is used to reach the SoundPool, whose shadow records
		// which resource ids were played.
		Field f=GameView.class.getDeclaredField("sounds");
		f.setAccessible(true);
		return shadowOf((SoundPool)f.get(g)).wasResourcePlayed(res);
	}

	long count(String size) {
		// The size is matched together with the "@", so "60x40" cannot match an entry such as
		// "60x400@...".
		return k.bmp.stream().filter(s->s.startsWith(size+"@")).count();
	}

	String where(String size) {
		return k.bmp.stream().filter(s->s.startsWith(size+"@")).findFirst().orElse(null);
	}

	void surface(boolean created) {
		SurfaceHolder h=g.getHolder();
		// The holder is cast to ShadowEkran.Ekran to get its registered callbacks, which are then
		// called in turn, as a real surface would call them.
		for(SurfaceHolder.Callback c:((ShadowEkran.Ekran)h).getCallbacks()){
			if(created) c.surfaceCreated(h); else c.surfaceDestroyed(h);
		}
	}

	@Test
	public void startDrawsFramesOnTheSurfaceUntilItIsDestroyed() throws Exception {
		assertSame(g, ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
		surface(true);
		Thread.sleep(800);
		surface(false);
		int sova=g.sova;
		assertTrue(sova>-200);
		// A nonzero centre pixel on the holder's bitmap proves that the thread's frames reached
		// the surface itself.
		assertNotEquals(0, ((ShadowEkran.Ekran)g.getHolder()).bitmap.getPixel(400, 240));
		// Once the surface is destroyed, sova must stop changing, so after 300 ms it still equals
		// the value taken at destroy.
		Thread.sleep(300);
		assertEquals(sova, g.sova);
	}

	@Test
	public void comingBackResumesTheLoop() throws Exception {
		surface(true);
		Thread.sleep(300);
		surface(false);
		int sova=g.sova;
		// Creating the surface again must restart the loop, so sova ends above the value it had at
		// the first destroy.
		surface(true);
		Thread.sleep(500);
		surface(false);
		assertTrue(g.sova>sova);
	}

	@Test
	public void frameDrawsTheHud() {
		kadr();
		// The expected strings are the starting values: 100 points, 0 kills, and 30 rounds with 6
		// clips.
		assertTrue(k.text.containsAll(List.of("25", "очки=100", "убили=0", ": 30/6")));
		assertTrue(k.bmp.containsAll(List.of("60x480@0,0", "100x60@700,0", "135x90@665,390")));
	}

	@Test
	public void shotDrawsItsFlashOnceAtTheTap() throws Exception {
		// A tap at x 40 fires no shot, so kolvs stays 30; the tap at 300,150 spends one round.
		tap(40, 300);
		assertEquals(30, g.kolvs);
		tap(300, 150);
		assertEquals(29, g.kolvs);
		assertTrue(played(R.raw.vstrel));
		// The 30x30 flash is centred on the tap, so 300-15 and 150-15 give 285,135, and the next
		// frame must not draw it again.
		assertTrue(kadr().bmp.contains("30x30@285,135"));
		assertFalse(kadr().bmp.contains("30x30@285,135"));
		tap(300, 150);
		k=new Kadr() { // the next shot comes while the frame draws the flashes
			boolean shot;
			@Override public void drawBitmap(Bitmap b, float x, float y, Paint p) {
				super.drawBitmap(b, x, y, p);
				// This tap comes after the first flash is already drawn, so its flash, at
				// 400-15,320-15, is expected only in the following frame.
				if(b.getWidth()==30&&!shot) {shot=true;tap(400, 320);}
			}
		};
		List<String> two=new ArrayList<>(kadr().bmp);
		two.addAll(kadr().bmp);
		// Across two frames, each shot's flash must appear exactly once and in order.
		two.removeIf(s->!s.startsWith("30x30@"));
		assertEquals(List.of("30x30@285,135", "30x30@385,305"), two);
	}

	@Test
	public void reloadTakesAClipOnlyWhenThereIsOne() throws Exception {
		g.kolvs=0;
		// With kolvs at 0, the tap at 90,30 takes one clip, 6 to 5, and plays R.raw.ak.
		tap(90, 30);
		assertEquals(5, g.kolob);
		assertEquals(30, g.kolvs); // 31, less the shot the same tap fires
		assertTrue(played(R.raw.ak));
		g.kolvs=0;g.kolob=0;
		// With no clips left, nothing is reloaded and no round is fired.
		tap(90, 30);
		assertEquals(0, g.kolvs);
		assertEquals(0, g.kolob);
	}

	@Test
	public void shownAnimalsMove() {
		// Each animal counter is set to its matching threshold field, which puts every animal into
		// both frames.
		g.obeziana=g.obez;g.obeziana2=g.obez2;g.sova=g.sovez;g.zmeia=g.zmeiaz;g.boyobeziana=g.boyobezianaz;g.tigger=g.tiggerz;
		String[] sizes={"60x40", "60x90", "60x60", "60x70", "60x80", "60x50"};
		List<String> first=new ArrayList<>();
		kadr();
		for(String s:sizes){first.add(where(s));}
		kadr();
		for(int i=0;i<sizes.length;i++){
			assertNotNull(sizes[i], first.get(i));
			assertNotEquals(first.get(i), where(sizes[i]));
		}
	}

	@Test
	public void animalsKeepToTheirRanges() {
		Bitmap b=Bitmap.createBitmap(60, 70, Bitmap.Config.ARGB_8888);
		// Each sprite runs 500 frames within loose bounds that leave room for a one-step
		// overshoot: for example, Sova with maxx 730 and xs 7 reaches at most 736.
		for(Sprite s:new Sprite[]{new Sprite(g, b), new Obeziana(g, b), new Sova(g, b), new Zmeia(g, b), new Boyobez(g, b), new Tiger(g, b)}){
			for(int i=0;i<500;i++){
				s.onDraw(k);
				assertTrue(s.getClass()+" "+s.x+","+s.y, s.x>=0&&s.x<=740&&s.y>=60&&s.y<=490);
			}
		}
		Zmeia z=new Zmeia(g, b);
		boolean rose=false;
		// The snake starts at 480 with step -5 and turns after 375, below miny 380, then climbs
		// back to 480 after about 42 frames, well within 100.
		for(int i=0;i<100&&!(rose&&z.y>=480);i++){
			z.onDraw(k);
			rose|=z.y<=400;
		}
		assertTrue(rose&&z.y>=480);
	}

	@Test
	public void headShotHurtsOnlyInsideTheBox() throws Exception {
		// One past obez, so the first monkey is in play.
		g.obeziana=g.obez+1;
		int hp=g.hpobeziana;
		// 605,345 misses the head box, so no damage and no points; 605,305 hits it for at least 30
		// hp and 5 points.
		tap(605, 345);
		assertEquals(hp, g.hpobeziana);
		assertEquals(100, g.ochki);
		tap(605, 305);
		assertTrue(g.hpobeziana<=hp-30);
		assertTrue(g.ochki>=105); // 5 for each monkey hit: a reinforcement may stand on the same spot
		assertTrue(played(R.raw.monkey));
	}

	@Test
	public void killScoresAndSendsTheAnimalBack() {
		g.obeziana=g.obez;
		kadr();
		String start=where("60x40");
		kadr();kadr();
		// Zeroing hp makes the next frame count the kill, and ybistva1 is preset to 19 so that
		// this kill also gives the bonus the assertions expect.
		g.hpobeziana=0;g.ybistva1=19;
		kadr();
		assertEquals(100+20+50, g.ochki);
		assertEquals(1, g.ybistva);
		assertEquals(28, g.yron);
		assertTrue(g.hpobeziana>=100);
		g.obeziana=g.obez;
		kadr();
		// After the reset and with the counter back at obez, the monkey reappears where it first
		// stood.
		assertEquals(start, where("60x40"));
	}

	@Test
	public void escapesCostPoints() {
		g.ochki=1000;
		// Each counter is set past its threshold, which counts as an escape; the total loss is
		// 50+30+100+50, and tigger restarts at -20.
		g.tigger=3*g.tiggerz;g.sova=2*g.sovez;g.obeziana2=2*g.obez2+150;g.boyobeziana=3*g.boyobezianaz;
		kadr();
		assertEquals(1000-50-30-100-50, g.ochki);
		assertEquals(-20, g.tigger);
	}

	@Test
	public void hunterShootsAndLeavesClipsWhenKilled() throws Exception {
		// oh 1 and ohvibor 5 bring in the hunter; one frame is enough for him to shoot, which
		// drops MyHprect below 400.
		g.oh=1;g.ohvibor=5;g.hpohmy=20;
		kadr();
		assertTrue(g.MyHprect<400);
		assertTrue(played(R.raw.vstrel));
		g.OxHp5=10;
		// A tap at 570,340 takes OxHp5 from 10 to 0 or below.
		tap(570, 340);
		assertTrue(g.OxHp5<=0);
		// The clip reward, 4 plus rn, is read before the frames that hand it over.
		int n=4+g.rn, kolob=g.kolob;
		assertTrue(kadr().text.contains("Вы нашли "+n+" обойм"));
		g.ochki=1000;
		// Points are topped up so the frames, up to 60 of them, can run until oh leaves 1.
		for(int i=0;i<60&&g.oh==1;i++){kadr();}
		assertEquals(kolob+n, g.kolob);
	}

	@Test
	public void upgradeNeeds200Points() {
		g.ochki=199;
		// At 750,30 with 199 points the tap buys nothing; with 200 it spends all of them and
		// raises yron from 25 to 27.
		tap(750, 30);
		assertEquals(25, g.yron);
		assertEquals(199, g.ochki);
		g.ochki=200;
		tap(750, 30);
		assertEquals(27, g.yron);
		assertEquals(0, g.ochki);
		assertEquals(29, g.kolvs); // two shots, one round bought
	}

	@Test
	public void lifeRefillsAndBloodShowsAt200OrLess() {
		// With life at 100 the 740x480 blood overlay is drawn, and MyHpp1 at 14 lets this frame
		// add 1 life.
		g.MyHprect=100;g.MyHpp1=14;
		assertTrue(kadr().bmp.contains("740x480@60,0"));
		assertEquals(101, g.MyHprect);
		g.MyHprect=300;
		assertFalse(kadr().bmp.contains("740x480@60,0"));
	}

	@Test
	public void gameOverOnPointsOrLife() {
		// Points at -100, or life at 0, each end the game.
		g.ochki=-100;
		assertTrue(kadr().text.contains("GAME OVER"));
		g.ochki=0;g.MyHprect=0;
		assertTrue(kadr().text.contains("GAME OVER"));
	}

	@Test
	public void reinforcementsArrive() throws Exception {
		g.obeziana=g.obez;g.boyobeziana=g.boyobezianaz;
		k=new Kadr() { // a slow frame: they arrive while it draws the monkeys
			@Override public void drawBitmap(Bitmap b, float x, float y, Paint p) {
				super.drawBitmap(b, x, y, p);
				// Pausing 2.1 s while the 40- and 80-high monkeys are drawn lets the reinforcement
				// time pass, so the next frame shows at least two of each.
				if(b.getHeight()==40||b.getHeight()==80) {g.pause(2100);}
			}
		};
		kadr();
		k=new Kadr();
		kadr();
		assertTrue(count("60x40")>=2);
		assertTrue(count("60x80")>=2);
	}
}
