/*
 * Fragment that lists the signed-in user's self-recorded readings for the category named by its
 * "CALLER" argument. It owns four lists and hands those same objects to a SelfCareListAdapter.
 * onCreateView wires the RecyclerView, starts a Retrofit request when the current category's list
 * is empty, and immediately pushes the lists to the adapter. When the asynchronous response
 * arrives, the callback appends every category's records into the shared lists and refreshes the
 * adapter. Failures and non-successful responses show an image in the error layout.
 */
package in.renvorix.patient_portal.android.activities.selfcare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.BloodGlucoseModel;
import in.renvorix.patient_portal.android.pojos.BloodModel;
import in.renvorix.patient_portal.android.pojos.PulseRateModel;
import in.renvorix.patient_portal.android.pojos.SelfFillupDataModel;
import in.renvorix.patient_portal.android.pojos.TemperatureModel;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelfCareListFragment extends Fragment {

    SelfCareListAdapter listAdapter;
    RecyclerView recyclerview;
    RelativeLayout layout_error;

    /**
     * Stays "NaN" unless the arguments bundle supplies a value. The activity always sets the value
     * through showFragment.
     */
    String CALLER = "NaN";
    /**
     * These lists are shared by reference with the adapter. The network callback appends into
     * them, so the adapter sees the new items once notified.
     */
    List<BloodModel> bloodDATA_ = new ArrayList<>();
    List<BloodGlucoseModel> sugarDATA_ = new ArrayList<>();
    List<TemperatureModel> tempDATA_ = new ArrayList<>();
    List<PulseRateModel> pulseDATA_ = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_pressure_list, container, false);
        if(getArguments() != null) {
            CALLER = getArguments().getString("CALLER");
        }
        // Must run before the fetch and updateList below, because both use layout_error and
        // listAdapter, which this method creates.
        initializeWidgets(view);

        String userId = DataProcessor.getStr("userId");
        // Fetches only when the current category's list is empty. Every new instance starts with
        // empty lists, so a freshly shown fragment always sends a request.
        if(CALLER.equals("BloodPressure")){
            if(bloodDATA_.size() == 0){
                getAllSelfFillupDataAPI(userId);
            }
        } else if(CALLER.equals("BloodSugar")){
            if(sugarDATA_.size() == 0){
                getAllSelfFillupDataAPI(userId);
            }
        } else if(CALLER.equals("Temperature")){
            if(tempDATA_.size() == 0){
                getAllSelfFillupDataAPI(userId);
            }
        } else  if(CALLER.equals("Pulse")){
            if(pulseDATA_.size() == 0){
                getAllSelfFillupDataAPI(userId);
            }
        }

        // Runs right after the request is enqueued, before any response arrives. The adapter
        // therefore first shows whatever the lists hold, which is nothing on a new instance, and
        // the callback refreshes it later.
        listAdapter.updateList(CALLER, bloodDATA_, sugarDATA_, tempDATA_, pulseDATA_);

        return view;
    }

    public void initializeWidgets(View v){
        layout_error = (RelativeLayout) v.findViewById(R.id.layout_error);
        layout_error.setVisibility(View.GONE);

        recyclerview = (RecyclerView) v.findViewById(R.id.recyclerview);

        // The adapter receives the same list objects as this fragment, not copies.
        listAdapter = new SelfCareListAdapter(getActivity(), bloodDATA_, sugarDATA_, tempDATA_, pulseDATA_);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(listAdapter);
    }

    /**
     * Builds a Retrofit client with Gson conversion on each call. One request returns all four
     * categories for the user id, so a response fills every list whatever CALLER is.
     */
    public void getAllSelfFillupDataAPI(String userId){

        //Setting nodata page invisible
        layout_error.setVisibility(View.GONE);

        Utility.showProgressDialog(getContext());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiInterface service = retrofit.create(ApiInterface.class);

        Call<SelfFillupDataModel> call = service.getSelfFillupData(userId);

        System.out.println("=======================View SystolicBloodPressure Data=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so the views can be touched directly in them.
        call.enqueue(new Callback<SelfFillupDataModel>() {
            @Override
            public void onResponse(Call<SelfFillupDataModel> call, Response<SelfFillupDataModel> response) {
                if (response.isSuccessful()) {
                    Utility.hideProgressDialog();
                    SelfFillupDataModel model = response.body();

                    // Each category is added only when its list is present in the body, and null
                    // lists are skipped. Records are appended after existing contents, not
                    // replacing them.
                    if(model != null){
                        if(model.getBlood() != null){
                            for (int i = 0 ; i < model.getBlood().size() ; i++) {
                                bloodDATA_.add(model.getBlood().get(i));
                            }
                        }

                        if(model.getSugar() != null){
                            for (int i = 0 ; i < model.getSugar().size() ; i++) {
                                sugarDATA_.add(model.getSugar().get(i));
                            }
                        }

                        if(model.getTemp() != null){
                            for (int i = 0 ; i < model.getTemp().size() ; i++) {
                                tempDATA_.add(model.getTemp().get(i));
                            }
                        }

                        if(model.getRate() != null){
                            for (int i = 0 ; i < model.getRate().size() ; i++) {
                                pulseDATA_.add(model.getRate().get(i));
                            }
                        }
                    }

                    // The adapter already holds these same lists, so this call mainly re-applies
                    // CALLER and triggers the redraw that makes the appended records appear.
                    listAdapter.updateList(CALLER, bloodDATA_, sugarDATA_, tempDATA_, pulseDATA_);
                    listAdapter.notifyDataSetChanged();

                } else {
                    // A non-successful HTTP status hides the progress dialog and shows the no-data
                    // image.
                    Utility.hideProgressDialog();
                    Utility.setNoDataFoundImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<SelfFillupDataModel> call, Throwable t) {
                // Transport failures, such as no connection or an unparsable body, hide the dialog
                // and put the network-failure image into the error layout.
                Utility.hideProgressDialog();
                Utility.setNetworkFailImage(layout_error);
            }
        });
    }

    /**
     * Shows the no-data layout when the size is below 1 (zero or negative) and hides it otherwise.
     */
    public void handleNoDataFound(int datasize) {
        if(datasize < 1){
            Utility.setNoDataFoundImage(layout_error);
            layout_error.setVisibility(View.VISIBLE);
        } else {
            layout_error.setVisibility(View.GONE);
        }
    }
}
