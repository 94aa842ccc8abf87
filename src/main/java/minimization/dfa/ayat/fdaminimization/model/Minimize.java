package minimization.dfa.ayat.fdaminimization.model;

import java.util.ArrayList;
import java.util.List;

// One class of equivalent states, merged into a single state of the minimized DFA.
public class Minimize {

    List<State> states = new ArrayList<>();

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }

    // The merged state's name: its members' names joined in their order, e.g. A and E give "AE".
    public String getDistinguishableStateString() {
        String string = "";
        for (int i = 0; i < states.size(); i++) {
            string = string + states.get(i).getName();
        }
        return string;
    }
}
