/*
 * Checks the read-only view of samples 1 and 3. It compares the alphabet, state and final-state
 * lines, and each state row shortened by line to its name, its two targets and a final flag.
 */
package minimization.dfa.ayat.fdaminimization;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class ViewTest extends ScreenTest {

    /** A row of the list as "state 0-target 1-target", with " final" for a final state. */
    static String line(ViewActivity view, int position) {
        View row = row(view, position);
        return text(row, R.id.title) + " " + text(row, R.id.trans0_to) + " " + text(row, R.id.trans1_to)
                + (text(row, R.id.finalstate).equals("Final State") ? " final" : "");
    }

    static void assertShows(ViewActivity view, String alphabet, String states, String finals) {
        assertEquals(alphabet, text(view, R.id.variables));
        assertEquals(states, text(view, R.id.states));
        assertEquals(finals, text(view, R.id.finalstate));
    }

    @Test
    public void viewsTheSamples() {
        ViewActivity view = clickTo(startApp(), R.id.view1, ViewActivity.class);
        assertShows(view, "Alphabet: { 0, 1 }", "States: { A, B, C, D, E, F, G, H }", "Final States: { C }");
        assertEquals(8, rowCount(view));
        assertEquals("A B F", line(view, 0));
        // In sample 1, C goes to A on 0, loops on 1, and is the only final state.
        assertEquals("C A C final", line(view, 2));

        view = clickTo(startApp(), R.id.view3, ViewActivity.class);
        assertEquals("Final States: { C, F, I }", text(view, R.id.finalstate));
        // Sample 3 has nine states, A to I, so position 8 is I, one of its final states.
        assertEquals("I A E final", line(view, 8));
    }
}
