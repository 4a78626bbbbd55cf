/*
 * Runs the update check against CardServer, which @Before starts before each test. Each test first
 * sets the installed versionCode through the package manager shadow, choosing which branch of
 * CheckNewUpdate runs. Version 0 gets the dialog that the app's own start brings up. Version 1
 * gets no dialog, and the up-to-date toast only when the check is called explicitly with true.
 */
package com.obbenia.greetcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import cardserver.CardServer;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckNewUpdateTest {

    @Before
    public void startCardServer() throws IOException {
        CardServer.start();
    }

    /** Installs the app as the given version; the card server stand-in offers version 1. */
    private static void installVersion(int versionCode) {
        Context context = RuntimeEnvironment.getApplication();
        // Changes the package info the framework reports, so the getPackageInfo call in
        // CheckNewUpdate reads this value.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void newerVersionOnTheServerOffersTheStorePageAtStart() throws Exception {
        installVersion(0);
        MainActivity activity = MainActivityTest.start();
        // The reply arrives on another thread, so the dialog exists only after the main looper has
        // run a few rounds.
        GreetListTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click left pending before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.obbenia.greetcard",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionShowsNothingAtStartAndSaysSoWhenAsked() throws Exception {
        installVersion(1);
        MainActivity activity = MainActivityTest.start();
        new CheckNewUpdate(activity).checkForUpdate(true);
        GreetListTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.update_none), ShadowToast.getTextOfLatestToast());
        // One toast in all: the start-up check stays silent at an equal version, and the only
        // toast comes from the explicit call.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
