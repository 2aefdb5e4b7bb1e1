/*
 * Fetches one clinic's details and shows its facilities as a three-column grid inside a bottom
 * sheet. newInstance stores the clinic id in the fragment arguments, onAttach requires the host to
 * implement BottomSheetListner, and onCreateView reads the id and starts an asynchronous request.
 * When the response arrives it is turned into a map from facility key to integer value, which is
 * handed to the adapter. Clicks on grid items are passed to the host together with the fetched DTO
 * and the clicked position.
 */
package in.renvorix.patient_portal.android.activities.clinic.clinicdetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.clinic.clinicdetails.adapter.MyClinicFacilityRecyclerViewAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.CloudClinicAndroidDto;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClinicFacilityBottomSheetDialog extends BottomSheetDialogFragment{
    /**
     * Bundle key under which newInstance stores the clinic id that onCreateView later reads back.
     */
    private static final String ARG_TEXT = "argText";
    private String CLINIC_ID =null;
    RecyclerView clinic_facility_recyclerView;
    GridLayoutManager gridLayoutManager;
    /**
     * Facility key to integer value, rebuilt from scratch on every successful response before the
     * adapter is created from it.
     */
    Map<String,Integer> facilities;
    Map<String,Integer> facilities_icon;
    /**
     * Last response body; the click listener forwards it, so it must be set before the adapter
     * exists, which the response callback ensures by assigning it first.
     */
    CloudClinicAndroidDto DATA_;
    /**
     * Host activity cast in onAttach; the click listener calls it without a null check, so clicks
     * rely on onAttach having run.
     */
    BottomSheetListner mListner;
    /**
     * The text becomes the clinic id; passing null makes onCreateView skip the request, leaving
     * the grid with no adapter and so empty.
     */
    public static ClinicFacilityBottomSheetDialog newInstance(String text) {
        final ClinicFacilityBottomSheetDialog dialogFragment = new ClinicFacilityBottomSheetDialog();
        final Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }
    /**
     * Ignores the view holder and the clicked item and sends only the whole DTO plus the position,
     * so the host must work out which facility the position refers to.
     */
    in.renvorix.patient_portal.android.interfaces.ItemClickListener listner=new in.renvorix.patient_portal.android.interfaces.ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder viewHolder, Object item, int position) {
            mListner.onItemClicked(DATA_,position);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview,container,false);
        clinic_facility_recyclerView=view.findViewById(R.id.recyclerview);
        // setPadding takes raw pixels, so this spacing is not scaled for screen density.
        clinic_facility_recyclerView.setPadding(16,16,16,16);
        // Created here but only attached to the RecyclerView inside the response callback, so
        // nothing is laid out until a successful response arrives.
        gridLayoutManager=new GridLayoutManager(getActivity(),3);
        // Without arguments or without an id no request is made and the sheet stays empty.
        if(getArguments()!=null){
            CLINIC_ID=getArguments().getString(ARG_TEXT);
            if (CLINIC_ID!=null){
                callClinicDeailsApi(CLINIC_ID);
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails immediately at attach time rather
        // than later on the first click.
        try {
            mListner=(BottomSheetListner)context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+"must implement BottomSheetListner");
        }
    }

    /**
     * Builds a new Retrofit client for every call; Retrofit on Android delivers enqueue callbacks
     * on the main thread, so the callbacks below may touch views directly.
     */
    public void callClinicDeailsApi(String CLINIC_ID){
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface=retrofit.create(ApiInterface.class);

        Call<CloudClinicAndroidDto> call=apiInterface.searchClinicDetails(CLINIC_ID);
        // Logs the resolved request URL to standard output before the call is queued.
        System.out.println("=======================ClinicDetails=========================================");
        System.out.println(call.request().url());
        System.out.println("================================================================================================");
        call.enqueue(new Callback<CloudClinicAndroidDto>() {
            @Override
            public void onResponse(Call<CloudClinicAndroidDto> call, Response<CloudClinicAndroidDto> response) {
                // The fragment may have been detached while the request was in flight; without
                // this check the Toast and the adapter would get a null Context.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                    DATA_ = response.body();
                    // Maps are replaced even when the body is null, so an empty body gives an
                    // empty grid instead of stale entries.
                    facilities =new HashMap<String,Integer>();
                    facilities_icon=new HashMap<String,Integer>();
                    if(DATA_ !=null){

                        String clinic_name;
                        String clinic_website;
                        String clinic_primaryemail;
                        String clinic_primarymobile;
                        String clinic_primaryphone;
                        String air_condition;
                        String reception;
                        String waiting_room;
                        String phone_booking;
                        String ambulance;
                        String cctv_camera;
                        String wash_room;
                        String card_accpected;
                        String security_guard;
                        String wheelchair_ramp;
                        String no_smoking;
                        String drinking_water;
                        String charging_point;
                        String pets_allowed;
                        String nearby_atm;
                        String nearby_fuel_station;
                        String nearby_resturant;
                        String nearby_bus_station;


                        {
                            clinic_name = DATA_.getClinicName();
                            clinic_website = DATA_.getWebsite();
                            clinic_primaryemail = DATA_.getMail_primary();
                            clinic_primaryphone = DATA_.getPhone();
                            clinic_primarymobile = DATA_.getMobile_Number();
                            air_condition = DATA_.getAir_condition();
                            // Each facility value arrives as a string and is parsed with
                            // Integer.valueOf, so "1" becomes 1; a null value leaves the key out
                            // of the map, and a non-numeric string throws NumberFormatException
                            // inside this callback.
                            if (air_condition != null) {
                                facilities.put("air_condition", Integer.valueOf(air_condition));
                            }
                            reception = DATA_.getReception();
                            if (reception != null) {
                                facilities.put("reception", Integer.valueOf(reception));
                            }
                            waiting_room = DATA_.getWaiting_room();
                            if (waiting_room != null) {
                                facilities.put("waiting_room", Integer.valueOf(waiting_room));
                            }
                            phone_booking = DATA_.getPhone_booking();
                            if (phone_booking != null) {
                                facilities.put("phone_booking", Integer.valueOf(phone_booking));
                            }
                            ambulance = DATA_.getAmbulance();
                            if (ambulance != null) {
                                facilities.put("ambulance", Integer.valueOf(ambulance));
                            }
                            cctv_camera = DATA_.getCctv_camera();
                            if (cctv_camera != null) {
                                facilities.put("cctv_camera", Integer.valueOf(cctv_camera));
                            }
                            // wash_room, card_accpected and pets_allowed are not read from the
                            // response; they are always stored as 0, so these three keys are
                            // present even when every other facility is null.
                            wash_room = "0";
                            facilities.put("wash_room", Integer.valueOf(wash_room));
                            card_accpected = "0";
                            facilities.put("card_accpected", Integer.valueOf(card_accpected));
                            security_guard = DATA_.getSecurity_guard();
                            if (security_guard != null) {
                                facilities.put("security_guard", Integer.valueOf(security_guard));
                            }
                            wheelchair_ramp = DATA_.getWheelchair_ramp();
                            if (wheelchair_ramp != null) {
                                facilities.put("wheelchair_ramp", Integer.valueOf(wheelchair_ramp));
                            }
                            no_smoking = DATA_.getNo_smoking();
                            if (no_smoking != null) {
                                facilities.put("no_smoking", Integer.valueOf(no_smoking));
                            }
                            drinking_water = DATA_.getDrinking_water();
                            if (drinking_water != null) {
                                facilities.put("drinking_water", Integer.valueOf(drinking_water));
                            }
                            charging_point = DATA_.getCharging_point();
                            if (charging_point != null) {
                                facilities.put("charging_point", Integer.valueOf(charging_point));
                            }
                            pets_allowed = "0";
                            facilities.put("pets_allowed", Integer.valueOf(pets_allowed));
                            nearby_atm = DATA_.getNearby_atm();
                            if (nearby_atm != null) {
                                facilities.put("nearby_atm", Integer.valueOf(nearby_atm));
                            }
                            nearby_fuel_station = DATA_.getNearby_fuel_station();
                            if (nearby_fuel_station != null) {
                                facilities.put("nearby_fuel_station", Integer.valueOf(nearby_fuel_station));
                            }
                            nearby_resturant = DATA_.getNearby_resturant();
                            if (nearby_resturant != null) {
                                facilities.put("nearby_resturant", Integer.valueOf(nearby_resturant));
                            }
                            nearby_bus_station = DATA_.getNearby_bus_station();
                            if (nearby_bus_station != null) {
                                facilities.put("nearby_bus_station", Integer.valueOf(nearby_bus_station));
                            }
                        }
                    }
                    // The layout manager and a fresh adapter are attached only here, and only
                    // after a successful response.
                    clinic_facility_recyclerView.setLayoutManager(gridLayoutManager);
                    // The adapter gets the Activity as Context, the facility map and the click
                    // listener that forwards to the host.
                    MyClinicFacilityRecyclerViewAdapter adapter=new MyClinicFacilityRecyclerViewAdapter(getActivity(),facilities,listner);
                    clinic_facility_recyclerView.setAdapter(adapter);
                }
                else{
                    // A non-2xx response shows a short toast and leaves the grid without an
                    // adapter.
                    Toast.makeText(getActivity(),"Network Error",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CloudClinicAndroidDto> call, Throwable t) {
                // Same detach guard as onResponse; onFailure covers network errors and bodies that
                // cannot be converted, and only shows a toast.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"Fail", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Callback the host activity must implement; position is the adapter position of the clicked
     * grid item.
     */
    public interface BottomSheetListner{
        void onItemClicked(CloudClinicAndroidDto DATA,Integer position);
    }
}
