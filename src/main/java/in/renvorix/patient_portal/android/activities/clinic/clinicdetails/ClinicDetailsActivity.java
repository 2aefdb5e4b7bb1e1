/*
 * Shows one clinic's details, taking its id, name and address from the launching intent. onCreate
 * first titles the toolbar and styles the collapsing toolbar. It then reads the intent extras into
 * CLINIC_ID and the app bar, and finally hides the bottom bar, shows the clinic's doctor list and
 * opens the facilities bottom sheet. The order matters: the doctor list and the sheet both read
 * CLINIC_ID, so getIntetData must run before initBottomNavigation.
 */
package in.renvorix.patient_portal.android.activities.clinic.clinicdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.doctor.doctor_list.fragments.DoctorListFragmentNew;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.pojos.CloudClinicAndroidDto;
import in.renvorix.patient_portal.android.utility.Utility;

public class ClinicDetailsActivity extends CommonActivity implements ClinicFacilityBottomSheetDialog.BottomSheetListner {
    /**
     * Null until getIntetData runs, and still null if the intent lacks "clinic_id"; the doctor
     * fragment and the sheet then receive null.
     */
    private String CLINIC_ID =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar);
        super.showFabButton(false);
        // getIntetData calls initToolbar again later with "Available Doctors".
        super.initToolbar("Clinic Details");
        initWidgets();
        getIntetData();
        initBottomNavigation(findViewById(R.id.coordinatorLayout));
    }

    public  void initWidgets(){
        TextView title=findViewById(R.id.title);
        TextView subtitle=findViewById(R.id.subtitle);
        CollapsingToolbarLayout collapsableToolbar=findViewById(R.id.collapsableToolbar);
        // Gives the title separate text styles for the collapsed and the expanded state.
        collapsableToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsableToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);}
    public void getIntetData(){
        try{
            CLINIC_ID=getIntent().getStringExtra("clinic_id");
            String clinic_name=getIntent().getStringExtra("clinic_name");
            String clinic_address=getIntent().getStringExtra("clinic_address");
            initToolbar("Available Doctors");
            initAppbar(findViewById(R.id.coordinatorLayout),clinic_name,clinic_address);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void initBottomNavigation(View view) {
        BottomNavigationView bottomNavigationView=(BottomNavigationView) view.findViewById(R.id.bottom_nav);
        // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
        bottomNavigationView.setVisibility(View.INVISIBLE);
        Utility.setFragment(this, DoctorListFragmentNew.newInstance("clinics",CLINIC_ID));
        // Called from onCreate, so the sheet opens again each time the activity is created.
        openBotomSheet();
    }

    public void openBotomSheet(){
        ClinicFacilityBottomSheetDialog bottomSheetDialog=ClinicFacilityBottomSheetDialog.newInstance(CLINIC_ID);
        bottomSheetDialog.show(getSupportFragmentManager(),"Clinic Facility Dialog");
    }

    @Override
    public void onItemClicked(CloudClinicAndroidDto DATA, Integer position) {

    }
}
