/*
 * Shows a themed screen saying the device is already optimized, then plays a timed series of
 * reveal animations. onCreate reads the ColorSelection preference once and uses it twice: first to
 * pick the activity theme before the layout is inflated, then to tint the buttons, background and
 * system bars through colorSelection. A banner and an interstitial ad are loaded, and one Handler
 * schedules every delayed step counted from onCreate. The last step is a shake of the saver image
 * that repeats until onDestroy clears the handler. The saver image, Done, Exit and Back either
 * open SaverMode or CoolingTips, or simply close this screen.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Implements AnimationListener so that onAnimationEnd can chain the two halves of the tick flip.
 */
public class AlreadyOptimize extends Activity implements Animation.AnimationListener {
	Context context;
	private Button doneBtn, exitBtn;

	private ImageView saverImg, leftTopStartImg,
			leftBottomStartImg, rightTopStartImg, rightBottomStartImg,tikImg;
	private Animation animation1, animation2, fadeIn, shakeAnim, leftInnAnim;
	private AdView adview;
	private InterstitialAd interstitialAd;
	private LinearLayout BootomLay;
	private TextView optimizeTxt,optimizeTipTxt;
	private RelativeLayout mainAlreadyOptimizedLay;
	public static int alreadyOptimizeAds = 0;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	
	/**
	 * Side flag for the tick flip, toggled each time the second half of the flip finishes.
	 */
	boolean isBackOfCardShowing = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = AlreadyOptimize.this;
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		editor = pref.edit();
		// Defaults to "blue" when nothing is stored; the same string drives both the theme chain
		// here and the colour chain below, so a new colour needs a branch in both.
		String colorForAppThem = pref.getString("ColorSelection", "blue");
		if (!colorForAppThem.equals("") && colorForAppThem != null) {
		    if(colorForAppThem.equalsIgnoreCase("purple")){
				// setTheme has to run before setContentView so the inflated views pick up the
				// theme; any value that matches no branch falls to the final else and gets
				// AppTheme.
				context.setTheme(R.style.AppThemepurple);
			}else if (colorForAppThem.equalsIgnoreCase("blue")) {
				context.setTheme(R.style.AppTheme);
			}  else if (colorForAppThem.equalsIgnoreCase("brown")) {
				context.setTheme(R.style.AppThemebrown);
			} else if (colorForAppThem.equalsIgnoreCase("cayn")) {
				context.setTheme(R.style.AppThemecyan);
			} else if (colorForAppThem.equalsIgnoreCase("green")) {
				context.setTheme(R.style.AppThemegreen);
			} else if (colorForAppThem.equalsIgnoreCase("amber")) {
				context.setTheme(R.style.AppThemeAmber);
			}  else if (colorForAppThem.equalsIgnoreCase("pink")) {
					context.setTheme(R.style.AppThemePink);
				}  else if (colorForAppThem.equalsIgnoreCase("lightgreen")) {
						context.setTheme(R.style.AppThemeLightGreen);
					}
		    else if (colorForAppThem.equalsIgnoreCase("grey")) {
				context.setTheme(R.style.AppThemeGrey);
				}
			else if (colorForAppThem.equalsIgnoreCase("bluegrey")) {
				context.setTheme(R.style.AppThemeBlueGrey);
				}
			else {
				context.setTheme(R.style.AppTheme);
			}
		}
		setContentView(R.layout.activity_already_optimize);
		context = this;
		BootomLay = (LinearLayout) findViewById(R.id.BottomLay);
		doneBtn = (Button) findViewById(R.id.doneBtn);
		exitBtn = (Button) findViewById(R.id.exitBtn);
		tikImg = (ImageView) findViewById(R.id.TikImg);
		optimizeTxt=(TextView)findViewById(R.id.optimizeTxt);
		optimizeTipTxt=(TextView)findViewById(R.id.alreadyOptimizeTipTxt);
		saverImg = (ImageView) findViewById(R.id.saverImgOpt);
		leftTopStartImg = (ImageView) findViewById(R.id.optimizeLeftTop);
		leftBottomStartImg = (ImageView) findViewById(R.id.optimizeLeftBottom);
		rightTopStartImg = (ImageView) findViewById(R.id.optimizeTopRight);
		rightBottomStartImg = (ImageView) findViewById(R.id.optimizeRightBottom);
		// leftInnAnim and shakeAnim are loaded once and reused by the delayed saver-image steps
		// and by shakeRunnable.
		leftInnAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in_slow);
		shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shaking_anim);
		mainAlreadyOptimizedLay=(RelativeLayout) findViewById(R.id.mainAlreadyOptimized);
		if (!colorForAppThem.equals("") && colorForAppThem != null) {
			if(colorForAppThem.equalsIgnoreCase("purple")){
				doneBtn.setBackgroundColor(getResources().getColor(R.color.darkpurple));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.darkpurple));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.purple));
				// Each branch pairs a base colour for the background with a darker one for the
				// buttons and system bars; for example "purple" gives a purple layout with
				// darkpurple buttons, status bar and navigation bar.
				colorSelection(getResources().getColor(R.color.purple), getResources().getColor(R.color.darkpurple));
			}else if (colorForAppThem.equalsIgnoreCase("blue")) {
				doneBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
				colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
			}  else if (colorForAppThem.equalsIgnoreCase("brown")) {
				doneBtn.setBackgroundColor(getResources().getColor(R.color.darkbrown));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.darkbrown));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.brown));
				colorSelection(getResources().getColor(R.color.brown), getResources().getColor(R.color.darkbrown));
			} else if (colorForAppThem.equalsIgnoreCase("cayn")) {
				doneBtn.setBackgroundColor(getResources().getColor(R.color.darksyan));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.darksyan));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.cyan));
				colorSelection(getResources().getColor(R.color.cyan), getResources().getColor(R.color.darksyan));
			} else if (colorForAppThem.equalsIgnoreCase("green")) {
				doneBtn.setBackgroundColor(getResources().getColor(R.color.darkgreen));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.darkgreen));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.green));
				colorSelection(getResources().getColor(R.color.green), getResources().getColor(R.color.darkgreen));
			} else if (colorForAppThem.equalsIgnoreCase("amber")) {
				doneBtn.setBackgroundColor(getResources().getColor(R.color.darkAmber));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.darkAmber));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.amber));
				colorSelection(getResources().getColor(R.color.amber),getResources().getColor(R.color.darkAmber));
			}  else if (colorForAppThem.equalsIgnoreCase("pink")) {
				doneBtn.setBackgroundColor(getResources().getColor(R.color.darkPink));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.darkPink));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.pink));
				colorSelection(getResources().getColor(R.color.pink), getResources().getColor(R.color.darkPink));
			} else if (colorForAppThem.equalsIgnoreCase("lightgreen")) {
				doneBtn.setBackgroundColor(getResources().getColor(R.color.darkLightGrren));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.darkLightGrren));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
				colorSelection(getResources().getColor(R.color.lightGreen), getResources().getColor(R.color.darkLightGrren));
			} else if (colorForAppThem.equalsIgnoreCase("grey")) {
				doneBtn.setBackgroundColor(getResources().getColor(R.color.darkGrey));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.darkGrey));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.grey));
				colorSelection(getResources().getColor(R.color.grey), getResources().getColor(R.color.darkGrey));
				}
			else if (colorForAppThem.equalsIgnoreCase("bluegrey")) {
				doneBtn.setBackgroundColor(getResources().getColor(R.color.darkBlueGrey));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.darkBlueGrey));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
				colorSelection(getResources().getColor(R.color.blueGrey), getResources().getColor(R.color.darkBlueGrey));
				}
			else {
				// Any stored name not matched above lands here and gets the default blue colours,
				// in line with the default theme chosen earlier.
				doneBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
				exitBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
				mainAlreadyOptimizedLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
				colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
			}
		}
		adview = (AdView) findViewById(R.id.Ads);
		// Makes the banner visible once an ad has arrived.
		adview.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				adview.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});
		adview.loadAd(new AdRequest.Builder().build());

		interstitialAd = new InterstitialAd(AlreadyOptimize.this);
		interstitialAd.setAdUnitId(getString(R.string.interserial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// The interstitial has no other trigger: it is shown as soon as its ad reports loaded,
		// which can happen while the animations are still running.
		interstitialAd
				.setAdListener(new com.google.android.gms.ads.AdListener() {

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						if (interstitialAd != null && interstitialAd.isLoaded()) {
							interstitialAd.show();
						}
					}
				});

		// Applies the RobotoLight typeface held by AppAnaylatics to both buttons and both texts.
		doneBtn.setTypeface(AppAnaylatics.RobotoLight);
		exitBtn.setTypeface(AppAnaylatics.RobotoLight);
		optimizeTxt.setTypeface(AppAnaylatics.RobotoLight);
		optimizeTipTxt.setTypeface(AppAnaylatics.RobotoLight);
		
		
		// animation1 and animation2 are the two halves of the tick flip; both report to this
		// activity so onAnimationEnd can start the second when the first ends.
		animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
		animation1.setAnimationListener(this);

		animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
		animation2.setAnimationListener(this);

		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		

		// All delays count from onCreate: the tick flip at 0.5 s, the top-left image and optimize
		// text at 3 s, the other corner images every 0.4 s up to 4.2 s, the bottom buttons at 4 s,
		// the tip text at 4.2 s, the saver image slide-in at 5.2 s and the first shake at 6.3 s.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				tikImg.setAnimation(animation1);
				tikImg.startAnimation(animation1);
				
			}
		}, 500);

		// Opens SaverMode and finishes, so this screen does not stay on the back stack.
		saverImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, SaverMode.class));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});
		// Done leads to CoolingTips with the same slide transition that Back uses.
		doneBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, CoolingTips.class));
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				finish();
			}
		});
		exitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exit only closes this activity, with no follow-up screen.
				finish();
			}
		});

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Each corner step loads a fresh fade-in and stores it in the shared fadeIn field,
				// which the text and layout steps below also read.
				fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
				leftTopStartImg.startAnimation(fadeIn);
				leftTopStartImg.setVisibility(View.VISIBLE);

			}
		}, 2000 + 1000);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
				leftBottomStartImg.startAnimation(fadeIn);
				leftBottomStartImg.setVisibility(View.VISIBLE);

			}
		}, 2000 + 1400);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
				rightTopStartImg.startAnimation(fadeIn);
				rightTopStartImg.setVisibility(View.VISIBLE);

			}
		}, 2000 + 1800);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
				rightBottomStartImg.startAnimation(fadeIn);
				rightBottomStartImg.setVisibility(View.VISIBLE);

			}
		}, 2000 + 2200);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				
				// Posted after the top-left step with the same 3000 ms delay, so it runs right
				// after that step and picks up the fadeIn it has just loaded.
				optimizeTxt.setVisibility(View.VISIBLE);
				optimizeTxt.setAnimation(fadeIn);

			}
		}, 2000+1000);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				BootomLay.setVisibility(View.VISIBLE);
				// Uses whatever fadeIn the latest corner step stored; at 4000 ms that is the one
				// loaded at 3800 ms for the top-right image.
				BootomLay.setAnimation(fadeIn);

			}
		}, 2000 + 2000);
		
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				optimizeTipTxt.setVisibility(View.VISIBLE);
				// Shares the 4200 ms delay with the bottom-right step but was posted later, so it
				// runs after that step and reuses its fadeIn.
				optimizeTipTxt.setAnimation(fadeIn);

			}
		}, 2000 + 2200);
		
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				saverImg.setVisibility(View.VISIBLE);
				// The saver image becomes visible and slides in with push_right_in_slow; the shake
				// starts 1.1 s later.
				saverImg.startAnimation(leftInnAnim);

			}
		}, 2000 + 3200);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Clears the slide-in before the first shake; 10 ms later shakeRunnable takes over
				// and reposts itself.
				saverImg.clearAnimation();
				saverImg.startAnimation(shakeAnim);
				handler.postDelayed(shakeRunnable, 10);
			}
		}, 2000 + 4300);
	} // oncrete over

	// every step and the shake run on it, so that onDestroy cancels them all
	Handler handler = new Handler();
	// Keeps shaking the saver image every 1.2 seconds
	final Runnable shakeRunnable = new Runnable() {

		// Reposts itself each time it runs, so it stops only when the handler's pending posts are
		// removed in onDestroy.
		@Override
		public void run() {
			saverImg.startAnimation(shakeAnim);
			handler.postDelayed(this, 1200);
		}
	};

	@Override
	public void onAnimationEnd(Animation animation) {

		// Switch Tiks

		if (animation == animation1) {

			if (isBackOfCardShowing) {
				tikImg.setImageResource(R.drawable.tick);
			} else {
				tikImg.setImageResource(R.drawable.tick);

			}

			// Clears the first half before starting the second so they do not overlap, giving one
			// full turn of to_middle followed by from_middle.
			tikImg.clearAnimation();
			tikImg.setAnimation(animation2);
			tikImg.startAnimation(animation2);
		} else {

			// Now animation2 onAnimationEnd, so let's change the side flag

			isBackOfCardShowing = !isBackOfCardShowing;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending post and message, including the self-reposting
		// shakeRunnable, so none of them run against a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back behaves like Done: it opens CoolingTips with the same right-push transition before
		// closing this screen.
		startActivity(new Intent(context, CoolingTips.class));
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
		super.onBackPressed();
	}
	/**
	 * Tints the status and navigation bars with the second argument; callers pass the base colour
	 * first and the darker colour second.
	 */
	public void colorSelection(int appBarColor,int transculantColor){
		// Setting the bar colours needs API 21, so older devices keep the bars their theme gives
		// them.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor and
            // setNavigationBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            
            // finally change the color
            window.setStatusBarColor(transculantColor);
            // The navigation bar gets the same darker colour as the status bar.
            window.setNavigationBarColor(transculantColor);
        }
	}
}
