/*
 * Robolectric tests that drive the song screens through their real views. Each test opens an
 * activity with setup() and finds rows, the lyric WebView and the player's buttons by id or by
 * text. It moves the paused main looper clock forward with idleFor, then checks visibility, the
 * last lyric URL, row progress, toasts, dialogs and started intents. setUp gives every media
 * source a 10 s length, so each second played adds 10 to a row's bar.
 */
package com.syletix.nurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Base URL of the lyric pages that the WebView loads from the app's assets.
     */
    private static final String LIRIK = "file:///android_asset/lirik/";
    private static final String MARKET = "market://details?id=com.syletix.nurseryrhymes";

    /**
     * MediaInfo takes a duration and a preparation delay; a delay of 0 lets prepareAsync finish at
     * the next idleFor(0), which fires the prepared and playing events.
     */
    @Before
    public void setUp() {
        // Every song, asset or URL, lasts 10 s here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @Test
    public void splashOpensSongListAfterSixSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.findViewById(R.id.ad_view).isShown());
        // The clock has run 5 s here and 6 s after the next step, so the main screen starts
        // between 5 and 6 s.
        idleFor(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(1000);
        assertStarted(splash, MainActivity2.class);
        assertTrue(splash.isFinishing());

        // Left before the six seconds end: the main screen stays closed.
        ActivityController<SplashScreen> left = Robolectric.buildActivity(SplashScreen.class).setup();
        idleFor(3000);
        // Destroying the splash at 3 s must cancel its pending start, and the next 3 s take the
        // clock past the 6 s mark that would have fired it.
        left.pause().stop().destroy();
        idleFor(3000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void songListShowsSongsInOrderWithPlayerHidden() {
        MainActivity2 activity = open(MainActivity2.class);
        assertEquals(32, list(activity).getAdapter().getItemCount());
        assertEquals("Bath Song", title(row(activity, 0)));
        assertEquals("Animal Fair", title(row(activity, 20)));
        assertEquals("Dreaming in the Clouds", title(row(activity, 31)));
        // The player bar stays gone until a song is picked.
        assertEquals(View.GONE, player(activity).getVisibility());
    }

    @Test
    public void tappedSongPlaysBesideItsLyricPage() {
        MainActivity2 activity = open(MainActivity2.class);
        row(activity, 20).performClick();
        // Runs the zero-delay prepare, so the song is playing and its page is shown before the
        // checks.
        idleFor(0);
        assertEquals(View.GONE, list(activity).getVisibility());
        assertEquals(View.VISIBLE, lirik(activity).getVisibility());
        assertEquals(LIRIK + "animalfair.png", shadowOf(lirik(activity)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, player(activity).getVisibility());
        // InterstitialAd.loadAd posts onAdFailedToLoad with the no-fill code 3, and the screen
        // reports it as a toast.
        assertEquals("Ad failed to load! error code: 3", ShadowToast.getTextOfLatestToast());
        // Only a playing song pauses, and its pause brings the list back.
        press(activity, "Play/Pause");
        assertEquals(View.VISIBLE, list(activity).getVisibility());

        row(activity, 24).performClick();
        idleFor(0);
        // Row 24's page is an .html file, not a .png, so each song's page is looked up per song
        // rather than built from one pattern.
        assertEquals(LIRIK + "23.html", shadowOf(lirik(activity)).getLastLoadedUrl());
        press(activity, "Play/Pause");
        assertEquals(View.VISIBLE, list(activity).getVisibility());
    }

    @Test
    public void playerEventsKeepPageListAndProgressInStep() {
        MainActivity2 activity = open(MainActivity2.class);
        row(activity, 20).performClick();
        idleFor(0);
        // Next plays playlist entry 21 in place of 20, and its page replaces the previous one.
        press(activity, "Next");
        assertEquals(LIRIK + "tiskettasket.png", shadowOf(lirik(activity)).getLastLoadedUrl());
        idleFor(1000);
        press(activity, "Play/Pause");
        assertEquals(View.VISIBLE, list(activity).getVisibility());
        assertEquals(View.GONE, lirik(activity).getVisibility());
        // One tick at 1000 of 10000 ms gives 10 on the row that is playing; row 20 was replaced
        // before any tick, so it stays at 0.
        assertEquals(10, progress(row(activity, 21)));
        assertEquals(0, progress(row(activity, 20)));

        // The second press resumes from the paused state rather than restarting, so another second
        // brings the bar to 20.
        press(activity, "Play/Pause");
        idleFor(1000);
        assertEquals(View.VISIBLE, list(activity).getVisibility());
        assertEquals(20, progress(row(activity, 21)));

        row(activity, 0).performClick();
        // Ten seconds is the whole 10 s song, so completion fires and the list comes back in place
        // of the page.
        idleFor(10000);
        assertEquals(View.VISIBLE, list(activity).getVisibility());
        assertEquals(View.GONE, lirik(activity).getVisibility());

        // openFd fails for an asset that does not exist, which reaches the path-error listener and
        // its toast without any playback.
        player(activity).playAudio(JcAudio.createFromAssets("Missing", "missing.mp3"));
        assertEquals("missing.mp3 with problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesSongWhileOthersKeepTheirPages() {
        MainActivity2 activity = open(MainActivity2.class);
        row(activity, 0).findViewById(R.id.audio_delete).performClick();
        // The delete goes through the listener, which removes the song from the player's playlist;
        // the adapter reads that same list, so both counts drop to 31.
        idleFor(1000);
        assertEquals("Delete song at position 0", ShadowToast.getTextOfLatestToast());
        assertEquals(31, player(activity).getMyPlaylist().size());
        assertEquals(31, list(activity).getAdapter().getItemCount());
        assertEquals("Jack and Jill", title(row(activity, 0)));
        // Animal Fair has moved from row 20 to 19 yet still gets its own page, so the page does
        // not follow the current row index.
        row(activity, 19).performClick();
        idleFor(0);
        assertEquals(LIRIK + "animalfair.png", shadowOf(lirik(activity)).getLastLoadedUrl());
    }

    @Test
    public void drawerOpensScreensClosesRatesAndShowsDialogs() {
        MainActivity2 activity = open(MainActivity2.class);
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.nav_mp3, 0);
        // getNextStartedActivity removes each intent it returns, so every assertStarted checks the
        // next start in order.
        assertStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        drawer.performIdentifierAction(R.id.nav_mp3danlirik, 0);
        assertStarted(activity, MainActivity2.class);

        // The first activity is already finishing, so the rest of the drawer checks run on a new
        // one.
        activity = open(MainActivity2.class);
        drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.nav_about, 0);
        assertEquals("About", dialogTitle());
        drawer.performIdentifierAction(R.id.nav_disclamer, 0);
        assertEquals("Disclaimer", dialogTitle());
        // The disclaimer dialog is the latest dialog, and its positive button sends the email.
        emailTo(activity);
        drawer.performIdentifierAction(R.id.nav_rate, 0);
        // With activity checks off, Robolectric records any start, so the first target, the market
        // URI, is started.
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
        String web = "http://play.google.com/store/apps/details?id=com.syletix.nurseryrhymes";
        // With checks on, only the web address resolves; the market start throws
        // ActivityNotFoundException and the screen falls back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        drawer.performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        drawer.performIdentifierAction(R.id.nav_close, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuShowsAboutDisclaimerAndRates() {
        MainActivity2 activity = open(MainActivity2.class);
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        assertEquals("About", dialogTitle());
        shadowOf(activity).clickMenuItem(R.id.menu_disclamer);
        assertEquals("Disclaimer", dialogTitle());
        emailTo(activity);
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backReopensSongList() {
        MainActivity2 activity = open(MainActivity2.class);
        row(activity, 0).performClick();
        // Back while a song is shown restarts the song list and finishes this activity.
        activity.onBackPressed();
        assertStarted(activity, MainActivity2.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mp3ScreenPlaysWithListShownAndNoLyricPage() {
        MainActivity activity = open(MainActivity.class);
        assertEquals(32, list(activity).getAdapter().getItemCount());
        row(activity, 0).performClick();
        idleFor(1000);
        // The MP3 screen answers the prepared and playing events by bringing the list back, so the
        // list stays up while the bar counts 10 after one second.
        assertEquals(View.VISIBLE, list(activity).getVisibility());
        assertEquals(View.GONE, lirik(activity).getVisibility());
        assertEquals(View.VISIBLE, player(activity).getVisibility());
        assertEquals(10, progress(row(activity, 0)));
    }

    /** Email To sends mailto:, and does nothing when no mail app answers. */
    private static void emailTo(Activity activity) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the positive button dismisses the dialog, which is why it is shown again below
        // before the second click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@developer.example", mail.getDataString());
        // Now that no mail app resolves, the start throws; the test then expects nothing started
        // and no crash.
        shadowOf(activity.getApplication()).checkActivities(true);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Turns the checks off again, so starts later in the calling test are recorded whether or
        // not they resolve.
        shadowOf(activity.getApplication()).checkActivities(false);
    }

    private static String dialogTitle() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // AppCompat's AlertDialog puts its title in the alertTitle view.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and its player is ready.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void assertStarted(Activity from, Class<?> type) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void idleFor(long millis) {
        // The main looper is paused, so posted work such as the player's one-second ticker, media
        // callbacks and the splash timer runs only when this moves the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static WebView lirik(Activity activity) {
        return activity.findViewById(R.id.weblirik);
    }

    private static JcPlayerView player(Activity activity) {
        return activity.findViewById(R.id.jcplayer);
    }

    private static View row(Activity activity, int position) {
        // RecyclerView only creates holders for positions on screen; without the scroll and layout
        // pass, the lookup below gives null for a row far down the list.
        list(activity).scrollToPosition(position);
        idleFor(0);
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.audio_title)).getText().toString();
    }

    private static int progress(View row) {
        return ((ProgressBar) row.findViewById(R.id.audio_progress)).getProgress();
    }

    private static void press(Activity activity, String button) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text regardless of case; each label used here appears on one
        // player button only, so the first match is that button.
        player(activity).findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idleFor(0);
    }
}
