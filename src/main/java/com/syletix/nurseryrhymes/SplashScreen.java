/*
 * Splash screen: loads a banner ad, then uses a CountDownTimer to open MainActivity2 and finish
 * itself. Finishing means Back from the main screen cannot return here. If the splash is destroyed
 * before the timer runs out, the timer is cancelled.
 */
package com.syletix.nurseryrhymes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SplashScreen extends AppCompatActivity {

    private AdView mAdView;
    private CountDownTimer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash_screen);

        //admob
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        // The banner is requested at once so it can load during the splash delay.
        mAdView.loadAd(adRequest);

        // show the splash screen for 6 seconds, then open the main screen
        mTimer = new CountDownTimer(6000, 1000) {

            // Ticks arrive each second, but nothing happens on them; only onFinish matters.
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // The splash is finished right after starting MainActivity2, which removes it from
                // the back stack.
                Intent secondActivityIntent = new Intent(getBaseContext(), MainActivity2.class);
                startActivity(secondActivityIntent);
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Left before the six seconds end: the main screen is not opened.
        mTimer.cancel();
        super.onDestroy();
    }
}
