/*
 * Shows a grid of greeting card images for one category and opens a tapped card in GreetView.
 * onCreate shows a progress dialog and loads both ads, then picks a request by the mode extra and
 * enqueues it; the callback reads the URL list under the item_select key and hands it to setGrid,
 * which builds the adapter and click handler. A static counter decides on which taps the
 * interstitial is shown, and onDestroy cancels the request and dismisses the dialog.
 */
package com.obbenia.greetcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.obbenia.greetcard.AdapterGreetView.AdapterNet;
import com.obbenia.greetcard.AdapterListEvent.EventAdapter;
import com.obbenia.greetcard.AdapterListEvent.GetSetEvent;
import com.obbenia.greetcard.GetData.GetPhotoInt;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;
import com.yandex.mobile.ads.InterstitialAd;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GreetList extends AppCompatActivity {

    private ListView listView;
    /**
     * Card image URLs for the chosen category, filled from the response before setGrid runs.
     */
    private List<String> url;
    private List<GetSetEvent> itemPhotoList;
    private EventAdapter itemPhotoAdapter;
    ProgressDialog progressDialog;

    private GridView gridView;
    private AdapterNet gridAdapter;
    private Integer item_select;
    public InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Static, so taps are counted across all instances of this screen for the life of the process
     * and are never reset; the ad schedule carries on when the screen is reopened.
     */
    private static Integer counter = 0;
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    Call<Map<String, List<String>>> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greet_photo);
        // The dialog stays up until the grid is built or the list fails to load.
        showProgress();

        // Bottom banner of fixed 320x50 size, requested right away and independent of the card
        // list.
        mAdView = findViewById(R.id.yandexBottom);
        mAdView.setBlockId("YOUR_BANNER_BLOCK_ID");
        AdSize adSize = AdSize.BANNER_320x50;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);

        // Создание нового экземпляра рекламы в полноэкранном режиме.
        mInterstitialAd = new InterstitialAd(this);
        // Регистрация идентификатора рекламного блока.
        mInterstitialAd.setBlockId("YOUR_INTERSTITIAL_BLOCK_ID");

        // Создание запроса на объявление для полноэкранной рекламы.
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // Loaded early so it has a chance to be ready by the first tap, which is one of the
        // scheduled ad taps.
        mInterstitialAd.loadAd(interstitialAdRequest);

        listView = findViewById(R.id.list_photo);
        gridView = findViewById(R.id.grid_view);

        // Only the grid shows cards here; the list stays hidden.
        listView.setVisibility(View.INVISIBLE);
        gridView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Selection index, default 0; its decimal string is the key looked up in the response map,
        // so item_select 3 reads the entry "3".
        item_select = intent.getIntExtra("item_select", 0);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://cards.example/").addConverterFactory(GsonConverterFactory.create()).build();
        GetPhotoInt get;

        // The mode extra, default 0, chooses the request: 0 getGreet, 1 getEvent, 2 getDay, 3
        // getWeek, each on the same GetPhotoInt interface and base URL.
        if (intent.getIntExtra("mode", 0) == 0) {
            get = retrofit.create(GetPhotoInt.class);
            call = get.getGreet();
        } else if (intent.getIntExtra("mode", 0) == 1) {
            get = retrofit.create(GetPhotoInt.class);
            call = get.getEvent();
        } else if (intent.getIntExtra("mode", 0) == 2) {
            get = retrofit.create(GetPhotoInt.class);
            call = get.getDay();
        } else if (intent.getIntExtra("mode", 0) == 3) {
            get = retrofit.create(GetPhotoInt.class);
            call = get.getWeek();
        } else {
            call = null;
        }
        call.enqueue(new retrofit2.Callback<Map<String, List<String>>>() {
            @Override
            public void onResponse(Call<Map<String, List<String>>> call, Response<Map<String, List<String>>> response) {
                // Both a missing body and a map without this key leave url null, which leads to
                // the error toast instead of a grid.
                url = response.body() == null ? null : response.body().get(item_select.toString());
                if (url != null) {
                    setGrid();
                } else {
                    Toast.makeText(GreetList.this, R.string.load_error, Toast.LENGTH_LONG).show();
                }
                // The dialog goes away on both branches, so a bad response never leaves it
                // spinning.
                hideProgress();
            }

            @Override
            public void onFailure(Call<Map<String, List<String>>> call, Throwable t) {
                hideProgress();
                // onDestroy cancels the call, and then the screen is gone and nobody is told.
                if (!call.isCanceled()) {
                    Toast.makeText(GreetList.this, R.string.load_error, Toast.LENGTH_LONG).show();
                }
            }
        });


        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title comes from the name extra supplied by the caller.
        toolbar.setTitle(intent.getStringExtra("name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                counter++;
                // Taps 1, 4, 8, 12 and so on are ad taps; on them the card opens, with the
                // interstitial over it, only when the ad has loaded, while every other tap opens
                // the card directly.
                if (counter == 1 || counter % 4 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        Intent intentPhoto = new Intent(GreetList.this, GreetView.class);
                        intentPhoto.putExtra("link", itemPhotoList.get(position).getIcon());
                        startActivity(intentPhoto);
                        mInterstitialAd.show();
                    }
                } else {
                    Intent intentPhoto = new Intent(GreetList.this, GreetView.class);
                    intentPhoto.putExtra("link", itemPhotoList.get(position).getIcon());
                    startActivity(intentPhoto);
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen and returns to the caller.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private void setGrid() {
        gridView.setVisibility(View.VISIBLE);
        // Copied into a final array so the click handler can capture it; a tap at position p opens
        // icon[p], the URL at index p of the response list.
        final String[] icon = new String[url.size()];
        for (int i = 0; i < url.size(); i++) {
            icon[i] = url.get(i);
        }
        gridAdapter = new AdapterNet(icon, getApplicationContext());
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                counter++;
                // Same schedule as the list: taps 1, 4, 8, 12. The counter is shared with list
                // taps.
                // An ad that has not loaded yet is skipped, and the card opens without it.
                if ((counter == 1 || counter % 4 == 0) && mInterstitialAd.isLoaded()) {
                    Intent intentPhoto = new Intent(GreetList.this, GreetView.class);
                    intentPhoto.putExtra("link", icon[position]);
                    startActivity(intentPhoto);
                    // The card activity is started first and the ad is shown over it.
                    mInterstitialAd.show();
                } else {
                    Intent intentPhoto = new Intent(GreetList.this, GreetView.class);
                    intentPhoto.putExtra("link", icon[position]);
                    startActivity(intentPhoto);
                }


            }
        });
    }

    public void showProgress() {
        // Empty title, with the message taken from the showProgress string; the dialog is kept in
        // the field so hideProgress can dismiss it.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.showProgress));
    }

    @Override
    protected void onDestroy() {
        // A list still on its way is dropped with the screen, and so is its dialog.
        call.cancel();
        hideProgress();
        super.onDestroy();
    }

    public void hideProgress() {
        // Null only if showProgress has not run; the dismiss after a response and the one in
        // onDestroy both pass through here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
