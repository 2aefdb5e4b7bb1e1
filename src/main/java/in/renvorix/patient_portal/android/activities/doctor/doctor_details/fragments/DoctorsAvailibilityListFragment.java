/*
 * Shows a doctor's available appointment slots in a vertical list and lets the user book one.
 * Building the view reads the doctor id from the fragment arguments and then fetches the slots
 * over Retrofit, unless an earlier fetch already succeeded, in which case the cached list is shown
 * again. Tapping a row collects that slot's provider, date, service and doctor details, opens a
 * confirmation dialog, and on "Yes" sends a booking request. A successful booking opens the
 * upcoming appointments screen and toasts the server's message. A failed fetch or booking shows an
 * error image in the error layout. LIST_DATA and API_CALL_SUCCESS are state shared by the fetch
 * callback, handleApiCall and the row click listener.
 */
package in.renvorix.patient_portal.android.activities.doctor.doctor_details.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.appointment.UpcomingAppointmentActivity;
import in.renvorix.patient_portal.android.activities.doctor.doctor_details.adapter.DoctorAvailibilityRecyclerViewAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.DoctorAvailibility;
import in.renvorix.patient_portal.android.pojos.DoctorDetailsAndroidBean;
import in.renvorix.patient_portal.android.pojos.ResponseEntity;
import in.renvorix.patient_portal.android.utility.CalculateDate;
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

public class DoctorsAvailibilityListFragment extends Fragment implements CommonInterface {
    RecyclerView recyclerview;
    DoctorAvailibilityRecyclerViewAdapter listAdapter;
    /**
     * Null until the first fetch that returns a list. The click listener indexes it by adapter
     * position, so it must hold the same list the adapter shows.
     */
    List<DoctorAvailibility> LIST_DATA;
    RelativeLayout layout_error;
    /**
     * Set to true only when a fetch yields a non-null list. After that, handleApiCall reuses
     * LIST_DATA and does not fetch again.
     */
    private boolean API_CALL_SUCCESS = false;
    /**
     * Stays null if the arguments are missing or have no "doctorId". A null id is still passed to
     * the availability request.
     */
    String DOCTOR_ID = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_listview, container, false);
        initWidgets(rootView);
        return rootView;
    }


    @Override
    public void initWidgets(View rootView) {
        recyclerview = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutmanager);
        // The listner field initializer has already run by this point, so the adapter gets a
        // non-null listener. On first creation LIST_DATA is still null, and rows arrive later
        // through updateList.
        listAdapter = new DoctorAvailibilityRecyclerViewAdapter(getContext(), LIST_DATA, listner);
        layout_error = rootView.findViewById(R.id.layout_error);
        layout_error.setVisibility(View.GONE);
        recyclerview.setAdapter(listAdapter);
        // Must run before handleApiCall, because the fetch reads DOCTOR_ID.
        getIntetData();
        handleApiCall(true);
    }


    @Override
    public void getIntetData() {
        try {
            // If no arguments were set, getArguments() returns null. The resulting
            // NullPointerException is caught and DOCTOR_ID keeps its previous value.
            DOCTOR_ID = getArguments().getString("doctorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void filterList(String constraint) {

    }


    @Override
    public void handleApiCall(boolean state) {
        // The state argument is ignored, and only the cached-success flag decides between fetching
        // and redisplaying.
        if (!API_CALL_SUCCESS) {
            callDoctorDetailsAPI(DOCTOR_ID);
        } else {
            listAdapter.updateList(LIST_DATA);
        }
    }

    public void callDoctorDetailsAPI(String doctorID) {
        // Hides the error view left by an earlier attempt before the new request starts.
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getContext());

        // A new client with 120-second connect, read and write timeouts is built on every fetch.
        OkHttpClient okClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();


        Retrofit retrofit = new Retrofit.Builder()
                .client(okClient)
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface mApiInterface = retrofit.create(ApiInterface.class);
        Call<DoctorDetailsAndroidBean> call = mApiInterface.doctor_AvailabilitySlot(doctorID);

        // call.request() builds the request without sending it, so the URL can be logged before
        // enqueue.
        System.out.println("=======================Doctor Availibility URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<DoctorDetailsAndroidBean>() {
            @Override
            public void onResponse(Call<DoctorDetailsAndroidBean> call, Response<DoctorDetailsAndroidBean> response) {
                // Dismissed before branching, so every response path removes the progress dialog.
                Utility.hideProgressDialog();
                if (response.isSuccessful()) {
                    DoctorDetailsAndroidBean bean = response.body();

                    // A null body gives null here, which shows the no-data image. An empty list
                    // counts as success and shows an empty list with no error image.
                    List<DoctorAvailibility> listData = getDoctorAvailabilityList(bean);
                    if (listData != null) {
                        API_CALL_SUCCESS = true;
                        LIST_DATA = listData;
                        listAdapter.updateList(LIST_DATA);
                    } else {
                        Utility.setNoDataFoundImage(layout_error);
                        layout_error.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-2xx status shows the network error image. Transport failures such as
                    // timeouts or unparsable bodies go to onFailure instead.
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DoctorDetailsAndroidBean> call, Throwable t) {
                Utility.hideProgressDialog();
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Returns null both when bean is null and when the getter throws. The caller treats null as
     * "no data".
     */
    private List<DoctorAvailibility> getDoctorAvailabilityList(DoctorDetailsAndroidBean bean) {
        try {
            return bean.getDoctorAvailability();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Builds the booking details for the tapped row from LIST_DATA[position]. Any exception, for
     * example a null nested service or provider or an out-of-range position, is caught and
     * printed, and then no dialog is shown.
     */
    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder holder, Object data, final int position) {
            // The logged-in user's id is read from DataProcessor storage and sent as loginPerson
            // in the booking.
            String loginPerson = DataProcessor.getStr("userId");

            try {
                int providerID = LIST_DATA.get(position).getProviderId();
                // dateApp is only logged. The dialog receives the raw millisecond value and
                // formats it itself.
                String dateApp = CalculateDate.convertMilisecondToDate(LIST_DATA.get(position).getDate());
                // The service id is turned into a string with toString, so a null id throws here
                // and the catch block skips the dialog.
                String appServiceId = LIST_DATA.get(position).getAppointmentServiceId().getAppointmentServiceId().toString();
                int doctorAvailibilityId = LIST_DATA.get(position).getId();
                String doctorUserId = LIST_DATA.get(position).getAppointmentServiceId().getProvider().getIdentifier();
                String doctorName = LIST_DATA.get(position).getAppointmentServiceId().getProvider().getName();

                System.out.println("*******************===================================*************************************");
                System.out.println("providerID: " + providerID);
                System.out.println("\n\ndateApp: " + dateApp);
                System.out.println("\n\nappServiceId: " + appServiceId);
                System.out.println("\n\ndoctorAvailibilityId: " + doctorAvailibilityId);
                System.out.println("\n\nloginPerson: " + loginPerson);
                System.out.println("\n\ndoctorUserId: " + doctorUserId);
                System.out.println("\n\ndoctorName: " + doctorName);
                System.out.println("*******************===================================*************************************");

                String clinicName = Utility.getClinicName(LIST_DATA.get(position).getAppointmentServiceId().getLocation());
                String startTime = LIST_DATA.get(position).getAppointmentServiceId().getStartTime();
                String endTime = LIST_DATA.get(position).getAppointmentServiceId().getEndTime();

                long date = LIST_DATA.get(position).getDate();
                showConfirmationDialog(
                        providerID,
                        date,
                        appServiceId,
                        doctorAvailibilityId,
                        loginPerson,
                        doctorUserId,
                        doctorName,
                        clinicName, startTime, endTime);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Formats the slot date twice: a day-month-year string for the message and a year-month-day
     * string that is sent in the booking request. The values the Yes handler uses are final so the
     * anonymous listener can capture them.
     */
    public void showConfirmationDialog(
            final int providerID,
            long date,
            final String appServiceId,
            final int doctorAvailibilityId,
            final String loginPerson,
            final String doctorUserId,
            String doctorName,
            String clinicName,
            String startTime,
            String endTime) {

        String dateLocalString = CalculateDate.convertMilisecondToDateInDD_MMM_YYY(date);


        // Start and end times are formatted only for display in the message. The booking request
        // sends neither time.
        String send_startTime = CalculateDate.getTime(startTime);
        String send_endTime = CalculateDate.getTime(endTime);


        // This is the date value that bookingConfirmation receives, not the display string above.
        final String dateLocal = CalculateDate.convertMilisecondToDateInYY_MM_DD(date);


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Confirm appointment !");
        builder.setMessage("Do you really want to book an appointment with" +
                "\n" + doctorName + "" +
                "\nat " + clinicName +
                "\non " + dateLocalString + "," +
                "\n " + send_startTime + " - " + send_endTime
        );
        // Back presses and outside touches cannot dismiss the dialog, so the user must press Yes
        // or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                layout_error.setVisibility(View.GONE);
                Utility.showProgressDialog(getContext());

                // Unlike the fetch, this builder sets no client, so Retrofit's default OkHttp
                // timeouts apply to the booking.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ApiInterface.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                ApiInterface mApiInterface = retrofit.create(ApiInterface.class);
                Call<ResponseEntity> call = mApiInterface.bookingConfirmation(
                        providerID,
                        dateLocal,
                        appServiceId,
                        doctorAvailibilityId,
                        loginPerson,
                        doctorUserId);


                System.out.println("=======================Confirm Booking=========================================");
                System.out.println(call.request().url());
                System.out.println("==================================================================");

                call.enqueue(new Callback<ResponseEntity>() {
                    @Override
                    public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {

                        // Every outcome, including onFailure, hides the progress dialog.
                        if (response.isSuccessful()) {
                            Utility.hideProgressDialog();
                            ResponseEntity bean = response.body();
                            // The response can arrive after the fragment has detached.
                            // getActivity() is then null, so this returns before starting an
                            // activity or showing a toast.
                            if (getActivity() == null) return;

                            Intent intent = new Intent(getActivity(), UpcomingAppointmentActivity.class);
                            getActivity().startActivity(intent);
                            Toast.makeText(getActivity(),bean.getMessage(),Toast.LENGTH_SHORT).show();

                        } else {
                            Utility.hideProgressDialog();
                            Utility.setNetworkErrorImage(layout_error);
                            layout_error.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseEntity> call, Throwable t) {
                        Utility.hideProgressDialog();
                        Utility.setNetworkFailImage(layout_error);
                        layout_error.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // "No" only closes the dialog, and nothing is booked.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }


    /**
     * The remaining CommonInterface callbacks have no behavior in this fragment.
     */
    @Override
    public void getFragmentData() {
    }

    @Override
    public void pasDataToActivity(int position) {

    }


    @Override
    public void openNextActivity() {

    }

    @Override
    public void pasDataToFragment(int position) {

    }
}
