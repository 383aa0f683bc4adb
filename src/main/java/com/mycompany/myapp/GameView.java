/*
 * A touch-driven shooting game drawn on a SurfaceView. A GameThread locks the surface canvas in a
 * loop and calls onDraw, which advances a frame counter for each enemy and each hunter phase,
 * draws whatever has passed its threshold, and settles escapes (points lost) and kills (points
 * gained, tougher respawn). Then it draws the HUD and the queued bullets. onTouchEvent runs on the
 * UI thread and spends rounds, queues bullets, reloads, buys upgrades and subtracts health from
 * any enemy whose hit box holds the touch. It shares every counter field with the drawing thread.
 * SurfaceCallback starts and stops the drawing thread with the surface's life.
 */
package com.mycompany.myapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Also a Runnable: its run() keeps appending new Boyobez and Sprite instances at random intervals
 * to the lists onDraw walks.
 */
public class GameView extends SurfaceView implements Runnable {
	 /**
	  * Set to this instance at the end of construction.
	  */
	 public static GameView link;
		 /**
		  * Last touch position; onTouchEvent truncates it to whole pixels before storing it.
		  */
		 float touchX=0;
		    float touchY=0;
		    /**
		     * Filled by onTouchEvent on the UI thread and drained by onDraw on the drawing thread,
		     * so a concurrent queue lets both threads touch it at once.
		     */
		    private Queue<Bullet> ball = new ConcurrentLinkedQueue<Bullet>();
		    /**
		     * Copy-on-write lists let run() append while onDraw iterates: each for-each loop walks
		     * the snapshot taken when it began.
		     */
		    private List<Sprite> sprite = new CopyOnWriteArrayList<Sprite>();
		    private List<Obeziana> obezvissprite = new ArrayList<Obeziana>();
		    private List<Sova> sovasprite = new ArrayList<Sova>();
		    private List<Zmeia> zmeiasprite = new ArrayList<Zmeia>();
		    private List<Boyobez> boyobezsprite = new CopyOnWriteArrayList<Boyobez>();
		    private List<Tiger> tigersprite = new ArrayList<Tiger>();
		  	 /**
		  	  * Replaced by a fresh GameThread in surfaceCreated, because a Thread object can be
		  	  * started only once.
		  	  */
		  	 private GameThread mThread;
		  	 private boolean running = false;
		 	/**
		 	 * Frame count toward the next point of health regeneration; see the MyHprect check in
		 	 * onDraw.
		 	 */
		 	int MyHpp1;
		 	/**
		 	 * duration is the frame-counter limit for timed on-screen messages; dura counts toward
		 	 * it by 2 per frame, so a message lasts 50 frames.
		 	 */
		 	private int duration=100;	private int dura;
		 	int ochki=100;
		 	/**
		 	 * kolvs is rounds in the current magazine, kolob is spare magazines; the HUD shows
		 	 * them as ": kolvs/kolob".
		 	 */
		 	int kolvs=30,kolob=6;
		 	Random rnd=new Random();
		    int hpsovapl,hpzmeiapl,hpboyobezpl,hptigerpl,hpobezianapl,hpobezianapl2;
		    int OxHp3=50,OxHp5=50;
		    /**
		     * yron is the base damage added to every hit and shown at the top right. rn (0 to 2)
		     * is the extra magazines the next defeated hunter yields: 4+rn.
		     */
		    int ybistva=0,ybistva1=0,yron=25,rn=rnd.nextInt(3);
		    /**
		     * MyHprect is player health measured in pixels of the life bar, full at 400; MyHp
		     * holds the size of the last hunter shot.
		     */
		    int MyHprect=400,MyHp=10;
		 	 int hpohot,hpohmy=0;
		 	 
		 	 /**
		 	  * Hunter phase timing: ohot grows by ohotzi (2 to 4) each frame and is compared
		 	  * against multiples of ohotz (300 to 499).
		 	  */
		 	 int ohotzi=2+rnd.nextInt(3),ohotz=300+rnd.nextInt(200),ohot;
		 	 int oh=0;
		 	 int ohvibor=0;
		 	 
		 	 /**
		 	  * Each enemy uses a triple: a per-frame step (1 to 8), an appearance threshold, and a
		 	  * counter that starts below zero and climbs by the step each frame.
		 	  */
		 	 int obezi=1+rnd.nextInt(8),obez=50+rnd.nextInt(350),obeziana=0;
		 	int obezi2=1+rnd.nextInt(8),obez2=70+rnd.nextInt(300),obeziana2=0;
		 	int sovezi=1+rnd.nextInt(8),sovez=70+rnd.nextInt(300),sova=-200,hpsova=100;
		 	 int zmeiazi=1+rnd.nextInt(8),zmeiaz=120+rnd.nextInt(320),zmeia=-20,hpzmeia=100;
		 	int boyobezianazi=1+rnd.nextInt(8),boyobezianaz=120+rnd.nextInt(320),boyobeziana=-20,hpboyobeziana=100;
		 	int tiggerzi=1+rnd.nextInt(8),tiggerz=120+rnd.nextInt(320),tigger=-20,hptigger=100;
		 	/**
		 	 * Health of the two monkey kinds; every enemy health value starts at 100.
		 	 */
		 	int hpobeziana=100,hpobeziana2=100;
		 	

		    private Bitmap bmb;
		    private Bitmap obezvis;
		    private Bitmap sovaa;
		    private Bitmap zmeiaa;
		    private Bitmap tiger;
		    /**
		     * Field initializers that call getResources() run right after super(context) returns,
		     * so the view already has its context here.
		     */
		    private Bitmap ak47=BitmapFactory.decodeResource(getResources(), R.drawable.ak);
		    
		    private Bitmap ohotnik1=BitmapFactory.decodeResource(getResources(), R.drawable.ohotnik);
		    private Bitmap ohotniksit1=BitmapFactory.decodeResource(getResources(), R.drawable.ohotniksit);
		    private Bitmap ohotniksit2=BitmapFactory.decodeResource(getResources(), R.drawable.ohotniksit);
		    private Bitmap ohotnikvst1=BitmapFactory.decodeResource(getResources(), R.drawable.ohotnikvstal1);
		    private Bitmap ohotnikvst1_2=BitmapFactory.decodeResource(getResources(), R.drawable.ohotnikvstal2);
		    private Bitmap ohotnikvst2=BitmapFactory.decodeResource(getResources(), R.drawable.ohotnikvstal3);
		    private Bitmap ohotnikvistrel=BitmapFactory.decodeResource(getResources(), R.drawable.vsphptnik);
		    
		    private Bitmap ohotnikover3=BitmapFactory.decodeResource(getResources(), R.drawable.ohotnikovel3);
		    private Bitmap ohotnikover5=BitmapFactory.decodeResource(getResources(), R.drawable.ohotnikovel5);
		    
		    
		    
		    private Bitmap crow=BitmapFactory.decodeResource(getResources(), R.drawable.crovmy);
		    /**
		     * Aliases to the same decoded bitmap, not separate copies.
		     */
		    private Bitmap ohotnik1_2=ohotnik1;
		    private Bitmap ohotnik1_1=ohotnik1;
		    private Bitmap boyobez=BitmapFactory.decodeResource(getResources(), R.drawable.boy1);
		    private Bitmap patron;
		 	
		    Bitmap bg,fon,derevo1,derevo2,panel;
		 	 Paint p;
		 	 private SoundPool sounds; 
		  	 private int sExplosion;
		  	 
		  	private SoundPool monke; 
			 private int sExmonke;
			 
			 
			 private SoundPool akoboima; 
			 private int sExakoboima;
			 
			 private SoundPool sovamuz; 
			 private int sExsova;
			 
			 private SoundPool tiggermuz; 
			 private int sExtigger;
				  	
/**
 * Seeds one instance of each enemy kind, decodes the bitmaps, loads the sound samples and
 * registers the surface callback; the thread itself starts only when the surface exists.
 */
public GameView(Context context) {
		   
		  	   
			   super(context);
			  	         
			   
			   
			   
			   boyobezsprite.add(new Boyobez(this, boyobez));
			   bmb=BitmapFactory.decodeResource (getResources(), R.drawable.girl1);
			   sprite.add(new Sprite(this,bmb));
			   
			   
			    obezvis=BitmapFactory.decodeResource (getResources(), R.drawable.b);
			   obezvissprite.add(new Obeziana(this,obezvis));

			   sovaa=BitmapFactory.decodeResource (getResources(), R.drawable.sf);
			   sovasprite.add(new Sova(this,sovaa));
			   
			   zmeiaa=BitmapFactory.decodeResource (getResources(), R.drawable.sf1);
			   zmeiasprite.add(new Zmeia(this,zmeiaa));
			   
			   
			   tiger=BitmapFactory.decodeResource (getResources(), R.drawable.sh);
			   tigersprite.add(new Tiger(this,tiger));
			   patron=BitmapFactory.decodeResource (getResources(), R.drawable.patron);
			   

			   // Provisional thread; surfaceCreated swaps in a new one before anything starts.
			   mThread = new GameThread(this);
			   link=this;
			   bg = BitmapFactory.decodeResource(getResources(), R.drawable.m_16);
			   fon = BitmapFactory.decodeResource(getResources(), R.drawable.fon);
			   derevo1 = BitmapFactory.decodeResource(getResources(), R.drawable.derevo1);
			   derevo2 = BitmapFactory.decodeResource(getResources(), R.drawable.derevo2);
			   panel = BitmapFactory.decodeResource(getResources(), R.drawable.panel);
			   /*
			    * В данной строке используется 
			    * конструктор SoundPool(int maxStreams, int streamType, int srcQuality), где:
				* maxStreams - максимальное количество потоков
				* streamType - тип потока (в нашем случае - STREAM_MUSIC)
				* srcQuality - качество воспроизведения (по умолчанию - 0)
			    */
			   	sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		  	
		    /*
		     * sounds.load(Context context, int resId, int priority), где:
		     * context - контекст приложения
		     * resId - id pесурса в папке /res/raw вашего проекта
		     * priority - Приоритет звуков (В настоящий момент не используется) (1)
		     */
		   		sExplosion = sounds.load(context, R.raw.vstrel, 1);
		   		
		   		// Each sample id below is loaded into the sounds pool, and every play call in this
		   		// class goes through that same pool.
		   		monke = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			  	sExmonke = sounds.load(context, R.raw.monkey, 1);
			  	
			  	akoboima = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			  	sExakoboima = sounds.load(context, R.raw.ak, 1);
			  	
			  	sovamuz = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			  	sExsova = sounds.load(context, R.raw.sova, 1);
			  	
			  	tiggermuz = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			  	sExtigger = sounds.load(context, R.raw.tiger, 1);
			  		  	
			   // Without this callback no GameThread is ever started and onDraw is never driven.
			   getHolder().addCallback(new SurfaceCallback());
			  	 
		   }
	         	 @Override
	         	 protected void onDraw(Canvas canvas) {
				   super.onDraw(canvas);
		         // A new Paint each frame, so colour and text size set below never carry over
		         // between frames.
		         p = new Paint();
		         
		        
		         // Every counter moves before any test, so the thresholds below compare the
		         // counter values for this frame.
		         ohot+=ohotzi;
		         obeziana+=obezi;obeziana2+=obezi2;sova+=sovezi;zmeia+=zmeiazi;boyobeziana+=boyobezianazi;tigger+=tiggerzi;
		         // Regeneration: while below full, one pixel of life comes back every 15 frames.
		         // From 300 that takes 1500 frames to refill.
		         if (MyHprect<400){MyHpp1++;if(MyHpp1>=15){MyHprect++;MyHpp1=0;}}
		       canvas.drawBitmap(fon, null, new Rect(60, 0, 800, 480),null);
		       
		       
		       // Hunter state machine. While oh is 0 the hunter shows once ohot passes ohotz. Past
		       // 3*ohotz it picks a hiding spot, ohvibor 1 or 2, and restarts the count. Spot 1
		       // then goes to 4 and 5, spot 2 goes to 3. States 3 and 5 shoot back.
		       if(ohot>ohotz&&oh==0){
		    	   canvas.drawBitmap(ohotnik1, 270,250, null);
		       }
         
		         
		         if(ohot>ohotz*3&&oh==0){ohotzi=1+rnd.nextInt(4);
		    	 oh=1;ohot=0;
		    	 ohvibor=1+rnd.nextInt(2);
		    	 ohotz=50+rnd.nextInt(100);
		    	 }
		        if(oh==1 && ohvibor==1){
		       	 canvas.drawBitmap(ohotniksit1, 190,340,null);
		        }

		         if(oh==1 && ohvibor==2){
		         canvas.drawBitmap(ohotniksit1, 480,320,null);
		         }
		         if(oh==1 && ohvibor==2&&ohot>ohotz*3){ohotzi=2+rnd.nextInt(3);
		    	 ohvibor=3;ohot=0;ohotz=50+rnd.nextInt(50);
		    	 }
		         
		         if(oh==1 && ohvibor==3&&OxHp3>0){hpohmy++;
		        	 canvas.drawBitmap(ohotnikvst1, 750,300,null);
		             }
		         // Spot 1 leads to state 4, a transition pose, after a further 3*ohotz units of
		         // ohot.
		         if(oh==1 && ohot>ohotz*3 && ohvibor==1){ohotzi=2+rnd.nextInt(3);
		    	 ohvibor=4;ohot=0;ohotz=50+rnd.nextInt(50);}
		        
		         if(ohvibor==4&&oh==1){canvas.drawBitmap(ohotnikvst1_2, 560,290,null);}
		         // State 4 lasts 2*ohotz units before the hunter reaches firing state 5.
		         if(ohvibor==4&&oh==1&&ohot>ohotz*2){ohotzi=2+rnd.nextInt(3);
		         ohvibor=5;ohot=0;ohotz=50+rnd.nextInt(50);}
		         
		         
		         
		         // Tiger cycle, for example tiggerz=200 and step 4: from -20 it becomes visible
		         // after 55 frames. It escapes once the counter passes 600 with tiger.x at or left
		         // of 645, costing 50 points. Both exits pick a new step and threshold and reset
		         // the counter to -20.
		         for(Tiger tiger:tigersprite){
		        	 if(tigger>=tiggerz)
			            {tiger.onDraw(canvas);}
		        		if(tigger>tiggerz*3&&tiger.x<=645){hptigger=100+rnd.nextInt(20);
		        		tiggerzi=2+rnd.nextInt(7);tiggerz=120+rnd.nextInt(300);
		        		ochki-=50;
		           	 tigger=-20;
		        		
		           	 
		        		
		        		}
		        		
		        		
		        		// Kill: the health bonus hptigerpl grows by 0 to 4 each time, so each
		        		// respawn is tougher. The kill adds 20 points, bumps both kill counters
		        		// and puts the tiger back at x=20.
		        		if(hptigger<=0){
		        			hptigerpl=hptigerpl+(rnd.nextInt(5));
		        			tiggerzi=2+rnd.nextInt(8);  tiggerz=120+rnd.nextInt(300);
		        			ochki+=20;
		           		 tigger=-20;
		           		 hptigger=100+hptigerpl+rnd.nextInt(20);
		           		tiger.x=20;
		           		ybistva++;ybistva1++; 
		           		 
		           		 }
		        		 		        		  
		         }
		         for(Zmeia zmeia:zmeiasprite){
		        	 if(this.zmeia>=zmeiaz){zmeia.onDraw(canvas);}
		        		// The snake escapes only when its own y has reached 480 as well as the
		        		// counter passing 3*zmeiaz; a kill sets y back to 480.
		        		if(this.zmeia>zmeiaz*3&&zmeia.y>=480){hpzmeia=100+rnd.nextInt(20);
		        		zmeiazi=2+rnd.nextInt(7);zmeiaz=120+rnd.nextInt(320);
		        		ochki-=30;
		           	 this.zmeia=-20;
		        		  
		           	 
		        		}
		        		
		        		
		        		if(hpzmeia<=0){hpzmeiapl=hpzmeiapl+(rnd.nextInt(5));
		           		  zmeiazi=2+rnd.nextInt(7);zmeiaz=120+rnd.nextInt(320);
		           		ochki+=20;
		           		 this.zmeia=-20;
		           		 hpzmeia=100+hpzmeiapl+rnd.nextInt(20);
		           		zmeia.y=480;
		           		ybistva++;ybistva1++; 
		           		 
		           		 }
		        		 		        		  
		         }
		         for(Sova sova:sovasprite){
		        	 if(this.sova>=sovez){sova.onDraw(canvas);}
		        		// The owl escapes on time alone, at twice its threshold, with no position
		        		// check.
		        		if(this.sova>=sovez*2){hpsova=100+rnd.nextInt(20);
		        		sovezi=2+rnd.nextInt(8); sovez=100+rnd.nextInt(230);
		        		ochki-=30;
		           	 this.sova=-20; 
		           	 
		        		}
		        		
		        		
		        		if(hpsova<=0){hpsovapl=hpsovapl+(rnd.nextInt(5));
		          		 sovezi=2+rnd.nextInt(8);  sovez=90+rnd.nextInt(320);
		          		ochki+=20;
		          		 this.sova=-45;
		          		 
		          		 hpsova=100+hpsovapl+rnd.nextInt(20);
		          		ybistva++;ybistva1++; 
		          		 
		          		 }
		        	
		        		 		        		  
		         }
		         
		         // The second monkey is drawn by Obeziana instances. The kill test comes before
		         // the escape test, so a monkey killed on its escape frame is only rewarded.
		         // Escape at 2*obez2+150 costs 100 points.
		         for(Obeziana obeziana:obezvissprite){
		        	 if(obeziana2>=obez2){obeziana.onDraw(canvas);}
	        		     if(hpobeziana2<=0){hpobezianapl2=hpobezianapl2+(rnd.nextInt(5));
	        		     obezi2=2+rnd.nextInt(8); obez2=90+rnd.nextInt(320);
	        		     ochki+=20;
	        		     obeziana2=-45;
	        		     
	        		     hpobeziana2=100+hpobezianapl2+rnd.nextInt(20);
	        		     ybistva++;ybistva1++; 
	        		     
	        		     }
	        		     
		        		if(obeziana2>=obez2*2+150){hpobeziana2=100+rnd.nextInt(20);
		        		obezi2=2+rnd.nextInt(8); obez2=90+rnd.nextInt(320);
		        		ochki-=100;
		           	 obeziana2=-30; 
		           	 
		        		}
		        	
		        		 		        		  
		         }
		         // Every Sprite instance, including those run() appends, shares the one obeziana
		         // counter and hpobeziana health. A kill resets them all at once and sends the
		         // current sprite back to x=600. There is no escape branch for this kind.
		         for(Sprite sprite:sprite){
		        	 if(this.obeziana>=obez){sprite.onDraw(canvas);}
		        		if(hpobeziana<=0){hpobezianapl=hpobezianapl+(rnd.nextInt(5));hpobeziana=100+hpobezianapl+(rnd.nextInt(20));obezi=2+rnd.nextInt(8); obez=70+rnd.nextInt(320);ochki+=20;this.obeziana=-45; 
		           		 sprite.x=600;ybistva++;ybistva1++;}
		        		 		        		  
		         }
		       
		        // Holds every frame for at least 100 ms on the drawing thread, which paces all the
		        // per-frame counters.
		        pause(100);

		        canvas.drawBitmap(panel, 0,0,null);
		        canvas.drawBitmap(derevo2, null, new Rect(600, 280, 640, 370),null);
		        
		         // Drawn between the two tree bitmaps, so these monkeys appear behind derevo1 but
		         // in front of derevo2.
		         for(Boyobez boyobez:boyobezsprite){
		        	 if(boyobeziana>=boyobezianaz){boyobez.onDraw(canvas);}
		        		if(boyobeziana>boyobezianaz*3&&boyobez.x<=645){hpboyobeziana=100+rnd.nextInt(20);
		        		boyobezianazi=2+rnd.nextInt(7);boyobezianaz=120+rnd.nextInt(300);
		        		ochki-=50;
		           	 boyobeziana=-20;
		        		
		           	 
		        		}
		        	
		        		
		        		if(hpboyobeziana<=0){hpboyobezpl=hpboyobezpl+(rnd.nextInt(5));
		          		 boyobezianazi=2+rnd.nextInt(8);  boyobezianaz=120+rnd.nextInt(300);
		          		ochki+=20;
		          		 boyobeziana=-20;
		          		
		          		 hpboyobeziana=100+hpboyobezpl+rnd.nextInt(20);
		          		boyobez.x=580;
		          		ybistva++;ybistva1++; 
		          		 
		          		 }
		        	
		        		 		        		  
		         }
		         canvas.drawBitmap(derevo1, null, new Rect(641, 165, 755, 380),null);
		       
		
		        // Firing state 5: a 50-pixel outlined bar whose red fill is OxHp5 pixels wide,
		        // plus a tick of the shot timer each frame.
		        if(ohvibor==5&&oh==1&&OxHp5>0){
		        	
		        		p.setColor(Color.RED);
		        		canvas.drawLine(560, 330, 610, 330, p);
		        		  canvas.drawLine(610, 325, 610, 330, p);	        			  
		        			  canvas.drawLine(560, 325, 560, 330, p);			 
		        			  canvas.drawLine(560, 325, 610, 325, p);
		        			  

		        	 canvas.drawRect(560, 325, 560+OxHp5, 330, p);
		        	 
		        	 
		        		canvas.drawBitmap(ohotnikvst2, 553, 333,null);
		        		hpohmy++;
		        }
		        // After more than 20 ticks the hunter fires. MyHp is 10 to 39 and the life bar
		        // loses twice that, for example 25 costs 50 pixels. The timer then restarts.
		        if(hpohmy>20&&ohvibor==5&&OxHp5>0){
		        	canvas.drawBitmap(ohotnikvistrel, 575, 355,null);hpohmy=0;
		     	   sounds.play(sExplosion, 1, 1, 0, 0, 1.5f);
		     	  MyHp= 10+rnd.nextInt(30);
		     	  MyHprect=MyHprect-MyHp*2;
		     	   }
		        
		     	   // State 3 gets the same bar at a different spot; its shot timer is ticked in
		     	   // the state-3 block earlier in the frame.
		     	   if(oh==1 && ohvibor==3&&OxHp3>0){
		        	
			        		p.setColor(Color.RED);
			        		canvas.drawLine(730, 290, 780, 290, p);
			        		  canvas.drawLine(780, 285, 780, 290, p);	        			  
			        			  canvas.drawLine(730, 285, 730, 290, p);			 
			        			  canvas.drawLine(730, 285, 780, 285, p);
			        			  

			        	 canvas.drawRect(730, 285, 730+OxHp3, 290, p);
		        	  canvas.drawBitmap(ohotnikvst1, 750, 300,null);
		          }
		     	  // A state-3 shot costs 5 to 19 doubled, so 10 to 38 pixels, and adds a further
		     	  // 100 ms pause to this frame.
		     	  if(hpohmy>20&&ohvibor==3&&OxHp3>0){
		          	  pause(100);MyHp= 5+rnd.nextInt(15);
		          	  MyHprect=MyHprect-MyHp*2;
		     	   canvas.drawBitmap(ohotnikvistrel, 750, 316,null);hpohmy=0;
		     	   sounds.play(sExplosion, 1, 1, 0, 0, 1.5f);
		     	   }
		     	  // Defeated hunter: a message shows for 50 frames, then the spare magazines grow
		     	  // by 4+rn. The hunter state, its health and rn are reset so the cycle starts
		     	  // over from oh 0.
		     	  if(OxHp3<=0){
		     		  canvas.drawBitmap(ohotnikover3, 758, 365,null);
		     		  dura+=2;			         
			         p.setColor(Color.BLUE);
			        	 p.setTextSize(50);
				         if(dura<duration){
				         canvas.drawText("Вы нашли "+(4+rn)+" обойм"
				                         , 200, 100, p);
				         }
				         if(dura>=duration){ kolob=kolob+4+rn;oh=0;ohvibor=0;OxHp3=50;rn=rnd.nextInt(3);
				         ohot=0;dura=0;}	    
		      	   
		     	  }
		     	  if(OxHp5<=0){
		     		  canvas.drawBitmap(ohotnikover5, 540, 410,null);
		     		  dura+=2;			         
			         p.setColor(Color.BLUE);
			        	 p.setTextSize(50);
				         if(dura<duration){
				         canvas.drawText("Вы нашли "+(4+rn)+" обойм"
				                         , 200, 100, p);
				         }
				         if(dura>=duration){ kolob=kolob+4+rn;oh=0;ohvibor=0;OxHp5=50;rn=rnd.nextInt(3);
				         ohot=0;dura=0;}	    
		      	   
		     	  }
		              	   
		     	 // Spare-magazine icon; its area x 60 to 120, y up to 70 is the reload tap target
		     	 // in onTouchEvent.
		     	 canvas.drawBitmap(patron, null,new Rect(60, -10, 120, 60),null);  
		     	 
		     	 // Warning overlay once health has fallen to half the bar or less.
		     	 if(MyHprect<=200){canvas.drawBitmap(crow, 60,0,null);}
		      
		     	 // Upgrade icon; taps at x 700 or more and y up to 60 buy an upgrade in
		     	 // onTouchEvent.
		     	 canvas.drawBitmap(ak47, 700, 0,null);
		    	     p.setColor(Color.RED);
		    	     canvas.drawLine(200, 460, 600, 460, p);
		    	     canvas.drawLine(200, 460, 200, 480, p);
		    	     canvas.drawLine(600, 460, 600, 480, p);
		    	     // Life bar: the outline spans 200 to 600 and the fill runs to MyHprect+200,
		    	     // so 400 fills it and 0 leaves it empty.
		    	     canvas.drawRect(200, 460, MyHprect+200, 480, p);
		        	 p.setTextSize(25);
		    	     p.setTextAlign(Paint.Align.CENTER);
				      canvas.drawText(""+yron, 750, 25, p);
				      p.setColor(Color.BLACK);
				      canvas.drawText("очки="+ochki,400,30,p);
		           	canvas.drawText("убили="+ybistva,400,60,p);
		           	canvas.drawText(": "+kolvs+"/"+kolob,150,30,p);
		           	
		           	
		           	p.setTextSize(20);
		           	 canvas.drawText("L       I       F       E  (  Ж   И   З   Н   Ь  )", 400, 477, p);
		           	// Every 20 kills give a 50-point bonus and 3 more damage per hit; ybistva
		           	// keeps the total for the HUD.
		           	if(ybistva1>=20){ochki+=50;
		           	 yron+=3;ybistva1=0;}
		           	 
		           	 
		        // обработка всех шаров
		           Iterator<Bullet> iterator = ball.iterator();
		           // Each queued bullet is drawn once, paused for 10 ms and removed, so a tap
		           // shows its bullet for a single frame. Five bullets add 50 ms to the frame.
		           while (iterator.hasNext()) {
		           Bullet bullet = iterator.next();
		           
		           // рисуем шар на экране
		           bullet.onDraw(canvas);
		           // время ожидания
		           pause(10);
		           // удаляем шар после отрисовки
		           iterator.remove();
		        }

		      
		        canvas.drawBitmap(bg, 665, 390,null);
		      
		     	 // Two game-over conditions: score at -100 or lower, or the life bar at 0 or
		     	 // lower. Both share the dura counter, show the text for 50 frames and end the
		     	 // process once dura exceeds 100.
		     	 if(ochki<=-100){
		     		p.setColor(Color.BLUE);
		        	 p.setTextSize(120);
		     		dura+=2;
		    		 
			         
			         if(dura<duration){
			             canvas.drawText("GAME OVER",  420, 230, p);
			         }
			         if(dura>duration){ System.exit(0);}

		     		 
		     		 
		     		 }
		     		 if(MyHprect<=0){
		    		     		p.setColor(Color.BLUE);
		    		        	 p.setTextSize(120);
		    		     		dura+=2;
		    		    		 
			    		         if(dura<duration){
			    		             canvas.drawText("GAME OVER",  420, 230, p);
			    		         }
			    		         if(dura>duration){ System.exit(0);}

		    		     		 
		    		     		 
		    		     		 }
		     		 
		     } 	       
		            	
		           
							   /**
							    * Sleeps on the calling thread; any exception, interruption
							    * included, is ignored.
							    */
							   public void pause(long time){
								   try{
								   Thread.sleep(time);

								   }
								   catch(Exception e){}
								   }

		     /**
		      * Decodes the bitmap afresh on every shot and wraps it in a new Bullet bound to this
		      * view.
		      */
		     public Bullet createBullet(int resource) {
		    	   
		     Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resource);
		    
		     return new Bullet(this, bitmap);
		   }
		    
		   /**
		    * Acts only on ACTION_DOWN. Each test below reads the magazine count after the shot
		    * above has already taken its round.
		    */
		   @Override
		   public boolean onTouchEvent(MotionEvent event)    {

			   touchX = (int) event.getX();

			    touchY = (int) event.getY();
			    	// touchX, touchY - координаты нажатия             
			    	
			    	if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs==0&&touchX<=120&&touchX>=60&&touchY<=70&&kolob>=1){
			    		sounds.play(sExakoboima, 1, 1, 0, 0, 1.5f);
			    		kolob--;kolvs=31;
			    		
			    	}
			    	
			    	// Any tap right of x=60 with rounds left fires: one round, the shot sound and
			    	// a queued bullet, whether or not it hits.
			    	if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>60){
		    		
			    		kolvs--;
			    		sounds.play(sExplosion, 1, 1, 0, 0, 1.5f);
			    		ball.add(createBullet(R.drawable.vs));

			    	invalidate();
			    	
			    	
			    	
			    	}
			    	
			    	   // Hit tests use boxes 60 pixels wide at the sprite's current x and y. An
			    	   // enemy counts only while its counter is past its threshold and its health
			    	   // is above 0. Upper boxes deal more: here 25 damage gives 30 to 39.
			    	   for(Sprite sprite:sprite){ if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=sprite.x&&touchX<=sprite.x+60&&touchY>=sprite.y&&touchY<=sprite.y+40&&this.obeziana>obez&&hpobeziana>0){
		    		     		hpobeziana=hpobeziana-yron-5-rnd.nextInt(10);
		    		     		ochki+=5;
		    		     		sounds.play(sExmonke, 1, 1, 0, 0, 1.5f);
		    		        
		    		      }
		    		      }
			    	    for(Obeziana obeziana:obezvissprite){
			    	    	if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=obeziana.x&&touchX<=obeziana.x+60&&touchY>=obeziana.y&&touchY<=obeziana.y+30&&obeziana2>obez2&&hpobeziana2>0){
				    		     		hpobeziana2=hpobeziana2-yron-5-rnd.nextInt(10);
				    		     		ochki+=5;
				    		     		sounds.play(sExmonke, 1, 1, 0, 0, 1.5f);	
				    		        
				    		      }
				    		      // The lower box (30 to 90 below the top) deals plain yron and
				    		      // plays no sound.
				    		      if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=obeziana.x&&touchX<=obeziana.x+60&&touchY>=obeziana.y+30&&touchY<=obeziana.y+90&&obeziana2>obez2&&hpobeziana2>0){
					    		     		hpobeziana2=hpobeziana2-(yron); 
					    		       
					    		      }
			    	    }
			    	    
			    	    for(Sova sova:sovasprite){
			    	    	// Owl: the top 30 pixels deal double damage (50 at yron 25), and the
			    	    	// next 30 deal yron.
			    	    	if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=sova.x&&touchX<=sova.x+60&&touchY>=sova.y&&touchY<=sova.y+30&&this.sova>sovez&&hpsova>0){
				    		     		hpsova=hpsova-(yron*2) ; 
				    		     		ochki+=5;
				    		     		sounds.play(sExsova, 1, 1, 0, 0, 1.5f);
				    		        
				    		      }
				    		      if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=sova.x&&touchX<=sova.x+60&&touchY>=sova.y+30&&touchY<=sova.y+60&&this.sova>sovez&&hpsova>0){
					    		     		hpsova-=yron; 
					    		    
					    		      }
			    	    }
			    	    for(Zmeia zmeia:zmeiasprite){
			    	    	// Only the snake's band from 30 to 70 pixels below its y counts.
			    	    	if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=zmeia.x&&touchX<=zmeia.x+60&&touchY>=zmeia.y+30&&touchY<=zmeia.y+70&&this.zmeia>zmeiaz&&hpzmeia>0){
				    		     		hpzmeia=hpzmeia-yron-5;
				    		        
				    		      }
			    	    }
			    	    for(Boyobez boyobez:boyobezsprite){
			    	    	// Top 35 pixels deal double damage with points and sound; 35 to 80
			    	    	// deal plain yron.
			    	    	if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=boyobez.x&&touchX<=boyobez.x+60&&touchY>=boyobez.y&&touchY<=boyobez.y+35&&boyobeziana>boyobezianaz&&hpboyobeziana>0){
				    		     		hpboyobeziana=hpboyobeziana-(yron*2);
				    		        
				    		      ochki+=5;
				  	    		     sounds.play(sExmonke, 1, 1, 0, 0, 1.5f);
				    		        
				    		      }if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=boyobez.x&&touchX<=boyobez.x+60&&touchY>=boyobez.y+35&&touchY<=boyobez.y+80&&boyobeziana>boyobezianaz&&hpboyobeziana>0){
				    		     		hpboyobeziana-= (yron);
				    		        
			    	    }
			    	    }
			    	    for(Tiger tiger:tigersprite){
			    	    	// The tiger's top 20 pixels deal yron+10 plus 0 to 9; 20 to 50 deal
			    	    	// yron.
			    	    	if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=tiger.x&&touchX<=tiger.x+60&&touchY>=tiger.y&&touchY<=tiger.y+20&&tigger>tiggerz&&hptigger>0){
			    	    		hptigger=hptigger-yron-10-rnd.nextInt(10);
				    		     		ochki+=5;
				    		     		sounds.play(sExtigger, 1, 1, 0, 0, 1.5f);
				    		      }
			    	    	 if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&touchX>=tiger.x&&touchX<=tiger.x+60&&touchY>=tiger.y+20&&touchY<=tiger.y+50&&tigger>tiggerz&&hptigger>0){
			    	    		 hptigger-=yron;
	    		     		
	    		      }
			    	    }  
			    	    // Hunter in state 5: a 20x20 head box takes 30 to 52 health, enough to
			    	    // finish the 50-point bar at once up to half the time. A body box takes 5
			    	    // to 19.
			    	    if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&ohvibor==5&&OxHp5>=0&&touchX>=560&&touchX<=560+20&&touchY>=333&&touchY<=333+20){
			    	    OxHp5=OxHp5-30-rnd.nextInt(23);
			    	    	
			    	    	}
			    	    if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&ohvibor==5&&OxHp5>=0&&touchX>=557&&touchX<=557+45&&touchY>=353&&touchY<=423){
			    	    	OxHp5=OxHp5-5-rnd.nextInt(15);
					    	    	
					    }
			    	    
			    	    // The same two boxes for the state-3 spot, with a narrower 15-pixel head.
			    	    if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&ohvibor==3&&OxHp3>=0&&touchX>=743&&touchX<=743+15&&touchY>=300&&touchY<=300+20){
			    	    	OxHp3=OxHp3-30-rnd.nextInt(23);
					    	    	
					    }
			    	    if(event.getAction()==MotionEvent.ACTION_DOWN&&kolvs>0&&ohvibor==3&&OxHp3>=0&&touchX>=735&&touchX<=735+40&&touchY>=320&&touchY<=390){
			    	    	OxHp3=OxHp3-5-rnd.nextInt(15);
					    	    	
					    }
			    	    
			    	    // Upgrade purchase: 200 points buy one extra round in the magazine and 2
			    	    // more damage per hit. At 250 points one tap leaves 50.
			    	    if(event.getAction()==MotionEvent.ACTION_DOWN&&ochki>0&&touchX>=700&&touchY<=60&&ochki>=200){
			    	    	kolvs++;
			    	    	yron+=2;
			    	    	ochki-=200;
				    	    	
				    }
			    	 
		    	    	return true;

			   }
		   
		   
		     
		     @Override

		  public void run() {

		     // Adds one Boyobez and one Sprite every 0 to 1999 ms. An interrupt is printed and the
		     // outer loop restarts the spawning.
		     while (true)
				try {
					while (true){Thread.sleep(rnd.nextInt(2000));
		         
					boyobezsprite.add(new Boyobez(this, boyobez));
					   sprite.add(new Sprite(this,bmb));}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		  }

		  /**
		   * Frame loop thread: while running is true it locks the canvas, draws and posts.
		   */
		  public class GameThread extends Thread {
			    private GameView view;
			    public GameThread(GameView gameView) {
			    view = gameView; 
			    }
			    public void setRunning(boolean run) {
			    // Writes the outer view's running flag, which surfaceDestroyed clears to end the
			    // loop.
			    running = run;
			    }
			   @Override 
			    public void run() {
			       while (running) {
			     Canvas canvas = null;
			     	        // lockCanvas can return null when the surface is unavailable; drawing
			     	        // to it then throws, and the empty catch swallows that frame.
			     	        try { canvas = view.getHolder().lockCanvas();
			                synchronized (view.getHolder()) {
			            		// Resolves to the enclosing GameView's onDraw, since Thread has no
			            		// such method.
			            		onDraw(canvas);
			            }
			           
			        		} catch (Exception e) {

			        		} finally {

			            
			            // Posting in finally releases the canvas even when drawing threw, so the
			            // next lockCanvas is not blocked.
			            if (canvas != null) {
			                view.getHolder().unlockCanvasAndPost(canvas);			          		}
			        }
			          }
			      } 
			    } 
		  
		  
		  class SurfaceCallback implements SurfaceHolder.Callback {
			  @Override
			    public void surfaceDestroyed(SurfaceHolder holder) { 
			        // Stops the loop, then waits for the thread to finish before the surface goes
			        // away. An interrupted join is retried until it succeeds.
			        mThread.setRunning(false); 
			        boolean retry = true; 
			        while (retry) { 
			            try {
			            	mThread.join();
			                retry = false; 
			            } catch (InterruptedException e) {
			            } }
			     }

			    @Override
			    public void surfaceCreated(SurfaceHolder holder) {
			    	// A new thread each time the surface is created, since the previous one has
			    	// ended and cannot be restarted.
			    	mThread=new GameThread(GameView.this);
			    	mThread.setRunning(true); 
			    	mThread.start(); }

			    @Override
			    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			    // Do nothing.
			     }
			 }
}
