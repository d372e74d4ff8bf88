/*
 * Opens the table list from home and checks its rows, that a table is chosen only when the
 * first-launch chips cover it, and that close finishes the list.
 */
package com.ellelix.spooncardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.ellelix.spooncardgame.game_utility.PreferenceData;

import org.junit.Test;

/** The table list. */
public class PlayOnTableTest extends AppTestCase {

    @Test
    public void selectOpensTheGameOnlyWithTheChipsTheTableNeeds() {
        DashboardActivity home = startApp();
        click(home.findViewById(R.id.btntblclick));
        PlayOnTableActivity tables = follow(home, PlayOnTableActivity.class);
        ListView list = tables.findViewById(R.id.tablebody);
        assertEquals(7, list.getAdapter().getCount());
        // The second row needs 5,000 chips, exactly the first-launch amount, and sets a bet of
        // 500.
        View row = list.getChildAt(1);
        assertEquals("500", text(row, R.id.tvbet));
        assertEquals("5,000", text(row, R.id.tvchip));

        // The third row needs more than 5000 chips, so nothing starts.
        click(list.getChildAt(2).findViewById(R.id.btnselect));
        assertNull(shadowOf(tables).getNextStartedActivity());
        assertEquals("You have not enough chips.", alertText());

        // Choosing the affordable row stores its bet as the boot, finishes the list and opens the
        // game.
        click(row.findViewById(R.id.btnselect));
        assertEquals(500, PreferenceData.getInst(tables).getBoot());
        assertTrue(tables.isFinishing());
        follow(tables, PlayingActivity.class);
    }

    @Test
    public void closeLeavesTheList() {
        DashboardActivity home = startApp();
        click(home.findViewById(R.id.btntblclick));
        PlayOnTableActivity tables = follow(home, PlayOnTableActivity.class);
        assertFalse(tables.isFinishing());
        click(tables.findViewById(R.id.ivclose));
        assertTrue(tables.isFinishing());
    }
}
