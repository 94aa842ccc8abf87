/*
 * Shows the transition table of the shared MainActivity.SDFA as clones held in mStatesList and
 * lets the user edit one row at a time through TransitionFragment. startEditDialog records the row
 * in the static POSITION. updateTransition0 and updateTransition1 then change that row in SDFA's
 * current state list and rebuild mStatesList in place so the adapter redraws. Minimize and
 * Simulator both require every SDFA state to have both transitions, then hand mStatesList to SDFA
 * before opening their screen; onPause and onResume hand it over the same way.
 */
package minimization.dfa.ayat.fdaminimization;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import minimization.dfa.ayat.fdaminimization.adapters.TransitionAdapter;
import minimization.dfa.ayat.fdaminimization.model.State;

public class TransaitionActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private TransitionAdapter mTransitionAdapter;
    private Button mMinimizeButton, mSimulatorButton;
    /**
     * The adapter is built on this list object, so it is only refilled in place and never
     * replaced.
     */
    List<State> mStatesList = new ArrayList<>();


    /**
     * Static, so it is shared by all instances and keeps its value until the next startEditDialog
     * call; both update methods act on whatever row it names.
     */
    public static int POSITION = 0;

    public void startEditDialog(int pos) {
        // Set before the dialog is shown, because the update methods read it when a choice is
        // made.
        POSITION = pos;
        TransitionFragment dialog = new TransitionFragment(TransaitionActivity.this);
        dialog.show(getSupportFragmentManager(), TransitionFragment.TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transition);
        copyList();
        mMinimizeButton = (Button) findViewById(R.id.minimize);
        mSimulatorButton = (Button) findViewById(R.id.simulator);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mTransitionAdapter = new TransitionAdapter(mStatesList, this);
        mRecyclerView.setAdapter(mTransitionAdapter);
        mMinimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkTransitionTable()) {
                    // The displayed clones become SDFA's states only after the check passes.
                    MainActivity.SDFA.setStates(mStatesList);
                    Intent intent = new Intent(TransaitionActivity.this, MinimizeActivity.class);
                    startActivity(intent);
                } else error();
            }
        });
        mSimulatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkTransitionTable()) {
                    MainActivity.SDFA.setStates(mStatesList);
                    Intent intent = new Intent(TransaitionActivity.this, CheckStringActivity.class);
                    intent.putExtra("key", "1");
                    startActivity(intent);
                } else error();
            }
        });
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int halfSpace;

        public SpacesItemDecoration(int space) {
            this.halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
                parent.setClipToPadding(false);
            }

            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume both hand mStatesList to SDFA, so after either one SDFA's states are
        // set from the list this screen shows.
        MainActivity.SDFA.setStates(mStatesList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.SDFA.setStates(mStatesList);
    }

    private void copyList() {
        try {
            // Refilled in place: the adapter keeps this list, which may also be SDFA's own.
            List<State> states = new ArrayList<>(MainActivity.SDFA.getStates());
            mStatesList.clear();
            for (int i = 0; i < states.size(); i++) {
                State s = states.get(i);
                // Clones keep the shown states apart from the ones they copy. Any exception stops
                // copying silently and leaves a partial list.
                mStatesList.add(s.clone(s));
            }
        } catch (Exception e) {
        }
    }

    private void error() {
        Toast.makeText(this, "Not all states have its transition. You should complete the transition table before you can minimize" +
                " the DFA.", Toast.LENGTH_SHORT).show();
    }

    /**
     * i counts choices, with 0 meaning no transition: 0 clears transition0 of row POSITION, while
     * i = 3 points it at SDFA state index 2. The change goes to SDFA's list, and copyList then
     * rebuilds the shown clones from it before the adapter redraws.
     */
    public void updateTransition0(int i) {
        if (i != 0) {
            MainActivity.SDFA.getStates().get(POSITION).setTransition0(MainActivity.SDFA.getStates().get(i - 1));
        } else {
            MainActivity.SDFA.getStates().get(POSITION).setTransition0(null);
        }
        copyList();
        mTransitionAdapter.notifyDataSetChanged();
    }

    /**
     * Works like updateTransition0, but for the second-symbol transition.
     */
    public void updateTransition1(int i) {
        if (i != 0) {
            MainActivity.SDFA.getStates().get(POSITION).setTransition1(MainActivity.SDFA.getStates().get(i - 1));
        } else {
            MainActivity.SDFA.getStates().get(POSITION).setTransition1(null);
        }
        copyList();
        mTransitionAdapter.notifyDataSetChanged();
    }

    /**
     * Checks SDFA's state list rather than mStatesList. Any state lacking either transition fails
     * the check, and an empty list passes.
     */
    private boolean checkTransitionTable() {
        for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
            if (MainActivity.SDFA.getStates().get(i).getTransition0() == null || MainActivity.SDFA.getStates().get(i).getTransition1() == null) {
                return false;
            }

        }
        return true;
    }
}
