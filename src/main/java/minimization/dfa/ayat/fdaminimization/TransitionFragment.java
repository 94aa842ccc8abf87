/*
 * Dialog that edits the two outgoing transitions of one state of the shared automaton
 * MainActivity.SDFA, namely the state at index TransaitionActivity.POSITION. When the view is
 * built, setupViewsInner shows that state as the source of both rows, labels the rows with the
 * first two variables, and fills each spinner with a placeholder followed by every state name.
 * Spinner listeners store the chosen positions, and Save passes both to the host activity and
 * dismisses. Both statics must be populated before the view is created.
 */
package minimization.dfa.ayat.fdaminimization;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import minimization.dfa.ayat.fdaminimization.model.State;

/**
 * Dialog for editing the two transitions of the currently selected state.
 */
public class TransitionFragment extends DialogFragment {

    private static final float SCREEN_RATION = .8125f;

    public static final String TAG = TransitionFragment.class.getSimpleName();

    /**
     * Fragment View
     */
    private View mFragmentView;

    private Button saveButton;

    private Spinner to_0_Spinner, to_1_Spinner;
    private TextView from_0_TextView, from_1_TextView, trans_1, trans_0;
    /**
     * Parent Activity
     */
    private TransaitionActivity mActivity;

    /**
     * Width for cover image in Dialog
     */
    private int coverWidth;

    private int mSelectedApp = 0;
    /**
     * Last spinner positions for each transition, 0 until a selection arrives. Position 0 is the
     * "Select State" placeholder, so the state at list index i sits at position i + 1; the values
     * reach the activity with that shift still in them.
     */
    private int transition0 = 0, transition1 = 0;

    /**
     * Default constructor
     */
    public TransitionFragment() {
        super();
    }

    /**
     * Casts the activity, so anything but a TransaitionActivity throws ClassCastException, and
     * sets a title-less dialog style. The lint suppression is needed because the platform
     * recreates fragments through the no-argument constructor, which skips this one.
     */
    @SuppressLint("ValidFragment")
    public TransitionFragment(AppCompatActivity activity) {
        mActivity = (TransaitionActivity) activity;
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyleLight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-read the host here so mActivity is set even when the fragment was rebuilt through the
        // default constructor; getAdapter uses it as the adapter context.
        mActivity = (TransaitionActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.transition_dialog, container, false);
        // Must follow the inflate, since setupViewsInner looks up its views in mFragmentView.
        setupViewsInner();
        return mFragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupViewsInner() {
        saveButton = (Button) mFragmentView.findViewById(R.id.save);
        to_0_Spinner = (Spinner) mFragmentView.findViewById(R.id.trans0_to);
        from_0_TextView = (TextView) mFragmentView.findViewById(R.id.trans0_from);
        trans_0 = (TextView) mFragmentView.findViewById(R.id.trans0);
        to_1_Spinner = (Spinner) mFragmentView.findViewById(R.id.trans1_to);
        from_1_TextView = (TextView) mFragmentView.findViewById(R.id.trans1_from);
        trans_1 = (TextView) mFragmentView.findViewById(R.id.trans1);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored positions are sent as they stand, so an untouched spinner sends
                // whatever its field holds, initially 0.
                mActivity.updateTransition0(transition0);

                mActivity.updateTransition1(transition1);

                getDialog().dismiss();
            }
        });

        // The state at POSITION is the source of both transitions; this throws if SDFA, its state
        // list or that index is missing.
        from_0_TextView.setText(MainActivity.SDFA.getStates().get(TransaitionActivity.POSITION).getName());
        from_1_TextView.setText(MainActivity.SDFA.getStates().get(TransaitionActivity.POSITION).getName());

        // Needs at least two variables; index 0 labels the first row and index 1 the second.
        trans_0.setText(MainActivity.SDFA.getVariables().get(0));
        trans_1.setText(MainActivity.SDFA.getVariables().get(1));

        // Each spinner gets its own adapter, as getAdapter builds a new list on every call.
        to_0_Spinner.setAdapter(getAdapter());
        to_1_Spinner.setAdapter(getAdapter());

        to_0_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transition0 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        to_1_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transition1 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Calculate Cover Image width for Dialog
     *
     * @return width
     */
    private int calculateCoverWidth() {
        final int[] size = getScreenSize();
        // Shorter screen side scaled by SCREEN_RATION, e.g. 1080 x 1920 gives 1080 * 0.8125 =
        // 877.5, truncated to 877.
        return (int) (Math.min(size[0], size[1]) * SCREEN_RATION);
    }

    /**
     * Get the screen size
     *
     * @return width and height
     */
    private int[] getScreenSize() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return new int[]{size.x, size.y};
    }

    /**
     * Builds the spinner entries: the placeholder first, then each state name in list order, e.g.
     * states q0, q1 give [Select State, q0, q1] and picking q1 yields position 2. With SDFA or its
     * states null only the placeholder is listed.
     */
    private ArrayAdapter<String> getAdapter() {
        // Creating adapter for spinner
        List<String> list = new ArrayList<>();
        list.add("Select State");
        if(MainActivity.SDFA != null && MainActivity.SDFA.getStates() != null) {
            for(int i = 0; i < MainActivity.SDFA.getStates().size(); i++)
                list.add(MainActivity.SDFA.getStates().get(i).getName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_item,list);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        return dataAdapter;
    }
}
