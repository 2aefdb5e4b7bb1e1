/*
 * Shows the current user's approve-request list, fetched from the server through Retrofit, in a
 * vertical RecyclerView with dividers. onCreateView builds the widgets and initWidgets ends by
 * calling handleApiCall. That method starts the request until one has returned a non-null list,
 * and afterwards only rebinds the stored LIST_DATA. The asynchronous callback fills the adapter,
 * or shows the no-data, server-error or network-failure image in layout_error and collapses the
 * app bar. API_CALL_SUCCESS and LIST_DATA are instance fields, so they last across rebuilds of the
 * fragment's view.
 */
package in.renvorix.patient_portal.android.activities.friends.ApproveRequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.friends.ApproveRequest.Adapter.ApproveRequestRecyclerAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.MyRequestModel;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApproveRequestFragment extends Fragment implements CommonInterface{

    public ApproveRequestFragment() {
    }

    /**
     * Set only after a successful response with a non-null body; once true, handleApiCall never
     * calls the server again for this instance.
     */
    private boolean API_CALL_SUCCESS = false;

    /**
     * Row click handler given to the adapter; it does nothing.
     */
    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder holder, Object object, int position) {

        }
    };

    ApproveRequestRecyclerAdapter listAdapter;
    List<MyRequestModel> LIST_DATA;
    RecyclerView recyclerview;
    RelativeLayout layout_error;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_listview,container,false);
        initWidgets(view);
        return view;
    }

    @Override
    public void initWidgets(View view) {
        recyclerview  = view.findViewById(R.id.recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);

        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider));
        recyclerview.addItemDecoration(dividerItemDecoration);
        // LIST_DATA is null the first time the view is built and holds the earlier result when the
        // view is rebuilt; the real list reaches the adapter through updateList.
        listAdapter = new ApproveRequestRecyclerAdapter(getActivity() , LIST_DATA,listner);

        layout_error = view.findViewById(R.id.layout_error);
        layout_error.setVisibility(View.GONE);
        recyclerview.setAdapter(listAdapter);

        // Loading starts only after the RecyclerView, adapter and layout_error exist, since the
        // request and its callback use all three.
        handleApiCall(true);
    }

    @Override
    public void handleApiCall(boolean mFlag) {

        // The request is asynchronous, so handleNoDataFound right after it sees LIST_DATA as it
        // was before the call: null on first load, which it skips, leaving the empty state to the
        // callback.
        if(!API_CALL_SUCCESS) {
            callAllListApproveRequestApi(DataProcessor.getStr("userId"));
            handleNoDataFound();
        }else {
            // The list from the earlier response is rebound with no network call.
            listAdapter.updateList(LIST_DATA);
            handleNoDataFound();
        }
    }


    /**
     * Shows the no-data image and collapses the app bar for an empty list, hides layout_error
     * otherwise, and leaves the view unchanged for a null list.
     */
    public void handleNoDataFound() {
        //No data Handling
        if (LIST_DATA != null) {
            if (LIST_DATA.size() < 1) {
                Utility.setNoDataFoundImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);

                AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                appBarLayout.setExpanded(false, true);
            } else
                layout_error.setVisibility(View.GONE);
        }
    }

    public void callAllListApproveRequestApi(String userId) {
        // Any earlier error image is hidden before the new request starts.
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getContext());

        // A new client with a Gson converter is built on each call, so the response JSON is mapped
        // straight to List<MyRequestModel>.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<List<MyRequestModel>> call = apiInterface.getAllApprovedRequestData(userId);

        System.out.println("=======================AllApproveRequestListApi=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        // enqueue runs the request in the background and delivers onResponse or onFailure on the
        // main thread, where views can be changed.
        call.enqueue(new Callback<List<MyRequestModel>>() {
            @Override
            public void onResponse(Call<List<MyRequestModel>> call, Response<List<MyRequestModel>> response) {
                // The dialog is closed before the activity check so it does not stay open when the
                // fragment has been detached.
                Utility.hideProgressDialog();
                if (getActivity() == null) return; //the screen was left meanwhile

                if (response.isSuccessful()) {
                    List<MyRequestModel> mList = response.body();

                    // A successful code with a null body changes nothing: the flag stays false and
                    // the next handleApiCall requests again.
                    if (mList != null) {
                        API_CALL_SUCCESS = true;
                        LIST_DATA = mList;

                        listAdapter.updateList(LIST_DATA);

                        if (LIST_DATA.size() < 1) {
                            Utility.setNoDataFoundImage(layout_error);
                            layout_error.setVisibility(View.VISIBLE);

                            AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                            appBarLayout.setExpanded(false, true);
                            return;
                        }
                    }
                } else {
                    // A non-2xx response shows the network-error image, distinct from the failure
                    // image used in onFailure.
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);

                    AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                    appBarLayout.setExpanded(false, true);
                    return;
                }
            }

            @Override
            public void onFailure(Call<List<MyRequestModel>> call, Throwable t) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return; //the screen was left meanwhile
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                appBarLayout.setExpanded(false, true);
            }
        });
    }

    /**
     * The remaining CommonInterface methods have no behaviour in this fragment.
     */
    @Override
    public void filterList(String query) {

    }

    @Override
    public void pasDataToActivity(int position) {

    }

    @Override
    public void pasDataToFragment(int position) {

    }

    @Override
    public void openNextActivity() {

    }

    @Override
    public void getIntetData() {

    }

    @Override
    public void getFragmentData() {

    }

}
