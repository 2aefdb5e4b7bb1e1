/*
 * Fetches the doctor list for the stored user id and shows it in a vertical RecyclerView.
 * initWidgets runs when the view is created: it sets up the list with an empty adapter and starts
 * the request. A successful response stores the list, shows it, and then applies any "speciality"
 * argument. That filter replaces the stored list with the filtered one. A tapped row opens
 * DoctorDetailsActivity with that doctor's name and username. Errors or empty results show an
 * image in the error layout and collapse the host's app bar.
 */
package in.renvorix.patient_portal.android.activities.doctor.doctor_list.fragments;

import android.content.Intent;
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
import in.renvorix.patient_portal.android.activities.doctor.doctor_details.DoctorDetailsActivity;
import in.renvorix.patient_portal.android.activities.doctor.doctor_list.adapter.DoctorListRecyclerViewAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.DoctorDetailsAndroidBean;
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

public class DoctorListFragment extends Fragment implements CommonInterface {

    /**
     * Null until the first successful response. After filtering, it holds the filtered list, which
     * is the same list the adapter shows, so click positions index it correctly.
     */
    List<DoctorDetailsAndroidBean> LIST_DATA;
    RecyclerView recyclerview;
    DoctorListRecyclerViewAdapter listAdapter;
    RelativeLayout layout_error;
    /**
     * Set true only when a response succeeds with a body. Once true, handleApiCall reuses
     * LIST_DATA instead of calling the server again.
     */
    private boolean API_CALL_SUCCESS = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mView = inflater.inflate(R.layout.layout_listview, container, false);
        // Widgets are set up and the request is started before the view is returned.
        initWidgets(mView);
        return mView;
    }

    @Override
    public void initWidgets(View view)
    {
        //find views
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        //set properties
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider));
        recyclerview.addItemDecoration(dividerItemDecoration);

        //initialize adapter and set to recyclerview
        listAdapter = new DoctorListRecyclerViewAdapter(getContext(), LIST_DATA, listner);

        //error layout
        layout_error = (RelativeLayout) view.findViewById(R.id.layout_error);
        layout_error.setVisibility(View.GONE);

        //set adapter to recyclerview
        recyclerview.setAdapter(listAdapter);

        //handle the api call
        handleApiCall(true);
    }

    @Override
    public void getFragmentData()
    {

    }

    /**
     * Ignores the holder and data arguments and resolves the doctor from LIST_DATA by position.
     */
    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder holder, Object data, int pos)
        {
            //open detail activity
            pasDataToActivity(pos);
        }
    };

    /**
     * Runs only after the full list has arrived, because filtering reads LIST_DATA. If the
     * fragment has no arguments, getArguments() returns null and the resulting exception is
     * caught, so no filter is applied.
     */
    @Override
    public void getIntetData()
    {
        try {
            //filter by the speciality passed in the arguments
            if (getArguments().containsKey("speciality")) {

                // A key that is present but holds null is skipped rather than passed to
                // filterList, which would throw on trim.
                String SPECIALIZATION = getArguments().getString("speciality");

                //filter
                if (SPECIALIZATION != null)
                    filterList(SPECIALIZATION);

            }
        }
        catch (Exception e)
        {e.printStackTrace();}


    }

    /**
     * NO_POSITION is skipped. Other positions index LIST_DATA, and an out-of-range index is caught
     * and printed.
     */
    @Override
    public void pasDataToActivity(int pos)
    {
        //open detail activity
        if(pos != RecyclerView.NO_POSITION)
        {
            try {
                //get data from object
                LIST_DATA.get(pos).getUsername();
                String doctorName = LIST_DATA.get(pos).getDoctorName();

                // The username is what gets sent as the doctor id.
                String doctorId = LIST_DATA.get(pos).getUsername();
                // pass data to activity
                Intent intent = new Intent(getActivity(), DoctorDetailsActivity.class);
                intent.putExtra("doctorName",doctorName);
                intent.putExtra("doctorId",doctorId);
                startActivity(intent);
            }
            catch (Exception e)
            {e.printStackTrace();}
        }
    }

    @Override
    public void pasDataToFragment(int pos)
    {

    }

    @Override
    public void openNextActivity()
    {

    }


    //api call
    @Override
    public void handleApiCall(boolean isApiRequired)
    {
        //api call
        if(!API_CALL_SUCCESS)
        {

            //get user id to passs in api call
            String userId = DataProcessor.getStr("userId");
            // The id is read from DataProcessor under the key "userId". The else branch runs when
            // initWidgets is called again on a fragment whose earlier call succeeded; it shows
            // whatever LIST_DATA now holds, which may be a filtered list.
            callDoctorListApi(userId);
        }
        else
        {
            //update list
            listAdapter.updateList(LIST_DATA);
        }
    }

    //filter
    @Override
    public void filterList(String filter)
    {
        //normalise the filter
        filter = filter.trim().toLowerCase();

        //filter the data and update list
        if(filter.equals("My Doctor".toLowerCase()))
        {
            // The comparison is case-insensitive after trimming, so " my doctor " also selects
            // this branch. Any other value is treated as a lowercase speciality.
            List<DoctorDetailsAndroidBean> filteredData = Utility.filterMyDoctorFromAllDoctor(LIST_DATA);
            // The empty-state check runs before the adapter is updated, so a result of zero rows
            // shows the no-data image.
            handleNoDataFound(filteredData.size());
            listAdapter.updateList(filteredData);
            // The full list is not kept, so a later filter narrows this subset rather than the
            // original response.
            LIST_DATA = filteredData;
        }
        else
        {
            List<DoctorDetailsAndroidBean> filteredData = Utility.filterDoctorsBasedOnSpeciality(LIST_DATA,filter);
            handleNoDataFound(filteredData.size());
            listAdapter.updateList(filteredData);
            LIST_DATA = filteredData;
        }
    }

    //handle nodata
    public void handleNoDataFound(int size)
    {
        // Any size below one counts as empty.
        if(size < 1)
        {
            Utility.setNoDataFoundImage(layout_error);
            layout_error.setVisibility(View.VISIBLE);
            // The app bar belongs to the host activity and is collapsed with animation so the
            // error layout shows.
            AppBarLayout mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar_layout);
            mAppBarLayout.setExpanded(false, true);
        }
        else
        {
            layout_error.setVisibility(View.GONE);
        }
    }



    //doctor list api
    public void callDoctorListApi(String userId)
    {
        //hide error layout
        layout_error.setVisibility(View.GONE);

        //show progress
        Utility.showProgressDialog(getContext());

        //========================================================================================//
        //============================ define retrofit api ======================================//
        //======================================================================================//

        //initialize okhttp client
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .build();

        //initialize retrofit object
        Retrofit mRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //initialize interface api
        ApiInterface mApiInterface = mRetrofit.create(ApiInterface.class);

        //call interface api
        Call<List<DoctorDetailsAndroidBean>> mCall = mApiInterface.getllDoctors(userId);

        //check the url
        System.out.println("=======================URL=========================================");
        // request() builds the request without sending it. enqueue below sends it asynchronously,
        // and Retrofit on Android delivers the callbacks on the main thread.
        System.out.println(mCall.request().url());
        System.out.println("==================================================================");

        //call enqueue
        mCall.enqueue(new Callback<List<DoctorDetailsAndroidBean>>()
        {
            @Override
            public void onResponse(Call<List<DoctorDetailsAndroidBean>> call, Response<List<DoctorDetailsAndroidBean>> response)
            {
                //dismiss progress
                Utility.hideProgressDialog();
                // The progress dialog is hidden before the detach check, so it closes even if the
                // fragment has left its activity. The return stops the later lookups that need the
                // activity.
                if (getActivity() == null) return;

                //check api response
                if(response.isSuccessful())
                {
                    // The order below matters: LIST_DATA is filled before getIntetData filters it.
                    // A null body leaves the flag false, so a later handleApiCall retries the
                    // request.
                    if(response.body() != null)
                    {
                        //set flag
                        API_CALL_SUCCESS = true;

                        //keep the full list
                        LIST_DATA = response.body();

                        //update the adapter
                        listAdapter.updateList(LIST_DATA);

                        //apply the speciality filter from the arguments
                        getIntetData();
                    }
                    else
                    {
                        //no data found on server
                        Utility.setNoDataFoundImage(layout_error);
                        layout_error.setVisibility(View.VISIBLE);
                        AppBarLayout mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar_layout);
                        mAppBarLayout.setExpanded(false, true);
                    }
                }
                else
                {
                    //server issues
                    Utility.setNetworkErrorImage(layout_error);
                    // A response with a non-success status also leaves the flag false and shows
                    // the network-error image.
                    layout_error.setVisibility(View.VISIBLE);
                    AppBarLayout mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar_layout);
                    mAppBarLayout.setExpanded(false, true);
                }
            }

            // Reached when no response is obtained, for example after one of the 120-second
            // timeouts, or when the body cannot be converted.
            @Override
            public void onFailure(Call<List<DoctorDetailsAndroidBean>> call, Throwable t)
            {
                //dismiss progress
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                // A different image from the one used for server errors, so the user can tell a
                // failed connection from a bad response.
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                AppBarLayout mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar_layout);
                mAppBarLayout.setExpanded(false, true);
            }
        });

    }
}
