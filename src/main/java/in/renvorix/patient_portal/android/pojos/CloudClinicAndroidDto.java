/*
 * Holds a clinic record for Gson: its name and contacts, its location and registered addresses,
 * tax and registration numbers, facility flags, opening times, audit stamps, a rating, plus a
 * nested location, bank details and a list of doctors. Annotated fields map to their listed JSON
 * keys, and the rest map by exact field name under Gson's default naming. Each field has a plain
 * getter and setter that neither validate nor copy anything. When a key is missing, a primitive
 * stays 0 and any object field stays null.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudClinicAndroidDto {
    /**
     * A primitive int, so an absent "id" key reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("id")
   private int id;
    @SerializedName("phone")
    private String phone;
    /**
     * Each annotated key matches its field name exactly, so a field can be renamed in Java without
     * changing the JSON contract.
     */
    @SerializedName("mail_primary")
    private String mail_primary;
    @SerializedName("website")
    private String website;
    @SerializedName("location_Address_Building_No")
    private String location_Address_Building_No;
    @SerializedName("location_Address_Road_Name")
    private String location_Address_Road_Name;
    @SerializedName("clinicName")
    private String clinicName;
    @SerializedName("location_Address_City")
    private String location_Address_City;
    @SerializedName("location_Address_State")
    private String location_Address_State;
    @SerializedName("location_Address_PIN_Code")
    private String location_Address_PIN_Code;
    @SerializedName("location_Address_Country")
    private String location_Address_Country;
    /**
     * Each police-station field is an ordinary string like the other address parts, with no
     * structure imposed here.
     */
    @SerializedName("location_Address_Police_Station")
    private String location_Address_Police_Station;
    /**
     * The registered address mirrors the location address field for field, and each set is filled
     * separately from its own keys.
     */
    @SerializedName("registered_Address_Building_No")
    private String registered_Address_Building_No;
    @SerializedName("registered_Address_Road_Name")
    private String registered_Address_Road_Name;
    @SerializedName("registered_Address_City")
    private String registered_Address_City;
    @SerializedName("registered_Address_State")
    private String registered_Address_State;
    @SerializedName("registered_Address_PIN_Code")
    private String registered_Address_PIN_Code;
    @SerializedName("registered_Address_Country")
    private String registered_Address_Country;
    @SerializedName("registered_Address_Police_Station")
    private String registered_Address_Police_Station;
    /**
     * These carry no annotation, so their JSON keys must match the Java names exactly, capitals
     * and underscores included, for example "GSTN_No" or "mobile_Number".
     */
    private String GSTN_No,TAN,PAN,TIN,CIN,clinic_Manager_Name,mobile_Number,registration_Number;
    /**
     * A nested object that Gson builds from the "location" key; it is null when the key is absent.
     */
    private LocationAndroidBean location;
    /**
     * Read from the key "bankDetails", and null when that key is absent.
     */
    private BankAndroidDto bankDetails;
    /**
     * Every facility entry is a String rather than a boolean, so callers compare against whatever
     * text the server sends; nothing here normalizes case or blanks.
     */
    private String air_condition,reception,waiting_room,phone_booking,ambulance,cctv_camera,security_guard,wheelchair_ramp,
            no_smoking,entertainment,drinking_water,charging_point,car_parking,pets_allowed,nearby_atm,nearby_fuel_station,
            nearby_resturant,nearby_bus_station,freetext1,freetext2,freetext3,freetext4,freetext5,freetext6,logo_image_path,
            clinic_mobile_no,clinic_alternate_mobile_no,mail_secondary,opening_time,closing_time,clinic_username;
    /**
     * A boxed Integer, so a missing "status" stays null rather than 0, which lets callers tell the
     * two apart.
     */
    private Integer status;
    /**
     * The key is "createdate" all in lowercase, so a JSON key such as "createDate" would leave
     * this at 0.
     */
    private long createdate;
    /**
     * The key here is "createBy", which differs from the "createdate" spelling just above; each
     * must match the JSON exactly.
     */
    private String createBy;
    private long updateDate;
    private String updateBy;
    /**
     * A long stays 0 when its key is missing, so 0 here may mean no stamp was sent.
     */
    private long deactiveDate;
    private String deactiveby;
    /**
     * Kept as text; callers must parse it themselves and handle null or non-numeric values.
     */
    private String rating;
    /**
     * Gson fills this List field from a JSON array, one element per doctor; when the key is absent
     * the field stays null.
     */
    @SerializedName("doctorEntity")
    private List<DoctorDetailsAndroidBean> doctorEntity;

    /**
     * Returns 0 both for a record without an id and for an id of 0.
     */
    public int getId() {
        return id;
    }

    /**
     * Only the in-memory value changes; nothing here sends it anywhere.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Returns the "mail_primary" value as received, with no format check.
     */
    public String getMail_primary() {
        return mail_primary;
    }

    public void setMail_primary(String mail_primary) {
        this.mail_primary = mail_primary;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The address getters each return one stored part and never join them into a full address.
     */
    public String getLocation_Address_Building_No() {
        return location_Address_Building_No;
    }

    public void setLocation_Address_Building_No(String location_Address_Building_No) {
        this.location_Address_Building_No = location_Address_Building_No;
    }

    public String getLocation_Address_Road_Name() {
        return location_Address_Road_Name;
    }

    public void setLocation_Address_Road_Name(String location_Address_Road_Name) {
        this.location_Address_Road_Name = location_Address_Road_Name;
    }

    public String getLocation_Address_City() {
        return location_Address_City;
    }

    public void setLocation_Address_City(String location_Address_City) {
        this.location_Address_City = location_Address_City;
    }

    public String getLocation_Address_State() {
        return location_Address_State;
    }

    public void setLocation_Address_State(String location_Address_State) {
        this.location_Address_State = location_Address_State;
    }

    public String getLocation_Address_PIN_Code() {
        return location_Address_PIN_Code;
    }

    public void setLocation_Address_PIN_Code(String location_Address_PIN_Code) {
        this.location_Address_PIN_Code = location_Address_PIN_Code;
    }

    public String getLocation_Address_Country() {
        return location_Address_Country;
    }

    public void setLocation_Address_Country(String location_Address_Country) {
        this.location_Address_Country = location_Address_Country;
    }

    public String getLocation_Address_Police_Station() {
        return location_Address_Police_Station;
    }

    public void setLocation_Address_Police_Station(String location_Address_Police_Station) {
        this.location_Address_Police_Station = location_Address_Police_Station;
    }

    /**
     * These registered-address getters return values independent of the location ones, so the two
     * can differ for the same clinic.
     */
    public String getRegistered_Address_Building_No() {
        return registered_Address_Building_No;
    }

    public void setRegistered_Address_Building_No(String registered_Address_Building_No) {
        this.registered_Address_Building_No = registered_Address_Building_No;
    }

    public String getRegistered_Address_Road_Name() {
        return registered_Address_Road_Name;
    }

    public void setRegistered_Address_Road_Name(String registered_Address_Road_Name) {
        this.registered_Address_Road_Name = registered_Address_Road_Name;
    }

    public String getRegistered_Address_City() {
        return registered_Address_City;
    }

    public void setRegistered_Address_City(String registered_Address_City) {
        this.registered_Address_City = registered_Address_City;
    }

    public String getRegistered_Address_State() {
        return registered_Address_State;
    }

    public void setRegistered_Address_State(String registered_Address_State) {
        this.registered_Address_State = registered_Address_State;
    }

    public String getRegistered_Address_PIN_Code() {
        return registered_Address_PIN_Code;
    }

    public void setRegistered_Address_PIN_Code(String registered_Address_PIN_Code) {
        this.registered_Address_PIN_Code = registered_Address_PIN_Code;
    }

    public String getRegistered_Address_Country() {
        return registered_Address_Country;
    }

    public void setRegistered_Address_Country(String registered_Address_Country) {
        this.registered_Address_Country = registered_Address_Country;
    }

    public String getRegistered_Address_Police_Station() {
        return registered_Address_Police_Station;
    }

    public void setRegistered_Address_Police_Station(String registered_Address_Police_Station) {
        this.registered_Address_Police_Station = registered_Address_Police_Station;
    }

    /**
     * Returns the stored string as is; these identifiers are not checked or formatted here.
     */
    public String getGSTN_No() {
        return GSTN_No;
    }

    public void setGSTN_No(String GSTN_No) {
        this.GSTN_No = GSTN_No;
    }

    public String getTAN() {
        return TAN;
    }

    public void setTAN(String TAN) {
        this.TAN = TAN;
    }

    public String getPAN() {
        return PAN;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public String getTIN() {
        return TIN;
    }

    public void setTIN(String TIN) {
        this.TIN = TIN;
    }

    public String getCIN() {
        return CIN;
    }

    public void setCIN(String CIN) {
        this.CIN = CIN;
    }

    public String getClinic_Manager_Name() {
        return clinic_Manager_Name;
    }

    public void setClinic_Manager_Name(String clinic_Manager_Name) {
        this.clinic_Manager_Name = clinic_Manager_Name;
    }

    public String getMobile_Number() {
        return mobile_Number;
    }

    public void setMobile_Number(String mobile_Number) {
        this.mobile_Number = mobile_Number;
    }

    public String getRegistration_Number() {
        return registration_Number;
    }

    public void setRegistration_Number(String registration_Number) {
        this.registration_Number = registration_Number;
    }

    /**
     * May return null when the response had no "location" object, so callers must check before
     * dereferencing.
     */
    public LocationAndroidBean getLocation() {
        return location;
    }

    /**
     * Stores the given reference as is, so later changes to that object show through this getter.
     */
    public void setLocation(LocationAndroidBean location) {
        this.location = location;
    }

    /**
     * May return null if the "bankDetails" key was missing.
     */
    public BankAndroidDto getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(BankAndroidDto bankDetails) {
        this.bankDetails = bankDetails;
    }

    /**
     * The facility getters return raw strings, which may be null when a key was absent.
     */
    public String getAir_condition() {
        return air_condition;
    }

    public void setAir_condition(String air_condition) {
        this.air_condition = air_condition;
    }

    public String getReception() {
        return reception;
    }

    public void setReception(String reception) {
        this.reception = reception;
    }

    public String getWaiting_room() {
        return waiting_room;
    }

    public void setWaiting_room(String waiting_room) {
        this.waiting_room = waiting_room;
    }

    public String getPhone_booking() {
        return phone_booking;
    }

    public void setPhone_booking(String phone_booking) {
        this.phone_booking = phone_booking;
    }

    public String getAmbulance() {
        return ambulance;
    }

    public void setAmbulance(String ambulance) {
        this.ambulance = ambulance;
    }

    public String getCctv_camera() {
        return cctv_camera;
    }

    public void setCctv_camera(String cctv_camera) {
        this.cctv_camera = cctv_camera;
    }

    public String getSecurity_guard() {
        return security_guard;
    }

    public void setSecurity_guard(String security_guard) {
        this.security_guard = security_guard;
    }

    public String getWheelchair_ramp() {
        return wheelchair_ramp;
    }

    public void setWheelchair_ramp(String wheelchair_ramp) {
        this.wheelchair_ramp = wheelchair_ramp;
    }

    public String getNo_smoking() {
        return no_smoking;
    }

    public void setNo_smoking(String no_smoking) {
        this.no_smoking = no_smoking;
    }

    public String getEntertainment() {
        return entertainment;
    }

    public void setEntertainment(String entertainment) {
        this.entertainment = entertainment;
    }

    public String getDrinking_water() {
        return drinking_water;
    }

    public void setDrinking_water(String drinking_water) {
        this.drinking_water = drinking_water;
    }

    public String getCharging_point() {
        return charging_point;
    }

    public void setCharging_point(String charging_point) {
        this.charging_point = charging_point;
    }

    public String getCar_parking() {
        return car_parking;
    }

    public void setCar_parking(String car_parking) {
        this.car_parking = car_parking;
    }

    public String getPets_allowed() {
        return pets_allowed;
    }

    public void setPets_allowed(String pets_allowed) {
        this.pets_allowed = pets_allowed;
    }

    public String getNearby_atm() {
        return nearby_atm;
    }

    public void setNearby_atm(String nearby_atm) {
        this.nearby_atm = nearby_atm;
    }

    public String getNearby_fuel_station() {
        return nearby_fuel_station;
    }

    public void setNearby_fuel_station(String nearby_fuel_station) {
        this.nearby_fuel_station = nearby_fuel_station;
    }

    public String getNearby_resturant() {
        return nearby_resturant;
    }

    public void setNearby_resturant(String nearby_resturant) {
        this.nearby_resturant = nearby_resturant;
    }

    public String getNearby_bus_station() {
        return nearby_bus_station;
    }

    public void setNearby_bus_station(String nearby_bus_station) {
        this.nearby_bus_station = nearby_bus_station;
    }

    /**
     * The freetext1 to freetext6 getters return six independent strings that carry no meaning
     * assigned here.
     */
    public String getFreetext1() {
        return freetext1;
    }

    public void setFreetext1(String freetext1) {
        this.freetext1 = freetext1;
    }

    public String getFreetext2() {
        return freetext2;
    }

    public void setFreetext2(String freetext2) {
        this.freetext2 = freetext2;
    }

    public String getFreetext3() {
        return freetext3;
    }

    public void setFreetext3(String freetext3) {
        this.freetext3 = freetext3;
    }

    public String getFreetext4() {
        return freetext4;
    }

    public void setFreetext4(String freetext4) {
        this.freetext4 = freetext4;
    }

    public String getFreetext5() {
        return freetext5;
    }

    public void setFreetext5(String freetext5) {
        this.freetext5 = freetext5;
    }

    public String getFreetext6() {
        return freetext6;
    }

    public void setFreetext6(String freetext6) {
        this.freetext6 = freetext6;
    }

    /**
     * Returns the stored path text as is; nothing here loads an image or checks the path.
     */
    public String getLogo_image_path() {
        return logo_image_path;
    }

    public void setLogo_image_path(String logo_image_path) {
        this.logo_image_path = logo_image_path;
    }

    public String getClinic_mobile_no() {
        return clinic_mobile_no;
    }

    public void setClinic_mobile_no(String clinic_mobile_no) {
        this.clinic_mobile_no = clinic_mobile_no;
    }

    public String getClinic_alternate_mobile_no() {
        return clinic_alternate_mobile_no;
    }

    public void setClinic_alternate_mobile_no(String clinic_alternate_mobile_no) {
        this.clinic_alternate_mobile_no = clinic_alternate_mobile_no;
    }

    public String getMail_secondary() {
        return mail_secondary;
    }

    public void setMail_secondary(String mail_secondary) {
        this.mail_secondary = mail_secondary;
    }

    /**
     * The opening and closing times are unparsed strings, so any comparison or formatting is left
     * to the caller.
     */
    public String getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public String getClosing_time() {
        return closing_time;
    }

    public void setClosing_time(String closing_time) {
        this.closing_time = closing_time;
    }

    public String getClinic_username() {
        return clinic_username;
    }

    public void setClinic_username(String clinic_username) {
        this.clinic_username = clinic_username;
    }

    /**
     * Unboxing this result straight into an int throws a NullPointerException when status is null.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Accepts null, which will then make getStatus return null.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns 0 when no create stamp was read, and nothing converts the long to a date.
     */
    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    /**
     * Returns the creator text as stored, or null if it was absent.
     */
    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * Returns 0 when no deactivation stamp was sent, and a stored 0 looks just the same.
     */
    public long getDeactiveDate() {
        return deactiveDate;
    }

    public void setDeactiveDate(long deactiveDate) {
        this.deactiveDate = deactiveDate;
    }

    public String getDeactiveby() {
        return deactiveby;
    }

    public void setDeactiveby(String deactiveby) {
        this.deactiveby = deactiveby;
    }

    /**
     * Callers parsing this to a number must handle null and non-numeric text.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object,
     * and it may be null.
     */
    public List<DoctorDetailsAndroidBean> getDoctorEntity() {
        return doctorEntity;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setDoctorEntity(List<DoctorDetailsAndroidBean> doctorEntity) {
        this.doctorEntity = doctorEntity;
    }
}
