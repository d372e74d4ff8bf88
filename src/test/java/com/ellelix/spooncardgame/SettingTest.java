/*
 * Opens settings from home and checks that the sound setting is stored and obeyed by the click
 * sound, that exit returns home to its leave alert, and that the rules screen shows eight rows.
 */
package com.ellelix.spooncardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelix.spooncardgame.game_utility.GameMusic;
import com.ellelix.spooncardgame.game_utility.PreferenceData;

import org.junit.Test;

/** Settings, the rules screen and the sounds that obey the sound setting. */
public class SettingTest extends AppTestCase {

    SettingActivity openSettings() {
        DashboardActivity home = startApp();
        click(home.findViewById(R.id.btndassetting));
        return follow(home, SettingActivity.class);
    }

    boolean clickSoundPlaying() throws Exception {
        // GameMusic's button_click player, read by reflection; get(null) reads it as a static
        // field.
        java.lang.reflect.Field player = GameMusic.class.getDeclaredField("button_click");
        player.setAccessible(true);
        return ((MediaPlayer) player.get(null)).isPlaying();
    }

    @Test
    public void soundSettingIsStoredAndObeyed() throws Exception {
        SettingActivity settings = openSettings();
        CheckBox sound = settings.findViewById(R.id.chksnd);
        // Sound is on after a first launch.
        assertTrue(sound.isChecked());

        // Tapping the row frame toggles the checkbox and stores the new value.
        click(settings.findViewById(R.id.frmSound));
        assertFalse(sound.isChecked());
        assertFalse(PreferenceData.getInst(settings).getSound());
        // With sound off, the rules row's click sound must stay silent.
        click(settings.findViewById(R.id.frmRT));
        assertFalse(clickSoundPlaying());

        // Tapping the checkbox itself also toggles it and stores the value.
        click(sound);
        assertTrue(sound.isChecked());
        assertTrue(PreferenceData.getInst(settings).getSound());
        click(settings.findViewById(R.id.frmRT));
        assertTrue(clickSoundPlaying());
        // The rules row only played its sound here and leaves settings open.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void exitClosesSettingsAndHomeAsksToLeave() {
        SettingActivity settings = openSettings();
        // Exit finishes settings, and the home screen then shows its leave alert.
        click(settings.findViewById(R.id.frmExit));
        assertTrue(settings.isFinishing());
        assertEquals("Are you sure want to leave the game?", alertText());
    }

    @Test
    public void howToPlayShowsEightRulesThatClose() {
        SettingActivity settings = openSettings();
        // How to play closes settings and opens the rules screen.
        click(settings.findViewById(R.id.frmHTP));
        assertTrue(settings.isFinishing());
        GameRulesActivity rules = follow(settings, GameRulesActivity.class);

        LinearLayout rows = rules.findViewById(R.id.llrulecontent);
        assertEquals(8, rows.getChildCount());
        for (int i = 0; i < 8; i++) {
            // Each row has an icon with a background in child 0 and its rule text from rules.rules
            // in child 1.
            LinearLayout row = (LinearLayout) rows.getChildAt(i);
            assertNotNull(row.getChildAt(0).getBackground());
            assertEquals(rules.rules[i], ((TextView) row.getChildAt(1)).getText().toString());
        }
        click(rules.findViewById(R.id.btnruleclose));
        assertTrue(rules.isFinishing());
    }
}
