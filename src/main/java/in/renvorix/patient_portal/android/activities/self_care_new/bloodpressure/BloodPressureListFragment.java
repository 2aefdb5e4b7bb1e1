/*
 * Shows the user's blood pressure history as a scrolling list and lets new readings be added. When
 * the view is created the list starts empty, then a Retrofit request keyed by the stored userId
 * fills it asynchronously. An HTTP error shows a no-data image, and a transport failure sets a
 * network-failure image. The add button opens a dialog whose callback appends the new reading to
 * the list the adapter displays, and a second loader pulls blood pressure entries out of the
 * broader self-fill-up data.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.bloodpressure;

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
import in.renvorix.patient_portal.android.pojos.BloodModel;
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

public class BloodPressureListFragment extends Fragment implements
        CommonInterface, View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView, so it is available when initWidgets builds
     * the layout manager and adapter.
     */
    Context mContext;
    BloodPressureListAdapter listAdapter;
    /**
     * Shared with the adapter and the add-dialog callback; a successful fetch replaces this
     * reference and hands the new list to the adapter through updateList.
     */
    List<BloodModel> LIST_DATA;

    RecyclerView recyclerview;
    RelativeLayout layout_error;
    /**
     * handleApiCall uses this flag to choose between fetching from the server and re-binding the
     * list already held.
     */
    private boolean API_CALL_SUCCESS = false;
    Button btn_add;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_self_fillup_list, container, false);
        initWidgets(view);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add) {

            DialogAddBloodPressureFragment dialogAddBloodPressureFragment = DialogAddBloodPressureFragment.newInstance();
            dialogAddBloodPressureFragment.setFullScreenDialogCallbackListner(new FullScreenDialogCallbackListner() {
                @Override
                public void onActionClick(BloodModel item) {
                    // Appends the new reading to the end of whichever list is current, then
                    // refreshes the adapter with it.
                    LIST_DATA.add(item);
                    listAdapter.updateList(LIST_DATA);
                }
            });
            dialogAddBloodPressureFragment.show(getFragmentManager(), "tag");
        }
    }


    @Override
    public void initWidgets(View view) {
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);

        btn_add = (Button) view.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);

        // The adapter starts bound to an empty list, so the RecyclerView can lay out before the
        // network reply arrives.
        LIST_DATA = new ArrayList<>();
        listAdapter = new BloodPressureListAdapter(mContext, LIST_DATA);

        layout_error = (RelativeLayout) view.findViewById(R.id.layout_error);
        layout_error.setVisibility(View.GONE);

        recyclerview.setAdapter(listAdapter);

        // Starts the load only after the adapter and error layout exist, because the response
        // callbacks update both.
        handleApiCall(true);


    }

    /**
     * Required by CommonInterface; this and the callbacks below do nothing on this screen.
     */
    @Override
    public void openNextActivity() {

    }

    @Override
    public void getFragmentData() {

    }

    @Override
    public void pasDataToActivity(int position) {

    }

    @Override
    public void pasDataToFragment(int position) {

    }

    @Override
    public void getIntetData() {

    }

    @Override
    public void filterList(String filterString) {

    }

    @Override
    public void handleApiCall(boolean openProgressDialog) {
        // While the flag is false, the data is fetched again for the userId kept by DataProcessor;
        // otherwise the held LIST_DATA is re-bound with no request.
        if (!API_CALL_SUCCESS) {
            getBloodPressureData(DataProcessor.getStr("userId"));
        } else {
            listAdapter.updateList(LIST_DATA);
        }

    }

    public void callSelfFillupData(String studyUserId) {
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getActivity());

        // Builds a new client against BASE_URL with Gson parsing, while getBloodPressureData uses
        // BASE_URL_V1.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Execute the call using the methods of the dynamic interface we made
        Call<SelfFillupDataModel> call = retrofit.create(ApiInterface.class).getSelfFillupData(studyUserId);


        System.out.println("=======================View BloodPressure Data=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        // Execute the call asynchronously. Get a positive or negative callback.
        call.enqueue(new Callback<SelfFillupDataModel>() {
            @Override
            public void onResponse(Call<SelfFillupDataModel> call, Response<SelfFillupDataModel> response) {
                if (response.isSuccessful()) {
                    Utility.hideProgressDialog();
                    SelfFillupDataModel selfFillupDataModel = response.body();
                    List<BloodModel> data = new ArrayList<>();
                    // Utility extracts the blood pressure entries from the combined self-fill-up
                    // response.
                    LIST_DATA = Utility.getBloodPressureDataFromSelfFillupData(selfFillupDataModel);

                    listAdapter.updateList(LIST_DATA);

                } else {
                    Utility.hideProgressDialog();
                    Utility.setNoDataFoundImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<SelfFillupDataModel> call, Throwable t) {
                Utility.hideProgressDialog();
                Utility.setNetworkFailImage(layout_error);
            }
        });
    }
    public void getBloodPressureData(String studyUserId){
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getActivity());

        // A new Retrofit client is built on each call; the JSON array returned from BASE_URL_V1 is
        // parsed into BloodModel objects by Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL_V1)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Execute the call using the methods of the dynamic interface we made
        Call<List<BloodModel>> call = retrofit.create(ApiInterface.class).bloodLastNRows(studyUserId);

        System.out.println("=======================URL: bloodLastNRows=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");



        // Execute the call asynchronously. Get a positive or negative callback.
        call.enqueue(new Callback<List<BloodModel>>() {
            @Override
            public void onResponse(Call<List<BloodModel>> call, Response<List<BloodModel>> response) {
                if (response.isSuccessful()){
                    Utility.hideProgressDialog();
                    List<BloodModel> listData = response.body();

                    // A null body, such as a 204 reply, keeps the previous list instead of
                    // clearing it.
                    if (listData != null){
                        LIST_DATA = listData;
                    }
                    listAdapter.updateList(LIST_DATA);
                }else {
                    Utility.hideProgressDialog();
                    // Non-2xx status codes arrive here, and the no-data image is shown in the
                    // error layout.
                    Utility.setNoDataFoundImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<BloodModel>> call, Throwable t) {
                Utility.hideProgressDialog();
                Utility.setNetworkFailImage(layout_error);
            }
        });
    }



}
