/*
 * Keeps one app-wide progress dialog in a static field, so showing a new dialog first dismisses
 * the old one, and any screen's callback can dismiss it. The address helpers pass nullable parts
 * through a private join that drops blank parts and separates the rest with commas. The doctor
 * filters build new lists and leave their input untouched. The expiry and file-name helpers parse
 * strings, and the view helpers hand a downloaded file to another activity.
 */
package in.renvorix.patient_portal.android.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.GalleryPreview;
import in.renvorix.patient_portal.android.pojos.BloodGlucoseModel;
import in.renvorix.patient_portal.android.pojos.BloodModel;
import in.renvorix.patient_portal.android.pojos.CloudClinicAndroidDto;
import in.renvorix.patient_portal.android.pojos.DoctorDetailsAndroidBean;
import in.renvorix.patient_portal.android.pojos.GetEmr;
import in.renvorix.patient_portal.android.pojos.LocationAndroidBean;
import in.renvorix.patient_portal.android.pojos.PatientDetails;
import in.renvorix.patient_portal.android.pojos.SelfFillupDataModel;
import in.renvorix.patient_portal.android.pojos.new_pojos.DoctorsBaicInfo;

/**
 * Static helpers shared by the screens: progress dialog, login state, fragments, list panels,
 * addresses, filters, icon maps and opening downloaded files.
 */
public class Utility {

    /**
     * Only the most recent dialog is referenced, and it keeps the context it was created with
     * until it is replaced.
     */
    public static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        // Dismissing first stops two dialogs from stacking when calls overlap; otherwise the older
        // one would lose its reference and stay on screen.
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Because it is not cancelable, back does not close it; it stays until hideProgressDialog
        // runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        // dismiss can throw if the dialog's window has already gone, for example when a response
        // arrives after its screen has closed; the exception is printed and ignored.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLoggedIn(Context context) {
        // Logged in means only that DataProcessor reports stored data; nothing is checked with the
        // server.
        return DataProcessor.isDataContain();
    }

    public static boolean savePatientDataDuringLogin(Context context, PatientDetails patientDetails) {
        // Stores the renvorix id under USER_ID and the first and last names, joined by a space,
        // under USER_NAME. A null part is written as the text "null", so first "A" with last null
        // gives "A null". The method always returns true.
        DataProcessor.setStr(Constants.USER_ID, patientDetails.getRenvorixId());
        DataProcessor.setStr(Constants.USER_NAME, patientDetails.getFirstName() + " " + patientDetails.getLastName());
        return true;
    }

    public static String getPatientAddress(PatientDetails patientDetails) {
        // Joins address, city, state name, country name and PIN code in that order. A null state
        // or country object becomes a null part, which join drops. For example, the parts "A",
        // "B", null, "C" and "  " give "A, B, C".
        return join(patientDetails.getPresentAddressAddress(), patientDetails.getPresentAddressCity(),
                patientDetails.getPresentAddressState() != null ? patientDetails.getPresentAddressState().getStateName() : null,
                patientDetails.getPresentAddressCountry() != null ? patientDetails.getPresentAddressCountry().getCountryname() : null,
                patientDetails.getPresentAddressPincode());
    }

    public static void setFragment(FragmentActivity activity, Fragment fragment) {
        // replace removes whatever fragment is in container_layout. commit is asynchronous, so the
        // new fragment is not yet attached when this returns, and committing after the activity
        // has saved its state throws.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, fragment).commit();
    }

    // Checks the menu item at the index; the checked item takes the selected colour.
    public static void changeMenuColor(BottomNavigationView bottomNavigationView, int index) {
        // index is a zero-based position in the menu; an index past the last item throws.
        bottomNavigationView.getMenu().getItem(index).setChecked(true);
    }

    public static void setNoDataFoundImage(RelativeLayout layout_error) {
        setErrorPanel(layout_error, R.drawable.img_no_data, "No data found");
    }

    public static void setNetworkErrorImage(RelativeLayout layout_error) {
        setErrorPanel(layout_error, R.drawable.img_network_error, "Something went wrong at the server");
    }

    public static void setNetworkFailImage(RelativeLayout layout_error) {
        setErrorPanel(layout_error, R.drawable.img_network_fail, "No connection to the server");
    }

    /**
     * Sets the image and message and then shows the panel. Nothing here hides it again, so a
     * caller that later shows data must hide the panel itself.
     */
    private static void setErrorPanel(RelativeLayout layout_error, int image, String text) {
        ((ImageView) layout_error.findViewById(R.id.img_error)).setImageResource(image);
        ((TextView) layout_error.findViewById(R.id.txt_error)).setText(text);
        layout_error.setVisibility(View.VISIBLE);
    }

    public static String getClinicName(LocationAndroidBean location) {
        // location must be non-null, since nothing here checks it.
        return location.getName();
    }

    public static String getClinicAddress(LocationAndroidBean location) {
        return getClinicAddress(location.getClinic());
    }

    public static String getClinicAddress(CloudClinicAndroidDto clinic) {
        // location must be non-null, but its clinic may be null, which gives an empty address.
        if (clinic == null) {
            return "";
        }
        // Joins building number, road, city, state, PIN code and country in that order, skipping
        // blank parts.
        return join(clinic.getLocation_Address_Building_No(), clinic.getLocation_Address_Road_Name(),
                clinic.getLocation_Address_City(), clinic.getLocation_Address_State(),
                clinic.getLocation_Address_PIN_Code(), clinic.getLocation_Address_Country());
    }

    /**
     * Trims each part, skips null or blank ones, and puts ", " only between the parts it keeps, so
     * there is never a leading or trailing comma. For example, (" 5 ", null, "", "X") gives "5,
     * X", and when no part is kept the result is "".
     */
    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                text.append(text.length() > 0 ? ", " : "").append(part.trim());
            }
        }
        return text.toString();
    }

    /**
     * Keeps, in input order, the doctors whose isMyDoctor is exactly "1"; calling equals on "1"
     * means a null flag simply fails. A null list throws.
     */
    public static List<DoctorDetailsAndroidBean> filterMyDoctorFromAllDoctor(List<DoctorDetailsAndroidBean> doctors) {
        List<DoctorDetailsAndroidBean> result = new ArrayList<>();
        for (DoctorDetailsAndroidBean doctor : doctors) {
            if ("1".equals(doctor.getIsMyDoctor())) {
                result.add(doctor);
            }
        }
        return result;
    }

    /**
     * Matches the speciality name without regard to case, so "cardiology" matches "Cardiology".
     * Doctors without a speciality map or speciality are skipped. speciality must be non-null,
     * since equalsIgnoreCase is called on it.
     */
    public static List<DoctorDetailsAndroidBean> filterDoctorsBasedOnSpeciality(List<DoctorDetailsAndroidBean> doctors, String speciality) {
        List<DoctorDetailsAndroidBean> result = new ArrayList<>();
        for (DoctorDetailsAndroidBean doctor : doctors) {
            if (doctor.getSpecialityMap() != null && doctor.getSpecialityMap().getSpeciality() != null
                    && speciality.equalsIgnoreCase(doctor.getSpecialityMap().getSpeciality().getSpecialityName())) {
                result.add(doctor);
            }
        }
        return result;
    }

    /**
     * Applies the same isMyDoctor rule as filterMyDoctorFromAllDoctor to DoctorsBaicInfo.
     */
    public static List<DoctorsBaicInfo> filterMyDoctorFromAllDoctorNew(List<DoctorsBaicInfo> doctors) {
        List<DoctorsBaicInfo> result = new ArrayList<>();
        for (DoctorsBaicInfo doctor : doctors) {
            if ("1".equals(doctor.getIsMyDoctor())) {
                result.add(doctor);
            }
        }
        return result;
    }

    /**
     * Applies the same matching as filterDoctorsBasedOnSpeciality to DoctorsBaicInfo.
     */
    public static List<DoctorsBaicInfo> filterDoctorsBasedOnSpecialityNew(List<DoctorsBaicInfo> doctors, String speciality) {
        List<DoctorsBaicInfo> result = new ArrayList<>();
        for (DoctorsBaicInfo doctor : doctors) {
            if (doctor.getSpecialityMap() != null && doctor.getSpecialityMap().getSpeciality() != null
                    && speciality.equalsIgnoreCase(doctor.getSpecialityMap().getSpeciality().getSpecialityName())) {
                result.add(doctor);
            }
        }
        return result;
    }

    public static Map<String, Integer> getAllFacilitiesOfClinic() {
        // Builds a new map on every call, from each facility constant to its icon, so a lookup
        // must use the constant's exact text. If two constants held the same text, the later put
        // would win.
        Map<String, Integer> icons = new HashMap<>();
        icons.put(Constants.FACILITY_CCTVCAMERA, R.drawable.ic_facility_cctv_camera);
        icons.put(Constants.FACILITY_PHONEBOOKING, R.drawable.ic_facility_phone_booking);
        icons.put(Constants.FACILITY_SECURITYGUARD, R.drawable.ic_facility_security_guard);
        icons.put(Constants.FACILITY_WAITINGROOM, R.drawable.ic_facility_waiting_room);
        icons.put(Constants.FACILITY_RECEPTION, R.drawable.ic_facility_reception);
        icons.put(Constants.FACILITY_PETS_ALLOWED, R.drawable.ic_facility_pets_allowed);
        icons.put(Constants.FACILITY_WHEELCHAIR_RAMP, R.drawable.ic_facility_wheelchair_ramp);
        icons.put(Constants.FACILITY_WASHROOM, R.drawable.ic_facility_wash_room);
        icons.put(Constants.FACILITY_DRINKING_WATER, R.drawable.ic_facility_drinking_water);
        icons.put(Constants.FACILITY_AIRCONDITION, R.drawable.ic_facility_air_condition);
        icons.put(Constants.FACILITY_NEARBY_BUS_STATION, R.drawable.ic_facility_nearby_bus_station);
        icons.put(Constants.FACILITY_NEARBY_FUEL_STATION, R.drawable.ic_facility_nearby_fuel_station);
        icons.put(Constants.FACILITY_NEARBY_ATM, R.drawable.ic_facility_nearby_atm);
        icons.put(Constants.FACILITY_NEARBY_RESTURANT, R.drawable.ic_facility_nearby_resturant);
        icons.put(Constants.FACILITY_CARDACCEPTED, R.drawable.ic_facility_card_accpected);
        icons.put(Constants.FACILITY_AMBULANCE, R.drawable.ic_facility_ambulance);
        icons.put(Constants.FACILITY_CHARGING_POINT, R.drawable.ic_facility_charging_point);
        icons.put(Constants.FACILITY_NOSMOKIMNG, R.drawable.ic_facility_no_smoking);
        return icons;
    }

    // Keys are the medicine types lower-cased, as the list adapter looks them up.
    public static Map<String, Integer> getAllMedicineIcon() {
        Map<String, Integer> icons = new HashMap<>();
        // toLowerCase follows the default locale, so a lookup must lower-case its key the same way
        // to find it.
        icons.put(Constants.MEDICINE_TYPE_SYRUP.toLowerCase(), R.drawable.ic_medicine_syrup);
        icons.put(Constants.MEDICINE_TYPE_ORAL_INHALE.toLowerCase(), R.drawable.ic_medicine_oral_inhale);
        icons.put(Constants.MEDICINE_TYPE_SPRAY.toLowerCase(), R.drawable.ic_medicine_spray);
        icons.put(Constants.MEDICINE_TYPE_TSP.toLowerCase(), R.drawable.ic_medicine_tsp);
        icons.put(Constants.MEDICINE_TYPE_CAPSULE.toLowerCase(), R.drawable.ic_medicine_capsule);
        icons.put(Constants.MEDICINE_TYPE_MOUTH_PAINT.toLowerCase(), R.drawable.ic_medicine_mouth_paint);
        icons.put(Constants.MEDICINE_TYPE_AYURVEDIC.toLowerCase(), R.drawable.ic_medicine_ayurvedic);
        icons.put(Constants.MEDICINE_TYPE_TABLET.toLowerCase(), R.drawable.ic_medicine_tablets);
        icons.put(Constants.MEDICINE_TYPE_SYRINGE.toLowerCase(), R.drawable.ic_medicine_syringe);
        icons.put(Constants.MEDICINE_TYPE_SOLUTION.toLowerCase(), R.drawable.ic_medicine_solution);
        icons.put(Constants.MEDICINE_TYPE_DROP.toLowerCase(), R.drawable.ic_medicine_drop);
        icons.put(Constants.MEDICINE_TYPE_DROPS.toLowerCase(), R.drawable.ic_medicine_drops);
        icons.put(Constants.MEDICINE_TYPE_UNIT.toLowerCase(), R.drawable.ic_medicine_unit);
        icons.put(Constants.MEDICINE_TYPE_TOPICAL.toLowerCase(), R.drawable.ic_medicine_topical);
        icons.put(Constants.MEDICINE_TYPE_DEFAULT.toLowerCase(), R.drawable.ic_medicine_default);
        icons.put(Constants.MEDICINE_TYPE_POWDER.toLowerCase(), R.drawable.ic_medicine_powder);
        icons.put(Constants.MEDICINE_TYPE_AS_INSTRUCTED.toLowerCase(), R.drawable.ic_medicine_as_instructed);
        icons.put(Constants.MEDICINE_TYPE_ORAL_RINSE.toLowerCase(), R.drawable.ic_medicine_oral_rinse);
        icons.put(Constants.MEDICINE_TYPE_INJECTION.toLowerCase(), R.drawable.ic_medicine_injection);
        icons.put(Constants.MEDICINE_TYPE_PUFF.toLowerCase(), R.drawable.ic_medicine_puff);
        return icons;
    }

    public static List<BloodModel> getBloodPressureDataFromSelfFillupData(SelfFillupDataModel selfFillupDataModel) {
        // Never returns null: a missing model or a missing blood list gives a new empty list.
        if (selfFillupDataModel == null || selfFillupDataModel.getBlood() == null) {
            return new ArrayList<>();
        }
        return selfFillupDataModel.getBlood();
    }

    public static List<BloodGlucoseModel> getBloodSugarDataFromSelfFillupData(SelfFillupDataModel selfFillupDataModel) {
        // Applies the same null rule to the sugar list.
        if (selfFillupDataModel == null || selfFillupDataModel.getSugar() == null) {
            return new ArrayList<>();
        }
        return selfFillupDataModel.getSugar();
    }

    // The medicines still current: those whose autoExpiryDate (dd-MM-yyyy) is today or later.
    public static List<GetEmr> getFilteredData(List<GetEmr> medicines) {
        // A null input gives null, unlike the two self-fill-up helpers, which return an empty
        // list.
        if (medicines == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Date today;
        try {
            // Formatting now and parsing the text back drops the time of day, leaving midnight of
            // today. An expiry of today parses to that same midnight, which is not before today,
            // so that medicine is kept.
            today = format.parse(format.format(new Date()));
        } catch (ParseException e) {
            // ParseException is a checked exception, so it must be caught; if it were thrown, the
            // whole result would be null.
            return null;
        }
        List<GetEmr> result = new ArrayList<>();
        for (GetEmr medicine : medicines) {
            try {
                // A null or unparseable expiry throws; the exception is printed and that medicine
                // is left out, while the rest are still checked.
                if (!format.parse(medicine.getAutoExpiryDate()).before(today)) {
                    result.add(medicine);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // File names are <category>_<relation>_<time>.<extension>, e.g. r_Self_1700000000000.pdf.
    public static String getRelationFromFileName(String fileName) {
        // Returns parts[1] only when there are at least three parts, so r_Self_1700000000000.pdf
        // gives "Self", while a_b.pdf has two parts and gives "".
        String[] parts = fileName.split("_");
        return parts.length > 2 ? parts[1] : "";
    }

    public static String getFileCategoryFromFileName(String fileName) {
        // Returns the text before the first underscore, or the whole name when there is none; a
        // null name throws.
        return fileName.split("_")[0];
    }

    public static void viewPdf(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile needs a FileProvider declared with the authority package name plus
        // ".provider", and with paths that cover this file; otherwise it throws
        // IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file), "application/pdf");
        // Lets the receiving app read the content URI without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles application/pdf; the user sees a long toast
            // instead of a crash.
            Toast.makeText(activity, "No application found to open the PDF", Toast.LENGTH_LONG).show();
        }
    }

    public static void viewImage(Activity activity, File file) {
        Intent intent = new Intent(activity, GalleryPreview.class);
        // The path travels as a plain string under the key "path", so the receiving screen must
        // read that same key.
        intent.putExtra("path", file.getAbsolutePath());
        activity.startActivity(intent);
    }
}
