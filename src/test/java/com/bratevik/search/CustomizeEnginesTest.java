/*
 * Exercises the engine-customizing screens under Robolectric: CustomizeEngines with its category
 * list, Customize for one category's engines, and EngineDialog for adding a single engine. Each
 * test drives the screens with clicks, menu items, simulated drags and results delivered by hand.
 * It then checks what was written to engines.xml in the files directory, what comes back in result
 * intents, and what MainActivity and WebViewActivity show afterwards. Row order is compared as
 * lists of strings made by names.
 */
package com.bratevik.search;

import static com.bratevik.search.Screens.returnResult;
import static com.bratevik.search.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.bratevik.search.utils.ArrangeListView;
import com.bratevik.search.utils.SearchEngineReader;
import com.bratevik.search.utils.SearchEngineReader.EngineCategory;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CustomizeEnginesTest {
    /**
     * Long presses the row at position and drags it one row down (1) or up (-1), as a finger would.
     */
    private static void drag(ListView list, int position, int direction) {
        // Lays out the rows of any change first, as the screen would before a finger is down.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position);
        // The touch starts at the row's vertical middle; a row at top 96 that is 48 px high gives
        // y = 120.
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // All events share one down time and one event time, and x = 10 keeps the finger just
        // inside the list's left edge.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moving the looper clock on by one second holds the finger past the system long-press
        // timeout before any move is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moves by one row height plus 2 px, just past the neighbouring row's edge; for a 48 px
        // row with direction -1, y goes from 120 to 70.
        y += direction * (row.getHeight() + 2);
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        // Lifting at the moved position ends the drag; the idle at the start of the next drag lays
        // out the result.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Turns categories or engines into strings for comparing order: a category gives its name, and
     * anything else is cast to SearchEngine and gives getUrl(), so any other type throws
     * ClassCastException.
     */
    private static List<String> names(List<?> categoriesOrEngines) {
        List<String> names = new ArrayList<>();
        for (Object item : categoriesOrEngines) {
            names.add(item instanceof EngineCategory ? ((EngineCategory) item).name
                    : ((SearchEngine) item).getUrl());
        }
        return names;
    }

    @Test
    public void categoriesAddedAndArrangedShowOnTheMainScreenAndInTheWebView() throws Exception {
        // MainActivity is built first so that the customizing screen is reached through its menu,
        // the way a user gets there.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.customizeEngines);
        ActivityController<CustomizeEngines> engines = Robolectric.buildActivity(
                CustomizeEngines.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        CustomizeEngines screen = engines.get();
        // Main is stopped here so that the restart and resume below play back a return to it after
        // the category file has changed.
        main.pause().stop();

        screen.findViewById(R.id.addCategory).performClick();
        IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(0, add.requestCode);
        Customize customize = start(Customize.class, add.intent);
        ((EditText) customize.findViewById(R.id.categoryName)).setText("Mine");
        shadowOf(customize).clickMenuItem(R.id.done);
        returnResult(customize, screen, add.intent);

        // The order before this drag is Web, Knowledge, Media, Mine; dragging row 0 down one row
        // swaps the first two.
        drag((ListView) screen.findViewById(R.id.categoryList), 0, 1);
        engines.pause().stop();
        // The return to main must pick up the rewritten file; the idle lets its pager and
        // fragments rebuild.
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> arranged = Arrays.asList("Knowledge", "Web", "Media", "Mine");
        // Reads the stored file itself, so the order is proved on disk and not only in the
        // screen's memory.
        assertEquals(arranged, names(SearchEngineReader.readCategories(
                new FileInputStream(new File(screen.getFilesDir(), "engines.xml")))));
        ViewPager pages = main.get().findViewById(R.id.categoryPager);
        // Four pages: the three bundled categories plus Mine, with Knowledge now first.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("Knowledge", pages.getAdapter().getPageTitle(0));
        // A fresh WebViewActivity with any address must also follow the new order: its spinner's
        // first entry comes from Knowledge, which is now the first category.
        WebViewActivity web = start(WebViewActivity.class, new Intent().setData(Uri.parse("https://example.org/")));
        Spinner spinner = web.findViewById(R.id.wvEngines);
        assertEquals("Wikipedia", spinner.getItemAtPosition(0));
    }

    @Test
    public void idsFollowTheDraggedRowsWhenOpeningAndReplacing() throws Exception {
        CustomizeEngines screen = start(CustomizeEngines.class, null);
        ArrangeListView list = screen.findViewById(R.id.categoryList);
        // A drag must not count as a click, so no screen opens once the row is dropped.
        drag(list, 0, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // After the swap, row 1 holds Web, so the editor must receive Web's id and contents rather
        // than those of the row that sat there before.
        shadowOf(list).performItemClick(1);
        IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, open.requestCode);
        // The id goes out with the request and comes back with the reply, so the result can
        // replace the right category.
        assertEquals(1, open.intent.getIntExtra("id", -1));
        EngineCategory web = open.intent.getParcelableExtra("engines");
        assertEquals("Web", web.name);

        // The reply Customize would give: the same id and engines under a new name.
        Intent edited = new Intent().putExtra("id", 1)
                .putExtra("engines", new EngineCategory(web.engines, "Renamed"));
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, edited);
        // The reply replaces Web in place and is saved at once, so Knowledge stays first and Media
        // last.
        assertEquals(Arrays.asList("Knowledge", "Renamed", "Media"),
                names(SearchEngineReader.readCategories(
                        new FileInputStream(new File(screen.getFilesDir(), "engines.xml")))));
    }

    @Test
    public void categoryIsEditedAndReturnedInItsArrangedOrder() {
        List<SearchEngine> engines = new ArrayList<>(Arrays.asList(
                new SearchEngine("A", "https://a.example/?q=", false),
                new SearchEngine("B", "https://b.example/?q=", false),
                new SearchEngine("C", "https://c.example/?q=", true)));
        // Opening with id 2 lets the end of the test check that the same id comes back with the
        // edited category.
        Intent intent = new Intent().putExtra("engines", new EngineCategory(engines, "Letters"))
                .putExtra("id", 2);
        Customize customize = start(Customize.class, intent);
        ArrangeListView list = customize.findViewById(R.id.engineList);

        customize.findViewById(R.id.addEngine).performClick();
        IntentForResult add = shadowOf(customize).getNextStartedActivityForResult();
        // The add button opens EngineDialog; its reply is delivered straight back with edit false,
        // and D ends up last in the list.
        assertEquals(EngineDialog.class.getName(), add.intent.getComponent().getClassName());
        shadowOf(customize).receiveResult(add.intent, Activity.RESULT_OK, new Intent()
                .putExtra("name", "D").putExtra("url", "https://d.example/?q=").putExtra("edit", false));

        // The order starts as A, B, C, D; dragging A down one row gives B, A, C, D, so row 1 is
        // now A.
        drag(list, 0, 1);
        shadowOf(list).performItemClick(1);
        // A, built with false, offers delete but not edit.
        assertTrue(customize.menu.findItem(R.id.delete).isVisible());
        assertFalse(customize.menu.findItem(R.id.edit).isVisible());
        shadowOf(customize).clickMenuItem(R.id.delete);
        // Deleting hides the item again, and the list is now B, C, D.
        assertFalse(customize.menu.findItem(R.id.delete).isVisible());

        // Row 1 is now C, built with true, so edit is offered.
        shadowOf(list).performItemClick(1);
        assertTrue(customize.menu.findItem(R.id.edit).isVisible());
        shadowOf(customize).clickMenuItem(R.id.edit);
        IntentForResult edit = shadowOf(customize).getNextStartedActivityForResult();
        // The dialog opens with C's name and address already filled in.
        assertEquals("C", edit.intent.getStringExtra("name"));
        assertEquals("https://c.example/?q=", edit.intent.getStringExtra("url"));
        EngineDialog dialog = start(EngineDialog.class, edit.intent);
        ((EditText) dialog.findViewById(R.id.engineName)).setText("C2");
        // Only the name changes; the kept address lets addCustom accept the entry.
        dialog.findViewById(R.id.addCustom).performClick();
        returnResult(dialog, customize, edit.intent);

        shadowOf(customize).clickMenuItem(R.id.done);
        // Done returns the whole category as the activity result, in on-screen order.
        Intent result = shadowOf(customize).getResultIntent();
        assertEquals(2, result.getIntExtra("id", -1));
        EngineCategory returned = result.getParcelableExtra("engines");
        assertEquals("Letters", returned.name);
        assertEquals(Arrays.asList("B", "C2", "D"), names(returned.engines));
        // The edited engine stays editable and keeps its address.
        assertTrue(returned.engines.get(1).isEditable());
        assertEquals("https://c.example/?q=", returned.engines.get(1).getName());
    }

    @Test
    public void rowsOfAScrolledListMoveDownToTheEndAndUpToTheTopShownRow() {
        // Thirty rows are more than fit on the screen, so the list scrolls; all rows share one
        // address and differ only in name.
        List<SearchEngine> engines = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            engines.add(new SearchEngine("E" + i, "https://e.example/?q=", false));
        }
        Customize customize = start(Customize.class, new Intent()
                .putExtra("engines", new EngineCategory(engines, "Many")).putExtra("id", 0));
        ArrangeListView list = customize.findViewById(R.id.engineList);
        // Scrolls to the end; the top shown position is then above 0.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        int first = list.getFirstVisiblePosition();
        assertTrue(first > 0);

        // Child indexes count from the top shown row: last visible minus one, minus first, gives
        // the second-to-last shown row, position 28 (E28), which then swaps with E29.
        drag(list, list.getLastVisiblePosition() - 1 - first, 1);
        assertEquals("E29", list.getAdapter().getItem(28));
        assertEquals("E28", list.getAdapter().getItem(29));
        // Child 0 is the row at position first; a drag up from the top shown row cannot go above
        // it, so the row keeps its place.
        drag(list, 0, -1);
        assertEquals("E" + first, list.getAdapter().getItem(first));
    }

    @Test
    public void engineDialogReturnsABundledOrATypedEngine() throws Exception {
        EngineDialog dialog = start(EngineDialog.class, null);
        // The bundled default.xml is read directly to learn what picking its second entry must
        // return.
        SearchEngine bundled = SearchEngineReader.readEngines(dialog.getAssets().open("default.xml")).get(1);
        shadowOf((ListView) dialog.findViewById(R.id.bundledEngines)).performItemClick(1);
        Intent picked = shadowOf(dialog).getResultIntent();
        // The expected extras pair name with getUrl() and url with getName(), the same pairing
        // that names relies on.
        assertEquals(bundled.getUrl(), picked.getStringExtra("name"));
        assertEquals(bundled.getName(), picked.getStringExtra("url"));
        // A bundled pick comes back with edit false.
        assertFalse(picked.getBooleanExtra("edit", true));

        dialog = start(EngineDialog.class, null);
        ((EditText) dialog.findViewById(R.id.engineName)).setText("Mine");
        // With a name but no address, addCustom does not finish, and the dialog stays open for the
        // address.
        dialog.findViewById(R.id.addCustom).performClick();
        assertFalse(dialog.isFinishing());
        ((EditText) dialog.findViewById(R.id.engineUrl)).setText("https://mine.example/?q=");
        dialog.findViewById(R.id.addCustom).performClick();
        Intent typed = shadowOf(dialog).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("Mine", typed.getStringExtra("name"));
        assertEquals("https://mine.example/?q=", typed.getStringExtra("url"));
        // A typed engine comes back with edit true.
        assertTrue(typed.getBooleanExtra("edit", false));
    }
}
