package minimization.dfa.ayat.fdaminimization.model;

// This class represents each state of our DFA Object.
// Each Object of State have first and second transitions to connect other states.
public class State implements Cloneable{

    // Setter and Getter are for our class properties.
    State transition0;
    State transition1;
    String name;
    boolean isFinal, isMinimized;

    /**
     * A new state starts neither final nor minimized and has no transitions, so both must be set
     * before it can be walked.
     */
    public State(String name){
        this.name = name;
        isFinal = false;
        isMinimized = false;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public State getTransition0() {
        return transition0;
    }

    public void setTransition0(State transition0) {
        this.transition0 = transition0;
    }

    public State getTransition1() {
        return transition1;
    }

    public void setTransition1(State transition1) {
        this.transition1 = transition1;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    public boolean isMinimized() {
        return isMinimized;
    }

    public void setMinimized(boolean minimized) {
        isMinimized = minimized;
    }

    // Return a shallow clone of the given state.
    public State clone(State state) throws CloneNotSupportedException{
        return (State) state.clone();
    }
}
