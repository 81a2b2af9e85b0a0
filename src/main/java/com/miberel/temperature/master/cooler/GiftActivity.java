/*
 * Shows four cards, each of which opens a link from string resources through ACTION_VIEW, next to
 * a banner ad, two native ads and an interstitial. onCreate makes this activity the click listener
 * for every card, and onClick maps the tapped view's id to its URL resource. The interstitial is
 * shown as soon as its load finishes, while this screen is open. Back closes the activity with a
 * slide transition.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class GiftActivity extends Activity implements View.OnClickListener{
Context context;
Handler handler = new Handler();
Animation leftInAnim;
RelativeLayout game_cardsLay,game_cardsLay1,game_cardsLay2,game_cardsLay3;
private TextView textView8,gameName,gameDes,gameName1,gameDes1,gameName2,gameDes2,gameName3,gameDes3;
/**Banner and Native Ads**/
    private AdView adview;
    private NativeExpressAdView adViewNative;
    private NativeExpressAdView adViewNativeMedium;
    private InterstitialAd interstitialAd;
    private String model;
    private String manufacturer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        context = this;
        textView8 = (TextView)findViewById(R.id.textView8);
        // A shared static typeface is applied to the header text and to every card's name and
        // description.
        textView8.setTypeface(AppAnaylatics.RobotoRegular);
        game_cardsLay = (RelativeLayout)findViewById(R.id.game_cardsLay);
        // With this activity as the listener, every card tap goes to onClick, which tells the
        // cards apart by view id.
        game_cardsLay.setOnClickListener(this);
        gameName = (TextView)findViewById(R.id.gameName);
        gameDes = (TextView)findViewById(R.id.gameDes);
        gameDes.setTypeface(AppAnaylatics.RobotoRegular);
        gameName.setTypeface(AppAnaylatics.RobotoRegular);
        game_cardsLay1 = (RelativeLayout)findViewById(R.id.game_cardsLay1);
        game_cardsLay1.setOnClickListener(this);
        gameName1 = (TextView)findViewById(R.id.gameName1);
        gameDes1 = (TextView)findViewById(R.id.gameDes1);
        gameDes1.setTypeface(AppAnaylatics.RobotoRegular);
        gameName1.setTypeface(AppAnaylatics.RobotoRegular);
        game_cardsLay2 = (RelativeLayout)findViewById(R.id.game_cardsLay2);
        game_cardsLay2.setOnClickListener(this);
        gameName2 = (TextView)findViewById(R.id.gameName2);
        gameDes2 = (TextView)findViewById(R.id.gameDes2);
        gameDes2.setTypeface(AppAnaylatics.RobotoRegular);
        gameName2.setTypeface(AppAnaylatics.RobotoRegular);
        game_cardsLay3 = (RelativeLayout)findViewById(R.id.game_cardsLay3);
        game_cardsLay3.setOnClickListener(this);
        gameName3 = (TextView)findViewById(R.id.gameName3);
        gameDes3 = (TextView)findViewById(R.id.gameDes3);
        gameDes3.setTypeface(AppAnaylatics.RobotoRegular);
        gameName3.setTypeface(AppAnaylatics.RobotoRegular);

        /**Banner Ad**/
        adview = (AdView)findViewById(R.id.Ads);
        // Each ad view is made visible only once its own ad has loaded.
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                //showing a ads only when Ad is Loaded
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        adview.loadAd(request);


        /**This is Native Large Ad**/
        adViewNative =(NativeExpressAdView)findViewById(R.id.NativeLarge);
        adViewNative.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNative.setVisibility(View.VISIBLE);
            }
        });
        AdRequest requestNative = new AdRequest.Builder().build();
        adViewNative.loadAd(requestNative);


        /**This is Native Medium Ad**/
        adViewNativeMedium =(NativeExpressAdView)findViewById(R.id.NativeMedium);
        adViewNativeMedium.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNativeMedium.setVisibility(View.VISIBLE);

            }
        });
        AdRequest requestNativeMedium = new AdRequest.Builder().build();
        adViewNativeMedium.loadAd(requestNativeMedium);


        /**Interstertial Ad**/
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getString(R.string.interserial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if(interstitialAd != null && interstitialAd.isLoaded()){
                    interstitialAd.show();
                }

            }
        });


    }
    /**
     * Public with a single View argument, the form a layout onClick attribute calls; it requests
     * the slide-right animation and finishes this activity.
     */
    public void Back(View view){
       overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
       finish();
    }
    @Override
    public void onClick(View view) {
        // Each case builds a VIEW intent for one URL resource, and an id not listed does nothing.
        // startActivity throws ActivityNotFoundException when no app can open the link, and
        // nothing here catches it.
        switch (view.getId()){
            case R.id.game_cardsLay:
                   Intent gameIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.game_url)));
                   startActivity(gameIntent);
                break;
            case R.id.game_cardsLay1:
                Intent gameIntent1 = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.game_url1)));
                startActivity(gameIntent1);
                break;
            case R.id.game_cardsLay2:
                Intent gameIntent2 = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.game_url2)));
                startActivity(gameIntent2);
                break;
            case R.id.game_cardsLay3:
                Intent gameIntent3 = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.game_url3)));
                startActivity(gameIntent3);
                break;
        }

    }
}
