/*
 * Builds EventAdapter on the Robolectric application with two events. It checks that the adapter
 * reports one row per event, and that a row view inflated fresh, with no view to reuse and no
 * parent, contains main_view_two.
 */
package com.obbenia.greetcard.AdapterListEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obbenia.greetcard.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventAdapterTest {

    @Test
    public void showsOneEventImagePerRow() {
        EventAdapter adapter = new EventAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new GetSetEvent("http://cards.example/card1.png"), new GetSetEvent("http://cards.example/card2.png")));
        assertEquals(2, adapter.getCount());
        assertNotNull(adapter.getView(1, null, null).findViewById(R.id.main_view_two));
    }
}
