/*
 * Shows the current user's temperature readings in a vertical list and lets the user add one
 * through a dialog. onAttach stores the context, and onCreateView then calls initWidgets, which
 * creates an empty LIST_DATA, hands that same list to the adapter and starts handleApiCall. While
 * API_CALL_SUCCESS is false, handleApiCall fetches readings with getTemperatureData, whose
 * response replaces LIST_DATA and is pushed to the adapter. The add dialog's callback appends to
 * whichever list LIST_DATA refers to at that moment.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.temperature;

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
import in.renvorix.patient_portal.android.pojos.SelfFillupDataModel;
import in.renvorix.patient_portal.android.pojos.TemperatureModel;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TemperatureListFragment extends Fragment implements CommonInterface, View.OnClickListener {

   RecyclerView recyclerview;
   Context mContext;
   TemperatureListAdapter listAdapter;
   List<TemperatureModel> LIST_DATA;
   RelativeLayout layout_error;
   Button btn_add;
   /**
    * Decides in handleApiCall whether to fetch from the server or just re-show LIST_DATA.
    */
   private boolean API_CALL_SUCCESS = false;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // initWidgets needs this context for the layout manager and the adapter; onAttach runs
      // before onCreateView, so it is set by then.
      mContext = context;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.layout_self_fillup_list, container, false);
      this.initWidgets(view);
      return view;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {

         // The dialog's callback appends the new reading to LIST_DATA and passes the list back to
         // the adapter, which redraws so the new row appears at the end.
         case R.id.btn_add:
            DialogAddTemperatureFragment dialogAddTemperatureFragment = DialogAddTemperatureFragment.newInstance();
            dialogAddTemperatureFragment.setFullScreenDialogAddTemperatureCallbackListner(new FullScreenDialogAddTemperatureCallbackListner() {
               @Override
               public void onActionClick(TemperatureModel model) {
                  LIST_DATA.add(model);
                  listAdapter.updateList(LIST_DATA);
               }
            });
            dialogAddTemperatureFragment.show(getFragmentManager(), "tag");
            break;

      }
   }

   @Override
   public void getFragmentData() {

   }

   @Override
   public void getIntetData() {

   }

   @Override
   public void initWidgets(View view) {
      recyclerview = view.findViewById(R.id.recyclerview);
      LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
      recyclerview.setLayoutManager(layoutManager);

      btn_add = view.findViewById(R.id.btn_add);
      btn_add.setOnClickListener(this);

      // The list must exist before the adapter is built and before any callback appends to it; the
      // adapter receives the same reference.
      LIST_DATA = new ArrayList<>();
      listAdapter = new TemperatureListAdapter(mContext, LIST_DATA);
      layout_error = view.findViewById(R.id.layout_error);
      // Stays hidden until a request returns an unsuccessful response.
      layout_error.setVisibility(View.GONE);
      recyclerview.setAdapter(listAdapter);
      // A fetch starts each time the view is created; handleApiCall does not read its isConnected
      // argument.
      this.handleApiCall(true);
   }

   @Override
   public void handleApiCall(boolean isConnected) {
      if (!API_CALL_SUCCESS) {
         // The user id is read from DataProcessor under the key "userId" and sent as the request
         // parameter.
         getTemperatureData(DataProcessor.getStr("userId"));
      } else {
         listAdapter.updateList(LIST_DATA);
      }
   }

   /**
    * Fetches the general self-fill-up record from BASE_URL and appends its temperature entries to
    * the existing LIST_DATA instead of replacing it, so entries accumulate from one call to the
    * next.
    */
   public void callSelfFillupData(String param) {

      layout_error.setVisibility(View.GONE);
      Utility.showProgressDialog(mContext);

      // A new Retrofit instance is built on every call, with Gson turning the JSON body into
      // SelfFillupDataModel.
      Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
      ApiInterface myAPI = retrofit.create(ApiInterface.class);
      Call<SelfFillupDataModel> call = myAPI.getSelfFillupData(param);

      System.out.println("=======================View SystolicBloodPressure Data=========================================");
      System.out.println(call.request().url());
      System.out.println("==================================================================");
      call.enqueue(new Callback<SelfFillupDataModel>() {
         @Override
         public void onResponse(Call<SelfFillupDataModel> call, Response<SelfFillupDataModel> response) {

            if (response.isSuccessful()) {
               Utility.hideProgressDialog();
               SelfFillupDataModel data = response.body();

               // A null body or a null temperature list leaves LIST_DATA as it was, but the
               // adapter is still refreshed.
               if (data != null) {

                  if (data.getTemp() != null) {
                     for (int i = 0; i < data.getTemp().size(); i++) {
                        LIST_DATA.add(data.getTemp().get(i));
                     }
                  }
               }

               listAdapter.updateList(LIST_DATA);
               listAdapter.notifyDataSetChanged();

            } else {
               // Any non-success HTTP status hides the progress dialog and shows the no-data image
               // in the error layout.
               Utility.hideProgressDialog();
               Utility.setNoDataFoundImage(layout_error);
               layout_error.setVisibility(View.VISIBLE);
            }

         }

         @Override
         public void onFailure(Call<SelfFillupDataModel> call, Throwable t) {
            // A transport failure hides the progress dialog and puts the network-failure image on
            // the error layout.
            Utility.hideProgressDialog();
            Utility.setNetworkFailImage(layout_error);
         }

      });
   }


   @Override
   public void openNextActivity() {

   }

   @Override
   public void pasDataToActivity(int id) {

   }

   @Override
   public void pasDataToFragment(int id) {

   }

   @Override
   public void filterList(String query) {

   }

   /**
    * Loads the user's recent temperature rows from the BASE_URL_V1 endpoint temperatureLastNRows,
    * with a progress dialog tied to the host activity.
    */
   public void getTemperatureData(String param) {
      layout_error.setVisibility(View.GONE);
      Utility.showProgressDialog(getActivity());

      Retrofit retrofit = new Retrofit.Builder().
              baseUrl(ApiInterface.BASE_URL_V1)
              .addConverterFactory(GsonConverterFactory.create())
              .build();

      ApiInterface myAPI = retrofit.create(ApiInterface.class);
      Call<List<TemperatureModel>> call = myAPI.temperatureLastNRows(param);

      System.out.println("=======================URL: temperatureLastNRows=========================================");
      System.out.println(call.request().url());
      System.out.println("==================================================================");
      call.enqueue(new Callback<List<TemperatureModel>>() {
         @Override
         public void onResponse(Call<List<TemperatureModel>> call, Response<List<TemperatureModel>> response) {
            if (response.isSuccessful()) {
               Utility.hideProgressDialog();
               List<TemperatureModel> data = response.body();
               if (data != null) {
                  // The response list replaces LIST_DATA, so later additions from the dialog go
                  // into this list. A null body keeps the earlier list, which is empty after
                  // initWidgets, so the screen shows no rows.
                  LIST_DATA = data;
               }
               listAdapter.updateList(LIST_DATA);

            } else {
               // An unsuccessful status shows the no-data image and makes the error layout
               // visible.
               Utility.hideProgressDialog();
               Utility.setNoDataFoundImage(layout_error);
               layout_error.setVisibility(View.VISIBLE);
            }
         }

         @Override
         public void onFailure(Call<List<TemperatureModel>> call, Throwable t) {
            // Only the image is changed here; the progress dialog is dismissed first so the screen
            // is not left blocked.
            Utility.hideProgressDialog();
            Utility.setNetworkFailImage(layout_error);
         }

      });
   }

}
