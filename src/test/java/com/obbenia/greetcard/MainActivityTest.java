package com.obbenia.greetcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.obbenia.MyApplication;
import com.obbenia.greetcard.AdapterListGreetView.GetSetGreet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void startShowsGreetings() {
        MainActivity activity = start();
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertEquals(activity.getString(R.string.greet), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ListView list = activity.findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getCount());
        assertNotNull(list.getAdapter().getView(0, null, list));
        assertNotNull(activity.findViewById(R.id.navigation2));
        assertNotNull(activity.findViewById(R.id.week));
        assertNotNull(activity.findViewById(R.id.vk));
    }
}
