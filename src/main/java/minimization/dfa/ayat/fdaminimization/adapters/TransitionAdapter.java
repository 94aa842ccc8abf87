/*
 * RecyclerView adapter that shows each State with its two transitions and an Edit button. Binding
 * fills the title and both source cells with the state's name, the target cells with the names of
 * transition0 and transition1, the variable labels from MainActivity.SDFA and a final-state
 * marker. Edit asks the host TransaitionActivity, held in the static mActivity, to open its editor
 * for the clicked row's position.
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

import minimization.dfa.ayat.fdaminimization.MainActivity;
import minimization.dfa.ayat.fdaminimization.R;
import minimization.dfa.ayat.fdaminimization.TransaitionActivity;
import minimization.dfa.ayat.fdaminimization.model.State;

/**
 * Adapter class used to render editable state transitions in a RecyclerView component
 */
public class TransitionAdapter extends RecyclerView.Adapter<TransitionAdapter.TransitionViewHolder> {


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
    public TransitionAdapter(final List<State> stateList, final Activity activity) {
        this.stateList = stateList;
        // Static field, so every TransitionAdapter and every holder uses the activity from the
        // latest constructor.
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

        // A null target or a target whose name is null shows as empty text, e.g. a state whose
        // transition1 is unset leaves its second target blank.
        transitionViewHolder.to_0_TextView.setText(state.getTransition0() == null || state.getTransition0().getName() == null ? "" : state.getTransition0().getName());
        transitionViewHolder.to_1_TextView.setText(state.getTransition1() == null || state.getTransition1().getName() == null ? "" : state.getTransition1().getName());
        // Labels change only when exactly two variables exist, so other lists leave them as the
        // layout or a recycled row left them.
        if(MainActivity.SDFA.getVariables() != null && MainActivity.SDFA.getVariables().size() == 2) {
            transitionViewHolder.trans_0.setText(MainActivity.SDFA.getVariables().get(0));
            transitionViewHolder.trans_1.setText(MainActivity.SDFA.getVariables().get(1));
        }
        // Both branches set the text so a recycled row does not keep a stale marker.
        transitionViewHolder.finalTextView.setText(state.isFinal() ? "Final State" : "");


    }

    @Override
    public TransitionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.transition_item_view, viewGroup, false);

        return new TransitionViewHolder(itemView);
    }

    public static class TransitionViewHolder extends RecyclerView.ViewHolder {

        private Button editButton;
        private TextView title;
        private TextView finalTextView;
        private TextView to_0_TextView, from_0_TextView, trans_0;
        private TextView to_1_TextView, from_1_TextView, trans_1;


        public TransitionViewHolder(View v) {
            super(v);
            editButton = (Button)v.findViewById(R.id.edit);
            title = (TextView) v.findViewById(R.id.title);
            finalTextView = (TextView) v.findViewById(R.id.finalstate);
            to_0_TextView = (TextView) v.findViewById(R.id.trans0_to);
            from_0_TextView = (TextView) v.findViewById(R.id.trans0_from);
            trans_0 = (TextView) v.findViewById(R.id.trans0);
            to_1_TextView = (TextView) v.findViewById(R.id.trans1_to);
            from_1_TextView = (TextView) v.findViewById(R.id.trans1_from);
            trans_1 = (TextView) v.findViewById(R.id.trans1);

            // Attached once per inflated row; the position is read when clicked, not when bound,
            // so it follows rows that moved.
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDialog(getAdapterPosition());
                }
            });
        }

        /**
         * Casts the shared static activity, so the host must be a TransaitionActivity or this
         * throws ClassCastException.
         */
        public void startDialog(int position) {
            ((TransaitionActivity)mActivity).startEditDialog(position);
        }

        public Button getEditButton() {
            return editButton;
        }
    }
}
