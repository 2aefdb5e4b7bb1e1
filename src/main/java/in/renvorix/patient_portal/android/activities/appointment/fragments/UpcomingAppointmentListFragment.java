/*
 * Shows the signed-in user's upcoming appointments and handles the actions on each row. The user
 * id comes from DataProcessor and is sent through Retrofit; a non-empty result is shown through
 * UpcommingAppointmentRecyclerAdapter, and an empty, failed or unreachable result shows the error
 * layout instead. Cancelling asks for a reason, removes the row at once, and sends the cancel
 * request only after the undo snackbar closes. Downloading saves the appointment PDF under the
 * app's external files folder on a background task, then opens it. LIST_DATA, listAdapter and
 * coordinatorLayout are shared across these paths, and FILE_NAME passes the saved name from the
 * download thread to its completion step.
 */
package in.renvorix.patient_portal.android.activities.appointment.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.appointment.ListItemClickListner;
import in.renvorix.patient_portal.android.activities.appointment.adapter.UpcommingAppointmentRecyclerAdapter;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.PatientAppointmentBean;
import in.renvorix.patient_portal.android.pojos.ResponseEntity;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vediocall.VideoCallActivity;

/**
 * The Android lifecycle calls onAttach before onCreateView, so mContext is already set when init
 * starts the fetch and when a later download needs the files folder.
 */
public class UpcomingAppointmentListFragment extends Fragment {
    Context mContext;
    UpcommingAppointmentRecyclerAdapter listAdapter;

    /**
     * Holds the list from the last successful fetch, which is the same list given to the adapter;
     * handleNoDataFound decides between the empty view and the list by its size.
     */
    List<PatientAppointmentBean> LIST_DATA;
    RecyclerView recyclerview;
    ListItemClickListner listItemClickListner;
    /**
     * Found in the hosting activity rather than in this fragment's layout, so every snackbar here
     * is anchored to the activity's coordinator.
     */
    CoordinatorLayout coordinatorLayout;
    RelativeLayout layout_error;
    /**
     * The two request codes tell the rationale-path request (120) apart from the direct request
     * (121).
     */
    protected int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 120;
    protected int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 121;
    /**
     * Written by MyTask.doInBackground and read back in onPostExecute to rebuild the saved file's
     * path; null until a download has started.
     */
    String FILE_NAME = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // The view must be inflated before init, because init looks up the RecyclerView and error
        // layout inside it and then starts the network fetch.
        View view = inflater.inflate(R.layout.layout_listview, container, false);
        init(view);

        listItemClickListner = new ListItemClickListner() {

            @Override
            public void onDownloadAppointmentClick(View view, int position, PatientAppointmentBean entity) {

                // The appointment number is appended as a query parameter, so for appointment
                // number 42 the URL ends in downloadAppointmentPDF?appointmentNumber=42.
                String url = ApiInterface.BASE_URL + "downloadAppointmentPDF?appointmentNumber=" + entity.getAppointmentNumber();
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    // Permission is already available, start the download
                    downloadImageUsingAsyncTask(url);
                } else {
                    // Permission is missing and must be requested.

                    requestStorageWritePermission();
                }





            }

            @Override
            public void onCancelAppointmentClick(View view, final int position, List<PatientAppointmentBean> list) {
                // The user id is read from stored preferences each time instead of being captured
                // once, so the value passed on is the one stored when the user taps.
                final String userId = DataProcessor.getStr("userId");
                if (list != null) {
                    final PatientAppointmentBean item = list.get(position);

                    final String appointmentId = list.get(position).getPatientAppointmentId().toString();

                    if (appointmentId != "NaN" || !appointmentId.equals("") || appointmentId != null) {
                        openDialog(position, userId, appointmentId, item);
                    }
                }
            }

            @Override
            public void onVideoCall(View view, int position) {
                // No extras are put on the intent, so the call screen gets nothing about the
                // appointment or its position.
                Intent intent = new Intent(getActivity(), VideoCallActivity.class);



                startActivity(intent);
            }

            @Override
            public void setAppointmentReminderClick(View view, int position) {
                // Only shows a confirmation; no reminder request or alarm is created in this code.
                Snackbar.make(coordinatorLayout, "Reminder set successfully", Snackbar.LENGTH_LONG).show();
            }
        };
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void init(View view) {

        // The coordinator is looked up through getActivity, so init needs the fragment to be
        // attached.
        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.coordinatorLayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        layout_error = (RelativeLayout) view.findViewById(R.id.layout_error);
        // Hidden before loading so a previous error image does not stay on screen while the new
        // request runs.
        layout_error.setVisibility(View.GONE);
        setDataToRecyclerView();
    }

    public void setDataToRecyclerView() {

        // A vertical, non-reversed layout manager must be set before the adapter arrives, or the
        // RecyclerView shows no rows.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        String userId = DataProcessor.getStr("userId");
        callUpcommingAppointmentApi(userId);
    }

    /**
     * A new Retrofit instance is built on every call; enqueue runs the request off the main
     * thread, and Retrofit on Android delivers the callback on the main thread, where the views
     * can be touched.
     */
    private void callUpcommingAppointmentApi(String userId) {
        layout_error.setVisibility(View.GONE);
        Utility.showProgressDialog(getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<List<PatientAppointmentBean>> call = service.upcommingAppointmentData(userId);
        // Prints the resolved request URL to standard output.
        System.out.println("=======================Upcomming Appointment URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<List<PatientAppointmentBean>>() {
            @Override
            public void onResponse(Call<List<PatientAppointmentBean>> call, Response<List<PatientAppointmentBean>> response) {
                if (response.isSuccessful()) {
                    // The progress dialog is hidden before the attachment check so it is dismissed
                    // even when the user has already left the screen.
                    Utility.hideProgressDialog();
                    // Returning here avoids getActivity and the views after the fragment has been
                    // detached during the request.
                    if (getActivity() == null) return;
                    List<PatientAppointmentBean> list = response.body();
                    // A null body and an empty list are handled alike: both show the no-data image
                    // and collapse the app bar.
                    if (list != null && list.size() > 0) {
                        LIST_DATA = list;
                        // The adapter gets its own listener; on this path the download starts
                        // straight away, with no permission check first.
                        listAdapter = new UpcommingAppointmentRecyclerAdapter(getActivity(), LIST_DATA, new ListItemClickListner() {

                            @Override
                            public void onDownloadAppointmentClick(View view, int position, PatientAppointmentBean entity) {

                                String url = ApiInterface.BASE_URL + "downloadAppointmentPDF?appointmentNumber=" + entity.getAppointmentNumber();

                                downloadImageUsingAsyncTask(url);
                            }

                            @Override
                            public void onCancelAppointmentClick(View view, final int position, List<PatientAppointmentBean> list) {
                                final String userId = DataProcessor.getStr("userId");
                                if (list != null) {
                                    final PatientAppointmentBean item = list.get(position);

                                    final String appointmentId = list.get(position).getPatientAppointmentId().toString();

                                    if (appointmentId != "NaN" || !appointmentId.equals("") || appointmentId != null) {
                                        openDialog(position, userId, appointmentId, item);
                                    }

                                }
                            }

                            @Override
                            public void onVideoCall(View view, int position) {
                                Intent intent = new Intent(getActivity(), VideoCallActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void setAppointmentReminderClick(View view, int position) {
                                Snackbar.make(coordinatorLayout, "Reminder set successfully", Snackbar.LENGTH_LONG).show();
                            }
                        });

                        recyclerview.setAdapter(listAdapter);
                    } else {
                        Utility.setNoDataFoundImage(layout_error);
                        layout_error.setVisibility(View.VISIBLE);
                        ((AppBarLayout) getActivity().findViewById(R.id.app_bar_layout)).setExpanded(false, true);
                    }
                } else {
                    // A non-2xx HTTP status shows the network-error image, while a transport
                    // failure in onFailure shows the network-fail image, so the two cases can be
                    // told apart on screen.
                    Utility.hideProgressDialog();
                    if (getActivity() == null) return;
                    Utility.setNetworkErrorImage(layout_error);
                    layout_error.setVisibility(View.VISIBLE);
                    ((AppBarLayout) getActivity().findViewById(R.id.app_bar_layout)).setExpanded(false, true);
                }
            }

            @Override
            public void onFailure(Call<List<PatientAppointmentBean>> call, Throwable t) {
                Utility.hideProgressDialog();
                if (getActivity() == null) return;
                Utility.setNetworkFailImage(layout_error);
                layout_error.setVisibility(View.VISIBLE);
                ((AppBarLayout) getActivity().findViewById(R.id.app_bar_layout)).setExpanded(false, true);
            }
        });
    }


    /**
     * Opens the reason picker; picking a reason starts the cancel flow at once, and the neutral
     * button only closes the dialog.
     */
    public void openDialog(final int position, final String userID, final String appointmentId, final PatientAppointmentBean item) {
        // The index of the picked entry becomes the cancel id through which + 1 in the click
        // handler, so "Out of Town" is sent as "1" and "Unwell - Unable to travel" as "2".
        final String[] option = {"Out of Town", "Unwell - Unable to travel"};

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Cancel Appointment");
        alert.setIcon(R.drawable.logo_compressed);

        alert.setSingleChoiceItems(option, -1,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Cancel reasons are sent as 1-based ids
                        final String cancelId = String.valueOf(which + 1);
                        // The row is removed and the undo snackbar shown before the empty-state
                        // check, so handleNoDataFound sees the list without this item.
                        showSnackBarForAppointmentCancel(position, userID, appointmentId, cancelId, item);
                        handleNoDataFound();
                        dialog.dismiss();
                    }
                }
        ); alert.setNeutralButton("Cancel",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {}});

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }


    /**
     * Reads LIST_DATA, so it needs a completed successful fetch and an attached activity for the
     * app bar lookup.
     */
    public void handleNoDataFound() {
        if (LIST_DATA.size() < 1) {
            Utility.setNoDataFoundImage(layout_error);
            layout_error.setVisibility(View.VISIBLE);
            ((AppBarLayout) getActivity().findViewById(R.id.app_bar_layout)).setExpanded(false, true);
        } else {
            layout_error.setVisibility(View.GONE);
        }
    }

    public void showSnackBarForAppointmentCancel(final int position, final String userId, final String appointmentId, final String cancelId, final PatientAppointmentBean item) {


        // The row is removed optimistically; the server is not told yet, and UNDO can put the same
        // item back at the same position.
        listAdapter.removeList(position);


        // The cancel request is only sent when the snackbar is dismissed without undo
        final boolean[] isUndoClicked = {false};

        final Snackbar snackbar = Snackbar.make(coordinatorLayout, "You have canceled the appointment.", Snackbar.LENGTH_LONG);
        snackbar.setAction("UNDO", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Restores the same item object at its old index and scrolls to it, so the row is
                // visible again.
                listAdapter.restoreItem(item, position);
                recyclerview.scrollToPosition(position);
                // Snackbar runs the action listener before it dispatches the dismissal, so this
                // flag is already true when onDismissed checks it.
                isUndoClicked[0] = true;
                handleNoDataFound();
            }
        });

        snackbar.addCallback(new Snackbar.Callback() {

            @Override
            public void onShown(Snackbar sb) {
                super.onShown(sb);
                snackbar.setActionTextColor(Color.YELLOW);
            }

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // The stored user id is read again here rather than using the userId parameter.
                final String userIdValue = DataProcessor.getStr("userId");

                // Any dismissal other than one caused by UNDO, such as timeout, swipe or being
                // replaced by another snackbar, commits the cancellation to the server.
                if (!isUndoClicked[0]) {
                    callCancelAppointment(position, userIdValue, appointmentId, cancelId);
                    // handleNoDataFound needs getActivity for the app bar, so it is skipped once
                    // the fragment is detached.
                    if (getActivity() == null) return; //the screen was left meanwhile
                    handleNoDataFound();
                }

            }
        });
        snackbar.show();

    }

    /**
     * Sends the cancel request with the user id, appointment id and 1-based reason id; position is
     * taken but not used in the request.
     */
    public void callCancelAppointment(final int position, final String userId, final String appointmentId, final String cancelId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<ResponseEntity> call = service.cancelAppointment(userId, appointmentId, cancelId);

        System.out.println("=======================Cancel Appointment URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");


        call.enqueue(new Callback<ResponseEntity>() {

            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                // The response may arrive after the user has left, and Toast needs an attached
                // activity.
                if (getActivity() == null) return; //the screen was left meanwhile




                if (response.isSuccessful()) {
                    ResponseEntity responseBody = response.body();
                    // Only the HTTP status is checked; the parsed ResponseEntity is not inspected
                    // before the success message.
                    Toast.makeText(getActivity(), "You have successfully cancel the appointment ", Toast.LENGTH_LONG).show();

                } else {
                    Snackbar.make(coordinatorLayout, "Network Error", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                // Shown with indefinite length, so this message stays until something replaces or
                // dismisses it.
                Snackbar.make(coordinatorLayout, "No Internet Connection", Snackbar.LENGTH_INDEFINITE).show();
            }
        });
    }

    /**
     * Each call starts a new task instance, because an AsyncTask can run only once.
     */
    public void downloadImageUsingAsyncTask(String url) {
        new MyTask().execute(url);
    }

    /**
     * Takes the URL as its single parameter, reports the cumulative bytes read as progress, and
     * returns whether the download and file write finished without an I/O error.
     */
    class MyTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * getContentLength returns -1 when the server sends no length, so this field keeps that
         * value in that case.
         */
        private int contentLength = -1;
        private int counter = 0;
        private int  calculatedProgress = 0;


        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work and reuses Utility's shared
            // progress dialog.
            Utility.progressDialog.show();

        }



        @Override
        protected Boolean doInBackground(String... params) {

            HttpURLConnection urlConnection = null;
            InputStream inStream = null;
            FileOutputStream fileOutputStream = null;


            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // Asking for an unencoded body keeps the bytes read equal to the content length
                // the server reports, so progress can be computed against it.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");

                urlConnection.connect();
                urlConnection.getContentLength();
                contentLength = urlConnection.getContentLength();

                inStream = urlConnection.getInputStream();

                // The app-specific external files folder, obtained through the context saved in
                // onAttach, so writing there needs no storage permission.
                File file = mContext.getExternalFilesDir(null);
                File f = new File (file+"/renvorix");
                if (!f.exists()) {
                    f.mkdir();
                }

                // A random UUID name keeps repeated downloads of the same appointment from
                // overwriting each other; the file always gets a .pdf extension.
                String name = UUID.randomUUID().toString();
               FILE_NAME =name+".pdf";
                File imageFile = new File (f,name+".pdf");

                if(!imageFile.exists()){
                    imageFile.createNewFile();
                    Log.e("PORTAL_DL","File Created");
                }



                fileOutputStream = new FileOutputStream(imageFile);

                // Copies in 1 KB chunks; only the first read bytes of each chunk are written,
                // because the last read can fill the buffer only partly.
                final int BUFFER_SIZE = 1024;

                byte[] buffer = new byte[BUFFER_SIZE];

                System.out.println("======================DOWNLOAD===============================================");

                int read;
                while( (read = inStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, read);
                    // counter keeps growing across the loop, so each progress update carries the
                    // running total and not the chunk size.
                    counter += read;

                    Log.d("FILE_DOWNLOAD","counter" + counter + "length" + contentLength);
                    System.out.println("FILE_DOWNLOAD"+"\ncounter: "+counter + "length: " + contentLength);
                    publishProgress(counter);

                }
                System.out.println("================================================================================");
            } catch(MalformedURLException urlExc) {
                urlExc.printStackTrace();

                // Any failure returns false, so onPostExecute skips opening a file.
                return false;

            }catch(IOException iexc) {
                iexc.printStackTrace();
                return false;
            } finally {
                // Runs on both the success and the failure path; closing each resource in its own
                // try keeps one failed close from skipping the next.
                if(urlConnection != null) {
                    urlConnection.disconnect();
                }
                if(inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(fileOutputStream != null ) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ioexc) {
                        ioexc.printStackTrace();
                    }
                }
            }

             // Reached only when no exception was thrown, after the finally block has closed the
             // streams.
             return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            // Maps bytes read onto a 0 to 1000 scale; for example 512 of 2048 bytes gives 0.25 ×
            // 1000 = 250.
            calculatedProgress = (int) ( ((double)values[0] / contentLength) * 1000);
            Utility.progressDialog.setProgress(calculatedProgress);

        }
        @Override
        protected void onPostExecute(Boolean v) {
            // The dialog is dismissed first so it closes on failure and on detachment as well.
            Utility.progressDialog.dismiss();

            if (!Boolean.TRUE.equals(v) || getActivity() == null) {
                return;
            }

            // Rebuilds the same folder and name that doInBackground wrote to, using the FILE_NAME
            // it stored.
            String str_file_Name = FILE_NAME;

            File file = getActivity().getExternalFilesDir(null);


            String file_extension = FilenameUtils.getExtension(str_file_Name).toLowerCase();
            File fileOut = new File(file+"/renvorix/",str_file_Name);

            // The lower-cased extension chooses the viewer: pdf goes to the PDF viewer, jpg, jpeg
            // and png to the image viewer, and anything else opens nothing.
            if (file_extension.equals("pdf")) {

                Utility.viewPdf(getActivity(), fileOut);
            }else if (file_extension.equals("jpg") || file_extension.equals("png") || file_extension.equals("jpeg")){

                Utility.viewImage(getActivity(), fileOut);
            }

        }
    }

    public void requestStorageWritePermission() {
        // True when the user has denied before without choosing not to be asked again; a snackbar
        // then explains the need, and the request runs only after ENABLE is tapped.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {

            // Provide an additional rationale to the user. This would happen if the user
            // denied the
            // request previously, but didn't check the "Don't ask again" checkbox.

            Snackbar.make(getActivity().findViewById(android.R.id.content), "App needs permission to work",
                    Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                            }
                        })
                    .show();

        } else {

            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and ticked the 'Don't ask again' checkbox.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for a single requested permission are examined.
        if (permissions.length == 1) {

            if (requestCode != MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                    && requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
                int grantResult = grantResults[0];
            }
        }
        }

}
