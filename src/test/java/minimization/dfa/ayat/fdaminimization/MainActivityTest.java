/*
 * Checks the start screen: the labels of the two entry buttons and the six sample buttons, and
 * that starting the app creates a DFA folder in external storage. It also checks that the options
 * menu builds and handles its settings item.
 */
package minimization.dfa.ayat.fdaminimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.io.File;

public class MainActivityTest extends ScreenTest {

    @Test
    public void startsWithItsButtonsAndFolder() {
        MainActivity main = startApp();
        assertEquals("Add DFA", text(main, R.id.add_dfa));
        assertEquals("Add DFA from file", text(main, R.id.add_dfa_from_file));
        int[] samples = {R.id.view1, R.id.view2, R.id.view3, R.id.minimize1, R.id.minimize2, R.id.minimize3};
        String[] words = {"View 1", "View 2", "View 3", "Minimize 1", "Minimize 2", "Minimize 3"};
        for (int i = 0; i < samples.length; i++) assertEquals(words[i], text(main, samples[i]));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DFA").isDirectory());
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        // onOptionsItemSelected returns true here, so the settings item counts as handled.
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
