/*
 * RecyclerView adapter that lists state names with a delete button per row and sends deletions
 * back to its host. The static isStatesList flag decides whether the host is treated as a
 * StatesList or a FinalActivity, and the row's current adapter position is passed to that host's
 * deleteState.
 */
package minimization.dfa.ayat.fdaminimization.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import minimization.dfa.ayat.fdaminimization.FinalActivity;
import minimization.dfa.ayat.fdaminimization.R;
import minimization.dfa.ayat.fdaminimization.StatesList;
import minimization.dfa.ayat.fdaminimization.model.State;

/**
 * Adapter class used to render deletable states in a RecyclerView component
 */
public class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateViewHolder> {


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
     * @param isStatesList Whether the parent activity is a StatesList or a FinalActivity
     * @param activity Parent activity
     */
    public StateAdapter(final List<State> stateList, final boolean isStatesList, final Activity activity) {
        this.stateList = stateList;
        // Both fields are static, so the last constructed StateAdapter sets the host and mode for
        // every row of every StateAdapter.
        this.mActivity = activity;
        this.isStatesList = isStatesList;
    }

    @Override
    public int getItemCount() {
        return stateList.size();
    }

    @Override
    public void onBindViewHolder(StateViewHolder transitionViewHolder, int i) {
        State state = stateList.get(i);
        transitionViewHolder.title.setText(state.getName());
    }

    @Override
    public StateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.states_item_view, viewGroup, false);

        return new StateViewHolder(itemView);
    }

    public static class StateViewHolder extends RecyclerView.ViewHolder {


        private TextView title;
        private Button deleteButton;

        public StateViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            deleteButton = (Button) v.findViewById(R.id.delete);
            // The listener is attached once per inflated row and reads the position at click time,
            // so it still matches after rows move.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast must match the real host type, or it throws ClassCastException.
                    if(isStatesList) {
                        StatesList statesList = ((StatesList) mActivity);
                        // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while a data
                        // change is not yet laid out; that value goes to deleteState unchanged.
                        statesList.deleteState(getAdapterPosition());
                    } else {
                        FinalActivity statesList = ((FinalActivity) mActivity);
                        statesList.deleteState(getAdapterPosition());
                    }
                }
            });
        }

        public Button getDeleteButton() {
            return deleteButton;
        }
    }

    /**
     * Static because the static nested StateViewHolder reads it without an adapter instance.
     */
    public static boolean isStatesList;
}
