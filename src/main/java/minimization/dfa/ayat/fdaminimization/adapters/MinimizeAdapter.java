/*
 * RecyclerView adapter that renders each State of the given list as a card from minimize_layout:
 * the state name as title and as the source of both transition rows, the targets of transition0
 * and transition1, the two variable labels from MainActivity.SDFA, and a final-state marker. It
 * only displays; rows have no listeners.
 */
package minimization.dfa.ayat.fdaminimization.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import minimization.dfa.ayat.fdaminimization.MainActivity;
import minimization.dfa.ayat.fdaminimization.R;
import minimization.dfa.ayat.fdaminimization.model.State;

/**
 * Adapter class used to render the minimized states in a RecyclerView component
 */
public class MinimizeAdapter extends RecyclerView.Adapter<MinimizeAdapter.TransitionViewHolder> {


    /**
     * List of states
     */
    private List<State> stateList;

    /**
     * Parent activity
     */
    public static Activity mActivity;

    /**
     * Constructor
     *
     * @param stateList  States to show
     * @param activity Parent activity
     */
    public MinimizeAdapter(final List<State> stateList, final Activity activity) {
        this.stateList = stateList;
        // Static field: all MinimizeAdapter instances share the last activity passed in.
        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        return stateList.size();
    }

    @Override
    public void onBindViewHolder(TransitionViewHolder transitionViewHolder, int i) {
        State state = stateList.get(i);
        transitionViewHolder.title.setText(state.getName());
        transitionViewHolder.from_0_TextView.setText(state.getName());
        transitionViewHolder.from_1_TextView.setText(state.getName());
        // A missing target or a target without a name shows as empty text, e.g. a state with only
        // transition0 set leaves the second target cell blank.
        transitionViewHolder.to_0_TextView.setText(state.getTransition0() == null || state.getTransition0().getName() == null ? "" : state.getTransition0().getName());
        transitionViewHolder.to_1_TextView.setText(state.getTransition1() == null || state.getTransition1().getName() == null ? "" : state.getTransition1().getName());
        // Labels are set only when exactly two variables exist; otherwise the label views keep the
        // text they already had, which for a recycled row is the previous binding's.
        if(MainActivity.SDFA.getVariables() != null && MainActivity.SDFA.getVariables().size() == 2) {
            transitionViewHolder.trans_0.setText(MainActivity.SDFA.getVariables().get(0));
            transitionViewHolder.trans_1.setText(MainActivity.SDFA.getVariables().get(1));
        }
        // Set in both cases so a recycled row that showed a final state is cleared.
        transitionViewHolder.finalTextView.setText(state.isFinal() ? "Final State" : "");
    }

    @Override
    public TransitionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.minimize_layout, viewGroup, false);

        return new TransitionViewHolder(itemView);
    }

    /**
     * Caches the eight text views of a row, looked up once by id when the row is inflated.
     */
    public static class TransitionViewHolder extends RecyclerView.ViewHolder {

        private TextView title, trans_0, trans_1;
        private TextView to_0_TextView, to_1_TextView, from_0_TextView, from_1_TextView, finalTextView;


        public TransitionViewHolder(View v) {
            super(v);

            title = (TextView) v.findViewById(R.id.title);
            finalTextView = (TextView) v.findViewById(R.id.finalstate);
            to_0_TextView = (TextView) v.findViewById(R.id.trans0_to);
            from_0_TextView = (TextView) v.findViewById(R.id.trans0_from);
            trans_0 = (TextView) v.findViewById(R.id.trans0);
            to_1_TextView = (TextView) v.findViewById(R.id.trans1_to);
            from_1_TextView = (TextView) v.findViewById(R.id.trans1_from);
            trans_1 = (TextView) v.findViewById(R.id.trans1);
        }
    }
}
