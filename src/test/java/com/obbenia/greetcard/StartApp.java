/*
 * Starts the app through MainActivityTest.start and waits until the first list row's main_view
 * image has a drawable. It then draws the whole window into an ARGB bitmap and writes it as a PNG.
 * NATIVE graphics mode makes Robolectric render real pixels, so the saved picture shows the drawn
 * screen.
 */
package com.obbenia.greetcard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not part of the test suite: the README's start command. Starts the app as Android would (its
 * Application, then MainActivity from the launcher intent) and saves its screen as
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = MainActivityTest.start();
        final ListView list = activity.findViewById(R.id.list);
        // Waiting on the first row's image keeps the picture from being taken before the row
        // images arrive.
        GreetListTest.waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.main_view)).getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
