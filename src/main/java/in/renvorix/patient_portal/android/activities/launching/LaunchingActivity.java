/*
 * Shows a splash screen whose text and image slide in from opposite sides, then sends the user
 * onward. With a network available, a delayed task opens the home screen for a logged-in user or
 * the login screen otherwise. Without a network it opens the network-failure screen at once and
 * finishes itself.
 */
package in.renvorix.patient_portal.android.activities.launching;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.error.NetworkFailActivity;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.ActivityHandler;
import in.renvorix.patient_portal.android.utility.Utility;

public class LaunchingActivity extends CommonActivity {


    // Splash screen timer
    private static int SPLASH_TIME_OUT = 1500;

    private ImageView iv;
    private TextView tv;
    LinearLayout layout_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);

        super.removeActionBar();

        // init must run after setContentView, because it looks up the text and image views in the
        // inflated layout.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void init() {
        tv = (TextView) findViewById(R.id.tv);
        iv = (ImageView) findViewById(R.id.iv);
        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_side);
        tv.startAnimation(myanim);
        final Animation mynewanim = AnimationUtils.loadAnimation(this, R.anim.translate_top_side);
        iv.startAnimation(mynewanim);
        // The network check happens once, at creation; a connection that returns later is not
        // noticed here.
        if (isNetworkAvailable(this)) {
            openNextActivityAfterSomeDelay();
        } else {
            Intent intent = new Intent(LaunchingActivity.this, NetworkFailActivity.class);
            // Tags the network-failure screen with the int extra launching_activity set to 1, so
            // that screen can tell it came from here.
            intent.putExtra("launching_activity", 1);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the failure screen
            // does not return to it.
            finish();
        }
    }

    // Open Login or Home Activity.
    private void openNextActivityAfterSomeDelay() {
        // The Handler is created on the main thread in onCreate, so run executes on the UI thread
        // once SPLASH_TIME_OUT has passed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // Login state is checked when the timer fires, not when the splash was created.
                if (Utility.isLoggedIn(getApplicationContext())) {
                   ActivityHandler.openHomeActivity(LaunchingActivity.this);
                } else {
                    ActivityHandler.openLoginActivity(LaunchingActivity.this);
                }
            }
        }, SPLASH_TIME_OUT);
    }
}
