/*
 * Walks the hand-entry screens in order: alphabet, state list, final states, then transition
 * table. Each screen is built from the intent the previous one started. enterUpToTable also checks
 * the refusals met on the way. fillTable sets every row through the edit dialog, leaving a
 * complete DFA that can be minimized or simulated. The tests check that an unfilled table is
 * refused and that an edit made after a pause still reaches the shared SDFA.
 */
package minimization.dfa.ayat.fdaminimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class EnterDfaTest extends ScreenTest {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling lets the spinner's selection callback run before the test moves on.
        idle();
    }

    static void assertStays(Activity activity) {
        // If no activity was started, the screen refused to go forward.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Edit on a row of the table, both targets picked by spinner position, Save. */
    static void setRow(TransaitionActivity table, int row, int to0, int to1) {
        // Edit opens a TransitionFragment dialog, found by its tag; its two spinners set the
        // targets for symbols 0 and 1 before Save.
        click(row(table, row).findViewById(R.id.edit));
        DialogFragment dialog = (DialogFragment) table.getSupportFragmentManager()
                .findFragmentByTag(TransitionFragment.TAG);
        View view = dialog.getView();
        select((Spinner) view.findViewById(R.id.trans0_to), to0);
        select((Spinner) view.findViewById(R.id.trans1_to), to1);
        click(view.findViewById(R.id.save));
    }

    /** Add DFA through symbols, states A, B, C and final state C, to the empty transition table. */
    static ActivityController<TransaitionActivity> enterUpToTable() {
        Activity variables = clickTo(startApp(), R.id.add_dfa, VariablesActivity.class);
        type(variables, R.id.var0, "0");
        type(variables, R.id.var1, "");
        click(variables, R.id.next);
        // An empty second symbol keeps the user on the alphabet screen.
        assertStays(variables);
        type(variables, R.id.var1, "1");
        StatesList states = clickTo(variables, R.id.next, StatesList.class);

        for (String name : new String[]{"A", "B", "a", "C", "D"}) {
            type(states, R.id.new_state, name);
            click(states, R.id.btn);
        }
        // Five names were typed but there are four rows: the lowercase a is refused once A exists.
        assertEquals(4, rowCount(states));
        // Deleting row 3 removes D, leaving A, B, C.
        click(row(states, 3).findViewById(R.id.delete));
        assertEquals(3, rowCount(states));
        assertEquals("C", text(row(states, 2), R.id.title));
        FinalActivity finals = clickTo(states, R.id.next, FinalActivity.class);

        // Next with no final state chosen stays on this screen.
        click(finals, R.id.next);
        assertStays(finals);
        Spinner spinner = (Spinner) finals.findViewById(R.id.state);
        // Positions 2 and 3 add B and C as final states; deleting row 0 then leaves only C.
        select(spinner, 2);
        select(spinner, 3);
        assertEquals(2, rowCount(finals));
        click(row(finals, 0).findViewById(R.id.delete));
        assertEquals(1, rowCount(finals));
        assertEquals("C", text(row(finals, 0), R.id.title));
        click(finals, R.id.next);
        // The controller is returned rather than the activity, so a test can pause and resume the
        // table.
        return next(finals, TransaitionActivity.class);
    }

    /** The DFA A -0-> B -0-> C, 1 back to A, C final and looping: already minimal. */
    static TransaitionActivity enterMinimalDfa() {
        return fillTable(enterUpToTable().get());
    }

    static TransaitionActivity fillTable(TransaitionActivity table) {
        // Spinner positions 1, 2 and 3 stand for A, B and C. A goes to B on 0 and A on 1, B to C
        // and A, and C to C on both symbols.
        setRow(table, 0, 2, 1);
        setRow(table, 1, 3, 1);
        setRow(table, 2, 3, 3);
        return table;
    }

    @Test
    public void entersADfaByHandAndMinimizesIt() {
        TransaitionActivity table = enterUpToTable().get();
        // Minimize and Simulator must both refuse the unfilled table with the same toast;
        // resetting first makes each check see its own toast.
        for (int button : new int[]{R.id.minimize, R.id.simulator}) {
            ShadowToast.reset();
            click(table, button);
            assertStays(table);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not all states have its transition."));
        }

        fillTable(table);
        assertEquals("B", text(row(table, 0), R.id.trans0_to));
        assertEquals("Final State", text(row(table, 2), R.id.finalstate));
        clickTo(table, R.id.minimize, MinimizeActivity.class);
    }

    @Test
    public void refusesTooFewStates() {
        Activity variables = clickTo(startApp(), R.id.add_dfa, VariablesActivity.class);
        type(variables, R.id.var0, "0");
        type(variables, R.id.var1, "1");
        StatesList states = clickTo(variables, R.id.next, StatesList.class);
        // Only one of the two names gets into the list, and a one-state list cannot move on.
        type(states, R.id.new_state, "AB");
        click(states, R.id.btn);
        type(states, R.id.new_state, "A");
        click(states, R.id.btn);
        assertEquals(1, rowCount(states));
        click(states, R.id.next);
        assertStays(states);
    }

    @Test
    public void tableShowsAnEditMadeAfterAPause() {
        ActivityController<TransaitionActivity> controller = enterUpToTable();
        TransaitionActivity table = controller.get();
        setRow(table, 0, 2, 1);
        // The pause and resume come between two edits; the second edit changes row 0's 1-target
        // from A to B, and both the row and SDFA must show it.
        controller.pause().resume();
        setRow(table, 0, 2, 2);
        assertEquals("B", text(row(table, 0), R.id.trans1_to));
        assertEquals("B", MainActivity.SDFA.getStates().get(0).getTransition1().getName());
    }
}
