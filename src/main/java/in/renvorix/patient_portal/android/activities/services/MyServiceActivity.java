/*
 * Lists the patient's service orders under the shared app bar. onCreate inflates layout_listview
 * into container_layout, keeps its RecyclerView and error panel, and requests the orders for the
 * stored user id. The callback either sets a TrackOrderListAdapter over the returned list or shows
 * one of three error images. Unlike the medical history list, this screen attaches its adapter
 * only once data has arrived.
 */
package in.renvorix.patient_portal.android.activities.services;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.services.adapter.TrackOrderListAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.pojos.ServiceForBookingOtherServiceBean;
import in.renvorix.patient_portal.android.utility.Constants;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The patient's service orders (trackOrder) in the app bar layout.
 */
public class MyServiceActivity extends CommonActivity {

    RecyclerView recyclerview;
    RelativeLayout layout_error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar);
        super.initAppbar(findViewById(R.id.coordinatorLayout));
        super.initToolbar(Constants.MENU_MY_SERVICE);
        super.showFabButton(false);
        findViewById(R.id.bottom_nav).setVisibility(View.GONE);
        ViewGroup container = findViewById(R.id.container_layout);
        // With attachToRoot true, inflate returns the container itself, so the findViewById calls
        // that follow search the whole container, which now holds the list.
        View list = getLayoutInflater().inflate(R.layout.layout_listview, container, true);
        recyclerview = list.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        layout_error = list.findViewById(R.id.layout_error);
        callTrackOrderApi(DataProcessor.getStr("userId"));
    }

    public void callTrackOrderApi(String userId) {
        // Replaces any dialog already showing with a new one over this activity; both callbacks
        // dismiss it.
        Utility.showProgressDialog(this);
        ApiInterface apiInterface = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        apiInterface.trackMyOrderList(userId).enqueue(new Callback<List<ServiceForBookingOtherServiceBean>>() {
            @Override
            public void onResponse(Call<List<ServiceForBookingOtherServiceBean>> call, Response<List<ServiceForBookingOtherServiceBean>> response) {
                Utility.hideProgressDialog();
                // The status is checked first, then the body, so an empty list from a successful
                // call shows "No data found" rather than the server error.
                if (!response.isSuccessful()) {
                    Utility.setNetworkErrorImage(layout_error);
                } else if (response.body() == null || response.body().isEmpty()) {
                    Utility.setNoDataFoundImage(layout_error);
                } else {
                    // The RecyclerView has had no adapter until this point; a new one is created
                    // for the list that arrived.
                    recyclerview.setAdapter(new TrackOrderListAdapter(MyServiceActivity.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<ServiceForBookingOtherServiceBean>> call, Throwable t) {
                Utility.hideProgressDialog();
                // When no response came back at all, the connection-failure image is shown.
                Utility.setNetworkFailImage(layout_error);
            }
        });
    }
}
