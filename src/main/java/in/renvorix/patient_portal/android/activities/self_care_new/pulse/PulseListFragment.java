/*
 * Shows a user's pulse-rate readings in a vertical RecyclerView and lets them add new ones through
 * a full-screen dialog. When the view is built, initWidgets wires the list and button and calls
 * handleApiCall, which fetches the readings with Retrofit through getPulseData and pushes them to
 * the adapter. Every path works on the shared LIST_DATA list, which fetches and dialog additions
 * both feed. layout_error is hidden before each request and shown or given an image when a request
 * does not succeed.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.pulse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.pojos.PulseRateModel;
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

public class PulseListFragment extends Fragment implements CommonInterface, View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when initWidgets builds the
     * layout manager and adapter.
     */
    Context mContext;
    RecyclerView recyclerview;
    Button btn_add;
    PulseListAdapter listAdapter;
    /**
     * Backing list for the adapter. getPulseData may replace it with a new list object, so later
     * additions go into whatever list is current.
     */
    List<PulseRateModel> LIST_DATA;
    RelativeLayout layout_error;

    /**
     * When true, handleApiCall re-sends the cached list instead of fetching again.
     */
    private boolean API_CALL_SUCCESS = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_self_fillup_list, container, false);
        initWidgets(view);
        return view;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_add) {
            DialogAddPulseRateFragment fullScreenDialog = DialogAddPulseRateFragment.newInstance();
            // The dialog returns the new reading here. It is appended to the current list and the
            // whole list is sent to the adapter again.
            fullScreenDialog.setFullScreenDialogAddPulseRateCallbackListner(new FullScreenDialogAddPulseRateCallbackListner() {
                @Override
                public void onActionClick(PulseRateModel data) {
                    LIST_DATA.add(data);
                    listAdapter.updateList(LIST_DATA);
                }
            });
            fullScreenDialog.show(getFragmentManager(), "tag");

        }
    }

    @Override
    public void initWidgets(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);

        btn_add = view.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);

        // The list is created before the adapter so both start with the same instance.
        LIST_DATA = new ArrayList<>();
        listAdapter = new PulseListAdapter(mContext, LIST_DATA);

        layout_error = view.findViewById(R.id.layout_error);
        layout_error.setVisibility(View.GONE);

        recyclerview.setAdapter(listAdapter);
        // Starts the fetch each time the view is created.
        handleApiCall(true);

    }

    @Override
    public void getFragmentData() {

    }

    @Override
    public void handleApiCall(boolean isVisibleToUser) {
        if (!API_CALL_SUCCESS) {
            // The user id is read from DataProcessor storage under the "userId" key and passed
            // unchanged to the request.
            String userId = DataProcessor.getStr("userId");

            getPulseData(userId);
        } else {
            listAdapter.updateList(LIST_DATA);
        }
    }

    @Override
    public void getIntetData() {

    }

    @Override
    public void filterList(String text) {

    }

    @Override
    public void openNextActivity() {

    }

    @Override
    public void pasDataToActivity(int data) {

    }

    @Override
    public void pasDataToFragment(int data) {

    }

    /**
     * Loads readings from the self-fill-up endpoint on BASE_URL. The readings are appended to the
     * existing list rather than replacing it, so each call adds its results again.
     */
    public void callSelfFillupData(String userId) {
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(mContext);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<SelfFillupDataModel> call = apiInterface.getSelfFillupData(userId);

        System.out.println("=======================View SystolicBloodPressure Data=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<SelfFillupDataModel>() {
            @Override
            public void onResponse(Call<SelfFillupDataModel> call, Response<SelfFillupDataModel> response) {
                if (response.isSuccessful()) {
                    Utility.hideProgressDialog();
                    SelfFillupDataModel selfFillupDataModel = response.body();
                    // Skips copying when the body or its rate list is null, but the adapter is
                    // still refreshed below.
                    if (selfFillupDataModel != null && selfFillupDataModel.getRate() != null) {
                        for (int i = 0; i < selfFillupDataModel.getRate().size(); i++) {
                            LIST_DATA.add(selfFillupDataModel.getRate().get(i));
                        }
                    }
                    listAdapter.updateList(LIST_DATA);
                    // Called after updateList so the RecyclerView redraws even if updateList only
                    // swaps the reference.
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
                // On network failure only the image is set. The layout stays hidden, since it was
                // hidden when the request started.
                Utility.setNetworkFailImage(layout_error);

            }
        });

    }

    /**
     * Fetches the last pulse rows from the BASE_URL_V1 service. The call is enqueued, so the
     * callbacks run after this method returns.
     */
    public void getPulseData(String userId) {
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getActivity());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL_V1)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<List<PulseRateModel>> pluseRateLastNRows = apiInterface.pluseRateLastNRows(userId);

        System.out.println("=======================URL: pluseRateLastNRows=========================================");
        System.out.println(pluseRateLastNRows.request().url());
        System.out.println("==================================================================");
        pluseRateLastNRows.enqueue(new Callback<List<PulseRateModel>>() {
            @Override
            public void onResponse(Call<List<PulseRateModel>> call, Response<List<PulseRateModel>> response) {
                if (response.isSuccessful()) {
                    Utility.hideProgressDialog();
                    List<PulseRateModel> model = response.body();
                    if (model != null) {
                        // Replaces the list reference with the response list instead of merging. A
                        // null body keeps the previous list, which is then shown again.
                        LIST_DATA = model;
                    }
                    listAdapter.updateList(LIST_DATA);


                } else {
                    Utility.hideProgressDialog();
                    // Any non-2xx status is treated as "no data" and shown through layout_error.
                    Utility.setNoDataFoundImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailure(Call<List<PulseRateModel>> call, Throwable t) {
                Utility.hideProgressDialog();
                Utility.setNetworkFailImage(layout_error);

            }
        });

    }
}
