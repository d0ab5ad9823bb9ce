/*
 * Checks HelpActivity's paging, background colour and ways out. Each test opens help from
 * MainActivity's menu through start. It then uses the next and close buttons, the prompt shown
 * after the last page, or a fake drag on the pager. The current page, the alpha of the dots and
 * helpLayout's ColorDrawable colour are checked against backgroundColors.
 */
package com.bratevik.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    private static HelpActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.help);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The idle lets the pager lay out its pages before tests read its width or the colours.
        shadowOf(Looper.getMainLooper()).idle();
        return help;
    }

    private static int background(HelpActivity help) {
        return ((ColorDrawable) help.helpLayout.getBackground()).getColor();
    }

    @Test
    public void nextWalksThePagesThenPromptsToCustomize() {
        HelpActivity help = start();
        ViewGroup dots = help.findViewById(R.id.helpDots);
        // Each press of next moves one page, makes that page's dot fully opaque and dims the dot
        // before it.
        for (int page = 1; page < 3; page++) {
            help.findViewById(R.id.helpNext).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, help.pager.getCurrentItem());
            assertEquals(help.backgroundColors[page], background(help));
            assertEquals(1f, dots.getChildAt(page).getAlpha(), 0f);
            assertTrue(dots.getChildAt(page - 1).getAlpha() < 1f);
        }
        // Next on the last page, index 2, opens a prompt instead of paging.
        help.findViewById(R.id.helpNext).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive answer opens CustomizeEngines.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CustomizeEngines.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        help = start();
        // Jumping straight to the last page is enough for next to show the prompt.
        help.pager.setCurrentItem(2);
        help.findViewById(R.id.helpNext).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative answer just ends help.
        assertTrue(help.isFinishing());
    }

    @Test
    public void closeLeavesAtOnce() {
        HelpActivity help = start();
        help.findViewById(R.id.helpClose).performClick();
        assertTrue(help.isFinishing());
        // Close leaves without going through the prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backgroundBlendsBetweenThePagesColoursWhilePaging() {
        HelpActivity help = start();
        help.pager.beginFakeDrag();
        // Dragging left by half the page width puts the pager halfway to page 1, so each channel
        // should be the mean of the two colours, within 1 for rounding; red 0 and 255, for
        // example, give about 127.
        help.pager.fakeDragBy(-help.pager.getWidth() / 2f);
        int from = help.backgroundColors[0];
        int to = help.backgroundColors[1];
        int blend = background(help);
        assertEquals((Color.red(from) + Color.red(to)) / 2f, Color.red(blend), 1f);
        assertEquals((Color.green(from) + Color.green(to)) / 2f, Color.green(blend), 1f);
        assertEquals((Color.blue(from) + Color.blue(to)) / 2f, Color.blue(blend), 1f);
    }
}
