/*
 * Network-failure page that the user retries by pulling to refresh. After a one-second delay the
 * spinner stops and checkConnectivity asks CommonActivity.isNetworkAvailable. If the network is
 * up, the "launching_activity" extra decides the next step: 1 opens HomeActivity when
 * DataProcessor holds stored data and LoginActivity otherwise, finishing this page, while any
 * other value goes back. With no network nothing happens and the user can pull again.
 */
package in.renvorix.patient_portal.android.activities.error;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.home.HomeActivity;
import in.renvorix.patient_portal.android.activities.login.LoginActivity;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.DataProcessor;

public class NetworkFailActivity extends CommonActivity {

    SwipeRefreshLayout swipeRefreshLayout;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_error_network_fail);
        super.removeActionBar();
        getIntentData();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });
    }

    /**
     * Stays -1 when the extra is missing or reading it throws, which leads to the go-back path
     * once the network returns.
     */
    private int LAUNCHING_ACTIVITY = -1;

    private void getIntentData() {
        try {
            Intent intent = getIntent();
             /*LETS GET THE INTENT DATA*/
            LAUNCHING_ACTIVITY = intent.getIntExtra("launching_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshContent() {
        // The spinner stays visible for 1000 ms before it stops and connectivity is checked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                checkConnectivity();
            }
        }, 1000);
    }

    public void checkConnectivity() {
        boolean isNetworkAvailable = super.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            if (LAUNCHING_ACTIVITY == 1) {
                Toast.makeText(this, "NETWORK AVAILABLE...", Toast.LENGTH_SHORT).show();
                try {
                    // Stored data selects HomeActivity; without it the user is sent to
                    // LoginActivity.
                    if (DataProcessor.isDataContain()) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                        // Finishing removes this page, so back from the new screen does not return
                        // here.
                        finish();
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                onBackPressed();
            }
        }
    }
}
