/*
 * Shows a timed launch animation and then opens SaverMode. Before any view exists, onCreate may
 * advance the colour theme to the next one in a fixed rotation, when the auto-theme preference is
 * on. It then applies the theme named by the "ColorSelection" preference. Once the layout is set,
 * it colours the background to match and posts delayed steps to the field handler that reveal text
 * and stars, stop the fan spin and, after 4000 ms, start SaverMode and finish. onDestroy clears
 * that handler so pending steps do not run after the activity is gone.
 */
package com.miberel.temperature.master.cooler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Splash extends ActionBarActivity {
    Context context;
    private TextView AppTitleTxt,lineTxt;
    private ImageView leftStar,rightStar;
    Handler handler=new Handler();
    Animation pathViewAnim,fadeInAnim,fanRotate;
    private RelativeLayout SplashMainLay;
    private ImageView fanImg;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
         pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();

        // When auto theme is on, each launch stores the next of ten colour names and advances the
        // stored index. Example: index 3 writes "brown" and stores 4, and index 9 writes
        // "bluegrey" and wraps back to 0. An index outside 0 to 9 leaves both values unchanged.
        Boolean autoColorTheme=pref.getBoolean(Utills.autoColorTheme,false);
        if (autoColorTheme)
        {
            int Aval=pref.getInt(Utills.SelectedautoColorTheme,0);
            if (Aval==0)
            {
              editor.putString("ColorSelection","blue");
                editor.putInt(Utills.SelectedautoColorTheme,1);
                editor.commit();
            }else if (Aval==1)
            {
                editor.putString("ColorSelection","purple");
                editor.putInt(Utills.SelectedautoColorTheme,2);
                editor.commit();
            }else if (Aval==2)
            {
                editor.putString("ColorSelection","green");
                editor.putInt(Utills.SelectedautoColorTheme,3);
                editor.commit();
            }else if (Aval==3)
            {
                editor.putString("ColorSelection","brown");
                editor.putInt(Utills.SelectedautoColorTheme,4);
                editor.commit();
            }else if (Aval==4)
            {
                editor.putString("ColorSelection","cayn");
                editor.putInt(Utills.SelectedautoColorTheme,5);
                editor.commit();
            }else if (Aval==5)
            {
                editor.putString("ColorSelection","amber");
                editor.putInt(Utills.SelectedautoColorTheme,6);
                editor.commit();
            }else if (Aval==6)
            {
                editor.putString("ColorSelection","pink");
                editor.putInt(Utills.SelectedautoColorTheme,7);
                editor.commit();
            }else if (Aval==7)
            {
                editor.putString("ColorSelection","lightgreen");
                editor.putInt(Utills.SelectedautoColorTheme,8);
                editor.commit();
            }else if (Aval==8)
            {
                editor.putString("ColorSelection","grey");
                editor.putInt(Utills.SelectedautoColorTheme,9);
                editor.commit();
            }else if (Aval==9)
            {
                editor.putString("ColorSelection","bluegrey");
                editor.putInt(Utills.SelectedautoColorTheme,0);
                editor.commit();
            }
        }

        // setTheme has to run before setContentView so that the inflated views pick up the chosen
        // style. An unknown name falls back to AppTheme.
        String colorForAppThem=pref.getString("ColorSelection","blue");
        if (!colorForAppThem.equals("") && colorForAppThem!=null)
        {
           if(colorForAppThem.equalsIgnoreCase("purple"))
               context.setTheme(R.style.AppThemepurple);
            else if(colorForAppThem.equalsIgnoreCase("blue"))
               context.setTheme(R.style.AppTheme);
            else if(colorForAppThem.equalsIgnoreCase("brown"))
               context.setTheme(R.style.AppThemebrown);
            else if(colorForAppThem.equalsIgnoreCase("cayn"))
               context.setTheme(R.style.AppThemecyan);
            else if(colorForAppThem.equalsIgnoreCase("green"))
               context.setTheme(R.style.AppThemegreen);
            else if(colorForAppThem.equalsIgnoreCase("amber"))
               context.setTheme(R.style.AppThemeAmber);
            else if(colorForAppThem.equalsIgnoreCase("pink"))
               context.setTheme(R.style.AppThemePink);
            else if(colorForAppThem.equalsIgnoreCase("lightgreen"))
               context.setTheme(R.style.AppThemeLightGreen);
            else if(colorForAppThem.equalsIgnoreCase("grey"))
               context.setTheme(R.style.AppThemeGrey);
            else if(colorForAppThem.equalsIgnoreCase("bluegrey"))
               context.setTheme(R.style.AppThemeBlueGrey);
            else
                context.setTheme(R.style.AppTheme);
        }

        // The fullscreen flag is set before the content view is attached, so the splash layout is
        // laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        SplashMainLay=(RelativeLayout)findViewById(R.id.splashMainLay);
        AppTitleTxt=(TextView)findViewById(R.id.textView17);
        leftStar=(ImageView)findViewById(R.id.leftStart);
        rightStar=(ImageView)findViewById(R.id.rightStart);
        lineTxt=(TextView)findViewById(R.id.textView18);

        AppTitleTxt.setTypeface(AppAnaylatics.RobotoLight);

        fanImg=(ImageView)findViewById(R.id.splash_fan);
        // The fan starts spinning as soon as the layout is shown and is stopped by the step posted
        // for 2200 ms.
        fanRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_slow);
        pathViewAnim= AnimationUtils.loadAnimation(context,R.anim.pathview);
        fadeInAnim= AnimationUtils.loadAnimation(context,R.anim.fade_in);
        fanImg.setAnimation(fanRotate);


        // Uses the same name-to-colour mapping as the theme choice above, with colorPrimary as the
        // fallback, so the background matches the applied theme.
        if (!colorForAppThem.equals("") && colorForAppThem!=null)
        {
          if(colorForAppThem.equalsIgnoreCase("purple"))
            SplashMainLay.setBackgroundColor(getResources().getColor(R.color.purple));
          else if(colorForAppThem.equalsIgnoreCase("blue"))
            SplashMainLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
          else if(colorForAppThem.equalsIgnoreCase("brown"))
            SplashMainLay.setBackgroundColor(getResources().getColor(R.color.brown));
          else if(colorForAppThem.equalsIgnoreCase("cayn"))
            SplashMainLay.setBackgroundColor(getResources().getColor(R.color.cyan));
          else if(colorForAppThem.equalsIgnoreCase("green"))
            SplashMainLay.setBackgroundColor(getResources().getColor(R.color.green));
          else if(colorForAppThem.equalsIgnoreCase("amber"))
            SplashMainLay.setBackgroundColor(getResources().getColor(R.color.amber));
          else if(colorForAppThem.equalsIgnoreCase("pink"))
            SplashMainLay.setBackgroundColor(getResources().getColor(R.color.pink));
          else if(colorForAppThem.equalsIgnoreCase("lightgreen"))
            SplashMainLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
         else if(colorForAppThem.equalsIgnoreCase("grey"))
           SplashMainLay.setBackgroundColor(getResources().getColor(R.color.grey));
          else if(colorForAppThem.equalsIgnoreCase("bluegrey"))
           SplashMainLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
          else
          SplashMainLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        // The timeline from onCreate is: line text at 600 ms, title at 1200, fan stops at 2200,
        // left star at 2900, right star at 3200 and the switch to SaverMode at 4000.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lineTxt.startAnimation(pathViewAnim);
                lineTxt.setVisibility(View.VISIBLE);
            }
        },600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A fresh Animation is loaded so that the title does not share the instance
                // already running on lineTxt.
                pathViewAnim= AnimationUtils.loadAnimation(context,R.anim.pathview);
                AppTitleTxt.startAnimation(pathViewAnim);
                AppTitleTxt.setVisibility(View.VISIBLE);

            }
        },1200);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                leftStar.startAnimation(fadeInAnim);
                leftStar.setVisibility(View.VISIBLE);
            }
        },2900);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Loaded again for the same reason, so the right star does not reuse the fade
                // already started on the left star.
                fadeInAnim= AnimationUtils.loadAnimation(context,R.anim.fade_in);
                rightStar.startAnimation(fadeInAnim);
                rightStar.setVisibility(View.VISIBLE);
            }
        },3200);


        // This step is posted on a new Handler rather than the handler field, so the removal in
        // onDestroy does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fanImg.clearAnimation();
                    }
                });
            }
        },2200);

        // finish removes the splash from the back stack, so pressing back in SaverMode does not
        // return here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this,SaverMode.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        },4000);


    }

    @Override
    protected void onDestroy() {
        // Drops every callback still queued on handler, so no delayed step touches views or starts
        // SaverMode after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns the width of the default display in pixels, as reported by its DisplayMetrics.
     */
    private int getDisplayWidth()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
