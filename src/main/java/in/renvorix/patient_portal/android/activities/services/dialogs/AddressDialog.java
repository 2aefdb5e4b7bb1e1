/*
 * Collects a new address in a dialog and hands it to the hosting activity. The city spinner is
 * filled from a server list, with a placeholder entry at index 0. Picking a city fetches that
 * city's state and country and fills those fields. Save first checks that a real city is chosen,
 * then asks the server to check the PIN for that city. Only a positive answer dismisses the dialog
 * and passes the fields to the listener bound in onAttach. Each request builds its own Retrofit
 * client on ApiInterface.BASE_URL_V1 and runs asynchronously, with a progress dialog shown until
 * its callback runs.
 */
package in.renvorix.patient_portal.android.activities.services.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.CityModel;
import in.renvorix.patient_portal.android.pojos.ResponseEntity;
import in.renvorix.patient_portal.android.pojos.new_pojos.CityDetails;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddressDialog extends AppCompatDialogFragment implements AdapterView.OnItemSelectedListener {

    private Spinner spinner_city;
    private EditText edit_txt_state;
    private EditText edit_txt_country;
    private EditText edit_txt_address,edit_txt_contact,edit_txt_pin,edit_txt_contact_name;

    /**
     * Set in onAttach from the host context, so it is only usable while the fragment is attached.
     */
    private AddressDialogListner listner;
    private boolean IS_PIN_CORRECT = false;

    /**
     * Holds the server's cities in the order their names were appended to CITY_NAMES, one slot
     * behind. For example, cities [A, B] give names ["Choose City", A, B], and spinner position 2
     * maps to CITY_LIST.get(1), which is B.
     */
    List<CityModel> CITY_LIST=new ArrayList<>();
    List<String> CITY_NAMES;

    /**
     * Kept as a field so the asynchronous PIN check callback can dismiss the dialog once the PIN
     * is accepted.
     */
    AlertDialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View v=getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_address,null);
        spinner_city=v.findViewById(R.id.spinner_city);
        edit_txt_state=v.findViewById(R.id.edit_txt_state);
        edit_txt_country=v.findViewById(R.id.edit_txt_country);
        edit_txt_contact_name=v.findViewById(R.id.edit_txt_contact_name);
        edit_txt_address=v.findViewById(R.id.edit_txt_address);
        edit_txt_contact=v.findViewById(R.id.edit_txt_contact);
        edit_txt_pin=v.findViewById(R.id.edit_txt_pin);
        // show() is called here so that getButton below returns a real button. Passing null as the
        // Save handler and then replacing the button's click listener stops the AlertDialog from
        // closing by itself, so the dialog stays open while the PIN is checked or when it is
        // rejected.
        dialog= new AlertDialog.Builder(getActivity()).setTitle("Add new Address")
                .setPositiveButton("Save",null)
                .setNegativeButton("Cancel",null)
                .setView(v).show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the "Choose City" placeholder. A spinner with no adapter or no
                // selection reports -1, so the check "< 1" rejects both cases.
                if(spinner_city.getSelectedItemPosition()<1){
                    Toast.makeText(getActivity(), "Please Select a city", Toast.LENGTH_SHORT).show();
                    return;
                }
                String city=spinner_city.getSelectedItem().toString();
                String pin=edit_txt_pin.getText().toString();
                // Validation finishes asynchronously, so this click returns at once; closing the
                // dialog and delivering the address happen in the response callback.
                checkValidPinCode(city,pin);
            }
        });

       // The city list arrives later, so the spinner is empty until the callback installs the
       // adapter.
       getAllAvailableCity();
        spinner_city.setOnItemSelectedListener(this);

        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
       super.onAttach(context);
       // Fails fast with a ClassCastException naming the context when the host does not implement
       // AddressDialogListner, because postData relies on the listener.
       try{
           listner= (AddressDialogListner) context;
        }catch (ClassCastException e){
           throw new ClassCastException(context.toString()+"Must implement AddressDialogListner");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String text=parent.getItemAtPosition(position).toString();
        // Choosing the placeholder clears the address and contact fields and prompts again. State
        // and country keep whatever the last lookup wrote.
        if(position==0){
            edit_txt_address.setText("");
            edit_txt_contact.setText("");
            Toast.makeText(getActivity(), "Please Select a city", Toast.LENGTH_SHORT).show();
        }else{
            // Subtracts one to skip the placeholder, then sends the city's numeric id as a string.
            String city_id=String.valueOf(CITY_LIST.get(position-1).getId());
            setCityAndState(city_id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // fills state and country for the selected city id
    public void setCityAndState(String city_id){
        // The progress dialog is hidden in every callback branch, so each request shows exactly
        // one spinner until it answers.
        Utility.showProgressDialog(getActivity());
        String BASE_URL=ApiInterface.BASE_URL_V1;
        Retrofit retrofit=new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api=retrofit.create(ApiInterface.class);
        Call<CityDetails> call=api.cityDetailes(city_id);
        System.out.println("=======================URL : cityDetailes=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<CityDetails>() {
            @Override
            public void onResponse(Call<CityDetails> call, Response<CityDetails> response) {
                Utility.hideProgressDialog();
                if(response.isSuccessful()){
                    CityDetails details=response.body();
                    if(details!=null){
                        try {
                            int stateId = details.getStateId();
                            String stateName = details.getStateName();
                            int countryId = details.getCountryId();
                            String countryName = details.getCountryName();
                            // Only the names are shown in the fields. A null body leaves the
                            // previous state and country in place, and any exception while reading
                            // the body is only printed.
                            edit_txt_state.setText(stateName);
                            edit_txt_country.setText(countryName);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    Utility.hideProgressDialog();
                    Toast.makeText(getActivity(), "Oops! Something wrong on server...Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<CityDetails> call, Throwable t) {
                Utility.hideProgressDialog();
                Toast.makeText(getActivity(), "Fail! Please Check your Internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getAllAvailableCity(){
        // Each call starts the name list over with the placeholder, so index 0 stays reserved for
        // "Choose City".
        CITY_NAMES=new ArrayList<>();
        CITY_NAMES.add("Choose City");
        Utility.showProgressDialog(getActivity());
        String BASE_URL=ApiInterface.BASE_URL_V1;
        Retrofit retrofit=new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api= retrofit.create(ApiInterface.class);
        Call<List<CityModel>> call= api.viewAvailableCity();
        System.out.println("=======================URL: viewAvailableCity=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<List<CityModel>>() {
            @Override
            public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                Utility.hideProgressDialog();
                if(response.isSuccessful()) {
                    List<CityModel> list = response.body();
                    if (list != null) {
                            // The whole list is replaced before its names are appended in the same
                            // loop order, which keeps the position-minus-one mapping valid.
                            CITY_LIST=list;
                            try {
                                for(int i=0;i<list.size();i++){
                                    String name=list.get(i).getName();
                                    CITY_NAMES.add(name);
                                }
                                ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,CITY_NAMES);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_city.setAdapter(adapter);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                    }
                }else{
                    // The progress dialog was already hidden at the top of onResponse, so only the
                    // message is needed here.
                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<CityModel>> call, Throwable t) {
                Utility.hideProgressDialog();
                Toast.makeText(getActivity(), "Fail", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // checking Pin is correct or not ;
    private void checkValidPinCode(final String city, final String pin){
        Utility.showProgressDialog(getActivity());
        IS_PIN_CORRECT=false;
        String BASE_URL=ApiInterface.BASE_URL_V1;
        Retrofit retrofit=new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api= retrofit.create(ApiInterface.class);
        // Sends the city's display name, taken from the spinner text, rather than its id, together
        // with the PIN exactly as typed.
        Call<ResponseEntity> call= api.pincodeCheck(city,pin);
        System.out.println("=======================URL: viewAvailableCity=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                Utility.hideProgressDialog();
                if(response.isSuccessful()){
                    // A response code of 1 means the PIN is accepted; any other code shows the
                    // invalid-PIN message and leaves the dialog open for editing.
                    if(response.body().getResponseCode()==1){
                        // The dialog is dismissed before postData, which still reads the widgets
                        // through the fragment's fields.
                        dialog.dismiss();
                        postData(); // hands the entered address to the listener
                    }else{
                        Toast.makeText(getActivity(), "Invalid PIN number", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Oops! Something wrong on server...Please try after some time", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                Utility.hideProgressDialog();
                Toast.makeText(getActivity(), "Fail! Please Check your Internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads every field at the moment of the call, so values edited after the PIN check started
     * are the ones delivered.
     */
    private void postData(){
        String address=edit_txt_address.getText().toString();
        String city=spinner_city.getSelectedItem().toString();
        String state=edit_txt_state.getText().toString();
        String country=edit_txt_country.getText().toString();
        String contact=edit_txt_contact.getText().toString();
        String pin=edit_txt_pin.getText().toString();
        // The argument order is address, city, state, pin, country, contact. It differs from the
        // order the values are read, so implementations must follow the interface signature.
        listner.applyTexts(address,city,state,pin,country,contact);
    }

    /**
     * Implemented by the hosting activity, which receives the validated address as plain strings.
     */
    public interface AddressDialogListner{
        void applyTexts(String address,String city,String state,String pin,String country,String contact);
    }
}
