/*
 * Is the start screen and holder of the one DFA that the other activities read and edit through
 * the static SDFA field. Every button first replaces SDFA and then starts another activity: an
 * empty DFA before VariablesActivity or ReadFileActivity, or one of three built-in sample automata
 * before ViewActivity or MinimizeActivity. The replacement has to come before startActivity so the
 * next screen finds the intended automaton. onCreate also makes sure a DFA folder exists on
 * external storage.
 */
package minimization.dfa.ayat.fdaminimization;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import minimization.dfa.ayat.fdaminimization.model.DFA;
import minimization.dfa.ayat.fdaminimization.model.State;

public class MainActivity extends AppCompatActivity {
    /**
     * Public and static so other activities reach the automaton without passing it in an intent;
     * assigning a new DFA replaces it for every screen that reads it afterwards.
     */
    public static DFA SDFA = new DFA();
    Button mView1Button, mView2Button, mView3Button,
            mMinimize1Button, mMinimize2Button, mMinimize3Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Button mAdd_dfaButton = (Button) findViewById(R.id.add_dfa);
        Button mFromFileButton = (Button) findViewById(R.id.add_dfa_from_file);
        mAdd_dfaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A blank automaton, so nothing from a sample or an earlier entry carries into the
                // manual setup.
                SDFA = new DFA();

                Intent intent = new Intent(MainActivity.this, VariablesActivity.class);
                startActivity(intent);
            }
        });


        mFromFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Also blank, so the file contents are the only data the reader screen starts
                // from.
                SDFA = new DFA();

                Intent intent = new Intent(MainActivity.this, ReadFileActivity.class);
                startActivity(intent);
            }
        });


        mView1Button = (Button) findViewById(R.id.view1);
        mView2Button = (Button) findViewById(R.id.view2);
        mView3Button = (Button) findViewById(R.id.view3);

        mMinimize1Button = (Button) findViewById(R.id.minimize1);
        mMinimize2Button = (Button) findViewById(R.id.minimize2);
        mMinimize3Button = (Button) findViewById(R.id.minimize3);

        // The three view and three minimize buttons differ only in which sample is loaded and
        // which screen opens; each click rebuilds its sample, so changes made to it elsewhere do
        // not carry over to the next click.
        mView1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFig1();
                Intent intent = new Intent(MainActivity.this, ViewActivity.class);
                startActivity(intent);
            }
        });

        mView2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFig2();
                Intent intent = new Intent(MainActivity.this, ViewActivity.class);
                startActivity(intent);
            }
        });
        mView3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFig3();
                Intent intent = new Intent(MainActivity.this, ViewActivity.class);
                startActivity(intent);
            }
        });


        mMinimize1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFig1();
                Intent intent = new Intent(MainActivity.this, MinimizeActivity.class);
                startActivity(intent);
            }
        });

        mMinimize2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFig2();
                Intent intent = new Intent(MainActivity.this, MinimizeActivity.class);
                startActivity(intent);
            }
        });
        mMinimize3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFig3();
                Intent intent = new Intent(MainActivity.this, MinimizeActivity.class);
                startActivity(intent);
            }
        });
        creatDir();

    }

    /**
     * create App file directory
     */
    private void creatDir() {
        // The folder is DFA at the root of external storage; mkdirs also creates missing parent
        // folders, and nothing happens when it already exists.
        String path = Environment.getExternalStorageDirectory().toString() + "/DFA";
        File file = new File(path);
        if (!file.exists()) {

            file.mkdirs();
        }

    }


    /**
     * sample DFA data
     */
    private void getFig1() {
        // Builds eight states A to H over the symbols 0 and 1 with C as the only final state. The
        // final list names C with a separate State object, and transitions are wired on the list
        // read back from getStates, so they link the state objects SDFA holds.
        SDFA = new DFA();
        List<String> v = new ArrayList<>();
        v.add("0");
        v.add("1");
        SDFA.setVariables(v);
        List<State> stateList = new ArrayList<>();
        stateList.add(new State("A"));
        stateList.add(new State("B"));
        stateList.add(new State("C"));
        stateList.add(new State("D"));
        stateList.add(new State("E"));
        stateList.add(new State("F"));
        stateList.add(new State("G"));
        stateList.add(new State("H"));
        SDFA.setStates(stateList);
        List<State> finalList = new ArrayList<>();
        finalList.add(new State("C"));
        SDFA.setFinalState(finalList);
        stateList = SDFA.getStates();
        // Targets on 0 then 1: A→B/F, B→G/C, C→A/C, D→C/G, E→H/F, F→C/G, G→G/E, H→G/C. Reading 01
        // from A goes A→B→C, ending in the final state; no transition leads into D.
        stateList.get(0).setTransition0(stateList.get(1));
        stateList.get(0).setTransition1(stateList.get(5));
        stateList.get(1).setTransition0(stateList.get(6));
        stateList.get(1).setTransition1(stateList.get(2));
        stateList.get(2).setTransition0(stateList.get(0));
        stateList.get(2).setTransition1(stateList.get(2));
        stateList.get(3).setTransition0(stateList.get(2));
        stateList.get(3).setTransition1(stateList.get(6));
        stateList.get(4).setTransition0(stateList.get(7));
        stateList.get(4).setTransition1(stateList.get(5));
        stateList.get(5).setTransition0(stateList.get(2));
        stateList.get(5).setTransition1(stateList.get(6));
        stateList.get(6).setTransition0(stateList.get(6));
        stateList.get(6).setTransition1(stateList.get(4));
        stateList.get(7).setTransition0(stateList.get(6));
        stateList.get(7).setTransition1(stateList.get(2));
        SDFA.setStates(stateList);


    }

    /**
     * sample DFA data
     */
    private void getFig2() {
        // Same eight states and symbols as getFig1, with D as the only final state.
        SDFA = new DFA();
        List<String> v = new ArrayList<>();
        v.add("0");
        v.add("1");
        SDFA.setVariables(v);
        List<State> stateList = new ArrayList<>();
        stateList.add(new State("A"));
        stateList.add(new State("B"));
        stateList.add(new State("C"));
        stateList.add(new State("D"));
        stateList.add(new State("E"));
        stateList.add(new State("F"));
        stateList.add(new State("G"));
        stateList.add(new State("H"));
        SDFA.setStates(stateList);
        List<State> finalList = new ArrayList<>();
        finalList.add(new State("D"));
        SDFA.setFinalState(finalList);
        stateList = SDFA.getStates();
        // Targets on 0 then 1: A→B/A, B→A/C, C→D/B, D→D/A, E→D/F, F→G/E, G→F/G, H→G/D. Reading 010
        // from A goes A→B→C→D, ending in the final state; no transition leads into H.
        stateList.get(0).setTransition0(stateList.get(1));
        stateList.get(0).setTransition1(stateList.get(0));
        stateList.get(1).setTransition0(stateList.get(0));
        stateList.get(1).setTransition1(stateList.get(2));
        stateList.get(2).setTransition0(stateList.get(3));
        stateList.get(2).setTransition1(stateList.get(1));
        stateList.get(3).setTransition0(stateList.get(3));
        stateList.get(3).setTransition1(stateList.get(0));
        stateList.get(4).setTransition0(stateList.get(3));
        stateList.get(4).setTransition1(stateList.get(5));
        stateList.get(5).setTransition0(stateList.get(6));
        stateList.get(5).setTransition1(stateList.get(4));
        stateList.get(6).setTransition0(stateList.get(5));
        stateList.get(6).setTransition1(stateList.get(6));
        stateList.get(7).setTransition0(stateList.get(6));
        stateList.get(7).setTransition1(stateList.get(3));
        SDFA.setStates(stateList);


    }

    /**
     * sample DFA data
     */
    private void getFig3() {
        SDFA = new DFA();
        List<String> v = new ArrayList<>();
        v.add("0");
        v.add("1");
        SDFA.setVariables(v);
        List<State> stateList = new ArrayList<>();
        stateList.add(new State("A"));
        stateList.add(new State("B"));
        stateList.add(new State("C"));
        stateList.add(new State("D"));
        stateList.add(new State("E"));
        stateList.add(new State("F"));
        stateList.add(new State("G"));
        stateList.add(new State("H"));
        stateList.add(new State("I"));
        SDFA.setStates(stateList);
        List<State> finalList = new ArrayList<>();
        finalList.add(new State("C"));
        finalList.add(new State("F"));
        finalList.add(new State("I"));
        SDFA.setFinalState(finalList);
        stateList = SDFA.getStates();
        // Targets on 0 then 1: A→B/E, B→C/F, C→D/H, D→E/H, E→F/I, F→G/B, G→H/B, H→I/C, I→A/E. From
        // A, 00 reaches C and 11 reaches I, both final, while 1 stops at E, which is not.
        stateList.get(0).setTransition0(stateList.get(1));
        stateList.get(0).setTransition1(stateList.get(4));
        stateList.get(1).setTransition0(stateList.get(2));
        stateList.get(1).setTransition1(stateList.get(5));
        stateList.get(2).setTransition0(stateList.get(3));
        stateList.get(2).setTransition1(stateList.get(7));
        stateList.get(3).setTransition0(stateList.get(4));
        stateList.get(3).setTransition1(stateList.get(7));
        stateList.get(4).setTransition0(stateList.get(5));
        stateList.get(4).setTransition1(stateList.get(8));
        stateList.get(5).setTransition0(stateList.get(6));
        stateList.get(5).setTransition1(stateList.get(1));
        stateList.get(6).setTransition0(stateList.get(7));
        stateList.get(6).setTransition1(stateList.get(1));
        stateList.get(7).setTransition0(stateList.get(8));
        stateList.get(7).setTransition1(stateList.get(2));
        stateList.get(8).setTransition0(stateList.get(0));
        stateList.get(8).setTransition1(stateList.get(4));
        SDFA.setStates(stateList);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action; every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
