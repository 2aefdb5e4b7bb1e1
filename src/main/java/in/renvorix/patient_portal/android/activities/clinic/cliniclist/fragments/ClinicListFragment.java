/*
 * Shows a vertical list of clinics and opens a details screen for the one tapped. After the view
 * is inflated, initWidgets wires the RecyclerView and adapter, reads the "clinics" argument into
 * FILTER_CONDITION, and then handleApiCall picks one of two Retrofit requests keyed by the stored
 * userId. Each asynchronous callback either replaces LIST_DATA and pushes it to the adapter, or
 * shows the error layout. The click listener reads LIST_DATA by position, so rows and LIST_DATA
 * match only through those callbacks.
 */
package in.renvorix.patient_portal.android.activities.clinic.cliniclist.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.clinic.clinicdetails.ClinicDetailsActivity;
import in.renvorix.patient_portal.android.activities.clinic.cliniclist.adapter.ClinicsListRecyclerViewAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.CloudClinicAndroidDto;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClinicListFragment extends Fragment implements CommonInterface {


    /**
     * Set to true when either request returns a successful response with a non-null body; nothing
     * here resets it to false.
     */
    private boolean API_CALL_SUCCESS = false;

    RecyclerView recyclerview;
    /**
     * Holds the latest clinic list from a callback. It is null until the first response with a
     * body arrives, and the click listener reads it by row position.
     */
    List<CloudClinicAndroidDto> LIST_DATA;
    RelativeLayout layout_error;

    ClinicsListRecyclerViewAdapter listAdapter;
    /**
     * Chooses the request in handleApiCall: "my_clinics" selects the user's clinics, and any other
     * value, including "" or null, selects all clinics.
     */
    String FILTER_CONDITION;

    public ClinicListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, container, false);
        initWidgets(view);
        return view;
    }

    @Override
    public void initWidgets(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerview.setLayoutManager(verticalLayoutManager);
        // The listner field is initialised at construction, so it is already set here. LIST_DATA
        // is normally still null at this point, so the adapter receives null until a callback
        // calls updateList.
        listAdapter = new ClinicsListRecyclerViewAdapter(getContext(), LIST_DATA,listner);

        layout_error = view.findViewById(R.id.layout_error);
        layout_error.setVisibility(View.GONE);
        recyclerview.setAdapter(listAdapter);
        // Reset before reading arguments. If getArguments() is null, the lookup inside
        // getIntetData throws and is caught, and this "" keeps the all-clinics default.
        FILTER_CONDITION = "";
        // Must run before handleApiCall, which reads FILTER_CONDITION to pick the endpoint.
        getIntetData();
        handleApiCall(true);

    }

    @Override
    public void getIntetData() {
        try {
            // getString returns null when the bundle lacks the key, and that null also falls
            // through to the all-clinics request in handleApiCall.
            FILTER_CONDITION = getArguments().getString("clinics");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pasDataToFragment(int pos) {

    }

    @Override
    public void pasDataToActivity(int pos) {

    }

    @Override
    public void filterList(String s) {

    }

    @Override
    public void getFragmentData() {

    }

    @Override
    public void handleApiCall(boolean isCalled) {
        // Example: arguments {clinics: "my_clinics"} call getMyClinicList with the stored userId,
        // while {clinics: "all"} or no arguments call getAllClinic with the same id.
        String API_TYPE = FILTER_CONDITION;

        if ("my_clinics".equals(API_TYPE)){
            callMyClinicListApi(DataProcessor.getStr("userId"));
            // The request is only enqueued at this point, so this passes the list held before the
            // call (null the first time). The callback later supplies the fresh list by calling
            // updateList itself.
            listAdapter.updateList(LIST_DATA);
        }
        else {
            callClinicListApi(DataProcessor.getStr("userId"));
            listAdapter.updateList(LIST_DATA);
        }
    }

    // handle recycler view Item click Event

    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder holder, Object obj, int pos) {
            // Row positions index into LIST_DATA. If LIST_DATA is null or pos is out of range, the
            // exception is caught and the tap only prints a stack trace.
            try {
                String clinic_id = LIST_DATA.get(pos).getClinic_username();
                String clinic_name = LIST_DATA.get(pos).getClinicName();
                String clinic_address = Utility.getClinicAddress(LIST_DATA.get(pos));

                Intent intent = new Intent(getActivity(), ClinicDetailsActivity.class);
                // ClinicDetailsActivity receives the clinic username under the key "clinic_id",
                // plus the name and an address string built by Utility.getClinicAddress.
                intent.putExtra("clinic_id", clinic_id);
                intent.putExtra("clinic_name", clinic_name);
                intent.putExtra("clinic_address", clinic_address);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public void openNextActivity() {

    }


    // handle api
    public void callClinicListApi(String text) {

        // Hides any earlier error before the new request. The progress dialog shown next is hidden
        // first thing in both callbacks, so it closes whichever way the call ends.
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getContext());
        // A new client and Retrofit instance are built on every call, with 120-second connect,
        // read and write timeouts.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .build();


        ApiInterface apiInterface = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);

        // The userId from DataProcessor is the request argument, and Gson parses the response into
        // a list of CloudClinicAndroidDto.
        Call<List<CloudClinicAndroidDto>> call = apiInterface.getAllClinic(text);


        System.out.println("======================= Clinic List URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");


        // enqueue runs the request in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, so they can update views directly.
        call.enqueue(new Callback<List<CloudClinicAndroidDto>>() {
            @Override
            public void onResponse(Call<List<CloudClinicAndroidDto>> call, Response<List<CloudClinicAndroidDto>> response) {
                Utility.hideProgressDialog();
                // A null activity means the fragment is no longer attached. Returning here avoids
                // touching its views and the app bar, which is looked up through the activity.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {

                    List<CloudClinicAndroidDto> list = response.body();

                    // A successful status with a null body leaves LIST_DATA, the adapter and the
                    // error layout unchanged.
                    if (list != null) {

                        API_CALL_SUCCESS = true;

                        LIST_DATA = list;
                        listAdapter.updateList(list);

                        // An empty list shows the no-data image and collapses the app bar with
                        // animation. The adapter has already been given the empty list.
                        if (list.size() < 1) {

                            Utility.setNoDataFoundImage(layout_error);
                            layout_error.setVisibility(View.VISIBLE);
                            AppBarLayout app_bar_layout = getActivity().findViewById(R.id.app_bar_layout);
                            app_bar_layout.setExpanded(false, true);
                        }
                    }
                } else {

                    // A non-2xx status shows the network-error image but leaves the app bar as it
                    // is, unlike the empty-list and failure cases.
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<CloudClinicAndroidDto>> call, Throwable t) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                // onFailure covers transport and parsing errors, such as a timeout, no connection,
                // or a body Gson cannot read, and shows a separate network-fail image.
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                AppBarLayout app_bar_layout = getActivity().findViewById(R.id.app_bar_layout);
                app_bar_layout.setExpanded(false, true);
            }
        });
    }
    /**
     * Follows the same steps as callClinicListApi but sends the id through getMyClinicList. Its
     * callbacks update LIST_DATA, the adapter and the error layout in the same way.
     */
    public void callMyClinicListApi(String text) {

        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getContext());
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .build();


        ApiInterface apiInterface = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);

        Call<List<CloudClinicAndroidDto>> call = apiInterface.getMyClinicList(text);


        System.out.println("======================= MyClinic List URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<List<CloudClinicAndroidDto>>() {
            @Override
            public void onResponse(Call<List<CloudClinicAndroidDto>> call, Response<List<CloudClinicAndroidDto>> response) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {

                    List<CloudClinicAndroidDto> list = response.body();

                    if (list != null) {

                        API_CALL_SUCCESS = true;

                        LIST_DATA = list;

                        listAdapter.updateList(list);

                        if (list.size() < 1) {

                            Utility.setNoDataFoundImage(layout_error);
                            layout_error.setVisibility(View.VISIBLE);
                            AppBarLayout app_bar_layout = getActivity().findViewById(R.id.app_bar_layout);
                            app_bar_layout.setExpanded(false, true);
                        }
                    }
                } else {

                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<CloudClinicAndroidDto>> call, Throwable t) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                AppBarLayout app_bar_layout = getActivity().findViewById(R.id.app_bar_layout);
                app_bar_layout.setExpanded(false, true);
            }
        });
    }


}
