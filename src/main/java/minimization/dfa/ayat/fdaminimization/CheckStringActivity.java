package minimization.dfa.ayat.fdaminimization;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import minimization.dfa.ayat.fdaminimization.adapters.CheckAdapter;
import minimization.dfa.ayat.fdaminimization.model.TransitionPoint;

/**
 * Activity which allow user to check the string is accepted by this automata or not.
 */

public class CheckStringActivity extends AppCompatActivity {
    Button mCheckButton;
    RecyclerView mRecyclerView;
    EditText mEditText;
    TextView mAcceptedTextView;
    boolean isMinimized = false;

    private CheckAdapter mTransitionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_string);


        mCheckButton = (Button) findViewById(R.id.check);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mEditText = (EditText) findViewById(R.id.strings);
        mAcceptedTextView = (TextView) findViewById(R.id.accepted);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTransitionList(mEditText.getText().toString());
            }
        });

        // The extra "key" selects which automaton is checked: "1" leaves the original, "2" uses
        // the minimized one; any other value also leaves isMinimized false.
        String key = getIntent().getExtras().getString("key");


        if (key.equalsIgnoreCase("1")) {

            isMinimized = false;
            return;
        }
        if (key.equalsIgnoreCase("2")) {

            isMinimized = true;
            return;
        }
    }

    /**
     * add the transition points of the checked string to recycler view
     *
     * @param string the string to check
     */
    private void setTransitionList(String string) {
        // The last point in the returned path decides acceptance, so the list must hold the
        // visited states in order, ending at the state reached after the final symbol.
        List<TransitionPoint> transitionPointsList = MainActivity.SDFA.checkString(string, isMinimized);


        // On an empty result the adapter and the accepted label are left as they were, so the
        // previous check stays on screen. A null result, a string with a character that is neither
        // symbol, clears the path and is not accepted.
        if (transitionPointsList == null || transitionPointsList.size() == 0) {


            ArrayList<TransitionPoint> transitionPoints = new ArrayList<>();
            if (transitionPointsList == null) {
                mRecyclerView.setAdapter(new CheckAdapter(transitionPoints, true, CheckStringActivity.this));
                mAcceptedTextView.setText("Not Accepted");
            }

            return;
        }

        mTransitionAdapter = new CheckAdapter(transitionPointsList, true, CheckStringActivity.this);
        mRecyclerView.setAdapter(mTransitionAdapter);

        // This test is always true here, because empty lists already returned above; the
        // empty-label branch is never reached.
        if (transitionPointsList.size() > 0) {
            if (transitionPointsList.get(transitionPointsList.size() - 1).getState().isFinal()) {
                mAcceptedTextView.setText("Accepted");
            } else mAcceptedTextView.setText("Not Accepted");
        } else mAcceptedTextView.setText("");
    }


    /**
     * an object which take care of recyclerview item margin
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Each item gets half the space on every side, so two neighbours sum to the full space;
         * with 8 that is 4 per side, 8 between items.
         */
        private int halfSpace;

        public SpacesItemDecoration(int space) {
            this.halfSpace = space / 2;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            // The parent padding is set once, on the first call, and skipped after because the
            // left padding then equals halfSpace; clipping is turned off so edge items keep their
            // outer margin.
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
