/*
 * Lets the user choose the final states of the shared automaton in MainActivity.SDFA. A spinner
 * lists every SDFA state after a prompt entry; picking one appends a new State of that name to
 * mStatesList, refreshes the recycler view and writes the list back with setFinalState.
 * deleteState removes an entry on a later main-thread pass, first clearing the final flag on the
 * matching SDFA state. The Next button opens TransaitionActivity only once the list holds a state.
 */
package minimization.dfa.ayat.fdaminimization;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import minimization.dfa.ayat.fdaminimization.adapters.StateAdapter;
import minimization.dfa.ayat.fdaminimization.model.State;

/** A user interface activity that allows the user to add final States.*/
public class FinalActivity extends AppCompatActivity {
    Button mNextButton;
    private RecyclerView mRecyclerView;
    private Spinner mSpinner;
    StateAdapter mStateAdapter;

    /**
     * Replaced in onCreate by the list SDFA.getFinalState returns, so the adapter, the spinner
     * callback and the setFinalState calls all work on that one list object.
     */
    List<State> mStatesList = new ArrayList<>();


    /**
     * Created with the activity on the main thread, so runnables posted by deleteState run on the
     * main looper after the current callback returns.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_final_states);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mSpinner = (Spinner) findViewById(R.id.state);
        mStatesList = MainActivity.SDFA.getFinalState();
        mSpinner.setAdapter(getAdapter());
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner also reports its first selection, position 0, which is the prompt
                // and so changes nothing.
                updateFinalLis(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mNextButton = (Button) findViewById(R.id.next);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mStateAdapter = new StateAdapter(mStatesList, false, FinalActivity.this);
        mRecyclerView.setAdapter(mStateAdapter);
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks moving on until at least one final state is chosen; a null list counts as
                // empty.
                if (mStatesList == null || mStatesList.size() < 1)
                    return;
                Intent intent = new Intent(FinalActivity.this, TransaitionActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Update the recyclerview to add the selected state to the final states
     *
     * @param position selected position in the spinner
     */

    public void updateFinalLis(int position) {
        if (position == 0) return;//first item is select state message
        // Spinner entries are shifted by one because of the prompt: entry 2 reads SDFA state index
        // 1, e.g. B when the states are A, B, C.
        String newState = MainActivity.SDFA.getStates().get(position - 1).getName();
        if (newState == null) return;


        // The name is added only if it is exactly one character, is not yet in the list
        // (checkItemExist returns true when absent, ignoring case) and matches an SDFA state;
        // otherwise the pick is ignored, so choosing B twice lists it once.
        if (newState.length() != 1 ||
                !checkItemExist(newState) || !checkFinalState(newState)) {

            return;
        }
        // A fresh State holding just the name is stored, not the SDFA state object, so the two are
        // tied only by name.
        mStatesList.add(new State(newState));
        mStateAdapter.notifyDataSetChanged();
        MainActivity.SDFA.setFinalState(mStatesList);


    }

    /**
     * Checks if this final state is valid or not.
     *
     * @param string state name
     * @return true if it's valid and false otherwise
     */

    private boolean checkFinalState(String string) {

        // Returns false when SDFA has no state list; otherwise matches names ignoring case, so a
        // matches A.
        if (MainActivity.SDFA.getStates() == null) return false;

        for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
            if (string.equalsIgnoreCase(MainActivity.SDFA.getStates().get(i).getName()))
                return true;
        }

        return false;
    }


    /**
     * generates the message of showing available states
     */

    private String setStatesString() {
        // Joins the SDFA names with separators and no trailing one: states A, B, C give the prompt
        // followed by A, B, C.
        String states = "Final states should be from these states: ";


        for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
            states += MainActivity.SDFA.getStates().get(i).getName();
            if (i != MainActivity.SDFA.getStates().size() - 1)
                states += ", ";
        }
        return states;
    }


    /**
     * check if this state is not present in the list before.
     *
     * @param newItem state name
     * @return false if it's present and true otherwise.
     */

    public boolean checkItemExist(String newItem) {

        for (State s : mStatesList) {
            if (s.getName().equalsIgnoreCase(newItem))
                return false;
        }
        return true;
    }

    /**
     * remove this state from the final states list.
     *
     * @param position state position in the final states list
     */
    public void deleteState(final int position) {
        // Posting defers the change until the caller has returned; position is read only when the
        // runnable runs, so it must still index the list then.
        final Runnable r = new Runnable() {

            @Override
            public void run() {
                State state = mStatesList.get(position);
                // Only the first SDFA state whose name matches, ignoring case, loses its final
                // flag before the entry is removed and the shorter list is written back.
                for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
                    if (MainActivity.SDFA.getStates().get(i).getName().equalsIgnoreCase(state.getName())) {
                        MainActivity.SDFA.getStates().get(i).setFinal(false);
                        break;
                    }
                }
                mStatesList.remove(position);
                MainActivity.SDFA.setFinalState(mStatesList);
                mStateAdapter.notifyDataSetChanged();

            }
        };

        handler.post(r);
    }


    /**
     * Completes the adapter to be used for the states spinner
     */
    private ArrayAdapter<String> getAdapter() {


        List<String> list = new ArrayList<>();


        list.add("Select State");
        if (MainActivity.SDFA != null && MainActivity.SDFA.getStates() != null) {
            for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
                list.add(MainActivity.SDFA.getStates().get(i).getName());
            }

        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(FinalActivity.this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource
                (R.layout.spinner_item);
        return dataAdapter;
    }


    /**
     * an object which take care of recyclerview item margin
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int halfSpace;

        /**
         * With space 8 every item gets 4 on each side, so neighbours sit 8 apart and, with the
         * matching padding of 4, edge items sit 8 from the border.
         */
        public SpacesItemDecoration(int space) {
            this.halfSpace = space / 2;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            // Padding is set only while it differs, so once rather than on every layout pass;
            // turning off clipToPadding lets items scroll through the padded edge.
            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace, halfSpace,
                        halfSpace, halfSpace);
                parent.setClipToPadding(false);
            }

            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;

        }
    }
}
