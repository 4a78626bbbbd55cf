/*
 * Runs the card grid screens GreetList and GreetList2 against CardServer, started before each
 * test. It compares the links the cards open with the lists in the stub JSON files. Other test
 * classes reuse its static helpers to wait on the main looper while replies arrive on other
 * threads, to reach a greeting's grid from the launcher and to tap cards. The remaining tests
 * count interstitial shows through log entries, break the server or the index to force load
 * errors, and close a screen before its reply arrives.
 */
package com.obbenia.greetcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.GridView;
import android.widget.ListView;

import cardserver.CardServer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.obbenia.greetcard.AdapterListGreetView.GetSetGreet;
import com.yandex.mobile.ads.InterstitialAd;

import java.io.FileReader;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GreetListTest {

    @Before
    public void startCardServer() throws IOException {
        CardServer.start();
    }

    /** Runs the main looper until the condition holds: the card server answers on other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of 25 ms, about five seconds. Each round sleeps so the other thread can
        // deliver, then idles the main looper so its callbacks run; the loop ends as soon as the
        // condition holds.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // A condition still false after the last round fails the test here instead of letting the
        // caller go on.
        assertTrue(condition.call());
    }

    static GridView grid(Activity activity) throws Exception {
        final GridView grid = activity.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Taps a card of the grid; the card screen it opens, or null. */
    static Intent tapCard(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.grid_view);
        // No cell view is passed and the id repeats the position, so the click handler has to work
        // from the position alone.
        grid.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> served(String file, String key) throws IOException {
        try (FileReader reader = new FileReader("stubs/cards/" + file)) {
            // Each stub file is a JSON object from a key to a list of links; a key with no entry
            // gives null.
            Map<String, List<String>> lists = new Gson().fromJson(reader, new TypeToken<Map<String, List<String>>>() { }.getType());
            return lists.get(key);
        }
    }

    private static List<String> tapAll(Activity activity, GridView grid) {
        List<String> links = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Intent card = tapCard(activity, i);
            // Every cell must open GreetView, and the links are collected in grid order, so the
            // list comparison checks order too.
            assertEquals(GreetView.class.getName(), card.getComponent().getClassName());
            links.add(card.getStringExtra("link"));
        }
        return links;
    }

    /** From the app's start: the first greeting's card grid. */
    static GreetList openGreeting() {
        Intent opened = MainActivityTest.tapRow(MainActivityTest.start(), 0);
        return Robolectric.buildActivity(GreetList.class, opened).setup().get();
    }

    @Test
    public void greetingRowShowsItsCategoryCardsAndOpensTheTappedOne() throws Exception {
        MainActivity main = MainActivityTest.start();
        GetSetGreet row = (GetSetGreet) ((ListView) main.findViewById(R.id.list)).getAdapter().getItem(0);
        GreetList list = Robolectric.buildActivity(GreetList.class, MainActivityTest.tapRow(main, 0)).setup().get();
        GridView grid = grid(list);
        // The progress dialog shown during the load has been dismissed once the grid is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The row's ID_cat picks the list out of greet5.json, so the grid must show exactly that
        // category's cards, in order.
        assertEquals(served("greet5.json", row.getID_cat()), tapAll(list, grid));

        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void eventRowShowsTheCardsOfPositionPlusOne() throws Exception {
        MainActivity main = MainActivityTest.start();
        ((BottomNavigationView) main.findViewById(R.id.navigation2)).setSelectedItemId(R.id.eventsNav);
        GreetList2 list = Robolectric.buildActivity(GreetList2.class, MainActivityTest.tapRow(main, 1)).setup().get();
        // Row 1 of the events list maps to key "2" of event.json.
        assertEquals(served("event.json", "2"), tapAll(list, grid(list)));
    }

    @Test
    public void interstitialShowsOverTheCardOnTapsOneFourAndEight() throws Exception {
        // counter is static and outlives each screen; resetting it makes the tap count start from
        // zero whatever earlier tests did.
        ReflectionHelpers.setStaticField(GreetList.class, "counter", 0);
        GreetList list = openGreeting();
        grid(list);
        List<Integer> shownOn = new ArrayList<>();
        for (int tap = 1; tap <= 8; tap++) {
            // A show is detected by a new log entry under the InterstitialAd tag, counted before
            // and after each tap.
            int shown = ShadowLog.getLogsForTag("InterstitialAd").size();
            assertEquals(GreetView.class.getName(), tapCard(list, 0).getComponent().getClassName());
            if (ShadowLog.getLogsForTag("InterstitialAd").size() > shown) {
                shownOn.add(tap);
            }
        }
        assertEquals(Arrays.asList(1, 4, 8), shownOn);
    }

    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(GreetList.class, GreetList2.class);

    @Test
    public void cardOpensAloneWhenTheInterstitialHasNotLoaded() throws Exception {
        for (Class<? extends Activity> screen : SCREENS) {
            ReflectionHelpers.setStaticField(screen, "counter", 0);
            Activity list = Robolectric.buildActivity(screen, new Intent().putExtra("item_select", 1)).setup().get();
            grid(list);
            // A fresh, never loaded ad object replaces the screen's own, so the tap takes the path
            // where no ad is ready and must still open the card.
            ReflectionHelpers.setField(list, "mInterstitialAd", new InterstitialAd(list));
            assertNotNull(tapCard(list, 0));
        }
    }

    private static void assertLoadFails(Class<? extends Activity> screen) throws Exception {
        ShadowToast.reset();
        Robolectric.buildActivity(screen, new Intent().putExtra("item_select", 99)).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog, captured while the request is in flight, must close whether the reply failed
        // or held no list, and the load error toast must follow.
        waitFor(() -> !progress.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listThatCannotBeHadClosesTheDialogAndSaysSo() throws Exception {
        for (Class<? extends Activity> screen : SCREENS) {
            // The served map has no entry for the index.
            assertLoadFails(screen);
            // The server is down.
            ((HttpServer) ReflectionHelpers.getStaticField(CardServer.class, "server")).stop(0);
            ReflectionHelpers.setStaticField(CardServer.class, "server", null);
            try {
                assertLoadFails(screen);
            } finally {
                // Restarted in finally, so the next screen in the loop and later tests have a
                // server even when the assertion failed.
                CardServer.start();
            }
        }
    }

    @Test
    public void closingTheScreenBeforeTheListArrivesDropsTheRequestAndItsDialog() {
        for (Class<? extends Activity> screen : SCREENS) {
            // Only create runs, so the request is still pending and its dialog still showing when
            // destroy comes.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent().putExtra("item_select", 1)).create();
            Dialog progress = ShadowDialog.getLatestDialog();
            controller.destroy();
            assertFalse(progress.isShowing());
            // The screen's call field holds the request; destroy must cancel it so no reply
            // reaches a destroyed screen.
            assertTrue(((Call<?>) ReflectionHelpers.getField(controller.get(), "call")).isCanceled());
        }
    }
}
