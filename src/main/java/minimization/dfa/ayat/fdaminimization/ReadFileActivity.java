/*
 * Loads a DFA from DFA/dfa.txt under external storage into the shared MainActivity.SDFA and
 * decides whether the View and Minimize buttons may be shown. Pressing Open hides both buttons,
 * replaces SDFA with an empty DFA and reads the file line by line: the first non-empty line gives
 * the two alphabet symbols, the second the states, the third the final states, and every later
 * line holds transition entries. Reading stops at the first rejected line. Then checkDFAFile
 * judges what was stored, and setStatusText shows either the collected message or "Done!". The
 * field message carries the first error text between these steps and is cleared after each load.
 */
package minimization.dfa.ayat.fdaminimization;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import minimization.dfa.ayat.fdaminimization.model.DFA;
import minimization.dfa.ayat.fdaminimization.model.State;

public class ReadFileActivity extends AppCompatActivity {
    /**
     * mOPen starts a load; mView and mMinimize open the next screens and stay invisible until a
     * load passes every check in checkDFAFile.
     */
    Button mOPen, mView, mMinimize;
    TextView mError;
    /**
     * Request code for the picker intents; onActivityResult only acts on results that carry it
     * together with RESULT_OK.
     */
    private final int CODE = 200;
    /**
     * Holds the first error met during a load. Empty or null means no error, which setStatusText
     * turns into "Done!", and checkDFAFile only writes its generic "error" when nothing more
     * specific is already set.
     */
    String message = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_file);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mOPen = (Button) findViewById(R.id.open);
        mView = (Button) findViewById(R.id.view);
        mMinimize = (Button) findViewById(R.id.minimize);
        mError = (TextView) findViewById(R.id.error);
        mOPen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding first means a failed or partial load never leaves View or Minimize
                // reachable with the previous load's data.
                setCountrolsStatus(false);
                // The parser only fills fields, so without this reset a file that fails before its
                // states line would leave the earlier file's states in place.
                MainActivity.SDFA = new DFA();
                openFile();
            }
        });
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReadFileActivity.this, ViewActivity.class);
                startActivity(intent);
            }
        });
        mMinimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReadFileActivity.this, MinimizeActivity.class);
                startActivity(intent);
            }
        });
        // A new screen has loaded nothing yet.
        setCountrolsStatus(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE && resultCode == RESULT_OK) {
            String mfilePath = data.getDataString();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * i counts only non-empty lines, so blank lines anywhere are skipped and do not shift what
     * later lines mean. Example: "0,1", "A,B", "B", "A 0 B,A 1 A", "B 0 A,B 1 B" give i 0 to 2 for
     * the header lines and 3 and 4 for the transition lines; all four transitions get filled, the
     * checks pass and the buttons appear.
     */
    private void getFile(String path) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(path));
            int i = 0;
            String sCurrentLine;
            while (true) {
                if ((sCurrentLine = br.readLine()) != null) {
                    if (sCurrentLine != null && sCurrentLine.length() > 0) {

                        boolean isValid = false;
                        // Index 0 to 2 selects alphabet, states or final states; every index from
                        // 3 up is a transition line, so transitions may spread over any number of
                        // lines.
                        if (i < 3) isValid = getStatesAndVariables(sCurrentLine, i);
                        else isValid = getTransitionTable(sCurrentLine, i);
                        // A rejected line ends reading, but lines already parsed stay in SDFA and
                        // are still judged by checkDFAFile.
                        if (!isValid) {
                            br.close();
                            break;
                        } else i++;
                    }
                } else {
                    br.close();
                    break;
                }
            }
        } catch (IOException e) {
            // A missing file lands here as FileNotFoundException; nothing was parsed into the
            // fresh DFA, so the alphabet check then fails while this message is kept.
            message = "Eroor in the file";
        }
        // The checks must run before the status text, because they may set the message it shows.
        checkDFAFile();
        setStatusText();
        // Cleared after display so the next load does not show this load's error.
        message = null;
    }

    /**
     * Checks run in order: exactly two alphabet symbols, at least one state, at least one final
     * state, then a complete transition table. The first failure hides the buttons and sets
     * "error" unless parsing already left a message.
     */
    private void checkDFAFile() {
        if (MainActivity.SDFA.getVariables() != null && MainActivity.SDFA.getVariables().size() == 2) {
            if (MainActivity.SDFA.getStates() != null && MainActivity.SDFA.getStates().size() > 0) {
                if (MainActivity.SDFA.getFinalState() != null && MainActivity.SDFA.getFinalState().size() > 0) {
                    if (checkTransitionTable()) {
                        setCountrolsStatus(true);
                    } else {
                        if (message == null || message.length() == 0)
                            message = "error";
                        setCountrolsStatus(false);
                    }
                } else {
                    if (message == null || message.length() == 0)
                        message = "error";
                    setCountrolsStatus(false);
                }
            } else {
                if (message == null || message.length() == 0)
                    message = "error";
                setCountrolsStatus(false);
            }

        } else {
            if (message == null || message.length() == 0)
                message = "error";
            setCountrolsStatus(false);
        }
    }

    private void setStatusText() {
        if (message != null && message.length() > 0)
            mError.setText(message);
        else mError.setText("Done!");
    }

    private void setCountrolsStatus(boolean enable) {
        if (enable) {
            mView.setVisibility(View.VISIBLE);
            mMinimize.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.INVISIBLE);
            mMinimize.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Each state needs both its first-symbol and its second-symbol transition; a single missing
     * one fails the table and replaces any earlier message.
     */
    private boolean checkTransitionTable() {
        for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
            if (MainActivity.SDFA.getStates().get(i).getTransition0() == null || MainActivity.SDFA.getStates().get(i).getTransition1() == null) {
                message = "Not all states are in transition table";
                return false;
            }

        }
        return true;
    }

    private boolean getStatesAndVariables(String line, int index) {
        boolean isValid = true;
        // Java split drops trailing empty strings, so "0,1," still yields two parts, while a line
        // made only of commas yields an empty array.
        String[] parts = line.split(",");
        if (index == 0) {
            // Enter the Alphbet strings
            if (parts == null || parts.length != 2) {
                isValid = false;
                message = "Error in Alphabet strings";
            } else {
                // Symbols are trimmed, so "0, 1" stores "0" and "1"; addTransition later compares
                // against them ignoring case.
                List<String> newString = new ArrayList<String>();
                newString.add(parts[0].trim());
                newString.add(parts[1].trim());
                MainActivity.SDFA.setVariables(newString);
            }
        } else if (index == 1) {
            if (parts == null || parts.length < 1) {
                isValid = false;
                message = "Error in States strings";
            } else {
                List<State> newState = new ArrayList<State>();
                // Names are trimmed and duplicates are kept. addTransition fills only the first
                // state whose name matches ignoring case, so a duplicate never gets transitions
                // and fails checkTransitionTable.
                for (int i = 0; i < parts.length; i++)
                    newState.add(new State(parts[i].trim()));
                MainActivity.SDFA.setStates(newState);
            }
        } else if (index == 2) {

            if (parts == null || parts.length < 1) {
                isValid = false;
                message = "Error in Final States strings";
            } else {
                List<State> finalSate = new ArrayList<State>();
                // Each final state must already appear in the states line. An unknown name returns
                // false at once, with checkStateExist's message, and no final states are stored.
                // Stored final states are new State objects matched by name, not the entries of
                // the states list.
                for (int i = 0; i < parts.length; i++) {
                    if (checkStateExist(parts[i].trim())) {
                        finalSate.add(new State(parts[i].trim()));
                    } else return false;
                }
                MainActivity.SDFA.setFinalState(finalSate);
            }

        } else isValid = false;
        return isValid;
    }

    /**
     * Entries are comma-separated. Each trimmed entry must be exactly five characters that split
     * into three fields, for example "q a p".
     */
    private boolean getTransitionTable(String line, int index) {
        boolean isValid = false;
        String[] entries = line.split(",");
        // A line made only of commas splits to nothing and is rejected without a message, which
        // leaves checkDFAFile to set "error".
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                // Blank entries, such as one between two adjacent commas, are skipped.
                if (entries[i].trim().length() > 0) {

                    // each entry is "<state> <symbol> <state>"
                    String entry = entries[i].trim();
                    String fields[] = entry.split(" ");
                    // Five characters with three fields split on single spaces forces
                    // one-character names and symbols: "A 0 B" passes, while "q0 a q1" (seven
                    // characters) or "A  0 B" (six) is rejected.
                    if (entry.length() == 5 && fields.length == 3) {
                        // The result of addTransition is not used. An entry with an unknown symbol
                        // or state only sets message and reading goes on; a transition left unset
                        // is then reported by checkTransitionTable.
                        addTransition(fields);
                    } else if (entry.length() > 0) {
                        message = "Error in transition table";
                        return false;
                    }
                }

            }
            isValid = true;
        }
        return isValid;
    }

    /**
     * fields[0] is the source state, fields[1] the symbol and fields[2] the target. Matching the
     * first alphabet symbol fills transition0, and matching the second fills transition1.
     */
    private boolean addTransition(String[] fields) {
        boolean isValid = true, isFirstSymbol = true;

        // The alphabet is always parsed before any transition line, because reading stops if the
        // index-0 line is rejected, so both variables exist here.
        if (fields[1].trim().equalsIgnoreCase(MainActivity.SDFA.getVariables().get(0))) {
            isFirstSymbol = true;
        } else if (fields[1].trim().equalsIgnoreCase(MainActivity.SDFA.getVariables().get(1))) {
            isFirstSymbol = false;
        } else {
            message = "Error in Transition Table";
            return false;
        }
        // Source and target must both be listed states. The target is stored as a new State that
        // carries only the name, not the listed state object.
        if (checkStateExist(fields[0].trim()) && checkStateExist(fields[2].trim())) {
            for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
                if (MainActivity.SDFA.getStates().get(i).getName().equalsIgnoreCase(fields[0].trim())) {
                    if (isFirstSymbol)
                        MainActivity.SDFA.getStates().get(i).setTransition0(new State(fields[2].trim()));
                    else
                        MainActivity.SDFA.getStates().get(i).setTransition1(new State(fields[2].trim()));
                    // Only the first matching state is updated, and a later entry for the same
                    // state and symbol overwrites an earlier one.
                    return true;
                }
            }
        } else return false;
        return isValid;
    }

    /**
     * Name lookup ignores case. On a miss it also records an error message, so callers do not need
     * to set one.
     */
    private boolean checkStateExist(String stateName) {
        for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
            if (MainActivity.SDFA.getStates().get(i).getName().equalsIgnoreCase(stateName)) {
                return true;
            }
        }
        message = "State name not exist in states list";
        return false;
    }


    /**
     * Opens a picker for any openable file. The chosen result returns to onActivityResult under
     * CODE, and when no app can handle the picker a toast is shown instead.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches a chooser for external storage's path with type text/csv through startActivity, so
     * no result comes back to this activity.
     */
    public void openFolder() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Environment.getExternalStorageDirectory();
        Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getPath());
        intent.setDataAndType(uri, "text/csv");
        startActivity(Intent.createChooser(intent, "Open folder"));
    }


    /**
     * The file location is fixed. mkdirs creates the DFA folder when it is absent, but not the
     * file, so a missing dfa.txt ends in getFile's IOException branch and its message.
     */
    private void openFile() {

        String root = Environment.getExternalStorageDirectory().toString();
        String path = root + "/DFA";
        File directory = new File(path);
        if (!directory.exists()) directory.mkdirs();
        String filePath = path + "/dfa.txt";
        getFile(filePath);

    }

    /**
     * Asks for a text/plain document through ACTION_OPEN_DOCUMENT, with the result delivered under
     * CODE.
     */
    private void editDocument() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        startActivityForResult(intent, CODE);
    }
}
