/*
 * A fragment that lists ICareForYou records for the current user, using the stored userId as the
 * caretaker id. When its view is created, it sets up a vertical RecyclerView with dividers and an
 * adapter, then calls handleApiCall to load data. The first load runs asynchronously through
 * Retrofit. A non-null reply is cached in LIST_DATA and sets API_CALL_SUCCESS, so later view
 * creations rebind the cached list instead of calling the server again. layout_error switches
 * between no-data, network-error and network-fail images, and the activity's app bar collapses
 * whenever that panel is shown. Several CommonInterface methods have empty bodies here.
 */
package in.renvorix.patient_portal.android.activities.friends.ICareForYou;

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
import in.renvorix.patient_portal.android.activities.friends.ICareForYou.Adapter.ICareForYouRecyclerAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.ICareForYou;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IcareForYouFragment extends Fragment implements CommonInterface {

    RecyclerView recyclerview;
    ICareForYouRecyclerAdapter listAdapter;
    /**
     * LIST_DATA stays null until the first response with a non-null body arrives, and is kept
     * across view recreations for as long as the fragment instance lives.
     */
    List<ICareForYou> LIST_DATA;
    RelativeLayout layout_error;

    //Flags
    private boolean API_CALL_SUCCESS = false;

    public IcareForYouFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_listview, container, false);
        initWidgets(view);
        return view;
    }

    @Override
    public void initWidgets(View v) {
        recyclerview = v.findViewById(R.id.recyclerview);

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(recyclerViewLayoutManager);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        itemDecorator.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider));
        recyclerview.addItemDecoration(itemDecorator);

        // On first creation LIST_DATA is still null, so the adapter starts with no list and
        // receives one later through updateList.
        listAdapter = new ICareForYouRecyclerAdapter(getActivity(), LIST_DATA, listner);

        layout_error = v.findViewById(R.id.layout_error);
        // The error panel starts hidden, and is shown only by the empty-list and failure paths.
        layout_error.setVisibility(View.GONE);

        recyclerview.setAdapter(listAdapter);

        // Every time the view is created, loading is attempted, or the cached list is reused.
        handleApiCall(true);
    }

    @Override
    public void handleApiCall(boolean cancel_request) {
        // Until a reply with a non-null body arrives, every view creation queues a new request.
        // After one arrives, the cached list is rebound without any network access.
        if(!API_CALL_SUCCESS){
            String userId = DataProcessor.getStr("userId");
            callICareForYouApi(userId);
            // The call above is asynchronous, so this runs before the reply arrives. On the first
            // load LIST_DATA is still null and this does nothing.
            handleNoDataFound();
        }
        else{
            handleNoDataFound();
            listAdapter.updateList(LIST_DATA);
        }
    }

    public void handleNoDataFound(){
        // A null list means no data has arrived yet, so the panel is left as it is. Only a loaded
        // list decides between the no-data image and hiding the panel.
        if(LIST_DATA!=null){
            if(LIST_DATA.size()<1){
                Utility.setNoDataFoundImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                // The app bar collapses with animation so that the error panel has room. The
                // activity layout must contain app_bar_layout, or the call on the result fails.
                AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                appBarLayout.setExpanded(false, true);
            }
            else {
                layout_error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void filterList(String text) {}

    /**
     * This listener is handed to the adapter, and its only effect is a toast.
     */
    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder holder, Object data, int position) {
            Toast.makeText(getActivity(),"CLICKED...",Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void getFragmentData() {

    }

    @Override
    public void pasDataToFragment(int choice) {}

    @Override
    public void getIntetData() {

    }

    @Override
    public void pasDataToActivity(int choice) {

    }

    @Override
    public void openNextActivity() {

    }


    public void callICareForYouApi(String caretakerId){

        // Any earlier error is hidden before the request. The progress dialog opened here is
        // closed in both callbacks before the lifecycle check.
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getContext());

        Retrofit retrofitClient = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface =  retrofitClient.create(ApiInterface.class);
        Call<List<ICareForYou>> call = apiInterface.getIcareForYouData(caretakerId);

        System.out.println("=======================ICareForYou=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<List<ICareForYou>>() {
            @Override
            public void onResponse(Call<List<ICareForYou>> call, Response<List<ICareForYou>> response) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return; //the screen was left meanwhile
                if(response.isSuccessful()){
                    List<ICareForYou> list = response.body();
                    // A successful status with a null body changes nothing on screen and leaves
                    // the flag false, so the next handleApiCall fetches again.
                    if(list!=null){
                        API_CALL_SUCCESS = true;
                        LIST_DATA = list;
                        listAdapter.updateList(LIST_DATA);

                        // This repeats handleNoDataFound's empty check, because that method
                        // already ran before the data arrived.
                        if(LIST_DATA.size()<1){
                            Utility.setNoDataFoundImage(layout_error);
                            layout_error.setVisibility(View.VISIBLE);
                            AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                            appBarLayout.setExpanded(false, true);
                        }
                    }
                }
                else{
                    // An HTTP error status shows the network-error image and leaves the flag
                    // false, so the next view creation retries.
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                    AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                    appBarLayout.setExpanded(false, true);
                }
            }

            @Override
            public void onFailure(Call<List<ICareForYou>> call, Throwable t) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return; //the screen was left meanwhile
                // A failed call, where no HTTP response arrived at all, uses its own network-fail
                // image rather than the network-error one.
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                appBarLayout.setExpanded(false, true);
            }
        });
    }

}
