/*
 * Shared constant values held as interface fields, which are implicitly public static final. They
 * include preference and intent keys, specialty, menu and facility labels, service type ids,
 * bounds for vital-sign readings, and medicine type names. Each string must match exactly what the
 * other side of its lookup uses, such as the keys DataProcessor stores under.
 */
package in.renvorix.patient_portal.android.utility;

public interface Constants {
    /**
     * These are keys for stored preferences. DataProcessor.isDataContain checks for USER_ID and
     * USER_PASSWORD, so renaming either value changes which stored data counts as a login.
     */
    String PIN_NUMBER = "pinNumber";
    String USER_NAME = "userName";
    String USER_PASSWORD = "password";
    String USER_ID = "userId";
    String SOS_NUMBER = "5550100000";
    String DOCTOR_NAME = "doctorName";
    String DOCTOR_QUALIFICATION = "doctorQualification";
    String DOCTOR_DEGREES = "doctorDegree";
    String DOCTOR_DESCRIPTION = "doctorDescription";
    /**
     * Has the same text as the literal extra key in ActivityHandler.openDoctorDetailsActivity, so
     * either can be used to read that extra.
     */
    String DOCTOR_ID = "doctorId";
    String REMAINING_FILE_SIZE = "remaining_file_size";
    String TOTAL_FILE_SIZE = "total_file_size";
    String UROLOGY = "Urology";
    String GYNAECOLOGY = "Gynaecology";
    String ORTHOPEDICS = "Orthopaedics";
    String CARDIOLOGY = "Cardiology";
    String PAEDIATRICS = "Paediatrics";
    String NEPHROLOGY = "Nephrology";
    String NEUROLOGY = "Neurology";
    String PULMOLOGY = "Pulmunology";
    String ENDOCRINOLOGY = "Endocrinology";
    String GASTROENTROLOGY = "Gastroenterology";
    String MEDICINE = "Medicine";
    /**
     * Index 0 is January, so a zero-based month such as the one Calendar.MONTH returns maps
     * directly to its short name.
     */
    String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    String MENU_DOCTOR = "Doctors";
    String MY_DOCTOR = "My Doctor";
    String FILTER_SPECIALITY = "speciality";
    String ALL_DOCTOR = "All Doctor";
    String MENU_CLINIC_LIST = "Clinics";
    String FILTER_CLINICS = "clinics";

    String MENU_CLINIC_DETAILS = "Clinic Details";
    String MENU_DOCTOR_AVAILIBILITY = "Availibility ";
    String MENU_APPOINTMENT = "Appointments";

    String MENU_MY_SERVICE = "Services";
    String MENU_FRIENDS = "Friends";
    String MENU_SELF_CARE = "Self Care";
    String MENU_FILE_SHARING = "File Sharing";

    String MENU_HEALTH = "health";

    String IS_PREMIUM = "isPremium";
    /**
     * A String holding the text true, not a boolean.
     */
    String IS_CP_AVAILABLE = "true";

    int SPLASH_TIME_OUT = 1500; // 1.5 second
    /**
     * Two sets of vital-sign bounds exist with different values. For example, pulse is 50 to 100
     * here but 60 to 100 below, so which pair a screen checks against depends on the caller.
     */
    int SUGAR_MIN_VALUE = 50;
    int SUGAR_MAX_VALUE = 400;
    int PULSE_MIN_VALUE = 50;
    int PULSE_MAX_VALUE = 100;
    int TEMPERATURE_MIN_VALUE = 95;
    int TEMPERATURE_MAX_VALUE = 110;
    int DIASTOLIC_PRESSURE_MIN_VALUE = 40;
    int DIASTOLIC_PRESSURE_MAX_VALUE = 100;
    int SYSTOLIC_PRESSURE_MIN_VALUE = 70;
    int SYSTOLIC_PRESSURE_MAX_VALUE = 190;

    String NaN = "NaN";
    /**
     * The service ids are not contiguous (6, 8 to 14, 17 to 19, 28 and 29), so they cannot serve
     * as array indices.
     */
    int AMBULATORY_SERVICE = 9;
    int HOSPIC_SERVICE = 6;
    int PHYSIOTHERAPY_SERVICE = 8;
    int HOMECARE_SERVICE = 10;
    int LABTEST_SERVICE = 11;
    int NURSING_SERVICE = 12;
    int ELDERCARE_SERVICE = 13;
    int MEDICINE_SERVICE = 14;
    int WELLNESS_SERVICE = 17;
    int APPOINTMENT_SERVICE = 18;
    int DIATACIAN_SERVICE = 19;
    int DOCTOR_AT_HOME_SERVICE= 28;
    int REHABILITATION_SERVICE = 29;


    // Prescription upload URL
    String UPLOAD_URL=System.getProperty("portal.base_url", "https://203.0.113.25:9810/PatientPortal/") + "uploadPrescriptionAndroid?loginperson=CUR0000000";

    //FACILITIES
    String FACILITY_CCTVCAMERA = "cctv_camera";
    String FACILITY_PHONEBOOKING = "phone_booking";
    String FACILITY_SECURITYGUARD = "security_guard";
    String FACILITY_WAITINGROOM = "waiting_room";
    String FACILITY_RECEPTION = "reception";
    String FACILITY_PETS_ALLOWED = "pets_allowed";
    String FACILITY_WHEELCHAIR_RAMP = "wheelchair_ramp";
    String FACILITY_WASHROOM = "wash_room";
    String FACILITY_DRINKING_WATER = "drinking_water";
    String FACILITY_AIRCONDITION = "air_condition";
    String FACILITY_NEARBY_BUS_STATION = "nearby_bus_station";
    String FACILITY_NEARBY_FUEL_STATION = "nearby_fuel_station";
    String FACILITY_NEARBY_ATM = "nearby_atm";
    String FACILITY_NEARBY_RESTURANT = "nearby_resturant";
    String FACILITY_CARDACCEPTED = "card_accpected";
    String FACILITY_AMBULANCE = "ambulance";
    String FACILITY_CHARGING_POINT = "charging_point";
    String FACILITY_NOSMOKIMNG = "no_smoking";


    /**
     * Second set of ranges: an outer range of accepted readings, plus a narrower NORMAL band
     * inside it for sugar and pressure. For example, systolic runs 80 to 250 with a normal band of
     * 120 to 200.
     */
    int MIN_TEMPERATURE = 90;
    int MAX_TEMPERATURE = 108;

    int MIN_PULSE = 60;
    int MAX_PULSE = 100;

    int MIN_BLOOD_SUGAR = 20;
    int Max_BLOOD_SUGAR = 300;
    int MIN_BLOOD_SUGAR_NORMAL = 70;
    int MAX_BLOOD_SUGAR_NORMAL = 150;

    int MIN_SYSTOLIC_PRESSURE = 80;
    int Max_SYSTOLIC_PRESSURE = 250;
    int MIN_SYSTOLIC_PRESSURE_NORMAL = 120;
    int MAX_SYSTOLIC_PRESSURE_NORMAL = 200;

    int MIN_DIASTOLIC_PRESSURE = 40;
    int Max_DIASTOLIC_PRESSURE = 150;
    int MIN_DIASTOLIC_PRESSURE_NORMAL = 100;
    int MAX_DIASTOLIC_PRESSURE_NORMAL = 120;

    String MEDICINE_TYPE_SYRUP = "Syrup";
    String MEDICINE_TYPE_ORAL_INHALE = "oral inhale";
    String MEDICINE_TYPE_SPRAY = "Spray";
    String MEDICINE_TYPE_TSP = "Tsp";
    String MEDICINE_TYPE_CAPSULE = "Capsule";
    String MEDICINE_TYPE_MOUTH_PAINT = "Mouth Paint";
    String MEDICINE_TYPE_AYURVEDIC = "Ayurvedic";
    String MEDICINE_TYPE_TABLET = "tablets";
    String MEDICINE_TYPE_SYRINGE = "Syringe";
    String MEDICINE_TYPE_SOLUTION = "Solution";
    /**
     * drop and drops are separate values, so a comparison must match the exact form received.
     */
    String MEDICINE_TYPE_DROP = "drop";
    String MEDICINE_TYPE_DROPS = "drops";
    String MEDICINE_TYPE_UNIT = "unit";
    String MEDICINE_TYPE_TOPICAL = "topical";
    String MEDICINE_TYPE_DEFAULT = "default";
    String MEDICINE_TYPE_POWDER = "Powder";
    String MEDICINE_TYPE_AS_INSTRUCTED = "as instructed";
    String MEDICINE_TYPE_ORAL_RINSE = "Oral Rinse";
    String MEDICINE_TYPE_INJECTION = "Injection";
    String MEDICINE_TYPE_PUFF = "puff";


}
