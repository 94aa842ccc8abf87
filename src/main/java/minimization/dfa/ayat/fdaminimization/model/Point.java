package minimization.dfa.ayat.fdaminimization.model;

// This class helps us for filling our table of N x N matrix for minimization.
// Each object of our object point have x_state, y_state properties to specify our point.
// Also, isDistinguishable and distinguishableStateString properties help us to specify distinguishable our points.

public class Point {

    // Setter and Getter for our class properties.
    State x_state, y_state;
    boolean isDistinguishable;
    String distinguishableStateString;

    /**
     * A new pair always starts as not distinguishable, with no stored string.
     */
    public Point(State x_state,State y_state){
        this.x_state = x_state;
        this.y_state = y_state;
        this.isDistinguishable = false;
        this.distinguishableStateString = null;
    }

    public State getX_state() {
        return x_state;
    }

    public void setX_state(State x_state) {
        this.x_state = x_state;
    }

    public State getY_state() {
        return y_state;
    }

    public void setY_state(State y_state) {
        this.y_state = y_state;
    }

    public boolean isDistinguishable() {
        return isDistinguishable;
    }

    public void setDistinguishable(boolean distinguishable) {
        isDistinguishable = distinguishable;
    }

    public String getDistinguishableStateString() {
        // With no non-empty stored string, this falls back to the two names joined, e.g. x "A" and
        // y "B" give "AB", so both states must be non-null.
        return distinguishableStateString != null && distinguishableStateString.length() > 0 ? distinguishableStateString : x_state.getName()+ y_state.getName();
    }

    public void setDistinguishableStateString(String distinguishableStateString) {
        this.distinguishableStateString = distinguishableStateString;
    }
}
