/*
 * Shows the logged-in patient's SpO2 readings in a RecyclerView and lets them add one through a
 * number dialog. onCreateView wires up the list and the add button, then starts getSpo2Data for
 * the userId stored in DataProcessor; the answer replaces LIST_DATA, which the inner adapter reads
 * on each bind. onClick opens the dialog, its SAVE button calls saveSpo2, and the reading the
 * server returns goes to the top of the same list. Reads and saves use two different base URLs
 * from ApiInterface.
 */
package spo2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.Spo2RateModal;
import in.renvorix.patient_portal.android.utility.CalculateDate;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SpO2 readings of the patient (spo2LastNRows), and adding one (saveSpo2ByAndriod), as the other
 * self-care lists do.
 */
public class Spo2ListFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared with Spo2ListAdapter, which reads this field at bind time, so reassigning it and
     * calling notifyDataSetChanged is enough to refresh the rows.
     */
    List<Spo2RateModal> LIST_DATA = new ArrayList<>();
    Spo2ListAdapter listAdapter = new Spo2ListAdapter();
    RelativeLayout layout_error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_self_fillup_list, container, false);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(listAdapter);
        view.findViewById(R.id.btn_add).setOnClickListener(this);
        layout_error = view.findViewById(R.id.layout_error);
        // Stays hidden until a load or network error is shown in it; a later successful save hides
        // it again.
        layout_error.setVisibility(View.GONE);
        getSpo2Data(DataProcessor.getStr("userId"));
        return view;
    }

    /**
     * Builds a fresh Retrofit client for each request; Retrofit requires the base URL to end with
     * a slash and throws IllegalArgumentException otherwise.
     */
    private ApiInterface api(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
    }

    public void getSpo2Data(String userId) {
        Utility.showProgressDialog(getActivity());
        api(ApiInterface.BASE_URL_V1).spo2RateLastNRows(userId).enqueue(new Callback<List<Spo2RateModal>>() {
            @Override
            public void onResponse(Call<List<Spo2RateModal>> call, Response<List<Spo2RateModal>> response) {
                Utility.hideProgressDialog();
                // A non-2xx answer or an empty body counts as no data, and the list keeps what it
                // already had.
                if (response.isSuccessful() && response.body() != null) {
                    LIST_DATA = response.body();
                    listAdapter.notifyDataSetChanged();
                } else {
                    Utility.setNoDataFoundImage(layout_error);
                }
            }

            @Override
            public void onFailure(Call<List<Spo2RateModal>> call, Throwable t) {
                // The dialog shown at the start must be hidden here too, or it would stay up after
                // a failed call.
                Utility.hideProgressDialog();
                Utility.setNetworkFailImage(layout_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        final EditText value = new EditText(getActivity());
        // Digits only, so the text reaching saveSpo2 holds no sign or decimal point.
        value.setInputType(InputType.TYPE_CLASS_NUMBER);
        value.setHint("SpO2 (%)");
        new AlertDialog.Builder(getActivity()).setTitle("Add SpO2").setView(value)
                .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveSpo2(value.getText().toString().trim());
                    }
                }).setNegativeButton("CANCEL", null).show();
    }

    public void saveSpo2(String value) {
        // Only the exact texts "" and "0" are refused; any other digit string, such as "97", is
        // sent as typed.
        if (value.isEmpty() || value.equals("0")) {
            Toast.makeText(getActivity(), "Please enter the SpO2 value", Toast.LENGTH_SHORT).show();
            return;
        }
        String userId = DataProcessor.getStr("userId");
        long now = CalculateDate.getCurrentDateTimeInMilisecond();
        // The typed value fills two fields, the current time in milliseconds fills two, "%" is the
        // unit, and the remaining three fields are null.
        Spo2RateModal model = new Spo2RateModal(null, value, null, null, now, userId, now, "%", value);
        api(ApiInterface.BASE_URL).addSpo2RateData(userId, model).enqueue(new Callback<Spo2RateModal>() {
            @Override
            public void onResponse(Call<Spo2RateModal> call, Response<Spo2RateModal> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Inserts the server's returned copy, not the local model, at position 0 so
                    // that the newest reading shows first.
                    LIST_DATA.add(0, response.body());
                    listAdapter.notifyDataSetChanged();
                    layout_error.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Saved", Toast.LENGTH_SHORT).show();
                } else {
                    // Nothing is added to the list, and since the dialog has already closed, the
                    // patient must type the value again.
                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Spo2RateModal> call, Throwable t) {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    class Spo2ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; views are
            // looked up by id on each bind rather than cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout._material_list_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Spo2RateModal data = LIST_DATA.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText("SpO2");
            ((TextView) holder.itemView.findViewById(R.id.value)).setText(data.getSpo2Value());
            ((TextView) holder.itemView.findViewById(R.id.unit)).setText(data.getMesaaure());
            // Without a create date, this bind sets neither the date nor the elapsed-time text.
            if (data.getCreateDate() != null) {
                ((TextView) holder.itemView.findViewById(R.id.date)).setText(CalculateDate.convertMilisecondToDate(data.getCreateDate()));
                ((TextView) holder.itemView.findViewById(R.id.time_before)).setText(CalculateDate.getRemainingTimeFromNow(data.getCreateDate()));
            }
        }

        @Override
        public int getItemCount() {
            // Reads the current LIST_DATA, so the count follows the reassignment made by
            // getSpo2Data.
            return LIST_DATA.size();
        }
    }
}
