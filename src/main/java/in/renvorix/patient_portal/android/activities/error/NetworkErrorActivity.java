/*
 * Error page shown without an action bar, whose single button leaves the page through the parent
 * class's back handling.
 */
package in.renvorix.patient_portal.android.activities.error;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.commons.CommonActivity;

public class NetworkErrorActivity extends CommonActivity implements View.OnClickListener {

    Button btn_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_error_something_wrong);
        super.removeActionBar();
        btn_call = findViewById(R.id.btn_call);
        btn_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_call) {
            // Goes back rather than starting a new screen, so the user returns to the screen
            // beneath this one.
            super.onBackPressed();
        }
    }
}
