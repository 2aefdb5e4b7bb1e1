/*
 * Loads and shows the list of people tied to the current user, with an error layout for empty,
 * failed or rejected loads. onCreateView inflates the layout and calls initWidgets. initWidgets
 * builds the adapter with the still-null LIST_DATA and calls handleApiCall. handleApiCall fetches
 * from the server until one call has returned a list; after that it rebinds the cached list. The
 * fetch runs asynchronously, so the list, the success flag and the error layout are all set inside
 * the Retrofit callbacks.
 */
package in.renvorix.patient_portal.android.activities.friends.YouCareForMe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.friends.YouCareForMe.Adapter.YouCareForMeRecyclerAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.YouCareForMe;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YouCareForMeFragment extends Fragment implements CommonInterface {

    RecyclerView recyclerview;
    YouCareForMeRecyclerAdapter listAdapter;
    List<YouCareForMe> LIST_DATA;
    RelativeLayout layout_error;
    /**
     * Set only when a response carries a non-null body. Until then, every handleApiCall goes back
     * to the network.
     */
    private boolean API_CALL_SUCCESS=false;
    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder clikedInstance, Object data, int pos) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.layout_listview,container,false);
        initWidgets(rootView);
        return rootView;
    }

    @Override
    public void getFragmentData() {
    }

    @Override
    public void initWidgets(View v) {
        recyclerview=(RecyclerView)v.findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);

        // LIST_DATA is still null here, which the adapter treats as zero rows until the first
        // response arrives.
        listAdapter=new YouCareForMeRecyclerAdapter(getActivity(),LIST_DATA,listner);
        layout_error=(RelativeLayout)v.findViewById(R.id.layout_error);
        layout_error.setVisibility(View.GONE);
        recyclerview.setAdapter(listAdapter);
        handleApiCall(true);
    }

    @Override
    public void handleApiCall(boolean loadMore) {
     if(!API_CALL_SUCCESS){
         callUCareForMeApi(DataProcessor.getStr("userId"));
         // The request has only been enqueued at this point, so LIST_DATA still holds its earlier
         // value. On the first load it is null and this call does nothing; the callback handles
         // the empty state itself.
         handleNoDataFound();
     }else{
         // On a repeat call the cached list is handed back to the adapter with no new request.
         listAdapter.updateList(LIST_DATA);
         handleNoDataFound();
     }
    }

    public void handleNoDataFound() {
        // A null list means nothing has loaded yet, so the error layout keeps its current state.
        if(LIST_DATA!=null){
            if (LIST_DATA.size() < 1) {
                Utility.setNoDataFoundImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                // The second argument animates the collapse of the activity's app bar while the
                // no-data image is shown.
                AppBarLayout v = getActivity().findViewById(R.id.app_bar_layout);
                v.setExpanded(false,true);
            }else{
                layout_error.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void openNextActivity() {

    }
    @Override
    public void pasDataToActivity(int pageNo) {

    }
    @Override
    public void pasDataToFragment(int activeTab) {

    }
    @Override
    public void filterList(String query) {

    }
    @Override
    public void getIntetData() {

    }

    public void callUCareForMeApi(String user_id){
        // Any earlier error image is hidden before the new request starts.
        layout_error.setVisibility(View.GONE);
        // The progress dialog is hidden first thing in both callbacks, even if the screen has
        // since been left.
        Utility.showProgressDialog(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<List<YouCareForMe>> call1 = apiService.getUcareForMeData(user_id);
        System.out.println("=======================YouCareForMe=========================================");
        System.out.println(call1.request().url());
        System.out.println("==================================================================");
        call1.enqueue(new Callback<List<YouCareForMe>>() {
            @Override
            public void onResponse(Call<List<YouCareForMe>> call, Response<List<YouCareForMe>> response) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return; //the screen was left meanwhile
                if(response.isSuccessful()){
                    List<YouCareForMe> list = response.body();
                    // A successful reply with a null body leaves the flag false and the list
                    // unchanged, so the next handleApiCall fetches again.
                    if(list!=null){
                        API_CALL_SUCCESS = true;
                        // The same list object goes to the field and to the adapter, so rows the
                        // adapter removes also leave LIST_DATA.
                        LIST_DATA =list;
                        listAdapter.updateList(list);
                        if (list.size() < 1) {
                            Utility.setNoDataFoundImage(layout_error);
                            layout_error.setVisibility(View.VISIBLE);
                            AppBarLayout v = getActivity().findViewById(R.id.app_bar_layout);
                            v.setExpanded(false,true);
                        }
                    }
                }else{
                    // The network-error image is for HTTP error replies. onFailure uses a separate
                    // network-fail image for calls that got no reply.
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                    AppBarLayout v = getActivity().findViewById(R.id.app_bar_layout);
                    v.setExpanded(false,true);
                }
            }


            @Override
            public void onFailure(Call<List<YouCareForMe>> call, Throwable t) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return; //the screen was left meanwhile
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                AppBarLayout v = getActivity().findViewById(R.id.app_bar_layout);
                v.setExpanded(false,true);
            }
        });
    }
}
