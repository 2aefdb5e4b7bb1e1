/*
 * Shows the signed-in user's current medicines as a vertical list loaded from the server.
 * onCreateView inflates the layout and calls initWidgets, which sets up the RecyclerView and
 * adapter, hides the error panel and then calls handleApiCall. handleApiCall requests data only
 * while LIST_DATA is null; otherwise it gives the cached list back to the adapter. The Retrofit
 * callback filters the returned EMR list. It then either caches and displays the result, or shows
 * the error panel with a no-data, network-error or network-failure image.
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
import in.renvorix.patient_portal.android.activities.myhealth.adapter.CurrentMedicineListRecyclerViewAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.EMRData;
import in.renvorix.patient_portal.android.pojos.GetEmr;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CurrentMedicineListFragment extends Fragment implements CommonInterface {
    /**
     * Stays null until a response gives a non-empty filtered list; handleApiCall uses that null to
     * choose between fetching and reusing.
     */
    List<GetEmr> LIST_DATA;
    /**
     * Set to true only at the same moment LIST_DATA is assigned.
     */
    private boolean API_CALL_SUCCESS = false;
    RecyclerView recyclerview;

    CurrentMedicineListRecyclerViewAdapter listAdapter;
    /**
     * Passed to the adapter; item clicks do nothing in this fragment.
     */
    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder viewHolder, Object object, int clickedPosition) {

        }


    };

    RelativeLayout layout_error;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_listview, container, false);
        // Widgets are looked up from the new view, so this must run after inflation and before the
        // view is returned.
        initWidgets(v);
        return v;
    }


    @Override
    public void initWidgets(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layout);

        // On first load LIST_DATA is still null here; rows arrive later through updateList.
        listAdapter = new CurrentMedicineListRecyclerViewAdapter(getActivity(), LIST_DATA, listner);

        layout_error = view.findViewById(R.id.layout_error);
        // Starts hidden; only the response and failure callbacks make it visible.
        layout_error.setVisibility(View.GONE);

        String id = DataProcessor.getStr("userId");
        // The adapter is attached before handleApiCall so that updateList, from the cache or the
        // callback, fills a list that is already on screen.
        recyclerview.setAdapter(listAdapter);
        handleApiCall(true);

    }



    @Override
    public void filterList(String text) {

    }

    @Override
    public void pasDataToFragment(int pos) {

    }

    @Override
    public void pasDataToActivity(int pos) {

    }

    @Override
    public void handleApiCall(boolean shouldCall) {

        String id = DataProcessor.getStr("userId");
        // For example, on first open the list is null, so a request is made; if the view is
        // rebuilt on the same fragment after a successful load, the cached list is shown without a
        // request.
        if (LIST_DATA == null) {
            callCurrentMedicineAPI(id);

        } else {
            listAdapter.updateList(LIST_DATA);
        }

    }



    public void openNextActivity() {

    }

    @Override
    public void getFragmentData() {

    }

    @Override
    public void getIntetData() {

    }

    public void callCurrentMedicineAPI(String id) {

        // Clears any earlier error image before a new attempt.
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getContext());
        // A fresh Retrofit client is built for each request, with Gson converting the JSON body
        // into EMRData.
        ApiInterface apiService =
                new Retrofit.Builder()
                        .baseUrl(ApiInterface.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(ApiInterface.class);
        Call<EMRData> call = apiService.getEmr(id);

        System.out.println("=======================Current Medicine=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        // The request runs in the background; on Android, Retrofit delivers these callbacks on the
        // main thread, so views can be changed inside them.
        call.enqueue(new Callback<EMRData>() {
            @Override
            public void onResponse(Call<EMRData> call, Response<EMRData> response) {
                // Hidden first in each branch so the dialog never stays open.
                Utility.hideProgressDialog();
                if (response.isSuccessful()) {
                    EMRData finalData = response.body();
                    try {

                        List<GetEmr> filterData = Utility.getFilteredData(finalData.getEmrList());
                        // A null or empty filtered list shows the no-data image and leaves
                        // LIST_DATA unchanged, so a later handleApiCall fetches again.
                        if (filterData == null || filterData.size() < 1) {
                            Utility.setNoDataFoundImage(layout_error);
                            layout_error.setVisibility(View.VISIBLE);
                        } else {
                            API_CALL_SUCCESS = true;
                            LIST_DATA = filterData;

                            listAdapter.updateList(LIST_DATA);
                        }
                    } catch (Exception e) {
                        // Errors from reading or filtering the body are only logged; the list and
                        // the error panel stay as they were.
                        e.printStackTrace();
                    }
                } else {
                    // Reached on a non-2xx HTTP status.
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<EMRData> call, Throwable t) {
                Utility.hideProgressDialog();
                // Covers transport errors such as no connection, and bodies that cannot be
                // converted.
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
            }
        });

    }
}
