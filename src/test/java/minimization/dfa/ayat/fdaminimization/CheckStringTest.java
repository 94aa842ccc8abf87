/*
 * Tests the string simulator, first on a DFA entered by hand and then on sample 1 after
 * minimization. check types into the strings field and presses Check. path turns the list of walk
 * steps into one comparable string, starring the items drawn with the filled background.
 */
package minimization.dfa.ayat.fdaminimization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

public class CheckStringTest extends ScreenTest {

    static void check(CheckStringActivity screen, String string) {
        ((EditText) screen.findViewById(R.id.strings)).setText(string);
        click(screen, R.id.check);
    }

    /** Each item of the path as "state symbol", with "*" for the filled (final) background. */
    static String path(CheckStringActivity screen) {
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < rowCount(screen); i++) {
            View item = row(screen, i);
            // getCreatedFromResId tells which drawable resource built the background, so comparing
            // it with R.drawable.shap picks out final-state items without looking at pixels.
            int background = shadowOf(item.findViewById(R.id.container).getBackground()).getCreatedFromResId();
            path.append(i == 0 ? "" : ", ").append(text(item, R.id.state)).append(' ')
                    .append(text(item, R.id.transition)).append(background == R.drawable.shap ? "*" : "");
        }
        return path.toString();
    }

    @Test
    public void checksStringsOnTheEnteredDfa() {
        CheckStringActivity screen = clickTo(EnterDfaTest.enterMinimalDfa(), R.id.simulator, CheckStringActivity.class);
        check(screen, "00");
        // For 00 the walk goes from A to B on 0, then from B to C on 0; only C is final, so only
        // the last item is starred and the string is accepted.
        assertEquals("A Start, B 0, C 0*", path(screen));
        assertEquals("Accepted", text(screen, R.id.accepted));
        // A symbol outside the alphabet empties the path and rejects the string.
        check(screen, "0x0");
        assertEquals("", path(screen));
        assertEquals("Not Accepted", text(screen, R.id.accepted));
        check(screen, "01");
        assertEquals("A Start, B 0, A 1", path(screen));
        assertEquals("Not Accepted", text(screen, R.id.accepted));
        // An empty input leaves the previous walk in the list, while the verdict reads Not
        // Accepted.
        check(screen, "");
        assertEquals("A Start, B 0, A 1", path(screen));
        assertEquals("Not Accepted", text(screen, R.id.accepted));
    }

    @Test
    public void checksStringsOnTheMinimizedDfa() {
        MinimizeActivity minimize = clickTo(startApp(), R.id.minimize1, MinimizeActivity.class);
        CheckStringActivity screen = clickTo(minimize, R.id.check_string, CheckStringActivity.class);
        check(screen, "011");
        // In minimized sample 1, 0 leads AE to BH, 1 leads BH to C, and C loops on 1, so the last
        // two items are both the final C.
        assertEquals("AE Start, BH 0, C 1*, C 1*", path(screen));
        assertEquals("Accepted", text(screen, R.id.accepted));
        for (String rejected : new String[]{"0101", "1", "00"}) {
            check(screen, rejected);
            // The input string is the assertion message, so a failure names the string that was
            // wrongly accepted.
            assertEquals(rejected, "Not Accepted", text(screen, R.id.accepted));
        }
    }
}
