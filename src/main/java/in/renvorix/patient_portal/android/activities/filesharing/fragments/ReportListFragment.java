/*
 * Lists the files the logged-in user has uploaded, fetched from the server with Retrofit, and lets
 * the user download or delete each one from a popup menu on its row. Tapping a row stores its
 * index in ADAPTER_POSITION before the menu opens, and every later step reads LIST_DATA at that
 * index: the delete callback, the storage permission result and the background download task. A
 * download writes the bytes into a "renvorix" folder in app storage on an AsyncTask, then opens
 * the file in a PDF or image viewer. If storage permission is missing, RECENT_OPERATION_PERFORMED
 * records the pending download so the permission callback can resume it. A share dialog maps the
 * chosen recipient type through TYPE_OF_PRESCRIPTION to a short code sent to the server.
 */
package in.renvorix.patient_portal.android.activities.filesharing.fragments;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.filesharing.StorageHelper;
import in.renvorix.patient_portal.android.activities.filesharing.adapter.RecyclerviewShowUploadPrescrptnAdapter;
import in.renvorix.patient_portal.android.activities.filesharing.interfaces.ListItemClickListener;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonInterface;
import in.renvorix.patient_portal.android.pojos.RemainingFileSpace;
import in.renvorix.patient_portal.android.pojos.ServerResponseFileUpload;
import in.renvorix.patient_portal.android.pojos.SharePrescription;
import in.renvorix.patient_portal.android.pojos.ShowAllPrescrptnModel;
import in.renvorix.patient_portal.android.utility.ActivityHandler;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as both the CommonInterface screen and the listener for its own row popup menus, so menu
 * clicks come back to onMenuItemClick in this class.
 */
public class ReportListFragment extends Fragment implements CommonInterface, PopupMenu.OnMenuItemClickListener {

    /**
     * Set in onAttach and used for toasts and for the storage directories in the download tasks,
     * so those need the fragment to be attached.
     */
    Context mContext;
    RecyclerView recyclerview;
    RecyclerviewShowUploadPrescrptnAdapter listAdapter;
    RelativeLayout layout_error;

    /**
     * Stays null until the first successful list response, and is then replaced by the response
     * body; ADAPTER_POSITION indexes into it.
     */
    List<ShowAllPrescrptnModel> LIST_DATA;
    /**
     * Built in the constructor so it exists before initWidgets hands it to the adapter; each row
     * click records the position and then opens the menu.
     */
    ListItemClickListener listner;
    /**
     * Holds -1 while no row is chosen. The download task reads it on its background thread and
     * again in onPostExecute, so it must still point at the same row when the task finishes.
     */
    int ADAPTER_POSITION;

    /**
     * Maps lower-cased labels to the values sent to the server; built by getTypeMappeer before the
     * widgets are set up.
     */
    public Map<String, String> TYPE_OF_PRESCRIPTION;
    /**
     * Holds the id that DownloadManager.enqueue returns in downloadPrescription.
     */
    Long QUEUE_ID;

    DownloadManager downloadManager;
    BroadcastReceiver receiver;

    /* Define Constants*/
    private final int DOWNLOAD_DATA = 1;
    /**
     * Request-code constant; both paths in requestStorageWritePermission pass the WRITE code below
     * instead.
     */
    protected int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 120;
    /**
     * Both storage permission requests use this code, so onRequestPermissionsResult only compares
     * against this one value.
     */
    protected int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 121;
    /**
     * Records which action asked for permission; it is only ever compared with DOWNLOAD_DATA.
     */
    private int RECENT_OPERATION_PERFORMED;


    /**
     * Horizontal progress dialog shared by both download tasks: shown in onPreExecute and
     * dismissed in onPostExecute.
     */
    private ProgressDialog progressDialog;
    /**
     * Chooses in handleApiCall between fetching from the server and rebinding the LIST_DATA
     * already held.
     */
    private boolean API_CALL_SUCCESS = false;

    /**
     * The row listener is built here and not in onCreateView, so it is ready before any view
     * exists.
     */
    public ReportListFragment() {
        listner = new ListItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                ADAPTER_POSITION = position;
                showPopupMenu(item);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the selection so a row index from an earlier instance is not reused.
        ADAPTER_POSITION = -1;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.layout_listview, container, false);

        // The type map is built before initWidgets, because initWidgets starts the list request
        // straight away. The selection is reset again for each new view.
        getTypeMappeer();
        initWidgets(root);
        ADAPTER_POSITION = -1;
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context that the toasts and the storage paths in the download tasks depend
        // on.
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the label map. HashMap.put replaces an existing key, so the second group overrides
     * the first: "clinic" ends as "C", "doctor" as "D" and "patient" as "CUR". The one-letter and
     * underscore keys keep "Clinic", "Doctor" and "Patient". Example: map.get("c_") gives
     * "Clinic", while map.get("clinic") gives "C".
     */
    private void getTypeMappeer() {
        Map<String, String> typeMapper = new HashMap<>();
        typeMapper.put("r", "Report");
        typeMapper.put("r_", "Report");
        typeMapper.put("report", "Report");

        typeMapper.put("c", "Clinic");
        typeMapper.put("c_", "Clinic");
        typeMapper.put("clinic", "Clinic");

        typeMapper.put("d", "Doctor");
        typeMapper.put("d_", "Doctor");
        typeMapper.put("doctor", "Doctor");

        typeMapper.put("p", "Patient");
        typeMapper.put("p_", "Patient");
        typeMapper.put("patient", "Patient");

        /* the share recipient types last: clinic, doctor and patient are file categories too */
        typeMapper.put("please select", "NaN");
        // These three puts replace the "Clinic", "Doctor" and "Patient" values set above for the
        // same keys.
        typeMapper.put("clinic", "C");
        typeMapper.put("doctor", "D");
        typeMapper.put("patient", "CUR");
        typeMapper.put("channel partner", "CP");

        // The field is assigned only after every entry is in, so readers never see a half-built
        // map.
        TYPE_OF_PRESCRIPTION = typeMapper;
    }

    @Override
    public void initWidgets(View view) {

        // The dialog is not cancelable, so it stays on screen until the download task dismisses
        // it. setMax(100) means any progress value counts as a percentage.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Downloading...");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Vertical, non-reversed list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);

        // LIST_DATA is still null at this point; rows arrive later through updateList once the
        // server answers.
        listAdapter = new RecyclerviewShowUploadPrescrptnAdapter(getActivity(), LIST_DATA, listner);

         /* Error layout part */
        layout_error = (RelativeLayout) view.findViewById(R.id.layout_error);
        // The error layout is hidden before loading starts, and shown again only by
        // handleNoDataFound or by a failed request.
        layout_error.setVisibility(View.GONE);
        // The adapter is attached before the request starts, so the response callback can call
        // updateList on it.
        recyclerview.setAdapter(listAdapter);
        /* make api call to load data*/
        handleApiCall(true);

    }


    @Override
    public void getIntetData() {
        try {
            // A null arguments bundle throws here and the catch swallows it, so nothing is
            // filtered. filterList has an empty body in this class.
            if (getArguments().containsKey("speciality")) {
                String mobNum = getArguments().getString("speciality");
                if (mobNum != null) {
                    filterList(mobNum);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleApiCall(boolean status) {
        // When no data is held yet, the list is requested for the stored "userId". Otherwise the
        // held list is rebound and the empty-state check runs again.
        if (!API_CALL_SUCCESS) {
            String userName = DataProcessor.getStr("userId");
            callAllUploadedPrescription(userName);
        } else {
            /* load data into adapter */
            listAdapter.updateList(LIST_DATA);
            handleNoDataFound(LIST_DATA.size());
        }
    }

    /**
     * Shows the no-data image for an empty list and hides the error layout otherwise.
     */
    public void handleNoDataFound(int size) {
        // Any size below 1 counts as empty. Example: size 0 shows the layout, size 3 hides it.
        if (size < 1) {
            /* show no data found */
            Utility.setNoDataFoundImage(layout_error);
            layout_error.setVisibility(View.VISIBLE);
        } else {
            layout_error.setVisibility(View.GONE);
        }
    }


    public void showPopupMenu(View v) {
        // The popup is anchored to the tapped row's view. This fragment handles its item clicks,
        // so onMenuItemClick reads ADAPTER_POSITION, which the listener set just before.
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.overflow_menu_share_prescrptn);
        popup.show();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.id_download:
                String userName2 = DataProcessor.getStr("userId");
                // The URL is the upload constant, then the raw file name, then a loginperson
                // parameter. Example: file "scan.pdf" and user "u1" give the constant followed by
                // "scan.pdf&loginperson=u1".
                String url = ApiInterface.UPLOAD_PRESCRIPTION_URL + LIST_DATA.get(ADAPTER_POSITION).getFileName() + "&loginperson=" + userName2;
                System.out.println("=====================================================" + url);

                // Checks only READ permission. If it is granted, the download starts at once;
                // otherwise the pending action is recorded and permission is requested, and the
                // download resumes in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "permission available...", Toast.LENGTH_SHORT).show();
                    downloadImageUsingAsyncTask(url);
                } else {
                    Toast.makeText(mContext, "NO PERMISSION", Toast.LENGTH_SHORT).show();
                    // This must be set before the request, because the result callback checks it
                    // to decide whether to start the download.
                    RECENT_OPERATION_PERFORMED = DOWNLOAD_DATA;
                    requestStorageWritePermission();
                }

                // Returning true tells PopupMenu the click was handled.
                return true;

            // The position is passed by value, so the delete callback removes the row that was
            // selected when delete was tapped.
            case R.id.id_delete:
                String userName = DataProcessor.getStr("userId");
                String fileName = LIST_DATA.get(ADAPTER_POSITION).getFileName();
                callDeleteApi(ADAPTER_POSITION, userName, fileName);
                return true;
        }
        // Any other menu id is reported as not handled.
        return false;
    }

    /**
     * Loads the user's file list. It hides the error layout, shows the shared loader, and enqueues
     * the request, which Retrofit answers on the main thread. The callbacks then fill the adapter
     * or show an error image.
     */
    public void callAllUploadedPrescription(String userName) {

        /* 1). update ui*/
        layout_error.setVisibility(View.GONE);

        /* 2). show loader*/
        Utility.showProgressDialog(getActivity());

        /* 3). build api call */
        Retrofit retrfit = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Call<List<ShowAllPrescrptnModel>> call = retrfit.create(ApiInterface.class).showPrescription(userName);
        System.out.println("=======================URL - AllFileList=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        /* 4). enqueue api call*/

        call.enqueue(new Callback<List<ShowAllPrescrptnModel>>() {
            @Override
            public void onResponse(Call<List<ShowAllPrescrptnModel>> call, Response<List<ShowAllPrescrptnModel>> response) {
                // The loader is hidden in every branch, both here and in onFailure, so it never
                // stays up after the request ends.
                if (response.isSuccessful()) {
                    Utility.hideProgressDialog();
                    List<ShowAllPrescrptnModel> tempList = response.body();
                    // LIST_DATA takes the body even when it is null, but the adapter is only
                    // updated for a non-null body.
                    LIST_DATA = tempList;
                    if (tempList != null) {
                        try {
                            listAdapter.updateList(LIST_DATA);
                            // The empty-state check also runs after the catch below, so the error
                            // layout is updated even if updateList throws.
                            handleNoDataFound(LIST_DATA.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handleNoDataFound(tempList.size());
                    }
                } else {
                    Utility.hideProgressDialog();
                    // A null activity means the fragment is detached. The method returns before
                    // touching views or the activity's app bar.
                    if (getActivity() == null) return;
                    // Server errors and network failures set different images on the same error
                    // layout.
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                    ((AppBarLayout) getActivity().findViewById(R.id.app_bar_layout)).setExpanded(false, true);

                }
            }

            @Override
            public void onFailure(Call<List<ShowAllPrescrptnModel>> call, Throwable t) {
                // A failure means no response at all, such as a connection or parse failure, in
                // contrast to a non-2xx reply handled in onResponse.
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                ((AppBarLayout) getActivity().findViewById(R.id.app_bar_layout)).setExpanded(false, true);

            }
        });

    }

    /**
     * Hands the URL to the system DownloadManager instead of streaming it itself. The file goes to
     * the public Downloads folder under the lower-cased fileName query parameter, and a
     * notification shows on completion. The returned id is kept in QUEUE_ID.
     */
    public void downloadPrescription(String url) {
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        System.out.println("==========================================URL==============================================================================================");
        System.out.println("URL: " + url);
        System.out.println("===========================================================================================================================================");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        String filename = getFilenameFromUrl(url);
        request.setTitle("Prescription Download");
        request.setDescription("Android Data download using Downloaded");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        QUEUE_ID = downloadManager.enqueue(request);
    }

    /**
     * Takes the "fileName" query parameter and lower-cases it. Example:
     * "...?fileName=Scan.PDF&loginperson=u1" gives "scan.pdf". If the parameter is absent,
     * getQueryParameter returns null and toLowerCase throws.
     */
    public String getFilenameFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String fname = uri.getQueryParameter("fileName").toLowerCase();
        return fname;
    }

    /**
     * Builds base/name and accepts it only if its canonical path starts with the canonical base
     * plus a separator. Example: "../x.pdf" resolves outside the folder and throws IOException,
     * which the download tasks catch and turn into a false result. The added separator stops a
     * sibling folder such as "renvorix2" from passing the prefix test.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File target = new File(base, name);
        String basePath = base.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Deletes one file on the server. On success it drops the given index from LIST_DATA and
     * refreshes the adapter. A server error opens the network-error screen and a failure opens the
     * network-fail screen, instead of using the inline error layout.
     */
    public void callDeleteApi(int position, String userName, String fileName) {
        /* 1). show loader */
        Utility.showProgressDialog(getActivity());
        Retrofit retrfit = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Call<ServerResponseFileUpload> call = retrfit.create(ApiInterface.class).deleteUploadedFile(userName, fileName);
        System.out.println("=======================DeletePrescriptionAndroid(GiveAccess)=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<ServerResponseFileUpload>() {
            @Override
            public void onResponse(Call<ServerResponseFileUpload> call, Response<ServerResponseFileUpload> response) {
                if (response.isSuccessful()) {
                    Utility.hideProgressDialog();
                    ServerResponseFileUpload msg = response.body();
                    String msgString = msg.getMessage();
                    // Removing by index shifts every later row up by one, so any index held for
                    // those rows now points one row further down.
                    LIST_DATA.remove(position);
                    listAdapter.updateList(LIST_DATA);
                    handleNoDataFound(LIST_DATA.size());


                } else {
                    /* Network error activity */
                    Utility.hideProgressDialog();
                    // The screen is only opened while the fragment is still attached.
                    if (getActivity() == null) return;
                    ActivityHandler.openNetworkErrorActivity(getActivity());
                }
            }

            @Override
            public void onFailure(Call<ServerResponseFileUpload> call, Throwable t) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                ActivityHandler.openNetworkFailActivity(getActivity());
            }
        });
    }

    /**
     * Fetches the user's remaining upload space with a client whose connect, read and write
     * timeouts are each 120 seconds. On a non-null success body, only the remaining size is saved
     * under "remaining_file_size" in DataProcessor. Failures and unsuccessful responses leave the
     * stored value unchanged.
     */
    public void callRemainingFileSizetApi(String userName) {
        /* 1). create http connector */
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS);

        /* 2). create retrofit object */
        Retrofit retrfit = new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        /* 3). create call object*/
        Call<RemainingFileSpace> call = retrfit.create(ApiInterface.class).remainingFileSpace(userName);
        System.out.println("=======================RemainingFileSize URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        /* 4). make api call */
        call.enqueue(new Callback<RemainingFileSpace>() {
            @Override
            public void onResponse(Call<RemainingFileSpace> call, Response<RemainingFileSpace> response) {
                if (response.isSuccessful()) {
                    RemainingFileSpace spaceResponse = response.body();
                    if (spaceResponse != null) {
                        // Stored as an Integer, so a missing value in the body reaches
                        // DataProcessor.setInt as null.
                        Integer remainingSize = spaceResponse.getRemainingSize();
                        Integer totalSize = spaceResponse.getTotalSize();

                        /* Save Integer value locally */
                        DataProcessor.setInt("remaining_file_size", remainingSize);

                    }
                }
            }

            @Override
            public void onFailure(Call<RemainingFileSpace> call, Throwable t) {

            }
        });


    }

    /**
     * Shows a dialog with a recipient id field and a type spinner. On Ok it lower-cases the
     * selected label and looks it up in TYPE_OF_PRESCRIPTION. Example: "Channel Partner" becomes
     * "channel partner", which maps to "CP"; "Please Select" maps to "NaN". The result is sent
     * with the file URL.
     */
    public void setSharePersonSpinner(final int position) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //inflate popup
        View transferNameAccountView = layoutInflater.inflate(R.layout._popup_share_prescrptn_file_share, null);
        final EditText edit_text_renvorix_id = (EditText) transferNameAccountView.findViewById(R.id.edit_text_renvorix_id);
        builder.setView(transferNameAccountView);

        // The spinner labels must lower-case to keys in TYPE_OF_PRESCRIPTION, or the lookup below
        // returns null.
        final Spinner spinner = (Spinner) transferNameAccountView.findViewById(R.id.spinner_send_);
        List<String> list = new ArrayList<String>();
        list.add("Please Select");
        list.add("Patient");
        list.add("Channel Partner");
        list.add("Doctor");
        list.add("Clinic");

        // Creating adapter for spinner
        ArrayAdapter dataAdapter = new ArrayAdapter(transferNameAccountView.getContext(), android.R.layout.simple_spinner_item, list);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);


        // The position is final and captured, so the file shared is the row passed in, not
        // whatever ADAPTER_POSITION holds later.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String userName2 = DataProcessor.getStr("userId");
                String renvorixID = edit_text_renvorix_id.getText().toString();
                String fileName = LIST_DATA.get(position).getFileName();
                // Unlike the download URL, this one carries no loginperson parameter.
                String url = ApiInterface.UPLOAD_PRESCRIPTION_URL + fileName;
                String personType = spinner.getSelectedItem().toString().toLowerCase();
                // Because of the overriding puts, "patient" yields "CUR", "doctor" yields "D" and
                // "clinic" yields "C" here.
                String sendTo = TYPE_OF_PRESCRIPTION.get(personType);
                getSharePrescriptionApi(userName2, renvorixID, url, sendTo);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();

    }

    /**
     * Sends the share request and toasts the server's message on success. On an unsuccessful
     * response it toasts "Network Error". onFailure has an empty body, so a connection failure
     * shows nothing.
     */
    public void getSharePrescriptionApi(String loginPerson, String targetId, String fileUrl, String loginType) {
        Retrofit retrfit = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        Call<SharePrescription> call = retrfit.create(ApiInterface.class).sharePrescription(loginPerson, targetId, fileUrl, loginType);
        System.out.println("=======================SharePrescriptionAndroid(GiveAccess)=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<SharePrescription>() {
            @Override
            public void onResponse(Call<SharePrescription> call, Response<SharePrescription> response) {
                if (response.isSuccessful()) {
                    // Reads the body without a null check, so a successful response with an empty
                    // body throws here.
                    String message = response.body().getMessage();
                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                    Toast.makeText(getActivity(), "_________SHARING____________", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SharePrescription> call, Throwable t) {

            }
        });
    }

    /**
     * The snackbar is indefinite, so it stays until dismissed or until VIEW is tapped, which opens
     * the system downloads list.
     */
    public void showSnackbar() {
        Snackbar snackbar = Snackbar.make(getActivity().getWindow().getDecorView().getRootView(), "Download Successful", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("VIEW", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDownloadedFile();
            }
        });
        snackbar.setActionTextColor(Color.YELLOW);
        snackbar.show();
    }

    public void viewDownloadedFile() {
        Intent intent = new Intent();
        // DownloadManager.ACTION_VIEW_DOWNLOADS opens the system's list of downloads, not one
        // particular file.
        intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(intent);
    }

    public void downloadImageUsingAsyncTask(String url) {
        // Each call builds a new task, because an AsyncTask instance can only be executed once.
        MyTask myTask = new MyTask();
        myTask.execute(url);
    }

    /**
     * If the system suggests showing a rationale for WRITE, a snackbar asks first and requests
     * WRITE from its ENABLE action. Otherwise READ is requested directly. Both paths use the same
     * request code.
     */
    public void requestStorageWritePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), "App needs permission to work", Snackbar.LENGTH_INDEFINITE)
                    .setAction("ENABLE", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestPermissions(
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                        }
                    }).show();
        } else {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Acts only on single-permission results, so grantResults[0] is the one answer. On a grant for
     * a pending download, it rebuilds the same URL form as the menu and starts the task for the
     * row still held in ADAPTER_POSITION.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or a result for any other code, does nothing, and RECENT_OPERATION_PERFORMED
        // keeps its value.
        if (permissions.length == 1) {
            if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (RECENT_OPERATION_PERFORMED == DOWNLOAD_DATA) {
                    String fileName = LIST_DATA.get(ADAPTER_POSITION).getFileName();
                    String userName = DataProcessor.getStr("userId");
                    Toast.makeText(mContext, "ACTIVITY RESULT: DOWNLOAD_FILE", Toast.LENGTH_SHORT).show();
                    downloadImageUsingAsyncTask(ApiInterface.UPLOAD_PRESCRIPTION_URL + fileName + "&loginperson=" + userName);
                }
            }
        }
    }

    /**
     * This and the CommonInterface hooks below have empty bodies in this class.
     */
    @Override
    public void filterList(String s) {
    }

    @Override
    public void getFragmentData() {
    }

    @Override
    public void openNextActivity() {
    }

    @Override
    public void pasDataToActivity(int position) {
    }

    @Override
    public void pasDataToFragment(int position) {
    }


    /**
     * Streams the file over HttpURLConnection on a background thread into a "renvorix" folder. It
     * uses the app-specific external files directory when StorageHelper reports it available and
     * writable, and internal files otherwise. It then opens the result on the UI thread by
     * extension. doInBackground returns false on any IOException.
     */
    class MyTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Stays -1 until the response headers are read; getContentLength also gives -1 when the
         * server sends no length.
         */
        private int contentLength = -1;
        /**
         * Running total of bytes written, passed to publishProgress after each chunk.
         */
        private int counter = 0;

        private int calculatedProgress = 0;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is up before the network
            // work begins.
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            boolean flag = true;
            InputStream in = null;
            FileOutputStream fout = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(param[0]);
                connection = (HttpURLConnection) url.openConnection();

             /* causes to get content length */
                connection.setRequestMethod("GET");
                // Requesting identity encoding keeps the body uncompressed, so the reported length
                // matches the bytes actually read.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                contentLength = connection.getContentLength();
                contentLength = connection.getContentLength();

                in = connection.getInputStream();

                /* use app-specific external storage when usable, else internal storage */
                File file;
                // This storage test is repeated in onPostExecute, and both must pick the same
                // directory for the file to be found.
                if (StorageHelper.isExternalStorageAvailable() && StorageHelper.isExternalStorageWritable()) {
                    System.out.println("====================EXTERNAL STORAGE AVAILABLE===============================================\n");
                    System.out.println("TRYING TO ACCESS EXTERNAL STORAGE");
                    System.out.println("===================================================================");
                    File externalFilesDir = mContext.getExternalFilesDir(null);
                    System.out.println("====================ROOT DIRECTORY===============================================\n");
                    System.out.println(externalFilesDir);
                    System.out.println("===================================================================");
                    // The folder is created and then checked again; mkdir returns false without
                    // throwing when the folder already exists.
                    new File(externalFilesDir + "/renvorix").mkdir();
                    file = new File(externalFilesDir, "/renvorix");
                    if (!file.exists()) {
                        file.mkdir();
                        System.out.println("====================DIRECTORY CREATED===============================================\n");
                    } else {
                        System.out.println("====================DIRECTORY not CREATED===============================================\n");
                    }
                } else {
                    System.out.println("====================EXTERNAL STORAGE NOT AVAILABLE===============================================\n");
                    System.out.println("TRYING TO ACCESS INTERNAL STORAGE");
                    System.out.println("===================================================================");
                    File filesDir = mContext.getFilesDir();
                    String internalPath = filesDir + "/renvorix";
                    file = new File(filesDir, "/renvorix");
                    if (!file.exists()) {
                        file.mkdir();
                    }
                }

                // Reads the shared list and position from the background thread, so both must not
                // change while the task runs.
                String fileName = LIST_DATA.get(ADAPTER_POSITION).getFileName();
                String baseFileName = FilenameUtils.removeExtension(fileName);
                String extension = FilenameUtils.getExtension(fileName);
                // The name comes from the server's list, and resolveInside rejects any name that
                // would land outside the renvorix folder, ending the task with false.
                File file2 = resolveInside(file, fileName);
                // FileOutputStream creates the file, or truncates an existing one with the same
                // name.
                fout = new FileOutputStream(file2);

                // Reads in 1024-byte chunks until read returns -1. Example: a 2500-byte body takes
                // three reads, of 1024, 1024 and 452, leaving counter at 2500.
                byte[] buffer=new byte[1024];
                int bufferLength=0;
                System.out.println("======================DOWNLOAD===============================================");
                while((bufferLength=in.read(buffer))!=-1){
                    fout.write(buffer,0,bufferLength);
                    counter = counter + bufferLength;
                    Log.d("FILE_DOWNLOAD", "counter" + counter + "length" + contentLength);
                    System.out.println("FILE_DOWNLOAD\ncounter: "+counter+"length: "+contentLength);
                    publishProgress(counter);
                }

                System.out.println("================================================================================");
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
                flag = false;
            } catch (IOException e) {
                e.printStackTrace();
                flag = false;
            } finally {
                // The finally block runs on both success and failure, releasing the connection and
                // both streams; a close failure is only printed.
                if (connection != null)
                    connection.disconnect();
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                }
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // True only if the whole body was written without an IOException.
            return flag;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed before any early return, so it never stays on screen.
            progressDialog.dismiss();
            if (!result || getActivity() == null) return; // the download failed, or the screen was left: nothing to open

            // Open downloaded file
            String fileName = LIST_DATA.get(ADAPTER_POSITION).getFileName();
            // Repeats the storage choice from doInBackground to rebuild the same folder path.
            File externalFilesDir = StorageHelper.isExternalStorageAvailable() && StorageHelper.isExternalStorageWritable() ? getActivity().getExternalFilesDir(null) : getActivity().getFilesDir();
            File file = new File(externalFilesDir + "/renvorix", fileName);

            // Lower-casing makes the match case-insensitive. Example: "Scan.PDF" gives "pdf" and
            // opens the PDF viewer, while a "docx" file matches neither branch and is left
            // unopened.
            String fileExtension = FilenameUtils.getExtension(fileName).toLowerCase();

            if (fileExtension.equals("pdf")) {
                /* handle pdf view*/
                Utility.viewPdf(getActivity(), file);

            } else if (fileExtension.equals("jpg") || fileExtension.equals("png") || fileExtension.equals("jpeg")) {
                /* handle open image*/
                Utility.viewImage(getActivity(), file);
            }

        }

    }

    /**
     * A second download task that writes only to the internal files folder and turns byte counts
     * into dialog percentages. After any result it shows "Download Complete" and opens a path
     * under the external storage root.
     */
    class MyTask1 extends AsyncTask<String, Integer, Boolean> {
        private int contentLength = -1;
        private int counter = 0;

        private int calculatedProgress = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            boolean flag = true;
            InputStream in = null;
            FileOutputStream fout = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(param[0]);
                connection = (HttpURLConnection) url.openConnection();

             /* causes to get content length */
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept-Encoding", "identity");

                connection.connect();
                contentLength = connection.getContentLength();
                contentLength = connection.getContentLength();
                in = connection.getInputStream();

               /* 1). write to private storage */
                 File file = new File(getActivity().getFilesDir().getPath() + "/renvorix");

                 if (!file.exists()) {
                     System.out.println("===================+++++++++++++++++++++++++++++++++++++\n");
                     file.mkdirs();
                 }

                // create file in private storage
                String fileName = LIST_DATA.get(ADAPTER_POSITION).getFileName();
                // These substrings need a dot in the name; with no dot, lastIndexOf gives -1 and
                // substring(0, -1) throws StringIndexOutOfBoundsException, which neither catch
                // block here handles.
                String baseFileName = fileName.substring(0,fileName.lastIndexOf("."));
                String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                File file2 = resolveInside(file, fileName);
                // Creates an empty file first when none exists; the stream opened next writes over
                // it.
                if (!file2.exists()) {
                    file2.createNewFile();
                    Log.e("DEV_TAG", "File Created");
                }
                fout = new FileOutputStream(file2);

                byte[] buffer=new byte[1024];
                int bufferLength=0;
                System.out.println("======================DOWNLOAD===============================================");
                while((bufferLength=in.read(buffer))!=-1){
                    fout.write(buffer,0,bufferLength);
                    counter = counter + bufferLength;
                    Log.d("FILE_DOWNLOAD", "counter" + counter + "length" + contentLength);
                    System.out.println("FILE_DOWNLOAD\ncounter: "+counter+"length: "+contentLength);
                    publishProgress(counter);
                }
                System.out.println("================================================================================");
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
                flag = false;
            } catch (IOException e) {
                e.printStackTrace();
                flag = false;
            } finally {
                if (connection != null)
                    connection.disconnect();
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                }
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return flag;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Turns bytes so far into a percentage of contentLength. Example: 512 of 2048 bytes
            // gives 25.0, so the bar is set to 25.
            double perc = ((double) values[0] / contentLength) * 100;
            calculatedProgress = (int) perc;
            progressDialog.setProgress(calculatedProgress);

        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            // The toast and the open step run whatever result doInBackground returned.
            Toast.makeText(mContext, "Download Complete", Toast.LENGTH_SHORT).show();

            // Open downloaded file
            String fileName = LIST_DATA.get(ADAPTER_POSITION).getFileName();

                /* get external storage */
            File file = new File(Environment.getExternalStorageDirectory().toString(), "/renvorix/" + fileName);

            // Same extension test as MyTask: only pdf, jpg, png and jpeg are opened.
            String fileExtension = FilenameUtils.getExtension(fileName).toLowerCase();

            if (fileExtension.equals("pdf")) {
                /* handle pdf view*/
                Utility.viewPdf(getActivity(), file);

            } else if (fileExtension.equals("jpg") || fileExtension.equals("png") || fileExtension.equals("jpeg")) {
                /* handle open image*/
                Utility.viewImage(getActivity(), file);
            }

        }

    }


}
