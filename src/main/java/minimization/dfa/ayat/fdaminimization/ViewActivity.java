/*
 * Displays whatever DFA MainActivity.SDFA holds when the screen is created, with no editing. The
 * alphabet, state and final-state lines are filled from SDFA's own string methods. The state list
 * goes to a MinimizeAdapter in a vertical RecyclerView.
 */
package minimization.dfa.ayat.fdaminimization;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import minimization.dfa.ayat.fdaminimization.adapters.MinimizeAdapter;

/**
 * Shows the shared DFA in MainActivity.SDFA as it stands: its alphabet, states, final states and
 * each state's two transitions, read-only.
 */
public class ViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar from activity_view becomes the action bar, so this screen's title and menu
        // appear in it.
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.variables)).setText(MainActivity.SDFA.getVariablesStatesString());
        ((TextView) findViewById(R.id.states)).setText(MainActivity.SDFA.getStatesString());
        ((TextView) findViewById(R.id.finalstate)).setText(MainActivity.SDFA.getFinalStatesString());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One row per state in SDFA's order: ViewTest reads each row's title, 0-target, 1-target
        // and final-state label.
        recyclerView.setAdapter(new MinimizeAdapter(MainActivity.SDFA.getStates(), this));
    }
}
