/*
 * Runs the sent-requests screen: it loads the user's outgoing requests into a list and offers a
 * search box for looking up another user by id. initWidgets wires the list adapter and the search
 * watcher, then calls handleApiCall, which fetches the requests and, after a successful fetch,
 * reuses LIST_DATA instead of calling again. A search fires when more than nine characters arrive
 * in one edit and shows at most one result row; tapping that row opens a bottom sheet carrying the
 * search text and user id. After a fetch, LIST_DATA is the same list object the adapter holds, so
 * cancels made by the adapter shrink it too.
 */
package in.renvorix.patient_portal.android.activities.friends.SendRequest;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.friends.SendRequest.Adapter.SearchViewAdapter;
import in.renvorix.patient_portal.android.activities.friends.SendRequest.Adapter.SendRequestRecyclerAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.MyRequestModel;
import in.renvorix.patient_portal.android.pojos.new_pojos.SearchRenvorixPatient;
import in.renvorix.patient_portal.android.pojos.new_pojos.SearchResult;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SentRequestFragment extends Fragment implements CommonInterface {

    //RESPONSE DATA FROM API
    List<MyRequestModel> LIST_DATA;
    //ADAPTER FOR RECYCLERVIEW
    SendRequestRecyclerAdapter listAdapter;
    //RECYCLERVIEW WIDGET
    RecyclerView recyclerview;
    //RELATIVELAYOUT FOR NO DATA FOUND
    RelativeLayout layout_error;

    Button btn_search;
    AutoCompleteTextView txt_search;
    EditText edit_txt_search;
    /**
     * Holds the most recently opened result sheet; each result tap replaces it with a new one.
     */
    BottomSheetDialogSearchResult bottomSheetDialog;

    //API LOAD STATUS (TRUE : API IS ALREADY LOADED)
    private boolean API_CALL_SUCCESS=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_sent_request, container, false);

        //INITIALIZE ALL WIDGETS
        initWidgets(view);

        return view;
    }

    @Override
    public void getIntetData() {

    }

    @Override
    public void getFragmentData() {

    }

    //PUT DATA IN LIST
    public void updateList(MyRequestModel item) {
        // Appends to the list the adapter shares, then redraws and rechecks the empty panel;
        // LIST_DATA stays null until the first successful fetch, so this needs that fetch to have
        // completed.
        LIST_DATA.add(item);
        listAdapter.updateList(LIST_DATA);
        handleNoDataFound();
    }

    //INSTANTIATE ALL WIDGETS
    @Override
    public void initWidgets(View parent) {
        recyclerview = parent.findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);

        // LIST_DATA may still be null here; a null list shows zero rows until updateList supplies
        // one.
        listAdapter = new SendRequestRecyclerAdapter(getActivity(), LIST_DATA, listner);

        layout_error = parent.findViewById(R.id.layout_error);
        // Hidden until a fetch result or handleNoDataFound decides to show it.
        layout_error.setVisibility(View.GONE);

        //EDIT-TEXT SEARCH
        edit_txt_search = parent.findViewById(R.id.edit_txt_search);
        edit_txt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {

                //SEARCH ONLY WHEN MORE THAN 9 CHARACTERS ARE ADDED AT ONCE
                if (count > 9) {
                    // count is how many characters this one edit inserted, so typing a
                    // ten-character id key by key never triggers a search, while pasting it does
                    // (count 10); Done is then sent to the field as if pressed on the keyboard.
                    edit_txt_search.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    // The search uses the whole field, not just the inserted text: "ab" followed
                    // by a pasted ten-character id searches for twelve characters.
                    String searchItem = edit_txt_search.getText().toString();
                    String patientID= DataProcessor.getStr("userId");

                    // A search for the user's own id is refused with a toast, and no request is
                    // sent.
                    if (patientID.equals(searchItem) || patientID == searchItem)
                    {
                        Toast.makeText(getActivity(), "You can't send request to yourself", Toast.LENGTH_LONG).show();
                    }
                    else{
                        viewSearchResults(parent,patientID,searchItem);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        recyclerview.setAdapter(listAdapter);
        handleApiCall(true);
    }

    private void viewSearchResults(View parent,String patientID,String searchItem) {
        // Set up RecyclerView
        RecyclerView recyclerviewSearch = parent.findViewById(R.id.recycleview_search_result);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerviewSearch.setLayoutManager(searchLayoutManager);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider));
        recyclerviewSearch.addItemDecoration(itemDecorator);

        SearchViewAdapter searchAdapter = new SearchViewAdapter(getActivity(), null, searchViewItemClicklistner);

        searchUsingCuidAPI(patientID,searchItem,recyclerviewSearch,searchAdapter);

      }

    //API
    public void searchUsingCuidAPI(String patientID,String searchItem, RecyclerView recyclerviewSearch, SearchViewAdapter searchAdapter) {

        // A fresh Retrofit client with a Gson converter is built for each search.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // The signed-in user's id goes first and the searched text second.
        Call<SearchRenvorixPatient> call = apiInterface.getAllSearchUsingCUIDDataNew(patientID,searchItem);
        System.out.println("=======================Search Using RenvorixID=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<SearchRenvorixPatient>() {
            @Override
            public void onResponse(Call<SearchRenvorixPatient> call, Response<SearchRenvorixPatient> response)
            {
                // A non-2xx status or an empty body leaves the search list showing whatever it
                // showed before.
                if (response.isSuccessful())
                {
                    SearchRenvorixPatient searchRenvorixPatient = response.body();
                    if(searchRenvorixPatient != null)
                    {
                        String patient_id=searchRenvorixPatient.getRenvorix_id();
                        String first_name=searchRenvorixPatient.getFirst_Name();
                        String last_name=searchRenvorixPatient.getLast_Name();

                        // The row's title is the first and last name joined by a space, and its
                        // subtitle is the returned id.
                        SearchResult searchmodel = new SearchResult(first_name+" "+last_name, patient_id, null);
                        List<SearchResult> searchData = new ArrayList<SearchResult>();
                        searchData.add(searchmodel);

                       // A new adapter over a one-item list replaces the search list's adapter, so
                       // each search shows exactly one result row.
                       SearchViewAdapter searchAdapter = new SearchViewAdapter(getActivity(), searchData, searchViewItemClicklistner);
                       recyclerviewSearch.setAdapter(searchAdapter);
                    }

                }
            }
            // Transport failures show nothing and leave the search list as it was.
            @Override
            public void onFailure(Call<SearchRenvorixPatient> call, Throwable t) {

            }
        });
    }


    //CHECK DATA IS FETCHED OR NOT
    @Override
    public void handleApiCall(boolean isLoadDataFromActivity) {

        // The flag turns true only inside the fetch callback after a non-null body, so every call
        // before that, including after a failure, fetches again.
        if (!API_CALL_SUCCESS)
        {
            //LOAD DATA USING API
            String patientID= DataProcessor.getStr("userId");
            getAllSendedRequestListApi(patientID);
            // Runs before the queued response arrives, so it checks the old LIST_DATA; on the
            // first load that is null and nothing changes, and the callback sets the empty panel
            // itself.
            handleNoDataFound();
        }
        else
        {
            //DATA IS ALREADY FETCHED, SO DON'T LOAD DATA USING API
            listAdapter.updateList(LIST_DATA);
            // Each new view calls this from initWidgets, and the cached list is handed to its
            // fresh adapter.
            handleNoDataFound();
        }
    }

    //SHOW NO-DATA FOUND SCREEN
    public void handleNoDataFound() {
        // A null list means no fetch has succeeded yet, and the panel is left as it is.
        if (LIST_DATA != null)
        {
            if (LIST_DATA.size() < 1)
            {
                Utility.setNoDataFoundImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                // The host activity's app bar is collapsed with animation whenever the empty panel
                // is shown.
                AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                appBarLayout.setExpanded(false, true);
            }
            else {
                layout_error.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Ignores the tapped item and position: it reads the search box text, clears the box and opens
     * a result sheet with that text and the user id.
     */
    SearchViewAdapter.SearchViewItemClickListner searchViewItemClicklistner = new SearchViewAdapter.SearchViewItemClickListner() {
        @Override
        public void onItemClick(SearchResult item, int position)
        {
            Bundle bundle = new Bundle();
            bundle.putString("userId",DataProcessor.getStr("userId"));
            bundle.putString("searchItem", edit_txt_search.getText().toString());
            // Clearing the box fires onTextChanged with count 0, which is below the search
            // threshold, so no new search starts.
            edit_txt_search.setText("");

            bottomSheetDialog = new BottomSheetDialogSearchResult();
            bottomSheetDialog.setArguments(bundle);
            // The sheet is shown through the activity's fragment manager under the tag
            // "bottomSheet".
            bottomSheetDialog.show(getActivity().getSupportFragmentManager(), "bottomSheet");
        }
    };

    //ITEM CLICK LISTENER FOR RECYCLERVIEW
    ItemClickListener listner = new ItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.ViewHolder holder, Object item, int position)
        {
            Toast.makeText(getActivity(), "CLICKED...", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void filterList(String text) {

    }

    //GET ALL SEND REQUEST LIST
    public void getAllSendedRequestListApi(String patientId) {

        //REMOVE UI VISIBILITY
        layout_error.setVisibility(View.GONE);

        //SHOW PROGRESSBAR
        Utility.showProgressDialog(getContext());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<List<MyRequestModel>> call = apiInterface.getAllSendRequestData(patientId);
        System.out.println("=======================SendRequestListApi=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<List<MyRequestModel>>() {
            @Override
            public void onResponse(Call<List<MyRequestModel>> call, Response<List<MyRequestModel>> response) {
                // The progress dialog shown before the call is hidden first, on every response,
                // whether it succeeded or not.
                Utility.hideProgressDialog();
                if (getActivity() == null) return; //the screen was left meanwhile
                if (response.isSuccessful()) {
                    List<MyRequestModel> responsedata = response.body();
                    if (responsedata != null) {
                        //API IS SUCCESSFUL, SO MAKE THE FLAG TO TRUE. (AVOID MULTIPLE TIMES API CALLING)
                        API_CALL_SUCCESS = true;

                        // LIST_DATA and the adapter now share one list object, so rows the adapter
                        // removes on cancel are gone from LIST_DATA too, and handleNoDataFound
                        // sees the smaller size.
                        LIST_DATA = responsedata;
                        listAdapter.updateList(responsedata);
                        // An empty but successful reply shows the no-data image; a non-empty one
                        // keeps the panel hidden, as set when the call started.
                        if (responsedata.size() < 1)
                        {
                            Utility.setNoDataFoundImage(layout_error);
                            layout_error.setVisibility(View.VISIBLE);
                            AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                            appBarLayout.setExpanded(false, true);
                        }
                    }
                }
                else {

                    Utility.hideProgressDialog();
                    //SHOW NETWORK NOT FOUND OR SERVER ERROR
                    Utility.setNetworkFailImage(layout_error);
                    // Any non-2xx status shows the network-failure image and leaves
                    // API_CALL_SUCCESS false, so the next handleApiCall retries.
                    layout_error.setVisibility(View.VISIBLE);
                    AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                    appBarLayout.setExpanded(false, true);

                }
            }

            @Override
            public void onFailure(Call<List<MyRequestModel>> call, Throwable t) {
                // Hides the progress dialog before the attachment check, so it closes even when
                // the screen was left.
                Utility.hideProgressDialog();
                if (getActivity() == null) return; //the screen was left meanwhile

                //SHOW NETWORK NOT FOUND OR SERVER ERROR
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
                appBarLayout.setExpanded(false, true);
            }
        });
    }

    @Override
    public void openNextActivity() {

    }

    @Override
    public void pasDataToFragment(int MODE) {

    }

    @Override
    public void pasDataToActivity(int MODE) {

    }
}
