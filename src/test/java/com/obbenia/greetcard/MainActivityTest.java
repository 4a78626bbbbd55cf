/*
 * Checks MainActivity's four lists, its outside links, the help and policy screens and the rate
 * prompt. Every test starts the app through start, so the Application class and the launcher
 * intent are the real ones. The lists switch through the bottom navigation and the week button.
 * Each row tap is checked by the screen class it starts and by the mode and item_select extras of
 * its intent. The other test classes reuse start and tapRow.
 */
package com.obbenia.greetcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.obbenia.MyApplication;
import com.obbenia.greetcard.AdapterListGreetView.GetSetGreet;

import hotchemi.android.rate.AppRate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The app's own start: the Application, then MainActivity from the launcher intent. AppRate
     * keeps its settings in a static field, which a new process of the app would not have.
     */
    static MainActivity start() {
        // Needed before every start, because the rate prompt test starts the app twice in one
        // test.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest's launcher entry; getLaunchIntentForPackage gives null if there
        // is none.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    static Intent tapRow(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list);
        // A real row view from the adapter is passed along with the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static CharSequence title(Activity activity, int toolbar) {
        return ((Toolbar) activity.findViewById(toolbar)).getTitle();
    }

    private static int rows(Activity activity) {
        return ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount();
    }

    @Test
    public void startShowsGreetingsWithToolbarNavigationAndButtons() {
        MainActivity activity = start();
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertEquals(activity.getString(R.string.greet), title(activity, R.id.toolbar));
        assertEquals(6, rows(activity));
        assertNotNull(activity.findViewById(R.id.navigation2));
        assertNotNull(activity.findViewById(R.id.week));
        assertNotNull(activity.findViewById(R.id.vk));
    }

    @Test
    public void greetingsShowTodayAndUpcomingSoonestFirstThenPastOldestFirst() {
        ListView list = start().findViewById(R.id.list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((GetSetGreet) list.getAdapter().getItem(i)).getDate());
        }
        final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        List<String> expected = new ArrayList<>(shown);
        Collections.sort(expected, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return key(a).compareTo(key(b));
            }

            private String key(String date) {
                // Rearranges a day, month, year string with one separator at index 2 and one at
                // index 5 into yyyyMMdd, so string order equals date order.
                String ymd = date.substring(6) + date.substring(3, 5) + date.substring(0, 2);
                // Past dates get prefix 1 and today or later get 0, so every upcoming date sorts
                // before every past one, and earlier comes first within each group. Today compares
                // equal, not less, so it counts as upcoming.
                return (ymd.compareTo(today) < 0 ? "1" : "0") + ymd;
            }
        });
        // The shown list must already be in this order.
        assertEquals(expected, shown);
    }

    @Test
    public void greetingRowOpensItsCategory() {
        MainActivity activity = start();
        GetSetGreet row = (GetSetGreet) ((ListView) activity.findViewById(R.id.list)).getAdapter().getItem(2);
        Intent opened = tapRow(activity, 2);
        assertEquals(GreetList.class.getName(), opened.getComponent().getClassName());
        assertEquals(row.getName(), opened.getStringExtra("name"));
        // Greeting rows open GreetList with mode 0 and item_select set to the row's ID_cat parsed
        // as a number; the -1 defaults make a missing extra fail the comparison.
        assertEquals(0, opened.getIntExtra("mode", -1));
        assertEquals(Integer.parseInt(row.getID_cat()), opened.getIntExtra("item_select", -1));
    }

    @Test
    public void weekdayEventsAndBirthdayListsOpenTheirRows() {
        MainActivity activity = start();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation2);

        navigation.setSelectedItemId(R.id.birthNav);
        assertEquals(activity.getString(R.string.weekday), title(activity, R.id.toolbar));
        // birthNav shows seven rows under the weekday title; its rows open GreetList2 with mode 3
        // and the row's position as item_select.
        assertEquals(7, rows(activity));
        Intent opened = tapRow(activity, 2);
        assertEquals(GreetList2.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("mode", -1));
        assertEquals(2, opened.getIntExtra("item_select", -1));

        navigation.setSelectedItemId(R.id.eventsNav);
        assertEquals(activity.getString(R.string.events), title(activity, R.id.toolbar));
        // Event rows open with mode 1 and pass the position itself; the grid tests show that row 1
        // gets the cards under key "2".
        opened = tapRow(activity, 1);
        assertEquals(1, opened.getIntExtra("mode", -1));
        assertEquals(1, opened.getIntExtra("item_select", -1));

        // The week button, not the navigation, reaches the birthday list of four rows, opened with
        // mode 2.
        activity.findViewById(R.id.week).performClick();
        assertEquals(activity.getString(R.string.birthday), title(activity, R.id.toolbar));
        assertEquals(4, rows(activity));
        opened = tapRow(activity, 3);
        assertEquals(2, opened.getIntExtra("mode", -1));
        assertEquals(3, opened.getIntExtra("item_select", -1));

        // Going back to greetNav restores the greeting title and its six rows.
        navigation.setSelectedItemId(R.id.greetNav);
        assertEquals(activity.getString(R.string.greet), title(activity, R.id.toolbar));
        assertEquals(6, rows(activity));
    }

    @Test
    public void communityAndStoreLinksOpenTheirPages() {
        MainActivity activity = start();
        activity.findViewById(R.id.vk).performClick();
        assertEquals("https://vk.example/community", shadowOf(activity).getNextStartedActivity().getDataString());
        // The same community page opens from the button and from the menu item with id vk.
        shadowOf(activity).clickMenuItem(R.id.vk);
        assertEquals("https://vk.example/community", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.star);
        assertEquals("https://play.google.com/store/apps/details?id=com.obbenia.greetcard",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpAndPolicyScreensOpenFromTheMenuAndCloseWithTheUpArrow() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.question);
        // The menu only starts the help screen; building it from the recorded intent lets the test
        // check its toolbar, web content and up arrow.
        About about = Robolectric.buildActivity(About.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.faq), title(about, R.id.toolbarPhoto2));
        // About hands its page to loadDataWithBaseURL, so the shadow keeps the HTML that was
        // passed.
        String html = shadowOf((WebView) about.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Инструкция"));
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.policy);
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(policy.getString(R.string.policy), title(policy, R.id.toolbar));
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the policy screen carries the searched text.
        policy.getWindow().getDecorView().findViewsWithText(found, "Реклама", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void ratePromptAppearsOnTheSeventhLaunchThreeDaysAfterInstall() {
        // AppRate's own preference file is seeded with an install four days back and five earlier
        // launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000)
                .putInt("android_rate_launch_times", 5).commit();
        // The first start counts as the sixth launch and shows nothing. The second reaches the
        // seventh with more than three days passed, and the prompt opens.
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity activity = start();
        // The title and all three buttons use the app's own strings, so the checks compare them
        // against those resources.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.kak_vam), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals(activity.getString(R.string.later), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        assertEquals(activity.getString(R.string.ne_ochen), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
    }
}
