/*
 * Main screen that fills one ListView from one of four bundled JSON resources and opens a detail
 * screen for the tapped row. onCreate wires up the toolbar, the bottom navigation and two floating
 * buttons. It then starts the rating prompt, push notifications, an update check and analytics.
 * Each loader (Greet, Events, Birthday, ListWeekday) replaces itemPeopleList, builds a new adapter
 * and sets a new click listener, so the list, adapter and listener always belong to the last
 * loader run. Only Greet reorders its entries, through Sort, which ranks them by how many hours
 * each entry's date lies from now.
 */
package com.obbenia.greetcard;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.obbenia.greetcard.AdapterListGreetView.GetSetGreet;
import com.obbenia.greetcard.AdapterListGreetView.GreetAdapter;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private ListView listView;
    /**
     * Reassigned to a fresh list by every loader; the click listeners read this field at tap time,
     * so a position always indexes the list currently shown.
     */
    private List<GetSetGreet> itemPeopleList;
    private GreetAdapter itemPeopleAdapter;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        listView = findViewById(R.id.list);
         toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.head);
        setSupportActionBar(toolbar);

        final BottomNavigationView mBottomNavigationView = findViewById(R.id.navigation2);

        // Must run after listView and toolbar are assigned, because it sets the adapter and
        // replaces the title set a few lines above.
        Greet();


        // A null tint list disables tinting, so the navigation icons keep their own colours.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each tab reloads the list from its own resource. Returning true for any item
                // marks the tapped tab as selected.
                switch (item.getItemId()) {
                    case R.id.greetNav:

                        Greet();


                        break;

                    case R.id.birthNav:
                        ListWeekday();

                        break;
                    case R.id.eventsNav:

                        Events();


                        break;
                }
                return true;
            }
        });

        // The rating dialog is allowed only after at least 3 days since install and 7 launches.
        // After "later" it is offered again 2 days on, and it cannot be dismissed by tapping
        // outside it.
        AppRate.with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(3).setLaunchTimes(7).setRemindInterval(2).setShowLaterButton(true)
                .setDebug(false) .setCancelable(false).setOnClickButtonListener(new OnClickButtonListener() {
            @Override
            public void onClickButton(int which) {
                // DO NOTHING
            }
        }) .setTitle(R.string.kak_vam) .setTextLater(R.string.later) .setTextNever(R.string.ne_ochen) .setTextRateNow(R.string.ok) .monitor();
        // monitor() above records this launch first; this call shows the dialog only if the
        // thresholds are met.
        AppRate.showRateDialogIfMeetsConditions(this);

        // Notifications arriving while the app is in front are shown as system notifications. The
        // device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

     // Loads the Birthday list (raw resource day, mode 2), which none of the bottom tabs reaches.
     final FloatingActionButton week = findViewById(R.id.week);
        week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Birthday();

            }
        });

        // Opens the community page in whatever app handles ACTION_VIEW for that URI.
        final FloatingActionButton vk = findViewById(R.id.vk);
        vk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://vk.example/community"));
                startActivity(i);


            }
        });


        CheckNewUpdate checkNewUpdate = new CheckNewUpdate(MainActivity.this);
        checkNewUpdate.checkForUpdate(false);



        // Activated with the application context, so analytics is bound to the process rather than
        // to this activity.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY").build();
        YandexMetrica.activate(getApplicationContext(), config);

    }

/**
 * Reads raw resource greet, parses its "imgs" array and shows each entry with its drawable, name,
 * date and category. Dated lists go through Sort before the adapter is built. A tap opens
 * GreetList with mode 0.
 */
private void Greet(){
    toolbar.setTitle(R.string.greet);
    Resources res = getResources();
    InputStream in_s = res.openRawResource(R.raw.greet);
    Scanner scanner = new Scanner(in_s);
    StringBuilder builder = new StringBuilder();
    // Lines are joined without separators; the JSON still parses as long as its line breaks fall
    // between tokens.
    while (scanner.hasNextLine()) {
        builder.append(scanner.nextLine());
    }
    scanner.close();

    itemPeopleList = new ArrayList<>();

    try {
        JSONObject jsonRootObject = new JSONObject(builder.toString());


        JSONArray jsonArray = jsonRootObject.getJSONArray("imgs");


        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Inserting at index 0 reverses file order: entries A, B, C become C, B, A.
            // getIdentifier returns 0 when no drawable has the given name.
            itemPeopleList.add(0, new GetSetGreet(getResources().getIdentifier(jsonObject.getString("img_actor"), "drawable", getPackageName()), jsonObject.getString("name_actor"), jsonObject.getString("date_actor"), jsonObject.getString("id_cat")));



    }
        // Sorting runs only when the first entry has a date; Sort then parses every entry's date.
        if(itemPeopleList.get(0).getDate()!=null){
        Sort();}

} catch (JSONException e) {
        e.printStackTrace();
        }




        itemPeopleAdapter = new GreetAdapter(this, itemPeopleList);


        listView.setAdapter(itemPeopleAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long id) {
        Intent inte;


        inte = new Intent(MainActivity.this, GreetList.class);
        inte.putExtra("name",  itemPeopleList.get(position).getName());
        inte.putExtra("mode", 0);
   // item_select carries id_cat parsed as an int, so an id_cat that is not a decimal integer
   // throws NumberFormatException on tap.
   inte.putExtra("item_select",  Integer.parseInt( itemPeopleList.get(position).getID_cat()));


        startActivity(inte);

    }


});


}

    /**
     * Reorders itemPeopleList in three passes. It gives each entry an hour key from its dd.MM.yyyy
     * date and orders the keys: negatives (today and the future) come first, nearest first, then
     * non-negatives, largest first. Finally it maps each key back to an entry.
     */
    private void Sort() {
        //Сортировка гетсеты по дате.

        Collections.sort(itemPeopleList, new Comparator<GetSetGreet>() {
            private final DateFormat f = new SimpleDateFormat("dd.MM.yyyy");
            @Override
            public int compare(GetSetGreet o1, GetSetGreet o2) {
                try {

                    return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });



        List<Dates> dates= new ArrayList<Dates>();

        long nowMillis =Calendar.getInstance().getTime().getTime();

       // Hour of day, 0 to 23; it decides below whether today's entries share the key -1.
       final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);


        for(int i=0; i<itemPeopleList.size(); i++){
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");


            Date mDate = null;
            try {



                mDate = sdf.parse(itemPeopleList.get(i).getDate());
                System.out.println(mDate);

            }
            catch(ParseException e){
                e.printStackTrace();
            }



            // Dates parse to local midnight, so diffhours counts whole hours since that midnight,
            // truncated toward zero. At 15:00, yesterday gives 39, today 15 and tomorrow -9.
            long diff = nowMillis-mDate.getTime();
            int diffhours  =  (int) (diff / DateUtils.HOUR_IN_MILLIS);


            // Today's entries (0 to 23 hours) get a negative key so they join the leading group: -1
            // from noon on, otherwise -diffhours, and -1 in the first hour, where diffhours is 0.
            if(diffhours<24 && diffhours>=0){
                if (hour>= 12){
                    dates.add(new Dates(i,itemPeopleList.get(i).getDate(), -1, itemPeopleList.get(i).getID_cat() ) ); }
                else {     dates.add(new Dates(i,itemPeopleList.get(i).getDate(), -Math.max(diffhours, 1), itemPeopleList.get(i).getID_cat() ) ); }}
            else {dates.add(new Dates(i,itemPeopleList.get(i).getDate(), diffhours, itemPeopleList.get(i).getID_cat() ) );}

        }


        List<Integer> diffs= new ArrayList<Integer>();
        List<Integer> negatives= new ArrayList<Integer>();
        List<Integer> nonNegatives= new ArrayList<Integer>();


        for(int i=0; i<dates.size(); i++ ) {

            diffs.add (dates.get(i).getDiffhours()); }


        // Two negatives compare in reverse, so -1 sorts before -9; any other pair sorts ascending,
        // which puts every negative ahead of every non-negative.
        Collections.sort(diffs, new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {// сортировка
                if (integer < 0 && t1 < 0){return   t1.compareTo(integer); }
                return integer.compareTo(t1);
            }

        });
        for(int i = 0; i < diffs.size(); i++){
            if (diffs.get(i)<0 ){ negatives.add(diffs.get(i));
            } else {nonNegatives.add(diffs.get(i));}


        }

        diffs.clear();
        // Non-negatives run largest first after this reversal. At 15:00, keys {39, -9, -1, 400}
        // end as [-1, -9, 400, 39].
        Collections.reverse(nonNegatives);
        diffs.addAll(negatives);
        diffs.addAll(nonNegatives);

//сравниваем два массива по дифф и дате и создаем список новых дат



        List<Dates> notif = new ArrayList<Dates>();
        List<GetSetGreet> newmass = new ArrayList<GetSetGreet>();



        // Each key claims the first unclaimed record with the same hour count. setId(-1) marks it
        // claimed, so equal keys from different entries each get their own record. Real ids are
        // list indexes, never -1.
        for (int i = 0; i<diffs.size(); i++){
           for (int ii = 0; ii<diffs.size(); ii++){
                if (diffs.get(i)==dates.get(ii).getDiffhours()&&dates.get(ii).getId()!=-1 ){
                    notif.add(dates.get(ii));
                    dates.get(ii).setId(-1);
                    break;
                }  } }

        // Entries are matched back by date and category, first unused match wins, so two items
        // sharing both stay two items.
        for(int i = 0; i<notif.size(); i++) {

            for (int ii = 0; ii < itemPeopleList.size(); ii++) {
                if (notif.get(i).getDate().equals(itemPeopleList.get(ii).getDate())&&notif.get(i).getId_cat().equals(itemPeopleList.get(ii).getID_cat())&&!newmass.contains(itemPeopleList.get(ii))) {
                    newmass.add(itemPeopleList.get(ii));
                    break;

                }}
        }


        // Cleared and refilled rather than replaced, so the list object stays the same.
        itemPeopleList.clear();
        itemPeopleList.addAll(newmass);



    }

    /**
     * Loads raw resource events into undated entries (null date), so Sort never runs and rows stay
     * in reverse file order. A tap opens GreetList2 with mode 1.
     */
    private void Events() {


        toolbar.setTitle(R.string.events);
        Resources res = getResources();
        InputStream in_s = res.openRawResource(R.raw.events);
        Scanner scanner = new Scanner(in_s);
        StringBuilder builder = new StringBuilder();
        while (scanner.hasNextLine()) {
            builder.append(scanner.nextLine());
        }
        scanner.close();

        itemPeopleList = new ArrayList<>();

        try {
            JSONObject jsonRootObject = new JSONObject(builder.toString());


            JSONArray jsonArray = jsonRootObject.getJSONArray("imgs");


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                itemPeopleList.add(0, new GetSetGreet(getResources().getIdentifier(jsonObject.getString("img_actor"), "drawable", getPackageName()), jsonObject.getString("name_actor"), null));




            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        itemPeopleAdapter = new GreetAdapter(MainActivity.this, itemPeopleList);
        listView.setAdapter(itemPeopleAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                Intent inte;


                inte = new Intent(MainActivity.this, GreetList2.class);
                inte.putExtra("name",  itemPeopleList.get(position).getName());
                inte.putExtra("mode", 1);
                // position indexes the reversed list: with 5 entries, the top row sends 0, which
                // is the file's last entry.
                inte.putExtra("item_select",  position);


                startActivity(inte);

            }


        });


    }

    /**
     * Same loading pattern on raw resource day, with undated entries in reverse file order; a tap
     * opens GreetList2 with mode 2 and the row position.
     */
    private void Birthday() {

        toolbar.setTitle(R.string.birthday);
        Resources res = getResources();
        InputStream in_s = res.openRawResource(R.raw.day);
        Scanner scanner = new Scanner(in_s);
        StringBuilder builder = new StringBuilder();
        while (scanner.hasNextLine()) {
            builder.append(scanner.nextLine());
        }
        scanner.close();

        itemPeopleList = new ArrayList<>();

        try {
            JSONObject jsonRootObject = new JSONObject(builder.toString());


            JSONArray jsonArray = jsonRootObject.getJSONArray("imgs");


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                itemPeopleList.add(0, new GetSetGreet(getResources().getIdentifier(jsonObject.getString("img_actor"), "drawable", getPackageName()), jsonObject.getString("name_actor"), null ));




            }



        }  catch (JSONException e) {
            e.printStackTrace();
        }

        itemPeopleAdapter = new GreetAdapter(MainActivity.this, itemPeopleList);
        listView.setAdapter(itemPeopleAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                Intent inte;
                inte = new Intent(MainActivity.this, GreetList2.class);
                inte.putExtra("name",  itemPeopleList.get(position).getName());
                inte.putExtra("mode", 2);
                inte.putExtra("item_select",  position);

                startActivity(inte);
            }


        });


    }

    /**
     * Same loading pattern on raw resource weekday, reached from the birthNav tab; a tap opens
     * GreetList2 with mode 3 and the row position.
     */
    private void ListWeekday() {

        toolbar.setTitle(R.string.weekday);
        Resources res = getResources();
        InputStream in_s = res.openRawResource(R.raw.weekday);
        Scanner scanner = new Scanner(in_s);
        StringBuilder builder = new StringBuilder();
        while (scanner.hasNextLine()) {
            builder.append(scanner.nextLine());
        }
        scanner.close();

        itemPeopleList = new ArrayList<>();

        try {
            JSONObject jsonRootObject = new JSONObject(builder.toString());


            JSONArray jsonArray = jsonRootObject.getJSONArray("imgs");


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                itemPeopleList.add(0, new GetSetGreet(getResources().getIdentifier(jsonObject.getString("img_actor"), "drawable", getPackageName()), jsonObject.getString("name_actor"), null ));




            }



        }  catch (JSONException e) {
            e.printStackTrace();
        }

        itemPeopleAdapter = new GreetAdapter(MainActivity.this, itemPeopleList);
        listView.setAdapter(itemPeopleAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                Intent inte;
                inte = new Intent(MainActivity.this, GreetList2.class);
                inte.putExtra("name",  itemPeopleList.get(position).getName());
                inte.putExtra("mode", 3);
                inte.putExtra("item_select",  position);

                startActivity(inte);
            }


        });

        
    }






    @Override
    public boolean onCreateOptionsMenu (Menu menu) {


        MenuInflater inflater = getMenuInflater();
        // Adds the headm items to the toolbar menu; the superclass result decides whether the menu
        // is shown.
        inflater.inflate(R.menu.headm, menu);




        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        // policy and question start their screens and then fall through to the superclass result.
        // star and vk return true at once.
        int id = item.getItemId();

        if ( id == R.id.policy) {
            Intent policy = new Intent(this, PrivacyPolicy.class);
            startActivity(policy);

        }


        if ( id == R.id.star) {
            Intent i = new Intent(Intent.ACTION_VIEW );
            // Opens this app's own store listing by its package id.
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obbenia.greetcard"));
            startActivity(i);
            return true;
        }
        if ( id == R.id.vk) {
            Intent i = new Intent(Intent.ACTION_VIEW );
            i.setData(Uri.parse("https://vk.example/community"));
            startActivity(i);
            return true;
        }

        if ( id == R.id.question) {
            Intent about = new Intent(this, About.class);
            startActivity(about);




        }

        return super.onOptionsItemSelected(item);
    }

}
