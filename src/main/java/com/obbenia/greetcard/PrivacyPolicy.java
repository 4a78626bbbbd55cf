/*
 * Sets the policy layout and installs a titled toolbar as the action bar with the up arrow on. It
 * finishes when that arrow is pressed; everything else on screen comes from the layout.
 */
package com.obbenia.greetcard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Privacy policy screen: a back-arrow toolbar over the policy text from the string resources.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Set before setSupportActionBar, so the action bar keeps this title instead of taking the
        // activity's label; the tests read it back.
        toolbar.setTitle(R.string.policy);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
