/*
 * Lets a patient edit their present address and send it back to the server. Other profile fields,
 * such as name, contacts and insurance, are copied unchanged from the details last loaded.
 * onCreate sets up the views and then starts two asynchronous Retrofit requests: one fills the
 * form and PROFILE_DATA with the patient's details, and the other fills the country dropdown. Text
 * watchers chain the dropdowns. Any change to the country text clears state and city and requests
 * that country's states, and any change to the state text clears city and requests its cities. The
 * toolbar's confirm item runs updateProfile, which validates the form, posts a PatientPortalDTO,
 * and on success stores the PIN and finishes with it as the result.
 */
package in.renvorix.patient_portal.android.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.services.ServiceUtility;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.CityModel;
import in.renvorix.patient_portal.android.pojos.CountryBeanAndroid;
import in.renvorix.patient_portal.android.pojos.PatientDetails;
import in.renvorix.patient_portal.android.pojos.PatientPortalDTO;
import in.renvorix.patient_portal.android.pojos.ServerResponseUpdateProfile;
import in.renvorix.patient_portal.android.pojos.StateBeanAndroid;
import in.renvorix.patient_portal.android.utility.DataProcessor;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateProfileActivity extends AppCompatActivity implements View.OnClickListener{
    Toolbar mToolbar;
    TextInputEditText txt_address_field;
    AutoCompleteTextView txt_country,txt_state,txt_city;
    TextInputEditText txt_pinCode,txt_policeStation;

    private int COUNTRY_ID=-1;
    private String COUNTRY_CAPITAL="";
    private int STATE_ID=-1;
    private String STATE_CODE="";
    private String STATE_CAPITAL="";
    private String COUNTRY_REFERENCE="";
    private String LANGUAGE="";

    ImageView address_toogle_arrow;ImageView img_arrow_country,img_arrow_state,img_arrow_city;
    LinearLayout layout_address;
    LinearLayout layout_address_header;
    private static boolean isADDRESS_OPEN=true;

    LinearLayout layout_other_info_header;
    LinearLayout layout_other_info;
    private static boolean isOTHER_INFO_OPEN=true;

    LinearLayout layout_insurance_header;
    LinearLayout layout_insurance;
    private static boolean isINSURANCE_OPEN=true;

    /**
     * Holds the details from the last successful getProfileApi response, or null until then.
     * updateProfile reads every field that this screen does not edit from it, so the confirm item
     * does nothing while it is null.
     */
    private PatientDetails PROFILE_DATA;
    /**
     * Set only after validation passes, just before the post. It is read later in the asynchronous
     * success callback, which runs after updateProfile has returned, so the value has to live in a
     * field rather than a local.
     */
    String PIN_NUMBER=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before setUpToolbar and init, because both of them look up
        // views by id.
        setContentView(R.layout.activity_update_profile2);

        setUpToolbar();
        init();
        // The two requests below run at the same time and their callbacks may arrive in either
        // order. The country list only feeds the dropdown, so the text loaded from the profile
        // does not depend on it.
        getProfileApi(DataProcessor.getStr("userId"));
        getAllCountryApi();
    }


    /**
     * Finds and keeps every form view, hooks the three arrow icons to onClick, and installs the
     * watchers that make state depend on country and city depend on state.
     */
    public void init(){
        layout_address_header=(LinearLayout)findViewById(R.id.layout_address_header);
        address_toogle_arrow=(ImageView) findViewById(R.id.address_toogle_arrow);
        layout_address=(LinearLayout) findViewById(R.id.layout_address);
        layout_address.setVisibility(View.VISIBLE);
        txt_address_field=(TextInputEditText) findViewById(R.id.txt_address_field);
        txt_country=(AutoCompleteTextView) findViewById(R.id.txt_country);
        img_arrow_country=(ImageView) findViewById(R.id.img_arrow_country);
        img_arrow_country.setOnClickListener(this);
        txt_state=(AutoCompleteTextView) findViewById(R.id.txt_state);
        img_arrow_state=(ImageView) findViewById(R.id.img_arrow_state);
        img_arrow_state.setOnClickListener(this);
        txt_city=(AutoCompleteTextView) findViewById(R.id.txt_city);
        img_arrow_city=(ImageView) findViewById(R.id.img_arrow_city);
        img_arrow_city.setOnClickListener(this);
        txt_pinCode=(TextInputEditText) findViewById(R.id.txt_pinCode);
        txt_policeStation=(TextInputEditText) findViewById(R.id.txt_policeStation);


        // Fires on every edit of the country text, whether typed or set in code, so each keystroke
        // starts a new state request for the partial name.
        txt_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String countryName=txt_country.getText().toString();
                // Clearing state here fires the state watcher below, which clears city and
                // requests cities for an empty state name. The state list that is fetched next
                // then replaces the state adapter once it arrives.
                txt_state.setText("");txt_city.setText("");
                getAllStateApi(countryName);
            }
        });

        txt_state.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                txt_city.setText("");
                String stateName=txt_state.getText().toString();
                // Runs on every state change, including the clear done by the country watcher, so
                // a city request follows every state request that the country triggers.
                getAllCityApi(stateName);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.img_arrow_country){
            txt_country.showDropDown();
        }else if(v.getId()==R.id.img_arrow_state){
            txt_state.showDropDown();
        } else if(v.getId()==R.id.img_arrow_city){
            txt_city.showDropDown();
        }
    }

    private void setUpToolbar(){
        mToolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Shows the up arrow. onSupportNavigateUp turns a tap on it into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_update_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The confirm item is consumed even when the profile has not loaded yet. In that case the
        // tap does nothing, which keeps updateProfile from dereferencing a null PROFILE_DATA.
        if(id==R.id.menu_correct){
            if(PROFILE_DATA!=null){
                updateProfile();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the full update payload and then checks the address fields in a fixed order. Only the
     * first failing check reports an error, and the request is sent only when all of them pass.
     */
    public void updateProfile(){
        int id=PROFILE_DATA.getId();
        String renvorix_id=PROFILE_DATA.getRenvorixId();
        String present_address=txt_address_field.getText().toString();
        String present_country=txt_country.getText().toString();
        String present_state=txt_state.getText().toString();
        String present_city=txt_city.getText().toString();
        String present_poicestation=txt_policeStation.getText().toString();
        String present_pin=txt_pinCode.getText().toString();;
        // The permanent address is filled from the same fields as the present address, so both
        // always go to the server identical.
        String permanent_address=txt_address_field.getText().toString();
        String permanent_country=txt_country.getText().toString();
        String permanent_state=txt_state.getText().toString();
        String permanent_city=txt_city.getText().toString();
        String permanent_poicestation=txt_policeStation.getText().toString();
        String permanent_pin=""+txt_pinCode.getText().toString();
        // Everything from here to last_name is passed through unchanged from the loaded profile,
        // so the server receives the stored values for fields this screen cannot edit.
        String medical_lnsurance_policy_no=PROFILE_DATA.getMedicalLnsurancePolicyNo();
        String medical_insurance_company=PROFILE_DATA.getMedicalInsuranceCompany();
        String medical_insurance_TPA=PROFILE_DATA.getMedicalInsuranceTPA();
        String mobile_number=PROFILE_DATA.getMobileNumber();
        String alternate_contact=PROFILE_DATA.getAlternateContact();
        String email_Id=PROFILE_DATA.getEmailId();
        String alternate_email_Id=PROFILE_DATA.getAlternateEmailId();
        String aadhar_number=PROFILE_DATA.getAadharNumber();
        String passport_number=PROFILE_DATA.getPassportNumber();
        String emergency_contact_name=PROFILE_DATA.getEmergencyContactName();
        String emergency_contact_Number=PROFILE_DATA.getEmergencyContactNumber();
        String blood_group=PROFILE_DATA.getBloodGroup();
        String relationship_with_group_admin=PROFILE_DATA.getRelationshipWithGroupAdmin();
        String dob=PROFILE_DATA.getDob();
        String sex=PROFILE_DATA.getSex();
        String first_name=PROFILE_DATA.getFirstName();
        String middle_name=PROFILE_DATA.getMiddleName();
        String last_name=PROFILE_DATA.getLastName();
        String typePatient=String.valueOf(1);



        PatientPortalDTO dto=new PatientPortalDTO();
        dto.setId(id);
        dto.setRenvorix_id(renvorix_id);
        dto.setPresent_address_address(present_address);
        dto.setPresent_address_country(present_country);
        dto.setPresent_address_state(present_state);
        dto.setPresent_address_city(present_city);
        dto.setPresent_address_police_station(present_poicestation);
        dto.setPresent_address_pincode(present_pin);
        dto.setPermnent_address_address(permanent_address);
        dto.setPermnent_address_country(permanent_country);
        dto.setPermnent_address_state(permanent_state);
        dto.setPermnent_address_city(permanent_city);
        dto.setPermnent_address_police_station(permanent_poicestation);
        dto.setPermnent_address_pincode(permanent_pin);
        dto.setMedical_lnsurance_policy_no(medical_lnsurance_policy_no);
        dto.setMedical_insurance_company(medical_insurance_company);
        dto.setMedical_insurance_TPA(medical_insurance_TPA);
        dto.setMobile_number(mobile_number);
        dto.setAlternate_contact(alternate_contact);
        dto.setEmail_Id(email_Id);
        dto.setAlternate_email_Id(alternate_email_Id);
        dto.setAadhar_number(aadhar_number);
        dto.setPassport_number(passport_number);
        dto.setEmergency_contact_name(emergency_contact_name);
        dto.setEmergency_contact_Number(emergency_contact_Number);
        dto.setBlood_group(blood_group);
        dto.setRelationship_with_group_admin(relationship_with_group_admin);
        dto.setDob(dob);
        dto.setSex(sex);
        dto.setFirst_Name(first_name);
        dto.setMiddle_Name(middle_name);
        dto.setLast_Name(last_name);
        dto.setTypePatient(typePatient);
        dto.setUpdateType(null);



        // Checks run in order: address, then city, then PIN, then police station. For example, an
        // empty address shows only the address error, even if the PIN is also short.
        if(present_address.equals("")){
            TextInputLayout text_input_layout_address=(TextInputLayout)findViewById(R.id.txt_input_layout_address);
            text_input_layout_address.setError("Please enter a valid address");
        }else{
            // "NaN" is the placeholder that the state and city callbacks put in a list when the
            // server returns no entries. Picking it from the dropdown is treated the same as
            // leaving city blank.
            if(present_city.equals("") || present_city.equals("NaN")){
                Toast.makeText(UpdateProfileActivity.this,"Please select valid state and city",Toast.LENGTH_SHORT).show();
            }else{
                // Only the length is tested here. "56001" has 5 characters and is rejected, while
                // any text of six or more characters passes this check.
                if(present_pin.length()<6){
                    TextInputLayout txt_input_layout_pin=(TextInputLayout)findViewById(R.id.txt_input_layout_pin);
                    txt_input_layout_pin.setError("PIN Number must be of 6 digits");
                }else{
                    if(present_poicestation.equals("")){
                        TextInputLayout txt_input_layout_police_station=(TextInputLayout)findViewById(R.id.txt_input_layout_police_station);
                        txt_input_layout_police_station.setError("Please enter a valid police station");
                    }else{
                        // The PIN is remembered here so the success callback can save it and
                        // return it after the request completes.
                        PIN_NUMBER=present_pin;
                        postUpdateProfileDataApi(DataProcessor.getStr("userId"),dto);
                    }
                }
            }
        }

    }











    /**
     * retrofit api call
     * */


    //all country
    public void getAllCountryApi(){
        // Each API method builds its own Retrofit instance from the shared base URL with a Gson
        // converter, and then prints the request URL to standard output before enqueueing.
        String BASE_URL=ApiInterface.BASE_URL;
        Retrofit retrofit=new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface apiInterface=retrofit.create(ApiInterface.class);
        Call<List<CountryBeanAndroid>> call=apiInterface.getAllCountry();
        System.out.println("=======================All Country URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<List<CountryBeanAndroid>>() {
            @Override
            public void onResponse(Call<List<CountryBeanAndroid>> call, Response<List<CountryBeanAndroid>> response) {
                // An unsuccessful response or a failure leaves the country dropdown without an
                // adapter, so the arrow shows nothing.
                if(response.isSuccessful()){
                    List<CountryBeanAndroid> countryList=response.body();
                    List<String> countryNames=new ArrayList<String>();
                    for(int i=0;i<countryList.size();i++){
                        // Each entry is read on its own inside try/catch, so one entry that throws
                        // is skipped instead of dropping the whole list.
                        try{
                            countryNames.add(countryList.get(i).getCountryname());
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    // Creating adapter for the dropdown
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(UpdateProfileActivity.this,android.R.layout.simple_dropdown_item_1line, countryNames);
                    // Setting the adapter only changes the suggestions. It does not touch the
                    // text, so the country watcher does not fire.
                    txt_country.setAdapter(dataAdapter);
                }
            }
            @Override
            public void onFailure(Call<List<CountryBeanAndroid>> call, Throwable t) {}
        });
    }

    //all state
    public void getAllStateApi(String countryName){
        String BASE_URL=ApiInterface.BASE_URL;
        Retrofit retrofit=new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface apiInterface=retrofit.create(ApiInterface.class);
        // countryName is the raw text of the country field, which may be partial or empty while
        // the user is typing.
        Call<List<StateBeanAndroid>> call=apiInterface.getAllStateByCountry(countryName);
        System.out.println("=======================All State URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<List<StateBeanAndroid>>() {
            @Override
            public void onResponse(Call<List<StateBeanAndroid>> call, Response<List<StateBeanAndroid>> response) {
                if(response.isSuccessful()){
                    List<StateBeanAndroid> stateList=response.body();
                    List<String> stateNames=new ArrayList<String>();
                    // An empty or missing list becomes a single "NaN" entry. updateProfile later
                    // rejects "NaN" as a city, not as a state.
                    if(stateList!=null && stateList.size()>0){
                        for(int i=0;i<stateList.size();i++){
                            stateNames.add(stateList.get(i).getStateName());
                        }
                    }else{
                        stateNames.add("NaN");
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(UpdateProfileActivity.this,android.R.layout.simple_dropdown_item_1line, stateNames);
                    // The response that arrives last sets the state suggestions, whichever request
                    // it belongs to.
                    txt_state.setAdapter(dataAdapter);
                }else{
                    // A non-success HTTP status shows a toast. A transport failure reaches
                    // onFailure, which shows nothing.
                    Toast.makeText(UpdateProfileActivity.this,"Network Error",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<StateBeanAndroid>> call, Throwable t) {}
        });
    }


    //all city
    public void getAllCityApi(String stateName){
        String BASE_URL=ApiInterface.BASE_URL;
        Retrofit retrofit=new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface apiInterface=retrofit.create(ApiInterface.class);
        // stateName is the raw state text and can be empty, because the country watcher clears
        // state before the state watcher runs.
        Call<List<CityModel>> call=apiInterface.getAllCityByState(stateName);
        System.out.println("=======================All City URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<List<CityModel>>() {
            @Override
            public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                if(response.isSuccessful()){
                    List<CityModel> cityList=response.body();
                    List<String> cityNames=new ArrayList<String>();
                    // The same placeholder rule applies as for states. An empty result gives the
                    // single choice "NaN", which updateProfile refuses.
                    if(cityList!=null && cityList.size()>0){
                        for(int i=0;i<cityList.size();i++){
                            cityNames.add(cityList.get(i).getName());
                        }
                    }else{
                        cityNames.add("NaN");
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(UpdateProfileActivity.this,android.R.layout.simple_dropdown_item_1line, cityNames);
                    txt_city.setAdapter(dataAdapter);
                }else{
                    Toast.makeText(UpdateProfileActivity.this,"Network Error",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<CityModel>> call, Throwable t) {}
        });
    }


    //getProfileApi
    public  void getProfileApi(String userId){
        // The dialog is hidden in both onResponse and onFailure, so it closes on every outcome of
        // this request.
        ServiceUtility.showProgressDialog(this);

        String BASE_URL=ApiInterface.BASE_URL;
        Retrofit retrofit=new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface apiInterface=retrofit.create(ApiInterface.class);
        Call<PatientDetails> call=apiInterface.getPatientDetailsAndroid(userId);
        System.out.println("=======================Get Patient Details URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<PatientDetails>() {
            @Override
            public void onResponse(Call<PatientDetails> call, Response<PatientDetails> response) {
                if(response.isSuccessful()){
                    PatientDetails patientDetails=response.body();
                    // Assigned before the null check, so an empty body leaves PROFILE_DATA null,
                    // and the confirm item then stays inactive.
                    PROFILE_DATA=patientDetails;
                    if(patientDetails!=null) {

                        String  SP_present_address=patientDetails.getPresentAddressAddress();
                        // Country and state come back as objects and are reduced to their names. A
                        // missing one becomes "", while city and the other fields are strings
                        // passed through as they are.
                        String SP_present_country=patientDetails.getPresentAddressCountry()!=null?patientDetails.getPresentAddressCountry().getCountryname():"";
                        String SP_present_state=patientDetails.getPresentAddressState()!=null?patientDetails.getPresentAddressState().getStateName():"";
                        String SP_present_city=patientDetails.getPresentAddressCity();
                        String SP_present_pin=patientDetails.getPresentAddressPincode();
                        String SP_present_police=patientDetails.getPresentAddressPoliceStation();


                        txt_address_field.setText(SP_present_address);
                        // The order matters. Setting country fires its watcher, which clears state
                        // and city. Setting state then fires its watcher, which clears city again.
                        // City is set last, so all three loaded values survive. Setting city first
                        // would leave it empty.
                        txt_country.setText(SP_present_country);txt_state.setText(SP_present_state);txt_city.setText(SP_present_city);
                        txt_pinCode.setText(SP_present_pin);txt_policeStation.setText(SP_present_police);

                    }
                }else{
                    Toast.makeText(UpdateProfileActivity.this,"Network error",Toast.LENGTH_SHORT).show();
                }
                // Reached after both the success and non-success branches, so the progress dialog
                // never stays open after a response.
                ServiceUtility.hideProgressDialog();
            }
            @Override
            public void onFailure(Call<PatientDetails> call, Throwable t) {
                ServiceUtility.hideProgressDialog();
            }
        });
    }


    /**
     * Sends the DTO for the given user id. On success it shows the server's status text, saves
     * PIN_NUMBER under "pinNumber", returns it as the "result" extra with RESULT_OK, and closes
     * the screen.
     */
    public void postUpdateProfileDataApi(String userId,PatientPortalDTO patientPortalDTO){
        String BASE_URL=ApiInterface.BASE_URL;
        Retrofit retrofit=new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface apiInterface=retrofit.create(ApiInterface.class);
        Call<ServerResponseUpdateProfile> call=apiInterface.updateProfile(userId,patientPortalDTO);
        System.out.println("=======================Upload Profile URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<ServerResponseUpdateProfile>() {
            @Override
            public void onResponse(Call<ServerResponseUpdateProfile> call, Response<ServerResponseUpdateProfile> response) {
                if(response.isSuccessful()){
                    ServerResponseUpdateProfile serverResponseUpdateProfile=response.body();
                    // The toast text is taken from the server body rather than a fixed message.
                    Toast.makeText(UpdateProfileActivity.this,serverResponseUpdateProfile.getStatus(),Toast.LENGTH_SHORT).show();

                    // The PIN is stored before finish so it is already available to whatever opens
                    // next.
                    DataProcessor.setStr("pinNumber",PIN_NUMBER);
                    Intent intent=new Intent();
                    intent.putExtra("result",PIN_NUMBER);
                    // The result goes to the activity that started this one for a result. With
                    // RESULT_OK, the caller can read the new PIN from the "result" extra.
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    // The screen stays open on a non-success status, so the user can try again
                    // with the same form contents.
                    Toast.makeText(UpdateProfileActivity.this,"Network Error",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServerResponseUpdateProfile> call, Throwable t) {

            }
        });

    }


}
