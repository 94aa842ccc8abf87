/*
 * Checks the minimization screen on samples 1 and 3 and on a DFA that is already minimal. gridRow
 * reads one row of the table-filling grid, built as horizontal rows inside minimize_layout, as its
 * cell texts joined by spaces. The result lines and transition rows are compared with the expected
 * merged states.
 */
package minimization.dfa.ayat.fdaminimization;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MinimizeTest extends ScreenTest {

    /** The texts of one row of the table-filling grid. */
    static String gridRow(MinimizeActivity minimize, int row) {
        LinearLayout cells = (LinearLayout) ((LinearLayout) minimize.findViewById(R.id.minimize_layout)).getChildAt(row);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            texts.append(i == 0 ? "" : " ").append(((TextView) cells.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    @Test
    public void minimizesTheSamples() {
        MinimizeActivity minimize = clickTo(startApp(), R.id.minimize1, MinimizeActivity.class);
        // The first cell labels the row; in row 3, the cell under A reads AE, the merged name for
        // the pair E and A.
        assertEquals("B X2", gridRow(minimize, 0));
        assertEquals("C X1 X1", gridRow(minimize, 1));
        assertEquals("E AE X2 X1 X2", gridRow(minimize, 3));
        // Row 7 is the header row: an empty corner cell, then A to G.
        assertEquals(" A B C D E F G", gridRow(minimize, 7));
        assertEquals("States: { AE, BH, C, DF, G }", text(minimize, R.id.states));
        assertEquals("Final States: { C }", text(minimize, R.id.finalstate));
        assertEquals(5, rowCount(minimize));
        // In sample 1, A goes to B on 0 and to F on 1, so the merged AE goes to B's class BH and
        // F's class DF.
        assertEquals("BH", text(row(minimize, 0), R.id.trans0_to));
        assertEquals("DF", text(row(minimize, 0), R.id.trans1_to));

        minimize = clickTo(startApp(), R.id.minimize3, MinimizeActivity.class);
        assertEquals("States: { ADG, BEH, CFI }", text(minimize, R.id.states));
        assertEquals("Final States: { CFI }", text(minimize, R.id.finalstate));
        assertEquals("BEH", text(row(minimize, 0), R.id.trans0_to));
    }

    @Test
    public void aMinimalDfaMinimizesToItselfAgainAndAgain() {
        TransaitionActivity table = EnterDfaTest.enterMinimalDfa();
        // Minimizing twice from the same table must give the same result both times; the first
        // screen is destroyed before the second run.
        for (int time = 0; time < 2; time++) {
            table.findViewById(R.id.minimize).performClick();
            ActivityController<MinimizeActivity> controller = next(table, MinimizeActivity.class);
            MinimizeActivity minimize = controller.get();
            assertEquals("States: { A, B, C }", text(minimize, R.id.states));
            assertEquals("Final States: { C }", text(minimize, R.id.finalstate));
            assertEquals("C", text(row(minimize, 1), R.id.trans0_to));
            controller.pause().stop().destroy();
        }
    }
}
