/*
 * Shows a vertical list of doctors fetched from the server, either all doctors for the stored user
 * or the doctors of one clinic, chosen by the fragment's arguments. onCreateView inflates the
 * layout, and initWidgets builds the RecyclerView and adapter around the shared LIST_DATA list,
 * then starts the request at once through handleApiCall. Each successful response replaces
 * LIST_DATA and pushes it to the adapter, and on the all-doctors path it may narrow it with
 * filterList. Problems show an image in layout_error and collapse the activity's app bar. A tapped
 * row opens DoctorDetailsActivity for that doctor.
 */
package in.renvorix.patient_portal.android.activities.doctor.doctor_list.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.doctor.doctor_details.DoctorDetailsActivity;
import in.renvorix.patient_portal.android.activities.doctor.doctor_list.adapter.DoctorListRecyclerViewAdapterNew;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.new_pojos.DoctorsBaicInfo;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DoctorListFragmentNew extends Fragment implements CommonInterface {

    /**
     * ARG_TEXT carries the filter text, and ARG_NUMBER the clinic id used when that text is
     * "clinics".
     */
    private static final String ARG_TEXT = "argText";
    private static final String ARG_NUMBER = "argNumber";
    /**
     * The list the adapter last received; filterList replaces it with its result, so a second
     * filter narrows the already filtered list, and tap positions index into it.
     */
    List<DoctorsBaicInfo> LIST_DATA;
    RecyclerView recyclerview;
    RelativeLayout layout_error;
    DoctorListRecyclerViewAdapterNew listAdapter;
    private String FILTER_TEXT = null;
    private String FILTER_ID = null;
    /**
     * Set to true once either request returns a non-null list.
     */
    private boolean API_CALL_SUCCESS = false;

    public DoctorListFragmentNew() {
    }

    /**
     * Only ARG_TEXT is set, so handleApiCall takes the all-doctors path and filters by this text.
     */
    public static DoctorListFragmentNew newInstance(String param1) {
        DoctorListFragmentNew fragment = new DoctorListFragmentNew();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With both keys present, handleApiCall requests clinic doctors only when param1 is "clinics"
     * and param2 is not null; any other pair makes no request, since putString stores the key even
     * for a null value.
     */
    public static DoctorListFragmentNew newInstance(String param1, String param2) {
        DoctorListFragmentNew fragment = new DoctorListFragmentNew();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, param1);
        args.putString(ARG_NUMBER, param2);
        fragment.setArguments(args);
        return fragment;
    }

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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);

        //This decoration is to create dividers between elements of list
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider));
        recyclerview.addItemDecoration(dividerItemDecoration);

        // The adapter starts on this empty list and shows server data only after a response calls
        // updateList.
        LIST_DATA = new ArrayList<>();
        listAdapter = new DoctorListRecyclerViewAdapterNew(getContext(), LIST_DATA, listner);
        layout_error = view.findViewById(R.id.layout_error);
        // Kept hidden until a request reports no data or an error.
        layout_error.setVisibility(View.GONE);
        recyclerview.setAdapter(listAdapter);
        // The request runs every time the view is created, so a recreated view fetches the list
        // again.
        handleApiCall(true);
    }

    /**
     * These CommonInterface methods are left empty here; this fragment needs no work from them.
     */
    @Override
    public void getFragmentData() {

    }

    @Override
    public void pasDataToActivity(int position) {
        // NO_POSITION comes from a holder no longer bound to a row, so the tap is ignored.
        if (position != RecyclerView.NO_POSITION) {
            // Any exception, such as a position beyond a list shortened by filtering, is printed
            // and the tap does nothing.
            try {
                // The doctor's username is sent as the "doctorId" extra.
                String doctorId = LIST_DATA.get(position).getUsername();
                String doctorName = LIST_DATA.get(position).getDoctorName();
                Intent intent = new Intent(getActivity(), DoctorDetailsActivity.class);
                intent.putExtra("doctorName",doctorName);
                intent.putExtra("doctorId",doctorId);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*This function fetch the data from server and call method to process that data*/
    @Override
    public void handleApiCall(boolean fetchData) {
        /*FETCH DATA ON BASIS OF FILTER_TEXT AND CALL METHOD TO PROCESS THE DATA*/
        if (getArguments() != null) {
            // Read before the branch so the all-doctors callback can compare it later; if
            // getArguments() is null, no request is made at all.
            FILTER_TEXT = getArguments().getString(ARG_TEXT);
            // containsKey checks only presence, so a two-argument instance with a null clinic id
            // still enters this branch and makes no request.
            if (getArguments().containsKey(ARG_TEXT) && getArguments().containsKey(ARG_NUMBER)) {
                FILTER_TEXT = getArguments().getString(ARG_TEXT);
                FILTER_ID = getArguments().getString(ARG_NUMBER);
                if ("clinics".equals(FILTER_TEXT) && FILTER_ID != null) {
                    calldoctorByClinicApi(FILTER_ID);
                }
            }
            else if (getArguments().containsKey(ARG_TEXT)) {
                // The all-doctors request is keyed on the "userId" kept by DataProcessor.
                String id = DataProcessor.getStr("userId");
                callDoctorListApi(id);
            }
            else {
                // Reached only when arguments exist but ARG_TEXT was never put.
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void filterList(String filter) {

        // Trimmed and lowercased so " My Doctor " becomes "my doctor" and matches the lowercased
        // constant below; any other text goes to the speciality filter in lowercase.
        filter = filter.trim().toLowerCase();
        if (filter.equals("My Doctor".toLowerCase())) {
            // Both branches show the no-data image for an empty result before handing the result
            // to the adapter.
            List<DoctorsBaicInfo> filteredData = Utility.filterMyDoctorFromAllDoctorNew(LIST_DATA);
            handleNoDataFound(filteredData.size());
            listAdapter.updateList(filteredData);
            LIST_DATA = filteredData;
        }
        else {
            List<DoctorsBaicInfo> filteredData = Utility.filterDoctorsBasedOnSpecialityNew(LIST_DATA, filter);
            handleNoDataFound(filteredData.size());
            listAdapter.updateList(filteredData);
            LIST_DATA = filteredData;
        }
    }

    /**
     * Any size below 1 shows the no-data image and collapses the app bar with animation; the
     * hosting activity must contain R.id.app_bar_layout.
     */
    public void handleNoDataFound(int size) {
        if (size < 1) {
            Utility.setNoDataFoundImage(layout_error);
            layout_error.setVisibility(View.VISIBLE);
            AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
            appBarLayout.setExpanded(false, true);

        }
        else {
            layout_error.setVisibility(View.GONE);
        }

    }

    @Override
    public void getIntetData() {

    }

    @Override
    public void openNextActivity() {

    }

    /**
     * Each call builds its own OkHttp client with 120-second connect, read and write timeouts and
     * its own Retrofit instance on BASE_URL_V1.
     */
    public void callDoctorListApi(String UserId) {
        layout_error.setVisibility(View.GONE);
        // The progress dialog opened here is hidden first thing in both callbacks, so it closes on
        // every outcome.
        Utility.showProgressDialog(getContext());
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        final Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiInterface.BASE_URL_V1)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        final Call<List<DoctorsBaicInfo>> call = apiInterface.newAllDoctor(UserId);
        // Prints the request URL to standard output.
        System.out.println("=======================URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new retrofit2.Callback<List<DoctorsBaicInfo>>() {
            @Override
            public void onResponse(Call<List<DoctorsBaicInfo>> call, Response<List<DoctorsBaicInfo>> response) {
                Utility.hideProgressDialog();
                // Stops once the fragment is detached, so no views or activity are touched after
                // the user has left.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    List<DoctorsBaicInfo> doctorsList = response.body();
                    if (doctorsList != null) {
                        API_CALL_SUCCESS = true;
                        LIST_DATA = doctorsList;
                        listAdapter.updateList(LIST_DATA);
                        // "doctors" shows the full list unfiltered and skips handleNoDataFound;
                        // other text such as "my doctor" or a speciality name is passed to
                        // filterList.
                        if (!FILTER_TEXT.equals("doctors")) {
                            if (FILTER_TEXT != null && !FILTER_TEXT.equals("")) {
                                filterList(FILTER_TEXT.toLowerCase());
                            }
                            else {
                                Toast.makeText(getActivity(), "FILTER ERROR", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else {
                        // A successful response with a null body is treated as having no data.
                        Utility.setNoDataFoundImage(layout_error);
                        layout_error.setVisibility(View.VISIBLE);
                        AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                        appBarLayout.setExpanded(false, true);
                    }
                }
                else {
                    // A non-2xx response shows the network-error image instead.
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                    AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                    appBarLayout.setExpanded(false, true);
                }
            }

            @Override
            public void onFailure(Call<List<DoctorsBaicInfo>> call, Throwable t) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                // onFailure means no response arrived, for example a timeout, and shows the
                // network-fail image.
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                appBarLayout.setExpanded(false, true);
            }
        });
    }

    /**
     * Follows the same steps as callDoctorListApi on the clinic endpoint, but never filters; an
     * empty list shows the no-data image through handleNoDataFound.
     */
    public void calldoctorByClinicApi(String clinic_id) {
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getContext());
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        final Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiInterface.BASE_URL_V1)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        final Call<List<DoctorsBaicInfo>> call = apiInterface.doctorByClinic(clinic_id);
        System.out.println("=======================URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<List<DoctorsBaicInfo>>() {
            @Override
            public void onResponse(Call<List<DoctorsBaicInfo>> call, Response<List<DoctorsBaicInfo>> response) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    List<DoctorsBaicInfo> doctorsList = response.body();
                    if (doctorsList != null) {
                        API_CALL_SUCCESS = true;
                        LIST_DATA = doctorsList;
                        listAdapter.updateList(LIST_DATA);
                        handleNoDataFound(doctorsList.size());
                    }
                    else {
                        Utility.setNoDataFoundImage(layout_error);
                        layout_error.setVisibility(View.VISIBLE);
                        AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                        appBarLayout.setExpanded(false, true);
                    }
                }
                else {
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                    AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                    appBarLayout.setExpanded(false, true);
                }
            }

            @Override
            public void onFailure(Call<List<DoctorsBaicInfo>> call, Throwable t) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                appBarLayout.setExpanded(false, true);
            }
        });
    }

    @Override
    public void pasDataToFragment(int position) {

    }

    /**
     * A field initialiser runs at construction, before initWidgets, so the adapter always receives
     * a non-null listener; taps are forwarded by position.
     */
    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder viewHolder, Object object, int position) {
            pasDataToActivity(position);
        }
    };
}
