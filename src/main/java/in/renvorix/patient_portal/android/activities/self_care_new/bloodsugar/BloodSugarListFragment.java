/*
 * Shows a user's blood glucose readings in a vertical list and lets them add new readings through
 * a dialog. When the view is created, initWidgets binds the widgets and creates one list shared
 * with the adapter. It then calls handleApiCall, which fetches readings for the stored user id
 * unless an earlier load is flagged as successful. A successful response replaces the shared list
 * and pushes it to the adapter. An unsuccessful response shows the no-data layout, a network
 * failure sets the network-fail image, and readings added from the dialog are appended to the same
 * list.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.bloodsugar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.pojos.BloodGlucoseModel;
import in.renvorix.patient_portal.android.pojos.SelfFillupDataModel;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment is its own click listener, so onClick dispatches on the clicked view's id.
 */
public class BloodSugarListFragment extends Fragment implements CommonInterface, View.OnClickListener {
    Context mContext;
    BloodSugarListAdapter listAdapter;
    RecyclerView recyclerview;
    Button btn_add;
    /**
     * When true, handleApiCall redraws LIST_DATA instead of fetching again.
     */
    private boolean API_CALL_SUCCESS = false;
    /**
     * Backing list for the adapter. The network callbacks replace it with a new list, so each
     * later add goes into whichever list is current and is then resent through updateList.
     */
    List<BloodGlucoseModel> LIST_DATA;
    RelativeLayout layout_error;
    public BloodSugarListFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because initWidgets, which runs later from onCreateView, needs a context for the
        // layout manager and the adapter.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_self_fillup_list, container, false);
        initWidgets(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // The dialog's callback appends the saved reading to the end of LIST_DATA and
                // resends the whole list, so a new entry appears last whatever order the server
                // used.
                DialogAddBloodSugarFragment dialogAddBloodSugarFragment = DialogAddBloodSugarFragment.newInstance();
                dialogAddBloodSugarFragment.setFullScreenDialogAddBloodSugarCallbackListner(new FullScreenDialogAddBloodSugarCallbackListner() {
                    @Override
                    public void onActionClick(BloodGlucoseModel result) {
                        LIST_DATA.add(result);
                        listAdapter.updateList(LIST_DATA);
                    }
                });
                dialogAddBloodSugarFragment.show(getFragmentManager(), "tag");
                break;
        }
    }

    @Override
    public void getIntetData() {
    }

    @Override
    public void initWidgets(View va) {

        recyclerview = (RecyclerView) va.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        btn_add = (Button) va.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);

        // The list and adapter exist before the fetch starts, so the network callbacks find an
        // adapter to update. The error layout starts hidden.
        LIST_DATA = new ArrayList<>();
        listAdapter = new BloodSugarListAdapter(mContext, LIST_DATA);
        layout_error = (RelativeLayout) va.findViewById(R.id.layout_error);
        layout_error.setVisibility(View.GONE);
        recyclerview.setAdapter(listAdapter);
        handleApiCall(true);
    }

    @Override
    public void getFragmentData() {

    }

    @Override
    public void openNextActivity() {

    }

    @Override
    public void filterList(String query) {


    }

    @Override
    public void pasDataToFragment(int position) {
    }

    @Override
    public void pasDataToActivity(int position) {

    }

    @Override
    public void handleApiCall(boolean first) {
        // The user id is read from DataProcessor under the key "userId" on each call.
        if (!API_CALL_SUCCESS) {
            getBloodSugarData(DataProcessor.getStr("userId"));
        } else {
            listAdapter.updateList(LIST_DATA);
        }
    }

    /**
     * Loads the combined self-fillup record from BASE_URL and extracts the blood sugar entries
     * with Utility. getBloodSugarData instead fetches glucose rows directly from BASE_URL_V1.
     */
    public void callSelfFillupData(String userId) {
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getActivity());
        // A new Retrofit client is built on every call, with Gson turning the JSON body into the
        // model.
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        Call<SelfFillupDataModel> call = apiInterface.getSelfFillupData(userId);
        // Prints the request URL to standard output before the call is queued.
        System.out.println("=======================View BloodSugar Data=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so views can be changed inside them.
        call.enqueue(new Callback<SelfFillupDataModel>() {
            @Override
            public void onResponse(Call<SelfFillupDataModel> call, Response<SelfFillupDataModel> response) {
                // Only 2xx responses take this branch. Any other status shows the no-data image
                // instead.
                if (response.isSuccessful()) {
                    Utility.hideProgressDialog();
                    SelfFillupDataModel selfFillupDataModel = response.body();
                    LIST_DATA = Utility.getBloodSugarDataFromSelfFillupData(selfFillupDataModel);
                    listAdapter.updateList(LIST_DATA);
                    // This call redraws every row, in addition to whatever updateList does itself.
                    listAdapter.notifyDataSetChanged();
                } else {
                    Utility.hideProgressDialog();
                    Utility.setNoDataFoundImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SelfFillupDataModel> call, Throwable t) {
                Utility.hideProgressDialog();
                // Reached when no HTTP response arrived, for example on a connection error.
                Utility.setNetworkFailImage(layout_error);
            }
        });
    }

    public void getBloodSugarData(String userId) {
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getActivity());
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL_V1)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        // Requests the user's latest glucose rows from the versioned base URL.
        Call<List<BloodGlucoseModel>> call = apiInterface.glucoseLastNRows(userId);
        System.out.println("=======================URL: glucoseLastNRows=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<List<BloodGlucoseModel>>() {
            @Override
            public void onResponse(Call<List<BloodGlucoseModel>> call, Response<List<BloodGlucoseModel>> response) {
                if (response.isSuccessful()) {
                    Utility.hideProgressDialog();
                    List<BloodGlucoseModel> bloodGlucoseModelList = response.body();
                    // Retrofit can return a null body on a successful response. In that case the
                    // current LIST_DATA is kept and simply redrawn.
                    if (bloodGlucoseModelList != null) {
                        LIST_DATA = bloodGlucoseModelList;
                    }
                    listAdapter.updateList(LIST_DATA);
                } else {
                    Utility.hideProgressDialog();
                    Utility.setNoDataFoundImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<BloodGlucoseModel>> call, Throwable t) {
                // The progress dialog is hidden on both the success and failure paths, so it never
                // stays on screen after the request ends.
                Utility.hideProgressDialog();
                Utility.setNetworkFailImage(layout_error);
            }
        });
    }


}
