package minimization.dfa.ayat.fdaminimization.model;

// One step of a walk through the DFA: the state reached and the symbol read to reach it
// ("Start" for the first point).
public class TransitionPoint {

    State state;
    String variable;

    public TransitionPoint(State state, String variable){
        this.state = state;
        this.variable = variable;
    }

    public State getState() {
        return state;
    }

    public String getVariable() {
        return variable;
    }
}
