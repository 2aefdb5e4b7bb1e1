/*
 * Shows the logged-in patient's medical history in a vertical RecyclerView. onCreateView attaches
 * an adapter over LIST_DATA, hides the error panel and starts the request. The Retrofit callback
 * then either passes the received list to the adapter through updateList or fills the error panel
 * with a no-data, server-error or connection-failure image. A progress dialog covers the screen
 * from the call until one of the callbacks runs.
 */
package in.renvorix.patient_portal.android.activities.myhealth.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.myhealth.adapter.MedicalHistoryListRecyclerViewAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.MedicalHistory;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The patient's visits (medical history) in layout_listview with its error panel.
 */
public class MedicalHistoryListFragment extends Fragment {
    /**
     * Starts as null and is replaced by the response body once the server returns a non-empty
     * list.
     */
    List<MedicalHistory> LIST_DATA;
    RecyclerView recyclerview;
    RelativeLayout layout_error;
    MedicalHistoryListRecyclerViewAdapter listAdapter;
    /**
     * Row taps reach this listener, but its body does nothing with them.
     */
    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder viewHolder, Object object, int clickedPosition) {

        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_listview, container, false);
        recyclerview = v.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter is built before any data arrives, so it receives LIST_DATA as it stands,
        // which is null the first time.
        listAdapter = new MedicalHistoryListRecyclerViewAdapter(getActivity(), LIST_DATA, listner);
        recyclerview.setAdapter(listAdapter);
        layout_error = v.findViewById(R.id.layout_error);
        // Stays hidden until a callback chooses one of the three error images.
        layout_error.setVisibility(View.GONE);
        callMedicalHistoryAPI(DataProcessor.getStr("userId"));
        return v;
    }

    /**
     * Builds a new Retrofit client on every call; enqueue runs the request asynchronously, so this
     * method returns before any result arrives.
     */
    public void callMedicalHistoryAPI(String id) {
        Utility.showProgressDialog(getContext());
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);
        Call<List<MedicalHistory>> call = apiService.getMedicalHistoryData(id);
        call.enqueue(new Callback<List<MedicalHistory>>() {
            @Override
            public void onResponse(Call<List<MedicalHistory>> call, Response<List<MedicalHistory>> response) {
                Utility.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A successful response with a null or empty body counts as no data, not as an
                    // error.
                    if (response.body() == null || response.body().isEmpty()) {
                        Utility.setNoDataFoundImage(layout_error);
                    } else {
                        LIST_DATA = response.body();
                        listAdapter.updateList(LIST_DATA);
                    }
                } else {
                    // The server answered with a non-success status, so the panel shows the
                    // server-error image, not the connection one.
                    Utility.setNetworkErrorImage(layout_error);
                }
            }

            @Override
            public void onFailure(Call<List<MedicalHistory>> call, Throwable t) {
                Utility.hideProgressDialog();
                // Runs when no response arrived at all, such as when there is no network, so the
                // connection-failure image is shown.
                Utility.setNetworkFailImage(layout_error);
            }
        });
    }
}
