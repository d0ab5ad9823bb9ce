/*
 * Tests MainActivity's search flow: a query typed into the SearchView, an engine picked on the
 * first category page, and a submit that opens WebViewActivity on the engine's address followed by
 * the encoded query. It also covers the long-press choice between the app and the browser, empty
 * queries, fragments after recreation and the menu entries. Expected addresses come from the
 * bundled default.xml, read by bundled.
 */
package com.bratevik.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.SearchView;

import com.bratevik.search.utils.SearchEngineReader;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The list of the first category's page.
     */
    private static ListView firstList(MainActivity activity) {
        // Takes the first fragment the manager holds as the first category's page, and its root
        // view as the ListView.
        return (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private static SearchEngine bundled(MainActivity activity, int index) throws Exception {
        // index is the engine's position in the first bundled category, which matches the row
        // position the tests click.
        return SearchEngineReader.readCategories(activity.getAssets().open("default.xml"))
                .get(0).engines.get(index);
    }

    @Test
    public void searchesThePickedEngineWhenTheQueryIsSubmitted() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchView query = activity.findViewById(R.id.query);
        query.setQuery("a b", false);
        // With the query not yet submitted, picking row 1 only selects the engine, so nothing
        // starts.
        shadowOf(firstList(activity)).performItemClick(1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Submitting now searches with the engine picked before.
        query.setQuery("a b", true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The space is percent-encoded: "a b" becomes "a%20b", added directly after the engine's
        // address.
        assertEquals(bundled(activity, 1).getName() + "a%20b", started.getDataString());
    }

    @Test
    public void choiceDialogSearchesAtOnceInTheAppOrTheBrowser() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SearchView) activity.findViewById(R.id.query)).setQuery("x", false);
        String url = bundled(activity, 0).getName() + "x";
        ListView list = firstList(activity);

        // The long click is called on the listener directly; the dialog it opens searches in the
        // app from its first entry and in the browser from its second.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent inApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(url, inApp.getDataString());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        Intent inBrowser = shadowOf(activity).getNextStartedActivity();
        // The browser choice is a plain ACTION_VIEW intent on the same address.
        assertEquals(Intent.ACTION_VIEW, inBrowser.getAction());
        assertEquals(url, inBrowser.getDataString());
    }

    @Test
    public void emptyQueryOrNoPickOpensNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty submit with no engine picked opens nothing.
        activity.onQueryTextSubmit("");
        shadowOf(firstList(activity)).performItemClick(0);
        // Even with an engine picked, an empty query still opens nothing.
        activity.onQueryTextSubmit("");
        // A direct launchSearch with the selected engine and no query also starts nothing.
        activity.launchSearch(activity.selectedEngine, true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fragmentsThatComeBackSearchForTheNewActivity() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        // recreate builds a new activity; the restored fragments must send picks to this instance,
        // or the selection would land on the old one and the submit would start nothing.
        MainActivity activity = controller.recreate().get();
        ((SearchView) activity.findViewById(R.id.query)).setQuery("x", false);
        shadowOf(firstList(activity)).performItemClick(0);
        activity.onQueryTextSubmit("x");
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensTheOtherScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays run in parallel, pairing each menu item with the screen it must start.
        Class<?>[] screens = {CustomizeEngines.class, CustomizeWidget.class, HelpActivity.class};
        int[] items = {R.id.customizeEngines, R.id.customizeWidget, R.id.help};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
