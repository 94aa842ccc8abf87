/*
 * Tests loading a DFA from DFA/dfa.txt in external storage. As the samples show, the file holds
 * comma-separated symbols, then states, then final states, then transitions written as "from
 * symbol to" and split by commas across lines; the blank line in SAMPLE1 still loads. open
 * rewrites the file and presses Open. The status text and the visibility of the View and Minimize
 * buttons then show whether the load succeeded.
 */
package minimization.dfa.ayat.fdaminimization;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.View;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ReadFileTest extends ScreenTest {

    /** Sample 1 as a file. */
    static final String SAMPLE1 = "0,1\n\nA,B,C,D,E,F,G,H\nC\n"
            + "A 0 B, A 1 F, B 0 G, B 1 C, C 0 A, C 1 C, D 0 C, D 1 G\n"
            + "E 0 H, E 1 F, F 0 C, F 1 G, G 0 G, G 1 E, H 0 G, H 1 C\n";

    static File file() {
        return new File(Environment.getExternalStorageDirectory(), "DFA/dfa.txt");
    }

    /** Writes the file (or deletes it, for null) and presses Open. */
    static void open(ReadFileActivity screen, String content) throws IOException {
        file().getParentFile().mkdirs();
        // Deleting before writing means null content leaves no file at all, which is the first bad
        // case.
        file().delete();
        if (content != null) {
            try (FileWriter writer = new FileWriter(file())) {
                writer.write(content);
            }
        }
        click(screen, R.id.open);
    }

    static void assertLoaded(ReadFileActivity screen, String status, int visibility) {
        assertEquals(status, text(screen, R.id.error));
        assertEquals(visibility, screen.findViewById(R.id.view).getVisibility());
        assertEquals(visibility, screen.findViewById(R.id.minimize).getVisibility());
    }

    @Test
    public void loadsAFileThenViewsAndMinimizesIt() throws IOException {
        ReadFileActivity screen = clickTo(startApp(), R.id.add_dfa_from_file, ReadFileActivity.class);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.view).getVisibility());
        open(screen, SAMPLE1);
        assertLoaded(screen, "Done!", View.VISIBLE);

        ViewActivity view = clickTo(screen, R.id.view, ViewActivity.class);
        assertEquals("States: { A, B, C, D, E, F, G, H }", text(view, R.id.states));
        // Row 0 shows A going to B on 0 and F on 1, matching "A 0 B, A 1 F" in the file.
        assertEquals("A B F", ViewTest.line(view, 0));

        MinimizeActivity minimize = clickTo(screen, R.id.minimize, MinimizeActivity.class);
        assertEquals("States: { AE, BH, C, DF, G }", text(minimize, R.id.states));
        assertEquals("Final States: { C }", text(minimize, R.id.finalstate));
    }

    @Test
    public void refusesBadFiles() throws IOException {
        ReadFileActivity screen = clickTo(startApp(), R.id.add_dfa_from_file, ReadFileActivity.class);
        // Each pair gives the file content and the expected status. The last case has a transition
        // written without spaces, and it gets the same status as a missing row.
        String[][] cases = {
                {null, "Eroor in the file"},
                {"0,1,2\nA,B\nB\nA 0 B, A 1 B, B 0 B, B 1 A\n", "Error in Alphabet strings"},
                {"0,1\nA,B\nC\nA 0 B, A 1 B, B 0 B, B 1 A\n", "State name not exist in states list"},
                {"0,1\nA,B\nB\nA 0 B, A 1 B, B 0 B\n", "Not all states are in transition table"},
                {"0,1\nq0,q1\nq1\nq00q1\n", "Not all states are in transition table"},
        };
        // The good sample is loaded before each bad file so the buttons start visible, and each
        // case shows that a failed load hides them again.
        for (String[] bad : cases) {
            open(screen, SAMPLE1);
            assertLoaded(screen, "Done!", View.VISIBLE);
            open(screen, bad[0]);
            assertLoaded(screen, bad[1], View.INVISIBLE);
        }
    }
}
