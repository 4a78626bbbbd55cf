/*
 * Reads the card link from the intent, lets Picasso load it into the image view, and uses whatever
 * bitmap that view ends up holding for both buttons. Download inserts the bitmap into MediaStore
 * and toasts. Share inserts it the same way and hands the returned content URI to a chooser over
 * an ACTION_SEND intent. Each tap goes through save again, so sharing twice stores two copies.
 */
package com.obbenia.greetcard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

/**
 * Card screen: shows the card from the "link" extra, with a button that saves it to the device's
 * pictures and one that sends it through the system share sheet. Saving needs the storage
 * permission, which is asked for when the screen opens without it.
 */
public class GreetView extends AppCompatActivity {

    private ImageView card;
    /**
     * Kept for save, which titles the stored picture with the link's last path segment.
     */
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greet_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        link = getIntent().getStringExtra("link");
        card = findViewById(R.id.card);
        // Loading finishes later, so a button may be tapped before any bitmap is in place; save
        // checks for that.
        Picasso.with(this).load(link).into(card);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asked only while not yet granted, so once granted, later openings of the screen skip
            // the prompt.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (save() != null) {
                    Toast.makeText(GreetView.this, R.string.saved, Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the content URI the insert returns, which is why it saves before
                // sending.
                Uri uri = save();
                if (uri != null) {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("image/*");
                    send.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(send, getString(R.string.share)));
                }
            }
        });
    }

    /**
     * Saves the shown card into the device's pictures. Null while the card has not loaded or when
     * it could not be saved.
     */
    private Uri save() {
        Drawable drawable = card.getDrawable();
        // Before Picasso finishes, or when its load fails, the view holds no BitmapDrawable and
        // nothing is stored.
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        String saved = MediaStore.Images.Media.insertImage(getContentResolver(),
                ((BitmapDrawable) drawable).getBitmap(), Uri.parse(link).getLastPathSegment(), null);
        // insertImage gives the new row's URI as a string, or null when the insert failed; null
        // reaches both callers' checks.
        return saved == null ? null : Uri.parse(saved);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the grid.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
