/*
 * Shows a help screen made of a toolbar with an up arrow and a WebView filled with inline HTML
 * instructions on granting storage permission and using the download and share buttons. onCreate
 * builds the whole screen in one pass, and the inner client keeps each link the page follows
 * inside the same WebView. Tapping the up arrow finishes the activity and returns to the previous
 * screen.
 */
package com.obbenia.greetcard;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class About extends AppCompatActivity {

    private Toolbar toolbar;
    private ConstraintLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        view = findViewById(R.id.all_view);

        toolbar = findViewById(R.id.toolbarPhoto2);
        toolbar.setTitle(R.string.faq);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        WebView myWebView = findViewById(R.id.web);
        // Relative resource paths in the HTML would resolve against the app's drawable resources
        // through this base URL, while the images here use absolute addresses and are fetched over
        // the network; the null last argument leaves no history URL.
        myWebView.loadDataWithBaseURL("file:///android_res/drawable/", "<style> .header-h1 h1 { position: relative; padding-bottom: .5rem; font-size: 1.1rem; text-transform: uppercase; text-align: center; color: #00838f; } .center {display: block;margin-left: auto;margin-right: auto;} p {line-height: 1.6em;} </style> <div class='header-h1'> <h1>Инструкция</h1> </div> <p>Для начала нужно предоставить права приложению сохранять картинки на ваше устройство.</p> <p>При первом заходе на любую картинку должно появится окно предлагающее разрешить устройству сохранение открыток.</p> <p><img src='http://cards.example/1.jpg' width='90%' class='center'/></p> <p>Нужно нажать кнопку <strong>Разрешить</strong>, тогда приложение сможет отправлять открытки в социальные сети</p> <p>Ниже под открыткой есть 2 кнопки, скачать и отправить</p> <p><img src='http://cards.example/download.png' width='25px' /> Позволяет скачать открытку на ваш телефон</p> <p><img src='http://cards.example/share.png' width='25px' /> Позволяет отправить открытку в любую социальную сеть</p><p>*Все открытки в нашем приложении <strong>авторские</strong>, имеются исходники (PSD, CDR, AI) на любую открытку</p>", "text/html", "UTF-8", null);
        myWebView.setWebViewClient(new MyBrowser());

        myWebView.getSettings().setDefaultFontSize(17);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads each followed link into this same WebView and returns true to tell it the load has
     * been handled here.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
