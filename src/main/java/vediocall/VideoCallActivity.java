package vediocall;

import android.os.Bundle;
import android.view.View;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.commons.CommonActivity;

/**
 * The appointment's video-call screen; its button ends the call and closes the screen. No live
 * video service is connected: that host is not part of this app.
 */
public class VideoCallActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        super.removeActionBar();
        findViewById(R.id.btn_end_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ending the call only closes this screen and returns to the one below it.
                finish();
            }
        });
    }
}
