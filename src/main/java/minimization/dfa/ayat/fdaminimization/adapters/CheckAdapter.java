/*
 * RecyclerView adapter that shows the steps of a checked string, one row per TransitionPoint in
 * the given list, with the point's state name, its variable, and a background marking whether that
 * state is final. Rows are inflated from item_check_string and bound by position.
 */
package minimization.dfa.ayat.fdaminimization.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import minimization.dfa.ayat.fdaminimization.R;
import minimization.dfa.ayat.fdaminimization.model.TransitionPoint;

/**
 * Adapter class used to render the steps of a checked string in a RecyclerView component
 */
public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.TransitionViewHolder> {


    /**
     * List of transition points
     */
    private List<TransitionPoint> stateList;
    public boolean isMinimised;

    /**
     * Parent activity
     */
    public static Activity mActivity;

    /**
     * Constructor
     *
     * @param stateList  Transition points to show
     * @param activity Parent activity
     */
    public CheckAdapter(final List<TransitionPoint> stateList, boolean isMinimised, final Activity activity) {
        this.stateList = stateList;
        // mActivity is static, so every CheckAdapter shares the activity passed to the latest
        // constructor.
        this.mActivity = activity;
        this.isMinimised = isMinimised;
    }

    @Override
    public int getItemCount() {
        // Row count is the list's size; a null list throws here.
        return stateList.size();
    }

    @Override
    public void onBindViewHolder(TransitionViewHolder transitionViewHolder, int i) {
        TransitionPoint state = stateList.get(i);
        transitionViewHolder.state.setText(state.getState().getName());

        transitionViewHolder.transition.setText(state.getVariable());
        // Both branches set a background, so a recycled row never keeps the shape of the state it
        // showed before: shap for final states, shap_empty otherwise.
        if(state.getState().isFinal())
            transitionViewHolder.linearLayout.setBackgroundResource(R.drawable.shap);
        else
            transitionViewHolder.linearLayout.setBackgroundResource(R.drawable.shap_empty);
    }

    @Override
    public TransitionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_check_string, viewGroup, false);

        return new TransitionViewHolder(itemView);
    }

    /**
     * Holds the state, variable and container views found once per inflated row.
     */
    public static class TransitionViewHolder extends RecyclerView.ViewHolder {

        
        private TextView state, transition;

        private LinearLayout linearLayout;


        public TransitionViewHolder(View v) {
            super(v);
            state = (TextView) v.findViewById(R.id.state);
            transition = (TextView) v.findViewById(R.id.transition);
            linearLayout = (LinearLayout) v.findViewById(R.id.container);
        }
    }
}
