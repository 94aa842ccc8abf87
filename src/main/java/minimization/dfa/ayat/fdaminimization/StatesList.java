/*
 * Lets the user build the state list of the shared MainActivity.SDFA. Each added name must be one
 * character and not already present ignoring case, and every add or delete writes the list back
 * through setStates. Deletes run through a Handler and also drop a final state of the same name.
 * onResume reloads the list from SDFA and rebuilds the adapter, so the screen reflects changes
 * made on other screens. Next needs at least two states and then opens FinalActivity.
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
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import minimization.dfa.ayat.fdaminimization.adapters.StateAdapter;
import minimization.dfa.ayat.fdaminimization.model.State;

public class StatesList extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    /**
     * Created only in onResume. The lifecycle runs onResume before any click is handled, so the
     * add listener finds it set.
     */
    StateAdapter mStateAdapter;
    Button mNextButton;
    /**
     * Replaced by SDFA's list in onCreate and again in onResume; the initial empty list is never
     * shown.
     */
    List<State> mStatesList = new ArrayList<>();
    /**
     * Created along with the activity on the main thread, so posted deletes run later from that
     * thread's queue.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_state_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mStatesList = MainActivity.SDFA.getStates();
        Button add = (Button) findViewById(R.id.btn);
        final EditText newState = (EditText) findViewById(R.id.new_state);
        mNextButton = (Button) findViewById(R.id.next);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With fewer than two states nothing happens, and no message is shown.
                if (mStatesList != null && mStatesList.size() >= 2) {
                    MainActivity.SDFA.setStates(mStatesList);
                    Intent intent = new Intent(StatesList.this, FinalActivity.class);
                    startActivity(intent);
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = newState.getText().toString();
                // Only one-character names are accepted, and checkItemExist returns true when the
                // name is absent: "a" is rejected if "A" already exists.
                if (str != null && str.length() == 1 && checkItemExist(str)) {
                    mStatesList.add(new State(newState.getText().toString()));
                    MainActivity.SDFA.setStates(mStatesList);
                    mStateAdapter.notifyDataSetChanged();
                    newState.setText("");
                }
            }
        });
    }

    /**
     * Removal is deferred by posting, and pos is read only when the runnable runs, so it must
     * still be a valid index then. Only the first final state whose name matches ignoring case is
     * removed, and that happens before the state itself is removed, while its name can still be
     * read.
     */
    public void deleteState(final int pos) {
        Runnable myRunnable = new Runnable() {
            public void run() {
                State state = mStatesList.get(pos);
                if (MainActivity.SDFA.getFinalState() != null && MainActivity.SDFA.getFinalState().size() > 0) {
                    for (int i = 0; i < MainActivity.SDFA.getFinalState().size(); i++) {
                        if (state.getName().equalsIgnoreCase(MainActivity.SDFA.getFinalState().get(i).getName())) {
                            MainActivity.SDFA.getFinalState().remove(i);
                            break;
                        }
                    }
                }
                mStatesList.remove(pos);
                MainActivity.SDFA.setStates(mStatesList);
                mStateAdapter.notifyDataSetChanged();
            }
        };
        handler.post(myRunnable);

    }

    /**
     * Returns true when no state has this name ignoring case, and false on a match.
     */
    public boolean checkItemExist(String newItem) {
        for (State state : mStatesList)
            if (state.getName().equalsIgnoreCase(newItem)) return false;
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStatesList = MainActivity.SDFA.getStates();
        mStateAdapter = new StateAdapter(mStatesList, true, this);
        mRecyclerView.setAdapter(mStateAdapter);

    }

    /**
     * Each item gets half the space on every side, and the list is padded by the same amount, so
     * neighbours sit a full space apart and the outer edges match: a space of 8 gives 4 per side
     * and 8 between items. Turning clip-to-padding off lets items scroll through the padding, and
     * the left-padding check avoids setting the padding on every call.
     */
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
}
