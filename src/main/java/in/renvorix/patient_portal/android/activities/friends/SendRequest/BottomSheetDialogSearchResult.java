/*
 * Bottom sheet that looks up a patient from the "userId" and "searchItem" arguments and shows the
 * name and id it finds. On "give access" it either reports an existing request or sends an access
 * request. When that request succeeds, it hands a MyRequestModel to the host through
 * BottomSheetListner and closes. The field searchRenvorixPatient links the steps: the search
 * response sets it and the button reads it. listner is non-null only between attach and detach,
 * and every network callback except the old search uses it to tell whether the sheet is still
 * open.
 */
package in.renvorix.patient_portal.android.activities.friends.SendRequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.MyRequestAccessResponseModel;
import in.renvorix.patient_portal.android.pojos.MyRequestModel;
import in.renvorix.patient_portal.android.pojos.UpdateProfile;
import in.renvorix.patient_portal.android.pojos.new_pojos.SearchRenvorixPatient;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BottomSheetDialogSearchResult extends BottomSheetDialogFragment {

    TextView txt_userName;
    TextView txt_curitioId;
    TextView txt_btn_giveAccess;
    TextView txt_btn_dismiss;


    /**
     * These "NaN" defaults are overwritten from the arguments in onCreateView before any request
     * is made.
     */
    String userId = "NaN";
    String searchItem = "NaN";
    BottomSheetListner listner;

    ListView searchUsingCUID_listView;

    /**
     * Null until a search returns a body, and reset at the start of each new search, so "give
     * access" does nothing until a result is shown.
     */
    SearchRenvorixPatient searchRenvorixPatient;

    RelativeLayout noresult_layout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.bottom_sheet_search_using_cuid,container,false);

        txt_userName = v.findViewById(R.id.txtview_title);
        txt_curitioId = v.findViewById(R.id.subtitle);
        txt_btn_giveAccess = v.findViewById(R.id.btn1);
        txt_btn_dismiss = v.findViewById(R.id.btn2);
        noresult_layout = v.findViewById(R.id.noresult_layout);

        //set visible No result Layout
        noresult_layout.setVisibility(View.VISIBLE);

        //[1] get data form activity
        Bundle bundle = getArguments();
        // The caller must put both "userId" and "searchItem" into the arguments before showing the
        // sheet.
        userId = bundle.getString("userId");
        searchItem = bundle.getString("searchItem");
        // The search runs asynchronously, so the title and subtitle stay empty until its response
        // arrives.
        searchUsingCuidAPI(userId, searchItem);



        txt_btn_giveAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time. If no result has arrived yet it is null, and
                // the click does nothing while the sheet stays open.
                validateBeforeSendAccess(searchRenvorixPatient);

            }
        });

        txt_btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(); //dismiss the bottomsheet Dialog
            }
        });
        return v;
    }

    /**
     * A null patient is ignored. A non-null isRequest means a request already exists, so only a
     * message is shown and the sheet closes without a network call. A null isRequest means no
     * request yet, so one is sent.
     */
    private void validateBeforeSendAccess(SearchRenvorixPatient searchRenvorixPatient) {
        if(searchRenvorixPatient!=null)
        {
            String isReq = searchRenvorixPatient.getIsRequest();
            if(isReq!=null){
                // Only "1" counts as approved. Any other non-null value, such as "0", is reported
                // as sent but not approved.
                if(isReq.equals("1")){
                    Toast.makeText(getActivity(), "Request Already approved", Toast.LENGTH_LONG).show();

                    dismiss();
                }else {
                    Toast.makeText(getActivity(), "Request already sended but not aproved", Toast.LENGTH_LONG).show();

                    dismiss();
                }
            }else {

                // Access type "1" is sent, and the same value is copied into the MyRequestModel
                // that is passed to the host.
                sendAccessToCuidAPI(userId,searchItem,"1",searchRenvorixPatient);


            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement BottomSheetListner. Otherwise attaching throws
        // ClassCastException and the sheet cannot be shown.
        if(context instanceof  BottomSheetListner)
            listner = (BottomSheetListner) context;
        else
            throw new ClassCastException(context.toString()+" must implement BottomSheetListner");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here lets late network callbacks see that the sheet is gone and
        // return early.
        listner=null;
    }

    /**
     * The host receives the new request model once the access request succeeds.
     */
    public interface BottomSheetListner{
        void onBottomShhetActionListner(MyRequestModel objectModel);
    }

    /**
     * Earlier search against a list endpoint that shows only the first profile returned. It does
     * not set searchRenvorixPatient, so "give access" does nothing after this search.
     */
    public void searchUsingCuidApiOld(String userId,String searchItem)
    {
        Utility.showProgressDialog(getActivity());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);

        Call<List<UpdateProfile>> call = service.getAllSearchUsingCUIDData(userId,searchItem);
        System.out.println("=======================Search Using RenvorixID=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        //make an async call
        call.enqueue(new Callback<List<UpdateProfile>>() {
            @Override
            public void onResponse(Call<List<UpdateProfile>> call, Response<List<UpdateProfile>> response) {
                Utility.hideProgressDialog(); //Hide Progress Dialog

                //do stuff with response data
                if(response.isSuccessful()){
                    List<UpdateProfile> list = response.body();
                    // An empty list keeps the no-result layout visible and leaves the text views
                    // unchanged.
                    if(list.size()>0)
                    {
                        noresult_layout.setVisibility(View.GONE);

                        UpdateProfile item = list.get(0);

                        //variable to set data;
                        String renvorixId = item.getRenvorixId();
                        String first_Name = item.getFirstName();
                        String last_Name = item.getFamily();

                        //setData On TExtView
                        txt_userName.setText(first_Name+" "+last_Name);
                        txt_curitioId.setText(renvorixId);



                    }
                    else
                    {
                        //show No Result Layout
                        noresult_layout.setVisibility(View.VISIBLE);

                    }



                }else{
                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<UpdateProfile>> call, Throwable t) {
                Utility.hideProgressDialog(); //Hide Progress Dialog
                Toast.makeText(getActivity(), "Fail", Toast.LENGTH_SHORT).show();
            }
        });
    }



    public void searchUsingCuidAPI(String userId,String searchItem)
    {
        // Clearing the result first stops a click during the new search from acting on the
        // previous patient.
        searchRenvorixPatient = null;
        // The progress dialog is shown before the call is queued, and both callbacks hide it.
        Utility.showProgressDialog(getActivity());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);

        Call<SearchRenvorixPatient> call = service.getAllSearchUsingCUIDDataNew(userId,searchItem);
        System.out.println("=======================Search Using RenvorixID=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        //make an async call
        call.enqueue(new Callback<SearchRenvorixPatient>() {
            @Override
            public void onResponse(Call<SearchRenvorixPatient> call, Response<SearchRenvorixPatient> response) {
                // The dialog is hidden before the liveness check, so it closes even when the sheet
                // was dismissed meanwhile.
                Utility.hideProgressDialog(); //Hide Progress Dialog
                if(listner==null) return; //the sheet was closed meanwhile

                //do stuff with response data
                if(response.isSuccessful()){
                    // This local variable shadows the field, so the field is assigned through the
                    // outer instance below.
                    SearchRenvorixPatient searchRenvorixPatient = response.body();
                    if(searchRenvorixPatient!=null)
                    {
                        noresult_layout.setVisibility(View.GONE);
                        //set data to global variable searchRenvorixPatient
                        BottomSheetDialogSearchResult.this.searchRenvorixPatient = searchRenvorixPatient;
                        //variable to set data;
                        String renvorixId = searchRenvorixPatient.getRenvorix_id();
                        String first_name = searchRenvorixPatient.getFirst_Name();
                        String last_name = searchRenvorixPatient.getLast_Name();

                        //setData On TExtView
                        txt_userName.setText(first_name+" "+last_name);
                        txt_curitioId.setText(renvorixId);



                    }
                    else
                    {
                        //show No Result Layout
                        noresult_layout.setVisibility(View.VISIBLE);

                    }



                }else{
                    // A non-2xx HTTP status shows "Network Error", whereas onFailure (no response
                    // at all) shows "Fail".
                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchRenvorixPatient> call, Throwable t) {
                Utility.hideProgressDialog(); //Hide Progress Dialog
                if(listner==null) return; //the sheet was closed meanwhile
                Toast.makeText(getActivity(), "Fail", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * No progress dialog is shown for this request, so the sheet stays usable while it runs.
     */
    public void sendAccessToCuidAPI(String userId,String searchItem,String typeOfAcess,SearchRenvorixPatient searchRenvorixPatient)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);

        Call<MyRequestAccessResponseModel> call = service.getSendAccessData(userId,searchItem,typeOfAcess);
        System.out.println("=======================SendAccess=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        //make an async call
        call.enqueue(new Callback<MyRequestAccessResponseModel>() {
            @Override
            public void onResponse(Call<MyRequestAccessResponseModel> call, Response<MyRequestAccessResponseModel> response) {
                if(listner==null) return; //the sheet was closed meanwhile
                //do stuff with response data
                if(response.isSuccessful()){
                    MyRequestAccessResponseModel sampleResult=response.body();

                    // The model is built from the patient found by the search, not from the access
                    // response body. Its granted field starts empty.
                    MyRequestModel myRequestModel = new MyRequestModel();
                    myRequestModel.setRenvorix_id(searchRenvorixPatient.getRenvorix_id());
                    myRequestModel.setAccess_Type(typeOfAcess);
                    myRequestModel.setAccess_Granted("");
                    myRequestModel.setFirst_Name(searchRenvorixPatient.getFirst_Name());
                    myRequestModel.setLast_Name(searchRenvorixPatient.getLast_Name());



                    //call over ride method to interface
                    listner.onBottomShhetActionListner(myRequestModel);
                    dismiss();

                }else{
                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyRequestAccessResponseModel> call, Throwable t) {
                if(listner==null) return; //the sheet was closed meanwhile
                // On failure the sheet stays open, so the user can press "give access" again.
                Toast.makeText(getActivity(), "Fail", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
