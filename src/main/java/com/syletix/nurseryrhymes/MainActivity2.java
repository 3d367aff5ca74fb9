/*
 * Plays a playlist of nursery rhyme audio, part from app assets and part streamed from URLs, and
 * shows the lyrics of the chosen song in a WebView. A drawer and an options menu offer screen
 * switching, a store rating link and about or disclaimer dialogs. Tapping a list row starts that
 * audio, swaps the list for the lyrics and requests an interstitial ad, which is shown once
 * loaded. Player callbacks keep the lyrics in step with the current track, send progress to the
 * adapter, and bring the list back when playback pauses or ends.
 */
package com.syletix.nurseryrhymes;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class MainActivity2 extends AppCompatActivity implements OnInvalidPathListener, JcPlayerManagerListener,
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * Player view that owns the playlist; it stays hidden until a song is tapped in the list.
     */
    private JcPlayerView player;
    private RecyclerView recyclerView;
    private AudioAdapter audioAdapter;
    /**
     * Shows the lyrics page; it takes the list's place on screen while a song plays.
     */
    WebView weblirik;
    private static final String TAG = MainActivity2.class.getSimpleName();
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Lyrics pages in the same order as the playlist built in onCreate, looked up by
     * JcAudio.getPosition(). For example, the 21st audio added ("Animal Fair") sits at index 20,
     * which is animalfair.png here. Adding, removing or reordering audios in onCreate needs the
     * same change here, or the wrong lyrics or an ArrayIndexOutOfBoundsException follows.
     */
    private String[] lirik = new String[]{
            "file:///android_asset/lirik/1.webp",
            "file:///android_asset/lirik/2.webp",
            "file:///android_asset/lirik/3.webp",
            "file:///android_asset/lirik/4.webp",
            "file:///android_asset/lirik/5.webp",
            "file:///android_asset/lirik/6.webp",
            "file:///android_asset/lirik/7.webp",
            "file:///android_asset/lirik/8.webp",
            "file:///android_asset/lirik/9.webp",
            "file:///android_asset/lirik/10.webp",
            "file:///android_asset/lirik/11.webp",
            "file:///android_asset/lirik/12.webp",
            "file:///android_asset/lirik/13.webp",
            "file:///android_asset/lirik/14.webp",
            "file:///android_asset/lirik/15.webp",
            "file:///android_asset/lirik/16.webp",
            "file:///android_asset/lirik/17.webp",
            "file:///android_asset/lirik/18.webp",
            "file:///android_asset/lirik/19.webp",
            "file:///android_asset/lirik/20.PNG",
            "file:///android_asset/lirik/animalfair.png",
            "file:///android_asset/lirik/tiskettasket.png",
            "file:///android_asset/lirik/korece.png",
            "file:///android_asset/lirik/21.webp",
            "file:///android_asset/lirik/23.html",
            "file:///android_asset/lirik/24.html",
            "file:///android_asset/lirik/25.html",
            "file:///android_asset/lirik/26.html",
            "file:///android_asset/lirik/27.html",
            "file:///android_asset/lirik/28.html",
            "file:///android_asset/lirik/29.html",
            "file:///android_asset/lirik/22.png"
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch, and any id not matched here, falls through to closing the drawer and
        // returning true, so the tapped item is marked as handled.
        int id = item.getItemId();
        if (id == R.id.nav_mp3) {
            // The player is paused and killed before this activity finishes, so the old playlist
            // does not keep playing behind the new screen.
            player.pause();
            player.kill();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (id == R.id.nav_mp3danlirik) {
            player.pause();
            player.kill();
            startActivity(new Intent(this, MainActivity2.class));
            finish();
        } else if (id == R.id.nav_close) {
            // Close kills the player and finishes without starting another screen.
            player.kill();
            finish();
        } else if (id == R.id.nav_rate) {
            // Asks the store app for this package's own page, using the package name at run time.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // To count with Play market backstack, After pressing back button,
            // to taken back to our application, we need to add following flags to intent.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // If no app handles the market scheme, startActivity throws ActivityNotFoundException,
            // and the catch opens the same page in a browser.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
        } else if (id == R.id.nav_disclamer) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            // The dialog parameter named id shadows the menu id above, but neither click handler
            // reads it.
            dialogBuilder.setMessage("Aplikasi ini hanya di kembangkan untuk tujuan menghibur dengan deretan Nursery Rhymes song terpopuler, hak cipta dari lagu yang ada di aplikasi ini resmi milik label rekaman dan bukan dari aplikasi ini. jika ada masukan atau laporan silakan menghubungi developer melalui email. Terimakasih").setTitle("Disclaimer").setPositiveButton("Email To", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    String eMailTo = "contact@developer.example";
                    Intent mailToIntent = new Intent(Intent.ACTION_SENDTO);
                    mailToIntent.setData(Uri.parse("mailto:" + eMailTo));
                    // ACTION_SENDTO with a mailto URI opens a mail composer addressed to the
                    // developer; the exception is swallowed so a device without a mail app does
                    // not crash.
                    try {
                        startActivity(mailToIntent);
                    } catch (ActivityNotFoundException e) {
                        // no mail app installed
                    }
                }
            })
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            dialogBuilder.show();
        } else if (id == R.id.nav_about) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage("Aplikasi pemutar musik lagu Nursery Rhymes song terpopuler 2021 dengan tambahan bisa melihat lirik dari lagu yang di pilih , aplikasi ini bisa di jalankan tanpa koneksi internet atau offline")
                    .setTitle("About")
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            dialogBuilder.show();
        }
        // Runs for every menu choice, including the ones that have already called finish().
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so a rotation cannot recreate the activity and rebuild the player
        // and playlist.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is set as the action bar before the toggle is built on it; syncState then
        // draws the drawer indicator to match the drawer's current state.
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //admob
        mAdView = findViewById(R.id.ad_view);
        weblirik = findViewById(R.id.weblirik);
        WebSettings settings = weblirik.getSettings();
        // JavaScript is on because some lyrics entries are HTML pages; the transparent background
        // lets the layout behind the lyrics show through.
        settings.setJavaScriptEnabled(true);
        weblirik.setBackgroundColor(Color.TRANSPARENT);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
        // Only the ad unit id is set here; the first interstitial request is sent when a song is
        // tapped.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.inter_ad_unit_id));
        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);
        // Hidden until a song is chosen in onItemClick.
        player.setVisibility(View.GONE);

        // Order matters: each audio's place in this list must match its lyrics index in lirik.
        // Entries built with createFromURL stream over the network, while the others are read from
        // the app's assets.
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        jcAudios.add(JcAudio.createFromAssets("Bath Song", "1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Jack and Jill", "2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Remember Me", "3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Iam a Little Teapot", "4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Old Mcdonald", "5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Good Morning", "6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Wheels on The Bus", "7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Row Row Your Boat", "8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Can Sing Rainbow", "9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Rain Rain Go Away", "10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Rockin Easter Bunny", "11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Ba Ba Blacksheep", "12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Five Little Duck", "13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Happy Birthday", "14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Ding Dong Bell", "15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Marry Had a Little Lamb", "16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Star Light Star Bright", "17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Rock a Bye Baby", "18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sleeping Bunny", "19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Twinkle Twinkle Little Star", "20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Animal Fair", "animalfair.mp3"));
        jcAudios.add(JcAudio.createFromAssets("a Tisket a Tasket", "tiskettasket.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Korece Ninni Okununsyula", "korece.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Rolling Into Deep", "21.mp3"));
        jcAudios.add(JcAudio.createFromURL("A Dream is wish your heart makes", "https://ia601406.us.archive.org/24/items/23n_20211125/23n.mp3"));
        jcAudios.add(JcAudio.createFromURL("You mean the whole wide world to me", "https://ia601405.us.archive.org/11/items/24n_20211125/24n.mp3"));
        jcAudios.add(JcAudio.createFromURL("Dream Little dream of me", "https://ia601509.us.archive.org/26/items/25n_20211125/25n.mp3"));
        jcAudios.add(JcAudio.createFromURL("You've got a friend in me", "https://ia601408.us.archive.org/14/items/26n_20211125/26n.mp3"));
        jcAudios.add(JcAudio.createFromURL("Till There Was You", "https://ia601407.us.archive.org/23/items/27n_20211125/27n.mp3"));
        jcAudios.add(JcAudio.createFromURL("Stay Awake", "https://ia601408.us.archive.org/27/items/28n_20211125/28n.mp3"));
        jcAudios.add(JcAudio.createFromURL("Tonight You belong to me", "https://ia601401.us.archive.org/21/items/29n_20211125/29n.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Dreaming in the Clouds", "22.mp3"));
        // Registers this activity as the player's manager listener, so the onPlaying, onPaused and
        // other callbacks below come here.
        player.initPlaylist(jcAudios, this);

        // Must follow initPlaylist, because the adapter is built from player.getMyPlaylist().
        adapterSetup();
    }

    /**
     * Loads an interstitial with a plain request; called when an ad closes (ReloadAdListener) and
     * when one is due but not yet loaded (InterstitialRunnable).
     */
    public void createRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        // If no ad is loaded yet, nothing is shown and no new request is made.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    protected void adapterSetup() {
        // The adapter gets the player's own playlist, so list rows line up with player positions.
        audioAdapter = new AudioAdapter(player.getMyPlaylist());
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap starts the audio, hides the list, shows the lyrics for that audio's
                // position and reveals the player.
                player.playAudio(player.getMyPlaylist().get(position));
                recyclerView.setVisibility(View.GONE);
                weblirik.setVisibility(View.VISIBLE);
                weblirik.loadUrl(lirik[player.getMyPlaylist().get(position).getPosition()]);
                player.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
                        .build();
                // Each tap requests a new interstitial, and the listener shows it as soon as it
                // loads, so an ad can follow every song choice.
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Each ad lifecycle event below only shows a short toast with no other
                        // effect.
                        Toast.makeText(getApplicationContext(), "Ad failed to load! error code: " + errorCode,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdOpened() {
                        Toast.makeText(getApplicationContext(), "Ad is opened!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdClosed() {
                        Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Toast.makeText(getApplicationContext(), "Ad left application!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSongItemDeleteClicked(int position) {
                Toast.makeText(MainActivity2.this, "Delete song at position " + position, Toast.LENGTH_SHORT).show();
                // The toast shows the position before the row is removed.
                removeItem(position);
            }
        });
        // Change animations stay off while the list is idle; removeItem turns them on only around
        // a removal. The cast relies on the item animator being a SimpleItemAnimator, which the
        // default RecyclerView animator is.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


    }

    @Override
    public void onBackPressed() {
        // Back opens a fresh instance of this screen and finishes the current one, so it resets to
        // the song list instead of leaving the app.
        startActivity(new Intent(this, MainActivity2.class));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the song list while the activity is torn down.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onPathError(@NonNull JcAudio jcAudio) {
        // Called by the player when an audio path can't be used; the user gets a toast naming the
        // path.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    // Removes the song at the given position.
    private void removeItem(int position) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        // The audio is removed from the player first and the adapter is told afterwards, so the
        // row count the adapter reports already excludes it when the removal animates.
        player.removeAudio(player.getMyPlaylist().get(position));
        audioAdapter.notifyItemRemoved(position);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Logs the status and then passes the played fraction of the current audio to its list row.
     */
    private void updateProgress(final JcStatus jcStatus) {
        Log.d(TAG, "Song id = " + jcStatus.getJcAudio().getId() + ", song duration = " + jcStatus.getDuration() + "\n " +
                "song position = " + jcStatus.getCurrentPosition());
        // runOnUiThread runs the block at once on the main thread, or queues it there from any
        // other thread, because adapter views may only be changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Equals position divided by duration. For example, duration 200000 and position
                // 50000 give 1 - 150000/200000 = 0.25. The float cast makes this a floating-point
                // division, so a duration of 0 yields NaN or an infinity instead of throwing.
                float fraction = 1 - ((float) (jcStatus.getDuration() - jcStatus.getCurrentPosition()) /
                        jcStatus.getDuration());
                audioAdapter.updateProgress(jcStatus.getJcAudio(), fraction);
            }
        });
    }

    @Override
    public void onCompletedAudio() {
        // When a song ends, the list comes back and the lyrics are hidden; onPaused does the same.
        recyclerView.setVisibility(View.VISIBLE);
        weblirik.setVisibility(View.GONE);
    }

    @Override
    public void onPaused(@NotNull JcStatus jcStatus) {
        recyclerView.setVisibility(View.VISIBLE);
        weblirik.setVisibility(View.GONE);
    }

    @Override
    public void onContinueAudio(@NotNull JcStatus jcStatus) {
    }

    @Override
    public void onPlaying(@NotNull JcStatus jcStatus) {
        // Reloads the lyrics by the playing audio's position, so they follow the player when it
        // moves to another track without a tap in the list.
        weblirik.loadUrl(lirik[jcStatus.getJcAudio().getPosition()]);
    }

    @Override
    public void onPreparedAudio(@NotNull JcStatus jcStatus) {
        // Loads the lyrics as soon as an audio is prepared, before playback starts.
        weblirik.loadUrl(lirik[jcStatus.getJcAudio().getPosition()]);
    }

    @Override
    public void onTimeChanged(JcStatus jcStatus) {
        // The player calls this repeatedly while audio plays, which drives the progress shown in
        // the list rows.
        updateProgress(jcStatus);
    }

    @Override
    public void onJcpError(@NotNull Throwable throwable) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same dialogs and rating link as the drawer, with the text in English; ids not handled
        // here go to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_about:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage("The most popular Nursery Rhymes songmusic player application in addition to being able to see the lyrics of the selected song, this application can be run without an internet connection or offline")
                        .setTitle("About")
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                dialogBuilder.show();
                return true;
            case R.id.menu_disclamer:
                AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(this);
                dialogBuilder1.setMessage("This application is only developed for the purpose of entertaining with the most popular Nursery Rhymes song, the copyright of songs in this application officially belongs to the record label and not from this application. if there is input or report please contact the developer via email. Thank you").setTitle("Disclaimer").setPositiveButton("Email To", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String eMailTo = "contact@developer.example";
                        Intent mailToIntent = new Intent(Intent.ACTION_SENDTO);
                        mailToIntent.setData(Uri.parse("mailto:" + eMailTo));
                        try {
                            startActivity(mailToIntent);
                        } catch (ActivityNotFoundException e) {
                            // no mail app installed
                        }
                    }
                })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                dialogBuilder1.show();
                return true;
            case R.id.menu_rate:
                // A store app is tried first, with a browser fallback when no app handles the
                // market scheme.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                return true;

        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * When an interstitial is closed, requests the next one so one is ready for later.
     */
    class ReloadAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
            createRequest();
        }
    }

    /**
     * Can run on any thread: it moves to the UI thread, shows the interstitial if it is loaded,
     * and otherwise sends a new request.
     */
    class InterstitialRunnable implements Runnable {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        createRequest();
                    }
                }
            });
        }
    }
}
