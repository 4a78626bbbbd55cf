/*
 * Opens a card the way the app does, from the launcher through the first greeting's grid to its
 * second card. It then checks what GreetView's two buttons and its permission prompt do.
 * Robolectric's content resolver records MediaStore inserts, so the tests read the recorded insert
 * statements and the started chooser intent.
 */
package com.obbenia.greetcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import cardserver.CardServer;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GreetViewTest {

    @Before
    public void startCardServer() throws IOException {
        CardServer.start();
    }

    /** From the app's start: a greeting, its grid, then its second card, shown once loaded. */
    private static GreetView openCard(boolean storageAllowed) throws Exception {
        if (storageAllowed) {
            // Granting beforehand makes GreetView's permission check pass, so it requests nothing.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        GreetList list = GreetListTest.openGreeting();
        GreetListTest.grid(list);
        Intent card = GreetListTest.tapCard(list, 1);
        final GreetView view = Robolectric.buildActivity(GreetView.class, card).setup().get();
        // Picasso fetches the card from CardServer off the main thread, and save returns null
        // until the view holds a BitmapDrawable, so the tests wait for it.
        GreetListTest.waitFor(() -> ((ImageView) view.findViewById(R.id.card)).getDrawable() instanceof BitmapDrawable);
        return view;
    }

    @Test
    public void downloadSavesTheCardToPicturesAndSaysSo() throws Exception {
        GreetView view = openCard(true);
        view.findViewById(R.id.download).performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(view.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(view.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedCardThroughTheChooser() throws Exception {
        GreetView view = openCard(true);
        view.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri saved = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI is the inserted row's: the images table URI followed by one last path
        // segment.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), saved.toString().substring(0, saved.toString().lastIndexOf('/')));
    }

    @Test
    public void firstOpeningAsksForTheStoragePermissionOnlyUntilGranted() throws Exception {
        GreetView view = openCard(false);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(view).getLastRequestedPermission().requestedPermissions[0]);
        // A second opening, with the permission already granted, leaves no request recorded.
        assertNull(shadowOf(openCard(true)).getLastRequestedPermission());
    }
}
