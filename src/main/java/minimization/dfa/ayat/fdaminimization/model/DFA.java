package minimization.dfa.ayat.fdaminimization.model;

import java.util.ArrayList;
import java.util.List;

// This class represents our DFA Object.
public class DFA implements Cloneable {

    // List of all states of DFA.
    List<State> states = new ArrayList<>();

    // List of final states of DFA..
    List<State> finalState = new ArrayList<>();

    // List of variables of transitions of DFA. Only the first two are used for transitions.
    List<String> variables = new ArrayList<>();

    // List of our minimized final states.
    List<State> minimizeFinalState = new ArrayList<>();

    // List of our minimized states.
    List<State> minimizaStates = new ArrayList<>();

    // List of our transition points.
    List<TransitionPoint> transitionPoints;

    // Our X, Y points.
    Point[][] pointsList = null;

    // Setter and Getter methods for our class properties are listed below.

    public DFA(){

    }

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }

    public List<State> getFinalState() {
        return finalState;
    }

    public void setFinalState(List<State> finalState) {
        this.finalState = finalState;
        // Marks each state in the states list whose name matches a final state's name, ignoring
        // case, so call setStates before this. Flags are only ever set to true here, never
        // cleared, so a state dropped from a later final list stays final.
        if(states != null && this.finalState != null){
            for (int i = 0; i < states.size(); i++) {
                for (int j = 0; j < this.finalState.size(); j++) {
                    if(states.get(i).getName().equalsIgnoreCase(this.finalState.get(j).getName())){
                        states.get(i).setFinal(true);
                        // One match is enough, so the inner loop stops at the first one.
                        break;
                    }
                }
            }
        }
    }

    public List<String> getVariables() {
        return variables;
    }

    public void setVariables(List<String> variables) {
        this.variables = variables;
    }

    public Point[][] getPointsList() {
        return pointsList;
    }

    public void setPointsList(Point[][] pointsList) {
        this.pointsList = pointsList;
    }

    public List<State> getMinimizaStates() {
        return minimizaStates;
    }

    public void setMinimizaStates(List<State> minimizaStates) {
        this.minimizaStates = minimizaStates;
    }

    public List<State> getMinimizeFinalState() {
        return minimizeFinalState;
    }

    public void setMinimizeFinalState(List<State> minimizeFinalState) {
        this.minimizeFinalState = minimizeFinalState;
    }

    public String getminimizeFinalStatesString(){
        String string = "Final States: ";

        // An empty or null list gives just the label with no braces, e.g. "Final States: ".
        if(minimizeFinalState != null && minimizeFinalState.size() > 0){
            for (int i = 0; i < minimizeFinalState.size(); i++) {
                if(i == 0) {
                    // Braces open on the first item and close on the last, so one state "q0" gives
                    // "Final States: { q0 }".
                    string = string + "{ ";
                }
                string = string + minimizeFinalState.get(i).getName();
                if(i != minimizeFinalState.size() - 1)
                    string = string + ", ";
                else
                    string = string + " }";
            }
        }

        return string;
    }

    public String getMinimizeStatesString(){
        String string = "States: ";

        // Same layout as the final states string, e.g. states q0 and q1 give "States: { q0, q1 }".
        if(minimizaStates != null && minimizaStates.size() > 0){
            for (int i = 0; i < minimizaStates.size(); i++) {
                if(i == 0) {
                    string = string + "{ ";
                }
                string = string + minimizaStates.get(i).getName();
                if(i != minimizaStates.size() - 1)
                    string = string + ", ";
                else
                    string = string + " }";
            }
        }

        return string;
    }

    public String getStatesString(){
        String string = "States: ";

        if(states != null && states.size() > 0){
            for (int i = 0; i < states.size(); i++) {
                if(i == 0) {
                    string = string + "{ ";
                }
                string = string + states.get(i).getName();
                if(i != states.size() - 1)
                    string = string + ", ";
                else
                    string = string + " }";
            }
        }

        return string;
    }

    public String getFinalStatesString(){
        String string = "Final States: ";

        if(finalState != null && finalState.size() > 0){
            for (int i = 0; i < finalState.size(); i++) {
                if(i == 0) {
                    string = string + "{ ";
                }
                string = string + finalState.get(i).getName();
                if(i != finalState.size() - 1)
                    string = string + ", ";
                else
                    string = string + " }";
            }
        }

        return string;
    }

    public String getVariablesStatesString(){
        String string = "Alphabet: ";

        // Lists every variable, even though the walk in checkString only reads the first two.
        if(variables != null && variables.size() > 0){
            for (int i = 0; i < variables.size(); i++) {
                if(i == 0) {
                    string = string + "{ ";
                }
                string = string + variables.get(i);
                if(i != variables.size() - 1)
                    string = string + ", ";
                else
                    string = string + " }";
            }
        }

        return string;
    }

    public List<TransitionPoint> getTransitionPoints() {
        return transitionPoints;
    }

    public void setTransitionPoints(List<TransitionPoint> transitionPoints) {
        this.transitionPoints = transitionPoints;
    }

    // Walk the given string through the DFA and record every transition point on the way.
    // Is Minimized DFA param specify if we will check string with minimized or original DFA.
    // Returns null if the chosen state list is missing or empty, or if the string holds a
    // character that is neither symbol.
    public List<TransitionPoint> checkString(String string, boolean isMinimizedDFA){
        // The field is replaced on every call, so a list returned by an earlier call is no longer
        // the one held here.
        transitionPoints = new ArrayList<>();
        // The chosen list must be non-null and non-empty because its element at index 0 is taken
        // as the start state.
        if((!isMinimizedDFA && states == null) || (!isMinimizedDFA && states.size() == 0) || (isMinimizedDFA && minimizaStates == null) || (isMinimizedDFA && minimizaStates.size() == 0))
            return null;
        else{
            // An empty string skips the loop, so the result is an empty list with no "Start" point
            // at all.
            for (int i = 0; i < string.length(); i++) {
                char c = string.charAt(i);

                // IN this point, we add our start state to Transition point list.
                if(i == 0){
                    if(!isMinimizedDFA){
                        transitionPoints.add(new TransitionPoint(states.get(0),"Start"));
                    }else{
                        transitionPoints.add(new TransitionPoint(minimizaStates.get(0),"Start"));
                    }
                }

                // If the character equals the first variable, it goes to the transition0 state.
                if(Character.toString(c).equalsIgnoreCase(variables.get(0))){
                    // The next state is found again by name in the chosen list, so the walk stays
                    // on the objects of the original or the minimized DFA even when transitions
                    // point elsewhere. This throws if the last state has no transition0.
                    transitionPoints.add(new TransitionPoint(getStateFromList(transitionPoints.get(transitionPoints.size() - 1).getState().getTransition0().getName(), isMinimizedDFA), Character.toString(c)));
                }else if(Character.toString(c).equalsIgnoreCase(variables.get(1))) { // else it goes in transition1 state.
                    transitionPoints.add(new TransitionPoint(getStateFromList(transitionPoints.get(transitionPoints.size() - 1).getState().getTransition1().getName(), isMinimizedDFA), Character.toString(c)));
                } else return null;
            }
            return transitionPoints;
        }
    }

    // Get specific state from our state list by using name of that state.
    private State getStateFromList(String stateName, boolean isMinimized){
        // Names are compared ignoring case, and the first match wins if two names differ only in
        // case.
        if(isMinimized){
            for (int i = 0; i < minimizaStates.size(); i++) {
                if(stateName.equalsIgnoreCase(minimizaStates.get(i).getName())){
                    return minimizaStates.get(i);
                }
            }
        }else{
            for (int i = 0; i < states.size(); i++) {
                if(stateName.equalsIgnoreCase(states.get(i).getName())){
                    return states.get(i);
                }
            }
        }
        // When nothing matches, a new unlinked state named "" is returned instead of null. Its
        // transitions are null, so the next step of checkString throws on it.
        return new State("");
    }
}
