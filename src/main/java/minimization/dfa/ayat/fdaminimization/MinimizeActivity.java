/*
 * Runs table-filling minimization over the DFA held in MainActivity.SDFA, whose states each have
 * one transition on 0 and one on 1, and shows the result. onCreate builds the triangular pair
 * table, marks pairs whose finality differs as X1, and then repeats passes in startFSA until a
 * pass marks nothing. It draws the table as rows of square TextViews. Never-marked pairs are then
 * merged into groups, and mergeMinimizeStateWithOldState writes the reduced state list and its
 * final states back to SDFA, where the labels and the RecyclerView adapter read them. Every step
 * shares the points array and state flags on SDFA, so the steps must run in this order, and
 * onDestroy clears that shared data again.
 */
package minimization.dfa.ayat.fdaminimization;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import minimization.dfa.ayat.fdaminimization.adapters.MinimizeAdapter;
import minimization.dfa.ayat.fdaminimization.model.Minimize;
import minimization.dfa.ayat.fdaminimization.model.Point;
import minimization.dfa.ayat.fdaminimization.model.State;

public class MinimizeActivity extends AppCompatActivity {

    /**
     * Container that receives one horizontal row per table line, appended top to bottom.
     */
    LinearLayout mLayout;
    Button mCheckButton;
    private RecyclerView mRecyclerView;
    private MinimizeAdapter mTransitionAdapter;
    /**
     * Pairs left unmarked after all passes, in the column-by-column order the table is scanned;
     * they are grouped and searched by state name later.
     */
    List<Point> mMinimizePoints=new ArrayList<>();
    /**
     * Groups of mutually equivalent states built from mMinimizePoints; each group becomes one
     * state of the minimized automaton.
     */
    List<Minimize> mMinimizeList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minimize);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mLayout=(LinearLayout)findViewById(R.id.minimize_layout);
        mCheckButton=(Button) findViewById(R.id.check_string);
        // Counts how many pair cells the current row holds; row v holds v+1 of them, and the last
        // row holds n-1 column headers.
        int loap=0;
        // Both calls must come before the drawing loop, which reads each Point's mark string from
        // SDFA; the first call also creates the array that the second walks.
        setPointList();
        setDefultSet();
        // With states A,B,C,D the rows come out as B|AB, C|AC BC, D|AD BD CD, and a last row of
        // the corner followed by A, B, C.
        for(int virticalIndex=0;virticalIndex<MainActivity.SDFA.getStates().size();virticalIndex++){
            LinearLayout linearLayout=getLayout();
            TextView textView=getTextView();
            loap++;
            // Every row except the last is headed by the name of state v+1, the second member of
            // each pair in that row.
            if(virticalIndex!=MainActivity.SDFA.getStates().size()-1) {
                textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                textView.setText(MainActivity.SDFA.getStates().get(virticalIndex + 1).getName());
            }
            else {
                textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_min_text));
            }
            linearLayout.addView(textView);
            // loap reached n on the last pass, so one is taken off to leave exactly n-1 column
            // headers (states 0 to n-2).
            if(virticalIndex==MainActivity.SDFA.getStates().size()-1)
                loap--;
            for(int i=0;i<loap;i++) {
                if(virticalIndex==MainActivity.SDFA.getStates().size()-1){
                    // Each column header gets the accent colour; the corner keeps its own.
                    textView=getTextView();
                    textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    textView.setText(MainActivity.SDFA.getStates().get(i).getName());
                    linearLayout.addView(textView);
                }else {
                    textView=getTextView();
                    // The cell shows the pair's two names joined, and the mark label (such as X2)
                    // replaces them once the pair has been marked.
                    textView.setText(MainActivity.SDFA.getStates().get(i).getName() + MainActivity.SDFA.getStates().get(virticalIndex + 1).getName());
                    if(MainActivity.SDFA.getPointsList()[i][virticalIndex].getDistinguishableStateString()!=null){
                        textView.setText(MainActivity.SDFA.getPointsList()[i][virticalIndex].getDistinguishableStateString());
                    }
                    linearLayout.addView(textView);
                }
            }
            mLayout.addView(linearLayout);
        }
       // Must run before the two labels and the adapter below, since it is what fills SDFA's
       // minimized state lists.
       setMinimizationList();

        TextView finalState=(TextView)findViewById(R.id.finalstate);
        TextView states=(TextView)findViewById(R.id.states);
        finalState.setText(MainActivity.SDFA.getminimizeFinalStatesString());
        states.setText(MainActivity.SDFA.getMinimizeStatesString());

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With 8, each item gets 4 on every side and the list gets 4 of padding, so neighbours sit
        // 8 apart and the outer edges also total 8.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mTransitionAdapter = new MinimizeAdapter(MainActivity.SDFA.getMinimizaStates(), this);
        mRecyclerView.setAdapter(mTransitionAdapter);

        mCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MinimizeActivity.this,CheckStringActivity.class);
                intent.putExtra("key","2");
                startActivity(intent);
            }
        });
    }
    /**
     * Spreads items evenly by giving each one half the gap on every side and putting the other
     * half on the list itself as padding.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int halfSpace;

        public SpacesItemDecoration(int space) {
            // Integer division, so an odd space loses one: 7 gives 3 per side.
            this.halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Padding is only applied when it differs, which stops setPadding from being called
            // again for every item laid out; turning off clip-to-padding lets items scroll through
            // the padded edge.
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

    private TextView getTextView(){
        TextView textView=new TextView(this);
        // Square cell whose width and height both come from text_layout_size, so cells line up
        // into columns across rows.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.text_layout_size), getResources().getDimensionPixelOffset(R.dimen.text_layout_size));
        // Margins are in raw pixels, not dp, so the gap between cells does not scale with screen
        // density.
        layoutParam.setMargins(2,2,2,2);
        textView.setLayoutParams(layoutParam);
        textView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.color_min_back));
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.color_min_text));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
    private LinearLayout getLayout(){
        // LinearLayout is horizontal by default, so cells added to it line up left to right;
        // height is one cell.
        LinearLayout horizantalLayout=new LinearLayout(this);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.text_layout_size));
        horizantalLayout.setLayoutParams(layoutParam);
        return horizantalLayout;
    }


    private void setPointList(){
        int loap=0;
        // An (n-1) by (n-1) array for n states, of which only cells with i <= j are filled; cell
        // [i][j] pairs state i with state j+1, so each unordered pair appears once and no state is
        // paired with itself.
        Point[][] pointsList=new Point[MainActivity.SDFA.getStates().size()-1][MainActivity.SDFA.getStates().size()-1];
        for(int virticalIndex=0;virticalIndex<MainActivity.SDFA.getStates().size();virticalIndex++) {
                loap++;
                // On the last value of virticalIndex no cells are written, because there is no
                // state n to pair with.
                if (virticalIndex == MainActivity.SDFA.getStates().size() - 1)
                loap--;
            for(int i=0;i<loap;i++) {
                if(virticalIndex!=MainActivity.SDFA.getStates().size()-1) {
                    pointsList[i][virticalIndex] = new Point(MainActivity.SDFA.getStates().get(i),
                            MainActivity.SDFA.getStates().get(virticalIndex + 1));
                }
            }
        }
        // Stored on the shared SDFA so that every later step and the drawing code read the same
        // Point objects.
        MainActivity.SDFA.setPointsList(pointsList);
    }
    private void setDefultSet(){
        int loap = 0;
        // Walks only the filled upper triangle: column j covers rows 0..j, and the same walk is
        // repeated in every later scan of the array.
        for (int j = 0; j < MainActivity.SDFA.getPointsList().length; j++) {
            loap++;
            for (int i = 0; i < loap; i++) {
                // Since && binds tighter than ||, this reads as both final or both non-final, and
                // such pairs stay unmarked; with A final and B not, the pair goes to the else
                // branch and becomes X1.
                if ((MainActivity.SDFA.getPointsList()[i][j].getX_state().isFinal() && MainActivity.SDFA.getPointsList()[i][j].getY_state().isFinal()) || (
                        !MainActivity.SDFA.getPointsList()[i][j].getX_state().isFinal())&& !MainActivity.SDFA.getPointsList()[i][j].getY_state().isFinal()) {
                } else {
                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishable(true);
                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishableStateString("X1");
                }
            }
        }
        // Starts refining only after all X1 marks are set, since the later passes read those
        // marks.
        startFSA();
    }
    private void startFSA(){
        boolean isNewItemAdded=true;
        // Pass counter used for labels; the first refining pass marks with X2, the next with X3,
        // and so on.
        int FSALoop=2;
        // Repeats whole passes until one adds no mark, since a mark can make other pairs
        // distinguishable only on a later look.
        while (isNewItemAdded){
            isNewItemAdded=false;
            int loop = 0;
            for (int j = 0; j < MainActivity.SDFA.getPointsList().length; j++) {
                loop++;
                for (int i = 0; i < loop; i++) {
                    // Marks set earlier in this same pass are already visible here, because every
                    // check reads the shared array directly.
                    if(!MainActivity.SDFA.getPointsList()[i][j].isDistinguishable()){
                        // If both successors match by name on 0 and on 1, nothing can separate the
                        // pair in this pass, so it is left unmarked.
                        if (MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().getName().equalsIgnoreCase
                                (MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().getName())&&
                                MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition1().getName().equalsIgnoreCase
                                        (MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition1().getName())) {

                        } else {
                            // Here only the 1-successors differ, so that pair of successors alone
                            // decides whether this pair gets marked.
                            if (MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().getName().equalsIgnoreCase
                                    (MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().getName()) &&
                                    !MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition1().getName().equalsIgnoreCase
                                            (MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition1().getName())) {

                                // One 1-successor final and the other not means the input 1 leads
                                // to different acceptance, so the pair is marked at once.
                                if ((MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition1().isFinal() &&
                                        !MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition1().isFinal()) ||
                                        !MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition1().isFinal()
                                                && MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition1().isFinal()) {
                                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishable(true);
                                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishableStateString("X" + String.valueOf(FSALoop));
                                    isNewItemAdded=true;
                                } else {
                                    // Otherwise the pair is marked only if the pair formed by the
                                    // two 1-successors is already marked in the table.
                                    if(checkForDistinguishItem(MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition1().getName(),MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition1().getName())) {
                                        MainActivity.SDFA.getPointsList()[i][j].setDistinguishable(true);
                                        MainActivity.SDFA.getPointsList()[i][j].setDistinguishableStateString("X" + String.valueOf(FSALoop));
                                        isNewItemAdded=true;
                                    }
                                }

                            }else if(MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition1().getName().equalsIgnoreCase
                                        (MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition1().getName())&&
                                        !MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().getName().equalsIgnoreCase
                                                (MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().getName()) ){
                                // Mirror of the case above: only the 0-successors differ, so their
                                // finality and their own mark decide.
                                if ((MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().isFinal() &&
                                        !MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().isFinal()) ||
                                        !MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().isFinal()
                                                && MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().isFinal()) {
                                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishable(true);
                                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishableStateString("X" + String.valueOf(FSALoop));
                                    isNewItemAdded=true;
                                } else {
                                    if(checkForDistinguishItem(MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().getName(),MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().getName())) {
                                        MainActivity.SDFA.getPointsList()[i][j].setDistinguishable(true);
                                        MainActivity.SDFA.getPointsList()[i][j].setDistinguishableStateString("X" + String.valueOf(FSALoop));
                                        isNewItemAdded=true;
                                    }
                                }
                            }else if(!MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().getName().equalsIgnoreCase
                                    (MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().getName())&&
                                    !MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().getName().equalsIgnoreCase
                                            (MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().getName())){
                                // What remains is the case where both successor pairs differ, and
                                // each symbol is tested in turn.
                                if ((MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().isFinal() &&
                                        !MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().isFinal()) ||
                                        !MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().isFinal()
                                                && MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().isFinal()) {
                                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishable(true);
                                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishableStateString("X" + String.valueOf(FSALoop));
                                    isNewItemAdded=true;
                                }
                                // This check runs even when the 0-side check above has already
                                // marked the pair; setting the same label twice changes nothing.
                                if ((MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition1().isFinal() &&
                                        !MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition1().isFinal()) ||
                                        !MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition1().isFinal()
                                                && MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition1().isFinal()) {
                                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishable(true);
                                    MainActivity.SDFA.getPointsList()[i][j].setDistinguishableStateString("X" + String.valueOf(FSALoop));
                                    isNewItemAdded=true;
                                } else {
                                    // Marked if either successor pair is already marked, whichever
                                    // symbol it comes from.
                                    if(checkForDistinguishItem(MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition1().getName(),MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition1().getName())
                                            ||
                                            checkForDistinguishItem(MainActivity.SDFA.getPointsList()[i][j].getX_state().getTransition0().getName(),MainActivity.SDFA.getPointsList()[i][j].getY_state().getTransition0().getName())) {
                                        MainActivity.SDFA.getPointsList()[i][j].setDistinguishable(true);
                                        MainActivity.SDFA.getPointsList()[i][j].setDistinguishableStateString("X" + String.valueOf(FSALoop));
                                        isNewItemAdded=true;
                                    }
                                }
                            }

                        }

                    }
                }
            }
            // Advanced even after the final pass that marked nothing, but by then no further
            // labels are written with it.
            FSALoop++;
        }
    }
    /**
     * Looks up the table cell for the unordered pair {xString, yString} by case-insensitive name
     * and returns whether it is marked.
     */
    private boolean checkForDistinguishItem(String xString,String yString){
        int loap = 0;
        for (int j = 0; j < MainActivity.SDFA.getPointsList().length; j++) {
            loap++;
            for (int i = 0; i < loap; i++) {
                // Cells store the lower-indexed state as X, so the search tries the given order
                // and then the swapped order.
                if (MainActivity.SDFA.getPointsList()[i][j].getX_state().getName().equalsIgnoreCase(xString)){
                    if(MainActivity.SDFA.getPointsList()[i][j].getY_state().getName().equalsIgnoreCase(yString)){
                        return MainActivity.SDFA.getPointsList()[i][j].isDistinguishable();
                    }
                }
                else if (MainActivity.SDFA.getPointsList()[i][j].getX_state().getName().equalsIgnoreCase(yString)){
                    if(MainActivity.SDFA.getPointsList()[i][j].getY_state().getName().equalsIgnoreCase(xString)){
                        return MainActivity.SDFA.getPointsList()[i][j].isDistinguishable();
                    }
                }else {
                    if(MainActivity.SDFA.getPointsList()[i][j].getY_state().getName().equalsIgnoreCase(xString)){
                        if(MainActivity.SDFA.getPointsList()[i][j].getX_state().getName().equalsIgnoreCase(yString)){
                            return MainActivity.SDFA.getPointsList()[i][j].isDistinguishable();
                        }
                    }
                }
            }
        }
        // No cell matched, which happens whenever both names are the same state, since no state is
        // paired with itself; such a successor pair never counts as distinguishing.
        return false;
    }
    /**
     * Collects every unmarked pair, flags both of its states as minimized on SDFA, then groups the
     * pairs and builds the reduced automaton.
     */
    private void setMinimizationList(){
        int loap = 0;
        for (int j = 0; j < MainActivity.SDFA.getPointsList().length; j++) {
            loap++;
            for (int i = 0; i < loap; i++) {
                if (!MainActivity.SDFA.getPointsList()[i][j].isDistinguishable()) {
                    mMinimizePoints.add(MainActivity.SDFA.getPointsList()[i][j]);
                    State state=new State(MainActivity.SDFA.getPointsList()[i][j].getDistinguishableStateString());
                    if(MainActivity.SDFA.getPointsList()[i][j].getX_state().isFinal()
                            ||MainActivity.SDFA.getPointsList()[i][j].getY_state().isFinal()) {
                        state.setFinal(true);
                    }
                    else {
                        state.setFinal(false);
                    }
                    // Flags are set on SDFA's own states by name, and getListFromDFA and
                    // getTranitionState read them later.
                    setMinimizeFlage(MainActivity.SDFA.getPointsList()[i][j].getX_state(),MainActivity.SDFA.getPointsList()[i][j].getY_state());
                }
            }
        }
        // Grouping must finish before the merge, which looks up every minimized state in
        // mMinimizeList.
        checkMinimizedPoints();
        mergeMinimizeStateWithOldState();

    }
    /**
     * Folds the equivalent pairs into groups: a pair that shares a state with an existing group
     * adds its other state there, and otherwise starts a new group of two.
     */
    private void checkMinimizedPoints(){
    if(mMinimizePoints!=null&&mMinimizePoints.size()>0){
        for (int i=0;i<mMinimizePoints.size();i++){
            boolean isAdded=false;
            List<State> states=new ArrayList<>();
            Minimize minimize=new Minimize();
            Point point=mMinimizePoints.get(i);
            // Pairs (A,B) and then (B,C) give group [A,B] first; the second pair finds B in it and
            // adds C, leaving [A,B,C].
            for (int j=0;j<mMinimizeList.size();j++){
                for (int m=0;m<mMinimizeList.get(j).getStates().size();m++){
                    if(mMinimizeList.get(j).getStates().get(m).getName().equalsIgnoreCase(point.getX_state().getName())){
                        minimize=mMinimizeList.get(j);
                        states=minimize.getStates();
                        boolean isExist=false;
                        // Checks that the other member is not already present, so a pair whose two
                        // states are both in the group adds nothing.
                        for (int h=0;h<mMinimizeList.get(j).getStates().size();h++){
                            if(mMinimizeList.get(j).getStates().get(h).getName().equalsIgnoreCase(point.getY_state().getName())){
                                isExist=true;
                            }
                        }
                        if(!isExist) {
                            states.add(point.getY_state());
                            mMinimizeList.get(j).setStates(states);
                        }
                        isAdded=true;
                        // The break ends only the scan of this group's members, and the following
                        // groups are still checked for the same pair.
                        break;

                    }else if(mMinimizeList.get(j).getStates().get(m).getName().equalsIgnoreCase(point.getY_state().getName())){
                        minimize=mMinimizeList.get(j);
                        states=minimize.getStates();
                        boolean isExist=false;
                        for (int h=0;h<mMinimizeList.get(j).getStates().size();h++){
                            if(mMinimizeList.get(j).getStates().get(h).getName().equalsIgnoreCase(point.getX_state().getName())){
                                isExist=true;
                            }
                        }
                        if(!isExist) {
                            states.add(point.getX_state());
                            mMinimizeList.get(j).setStates(states);
                        }
                        isAdded=true;
                        break;
                    }
                }
            }
            // Neither state was found in any group, so the pair seeds a new group in pair order, X
            // first.
            if(!isAdded){
                minimize=new Minimize();
                states=new ArrayList<>();
                states.add(point.getX_state());
                states.add(point.getY_state());
                minimize.setStates(states);
                mMinimizeList.add(minimize);
            }
        }

    }

    }
    /**
     * Sets the minimized flag on every SDFA state whose name matches either argument, compared
     * case-insensitively.
     */
    private void setMinimizeFlage(State state0,State state1){
        for (int i=0;i<MainActivity.SDFA.getStates().size();i++){
            if(state0.getName().equalsIgnoreCase(MainActivity.SDFA.getStates().get(i).getName())
                    ||state1.getName().equalsIgnoreCase(MainActivity.SDFA.getStates().get(i).getName())){
                MainActivity.SDFA.getStates().get(i).setMinimized(true);
            }
        }
    }
    /**
     * Builds detached copies of SDFA's states that keep name, minimized and final flags, so the
     * merge can change transitions without touching SDFA's own states.
     */
    private List<State> getListFromDFA(){
        List<State> states=new ArrayList<>();
        for (int i=0;i<MainActivity.SDFA.getStates().size();i++){
            State state=new State(MainActivity.SDFA.getStates().get(i).getName());
            state.setMinimized(MainActivity.SDFA.getStates().get(i).isMinimized());
            state.setFinal(MainActivity.SDFA.getStates().get(i).isFinal());
            // Transition targets are new name-only States, so every later lookup resolves them by
            // name against SDFA or the groups.
            State state0=new State(MainActivity.SDFA.getStates().get(i).getTransition0().getName());
            State state1=new State(MainActivity.SDFA.getStates().get(i).getTransition1().getName());
            state.setTransition0(state0);
            state.setTransition1(state1);
            states.add(state);
        }
        return states;
    }
    /**
     * Walks the copied states in SDFA order and builds the reduced list: unflagged states are kept
     * with redirected transitions, and each group is emitted once, at the position of its first
     * member.
     */
    private void mergeMinimizeStateWithOldState(){
        List<State> updateStates = new ArrayList<>();
        List<State> finalState = new ArrayList<>();
        List<State> oldStates = getListFromDFA();
        List<State> removeItems = new ArrayList<>();
        for (int i = 0; i < oldStates.size(); i++) {
            boolean isExist = false;
            State state = null;
            // removeItems holds the original states of groups already emitted, so later members of
            // the same group are skipped.
            for (int rIndex = 0; rIndex < removeItems.size(); rIndex++) {
                if (removeItems.get(rIndex).getName().equalsIgnoreCase(oldStates.get(i).getName())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                if (!oldStates.get(i).isMinimized()) {
                    state = oldStates.get(i);
                    // Each target is resolved to the original state, or to the group label when
                    // the target was merged.
                    state.setTransition0(getTranitionState(oldStates.get(i).getTransition0()));
                    state.setTransition1(getTranitionState(oldStates.get(i).getTransition1()));
                    if ((oldStates.get(i).isFinal())) {
                        state.setFinal(true);
                    }
                }else {
                    Minimize minimize = null;
                    // The inner break stops only the scan of one group, so if a name appears in
                    // several groups the last one found is used.
                    for (int j = 0; j < mMinimizeList.size(); j++) {
                        for (int m = 0; m < mMinimizeList.get(j).getStates().size(); m++) {
                            if (mMinimizeList.get(j).getStates().get(m).getName().equalsIgnoreCase(oldStates.get(i).getName())) {
                                minimize = mMinimizeList.get(j);
                                break;
                            }
                        }
                    }

                    if (minimize != null) {
                        // The merged state is named with the group's label string, and the states
                        // listed in the group are all folded into it.
                        state = new State(minimize.getDistinguishableStateString());
                        for (int index = 0; index < MainActivity.SDFA.getStates().size(); index++) {
                            for (int m = 0; m < minimize.getStates().size(); m++) {
                                if (MainActivity.SDFA.getStates().get(index).getName().equalsIgnoreCase(minimize.getStates().get(m).getName())) {
                                    // Every member is added to removeItems so that the walk skips
                                    // it later, and the merged state is final if any member is
                                    // final.
                                    removeItems.add(MainActivity.SDFA.getStates().get(index));
                                    if ((MainActivity.SDFA.getStates().get(index).isFinal())) {
                                        state.setFinal(true);
                                    }
                                }
                            }
                        }
                        // Transitions are taken from the group's first member only, with the
                        // targets resolved to group labels where merged.
                        state.setTransition0(getTransition0ForMinimizeString(minimize));
                        state.setTransition1(getTransition1ForMinimizeString(minimize));

                    }
                }
                // Final states also go into a second list, which is shown as the minimized
                // final-state text.
                updateStates.add(state);
                if ((state.isFinal())) {
                    finalState.add(state);
                }
            }
        }

        // Stored on SDFA, where onCreate reads them for the labels and the adapter, and onDestroy
        // sets them to null again.
        MainActivity.SDFA.setMinimizaStates(updateStates);
        MainActivity.SDFA.setMinimizeFinalState(finalState);
    }
    /**
     * For equal names, returns a new State named with the mark string of the first equivalent pair
     * that contains state0, or else SDFA's state of that name; for different names, only the pair
     * lookup is tried. Returns null when nothing matches, and state1 is used only in the name
     * comparison.
     */
    private State getTransitionForminimizeString(State state0,State state1){
        if(state0.getName().equalsIgnoreCase(state1.getName())){
            for (int j = 0; j < mMinimizePoints.size(); j++) {
                if (mMinimizePoints.get(j).getX_state().getName().equalsIgnoreCase(state0.getName())
                        || mMinimizePoints.get(j).getY_state().getName().equalsIgnoreCase(state0.getName())) {
                    return new State(mMinimizePoints.get(j).getDistinguishableStateString());
                }
            }
            for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
                if (state0.getName().equalsIgnoreCase(MainActivity.SDFA.getStates().get(i).getName())) {
                    return MainActivity.SDFA.getStates().get(i);
                }
            }
        }
        else {
            for (int j = 0; j < mMinimizePoints.size(); j++) {
                if (mMinimizePoints.get(j).getX_state().getName().equalsIgnoreCase(state0.getName())
                        || mMinimizePoints.get(j).getY_state().getName().equalsIgnoreCase(state0.getName())) {
                    return new State(mMinimizePoints.get(j).getDistinguishableStateString());
                }
            }
        }
        return null;
    }
    /**
     * Follows the 0-transition of the group's first member and returns a new State carrying the
     * label of whichever group holds the target, or SDFA's original target state when no group
     * holds it, or null if the name matches nothing.
     */
    private State getTransition0ForMinimizeString(Minimize minimize){
        State state=minimize.getStates().get(0);
        for (int i=0;i<mMinimizeList.size();i++){
            for (int j=0;j<mMinimizeList.get(i).getStates().size();j++){
                if(state.getTransition0().getName().equalsIgnoreCase(mMinimizeList.get(i).getStates().get(j).getName())){
                    return new State(mMinimizeList.get(i).getDistinguishableStateString());
                }
            }
        }
        for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
            if (state.getTransition0().getName().equalsIgnoreCase(MainActivity.SDFA.getStates().get(i).getName())) {
                return MainActivity.SDFA.getStates().get(i);
            }
        }
        return null;
    }
    private State getTransition1ForMinimizeString(Minimize minimize){
        // Same lookup as getTransition0ForMinimizeString, but it follows the 1-transition.
        State state=minimize.getStates().get(0);
        for (int i=0;i<mMinimizeList.size();i++){
            for (int j=0;j<mMinimizeList.get(i).getStates().size();j++){
                if(state.getTransition1().getName().equalsIgnoreCase(mMinimizeList.get(i).getStates().get(j).getName())){
                    return new State(mMinimizeList.get(i).getDistinguishableStateString());
                }
            }
        }
        for (int i = 0; i < MainActivity.SDFA.getStates().size(); i++) {
            if (state.getTransition1().getName().equalsIgnoreCase(MainActivity.SDFA.getStates().get(i).getName())) {
                return MainActivity.SDFA.getStates().get(i);
            }
        }
        return null;
    }

    /**
     * Resolves a name-only target stub: an unflagged SDFA state is returned as is, and a flagged
     * one becomes a new State named with the label of the first group that lists it.
     */
    private State getTranitionState(State state){
        for (int i=0;i<MainActivity.SDFA.getStates().size();i++){
            if(state.getName().equalsIgnoreCase(MainActivity.SDFA.getStates().get(i).getName())) {
                if(MainActivity.SDFA.getStates().get(i).isMinimized()==false){
                    return MainActivity.SDFA.getStates().get(i);
                }else {
                    for (int m=0;m<mMinimizeList.size();m++){
                        for (int k=0;k<mMinimizeList.get(m).getStates().size();k++){
                            if(mMinimizeList.get(m).getStates().get(k).getName().equalsIgnoreCase(state.getName())){
                                return new State(mMinimizeList.get(m).getDistinguishableStateString());
                            }
                        }
                    }
                }
            }
        }

        // Reached when no SDFA state has the name, or when a flagged state appears in no group.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every minimized flag so that a later run starts from an unflagged DFA, since the
        // flags live on SDFA's shared states and not on this activity.
        for (int i=0; i< MainActivity.SDFA.getStates().size(); i++){
            MainActivity.SDFA.getStates().get(i).setMinimized(false);
        }
        // reset the minimization data on the shared DFA, keeping its final states
       List<State> fState =MainActivity.SDFA.getFinalState();
        // Drops the pair table and both minimized lists from the shared SDFA, and then puts back
        // the final-state list that was saved just above.
        MainActivity.SDFA.setFinalState(null);
        MainActivity.SDFA.setPointsList(null);
        MainActivity.SDFA.setMinimizeFinalState(null);
        MainActivity.SDFA.setMinimizaStates(null);
        MainActivity.SDFA.setFinalState(fState);
    }
}
