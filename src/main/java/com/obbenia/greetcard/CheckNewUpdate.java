/*
 * Fetches a map from the server's version endpoint and compares its "versionCode" entry with the
 * installed package's versionCode. A higher server value opens a dialog whose positive button
 * starts the store page. An equal or lower one shows a toast only when the caller passed true.
 * Each call builds its own Retrofit client, so calls share nothing but the activity they report
 * to.
 */
package com.obbenia.greetcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.obbenia.greetcard.GetData.GetPhotoInt;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks the card server for the app's newest version code and, when it is newer than the installed
 * one, offers the update in the store. The request runs off the main thread and its answer is
 * handled on it; a failed request shows nothing.
 */
public class CheckNewUpdate {

    /**
     * Supplies the package manager and is the parent of the toast and the dialog; its isFinishing
     * is checked before either is shown.
     */
    private final Activity activity;

    public CheckNewUpdate(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param showUpToDate also tell the user when the installed version is the newest one
     */
    public void checkForUpdate(final boolean showUpToDate) {
        // Gson turns the JSON body into the Map<String, Integer> that the callback below receives.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://cards.example/").addConverterFactory(GsonConverterFactory.create()).build();
        retrofit.create(GetPhotoInt.class).getVersion().enqueue(new Callback<Map<String, Integer>>() {
            @Override
            public void onResponse(Call<Map<String, Integer>> call, Response<Map<String, Integer>> response) {
                // A missing body and a missing key both end as null and stop here, as does a
                // closing screen, so nothing is shown over a screen on its way out.
                Integer newest = response.body() == null ? null : response.body().get("versionCode");
                if (newest == null || activity.isFinishing()) {
                    return;
                }
                int installed;
                try {
                    installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                // Only a strictly greater server code offers the update: server 5 over installed 4
                // opens the dialog, while 5 over 5 falls to the toast branch.
                if (newest > installed) {
                    showUpdateDialog();
                } else if (showUpToDate) {
                    Toast.makeText(activity, R.string.update_none, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Map<String, Integer>> call, Throwable t) {
            }
        });
    }

    private void showUpdateDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obbenia.greetcard"));
                        activity.startActivity(i);
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }
}
