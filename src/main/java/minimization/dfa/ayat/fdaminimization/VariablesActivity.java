/*
 * Screen for entering the automaton's two input symbols, stored as the variable list of
 * MainActivity.SDFA that other screens read by index 0 and 1. Existing values pre-fill the fields,
 * and Next saves them and opens StatesList.
 */
package minimization.dfa.ayat.fdaminimization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class VariablesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variables);

        mVar0EditText = (EditText) findViewById(R.id.var0);
        mVar1EditText = (EditText) findViewById(R.id.var1);
        mNext = (Button) findViewById(R.id.next);

        // Pre-fill only when exactly two variables exist; any other list leaves both fields as the
        // layout defines them.
        if(MainActivity.SDFA.getVariables() != null && MainActivity.SDFA.getVariables().size() == 2) {
            mVar0EditText.setText(MainActivity.SDFA.getVariables().get(0));
            mVar1EditText.setText(MainActivity.SDFA.getVariables().get(1));
        }
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String var0 = mVar0EditText.getText().toString();
                String var1 = mVar1EditText.getText().toString();
                // Both fields must be non-empty; otherwise the click does nothing and shows no
                // message.
                if(var0 != null && var0.length() > 0 && var1.toString() != null && var1.toString().length() > 0) {
                    List<String> varList = new ArrayList<>();
                    varList.add(var0);
                    varList.add(var1);

                    // Replaces the whole list, field 0 first, so the order decides which symbol
                    // labels transition 0.
                    MainActivity.SDFA.setVariables(varList);

                    Intent intent = new Intent(VariablesActivity.this, StatesList.class);
                    startActivity(intent);
                }
            }
        });
    }

    EditText mVar0EditText;
    EditText mVar1EditText;
    Button mNext;
}
