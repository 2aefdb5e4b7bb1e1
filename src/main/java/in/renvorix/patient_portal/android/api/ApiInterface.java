/*
 * Declares the portal server's HTTP endpoints as a Retrofit service interface: each method names a
 * path relative to the Retrofit base URL, maps its arguments to query parameters, a request body
 * or multipart parts, and returns an unexecuted Call whose response Retrofit converts into the
 * declared type. The string constants are built once, when the interface is initialised, for links
 * that are assembled by hand outside Retrofit. Many calls identify the user only by a loginperson
 * query value. Callers get an implementation from a Retrofit instance and then execute or enqueue
 * each Call; a Call runs once, so a retry needs clone().
 */
package in.renvorix.patient_portal.android.api;

import in.renvorix.patient_portal.android.pojos.AddNewAddressBody;
import in.renvorix.patient_portal.android.pojos.BloodGlucoseModel;
import in.renvorix.patient_portal.android.pojos.BloodModel;
import in.renvorix.patient_portal.android.pojos.BookAppointmentBody;
import in.renvorix.patient_portal.android.pojos.ChangePasswordBean;
import in.renvorix.patient_portal.android.pojos.ChannelPartnerAndroidBean;
import in.renvorix.patient_portal.android.pojos.ChannelPartnerService;
import in.renvorix.patient_portal.android.pojos.CityModel;
import in.renvorix.patient_portal.android.pojos.CloudClinicAndroidDto;
import in.renvorix.patient_portal.android.pojos.CountryBeanAndroid;
import in.renvorix.patient_portal.android.pojos.DoctorDetailsAndroidBean;
import in.renvorix.patient_portal.android.pojos.DoctorModel;
import in.renvorix.patient_portal.android.pojos.EMRData;
import in.renvorix.patient_portal.android.pojos.EhrResponseAndroid;
import in.renvorix.patient_portal.android.pojos.ICareForYou;
import in.renvorix.patient_portal.android.pojos.LoginResponse;
import in.renvorix.patient_portal.android.pojos.MedicalHistory;
import in.renvorix.patient_portal.android.pojos.MyRequestAccessResponseModel;
import in.renvorix.patient_portal.android.pojos.MyRequestModel;
import in.renvorix.patient_portal.android.pojos.NewPatientDetailesDto;
import in.renvorix.patient_portal.android.pojos.OperationAreaEntity;
import in.renvorix.patient_portal.android.pojos.PatientAppointmentBean;
import in.renvorix.patient_portal.android.pojos.PatientDetails;
import in.renvorix.patient_portal.android.pojos.PatientPortalDTO;
import in.renvorix.patient_portal.android.pojos.PulseRateModel;
import in.renvorix.patient_portal.android.pojos.RateChartEntity;
import in.renvorix.patient_portal.android.pojos.RemainingFileSpace;
import in.renvorix.patient_portal.android.pojos.ResetPasswordBody;
import in.renvorix.patient_portal.android.pojos.ResponseEntity;
import in.renvorix.patient_portal.android.pojos.SaveServiceRequest;
import in.renvorix.patient_portal.android.pojos.SearchPinCode;
import in.renvorix.patient_portal.android.pojos.SecondaryAddressPatient;
import in.renvorix.patient_portal.android.pojos.SelfFillupDataModel;
import in.renvorix.patient_portal.android.pojos.SelfRegistrationModel;
import in.renvorix.patient_portal.android.pojos.ServerResponse;
import in.renvorix.patient_portal.android.pojos.ServerResponseFileUpload;
import in.renvorix.patient_portal.android.pojos.ServerResponseUpdateProfile;
import in.renvorix.patient_portal.android.pojos.ServiceForBookingOtherServiceBean;
import in.renvorix.patient_portal.android.pojos.SharePrescription;
import in.renvorix.patient_portal.android.pojos.ShowAllPrescrptnModel;
import in.renvorix.patient_portal.android.pojos.SpecialityModel;
import in.renvorix.patient_portal.android.pojos.Spo2RateModal;
import in.renvorix.patient_portal.android.pojos.StateBeanAndroid;
import in.renvorix.patient_portal.android.pojos.TemperatureModel;
import in.renvorix.patient_portal.android.pojos.UpdatePasswordBody;
import in.renvorix.patient_portal.android.pojos.UpdateProfile;
import in.renvorix.patient_portal.android.pojos.User;
import in.renvorix.patient_portal.android.pojos.YouCareForMe;
import in.renvorix.patient_portal.android.pojos.new_pojos.CityDetails;
import in.renvorix.patient_portal.android.pojos.new_pojos.DoctorsBaicInfo;
import in.renvorix.patient_portal.android.pojos.new_pojos.SearchRenvorixPatient;
import in.renvorix.patient_portal.android.pojos.new_pojos.ServiceRate;

import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths carry no leading slash, so Retrofit resolves them under the last directory of its base
 * URL: with a base ending in PatientPortal/, "loginCheck" becomes PatientPortal/loginCheck.
 * Retrofit's builder rejects a base URL whose path does not end in "/".
 */
public interface ApiInterface {

    // The server is the system property portal.base_url (e.g. http://127.0.0.1:8081/PatientPortal/ for the stand-in); unset, the given address over HTTPS.
    public static final String BASE_URL = System.getProperty("portal.base_url", "https://203.0.113.10:8081/PatientPortal/");
    /**
     * Plain concatenation, so BASE_URL must end in "/" for "v1/api/" to start a new path segment;
     * with the default base it gives PatientPortal/v1/api/.
     */
    public static final String BASE_URL_V1 = BASE_URL + "v1/api/";
    /**
     * Same string as BASE_URL. Like the other constants it is fixed when the interface is
     * initialised, so setting portal.base_url afterwards changes none of them.
     */
    public static final String cloudDB = BASE_URL;
    /**
     * Despite its name it addresses the downloadPrescriptionAndroid endpoint and ends with
     * "fileName=", so a caller appends the file name by string concatenation; nothing here
     * URL-encodes that name.
     */
    public static final String UPLOAD_PRESCRIPTION_URL = BASE_URL + "downloadPrescriptionAndroid?fileName=";


    /**
     * The user goes in the URL query and the reading in the request body; the reply is parsed as a
     * BloodModel. The spo2, temperature, pulse rate and glucose save methods follow the same
     * shape.
     */
    @POST("saveBloodPressureByAndriod")
    Call<BloodModel> addBloodPressureData(@Query("loginperson") String loginPerson, @Body BloodModel bloodModel);

    /**
     * No row count is passed, so how many recent readings come back is decided by the server; the
     * other LastNRows reads work the same way.
     */
    @GET("bloodLastNRows")
    Call<List<BloodModel>> bloodLastNRows(@Query("loginperson") String loginPerson);

    @GET("getAllCityByStateForAndriod")
    Call<List<CityModel>> getAllCityByState(@Query("stateName") String stateName);

    /**
     * A POST with no body: both identifiers travel as query parameters.
     */
    @POST("forgotPassword")
    Call<LoginResponse> forgotPassword(@Query("renvorixId") String renvorixId, @Query("mobileNumber") String mobileNumber);

    /**
     * Unlike forgotPassword, everything goes in the body object and nothing goes in the query
     * string.
     */
    @POST("resetPassword")
    Call<LoginResponse> resetPassword(@Body ResetPasswordBody resetPasswordBody);

    @GET("viewAvailableCity ")
    Call<List<CityModel>> viewAvailableCity();

    @GET("availableCity ")
    Call<List<CityModel>> availableCity();

    /**
     * The user is named in the query while the old and new passwords travel in the
     * ChangePasswordBean body.
     */
    @POST("updatePasswordAndroid")
    Call<LoginResponse> changePassword(@Query("loginperson") String loginperson, @Body ChangePasswordBean changePasswordBean);

    @POST("saveUpdatePasswordAndroid")
    Call<LoginResponse> updatePassword(@Body UpdatePasswordBody updatePasswordBody);

    /**
     * Retrofit URL-encodes query values, so characters such as "&" or "+" in a password arrive
     * intact instead of splitting the query.
     */
    @GET("loginCheck")
    Call<User> userLogin(@Query("username") String username, @Query("password") String password);

    @GET("getAllClinic")
    Call<List<CloudClinicAndroidDto>> getAllClinic(@Query("loginperson") String loginperson);

    @GET("getAllSpecilityOfClinic")
    Call<List<SpecialityModel>> getAllSpecialityData();

    @GET("findAllDoctorByCityAndspeciality")
    Call<List<DoctorModel>> findAllDoctorByCityAndspeciality(@Query("city") int cityId, @Query("speciality") int specialityId);

    @GET("getAllSelfFillup")
    Call<SelfFillupDataModel> getSelfFillupData(@Query("loginperson") String loginPerson);

    @GET("graphAndroid")
    Call<List<SelfFillupDataModel>> graphAndroid(@Query("loginperson") String loginperson);

    /**
     * The reply type differs from the request type: a PatientPortalDTO goes out and a
     * ServerResponseUpdateProfile comes back.
     */
    @POST("updateProfileByAndriod")
    Call<ServerResponseUpdateProfile> updateProfile(@Query("loginperson") String loginPerson, @Body PatientPortalDTO patientPortalDTO);

    @GET("getEmr")
    Call<EMRData> getEmr(@Query("username") String username);

    @GET("myClinicAndroid")
    Call<List<CloudClinicAndroidDto>> getMyClinicList(@Query("loginperson") String loginPerson);

    @GET("operationAreaPincode")
    Call<List<OperationAreaEntity>> getOperationAreaPinCode();

    /**
     * The pin code is a String, so leading zeros survive.
     */
    @GET("searchpincode")
    Call<SearchPinCode> searchPinCode(@Query("pincode") String pincode);

    @POST("saveservice ")
    Call<ServerResponse> saveService(@Body SaveServiceRequest saveServiceRequest);

    /**
     * The category is an int and is therefore always present in the URL.
     */
    @GET("serviceList")
    Call<List<ChannelPartnerService>> getServiceList(@Query("categoryId") int categoryId);

    @POST("saveSpo2ByAndriod")
    Call<Spo2RateModal> addSpo2RateData(@Query("loginperson") String loginPerson, @Body Spo2RateModal spo2RateModal);

    @POST("saveTemperatureByAndriod")
    Call<TemperatureModel> addTemperatureData(@Query("loginperson") String loginPerson, @Body TemperatureModel temperatureModel);
    @POST("addNewAddress")
    Call<ServerResponse> addNewAddress(@Body AddNewAddressBody addNewAddressBody);

    @GET("getpatientHome")
    Call<PatientDetails> getPatientDetails(@Query("username") String username);

    @GET("doctorAvailability")
    Call<DoctorDetailsAndroidBean> doctorAvailability(@Query("doctorusername") String doctorusername);

    @GET("upcommingAppointmentByPatientId")
    Call<List<PatientAppointmentBean>> upcommingAppointmentData(@Query("loginperson") String loginPerson);

    @GET("AllListSendRequest")
    Call<List<MyRequestModel>> getAllSendRequestData(@Query("loginperson") String loginPerson);

    @GET("listOfApproveRequest")
    Call<List<MyRequestModel>> getAllApprovedRequestData(@Query("loginperson") String loginPerson);

    /**
     * "serachItem" is the key exactly as the server reads it. The radiovalue argument is sent
     * under the key typeOfAccess here but under radiovalue in getAccessData, so the two calls are
     * not interchangeable.
     */
    @GET("sendAccessToRenvorixId")
    Call<MyRequestAccessResponseModel> getSendAccessData(@Query("loginperson") String loginPerson,
                                                         @Query("serachItem") String serachItem,
                                                         @Query("typeOfAccess") String radiovalue);

    @GET("getAccess")
    Call<MyRequestAccessResponseModel> getAccessData(@Query("loginperson") String loginPerson,
                                                     @Query("id") String id,
                                                     @Query("radiovalue") String radiovalue);

    /**
     * The parameter order is id then loginperson, the reverse of most other methods; since both
     * are Strings, swapped arguments still compile and are simply sent under the wrong keys.
     */
    @GET("CancelRequest")
    Call<MyRequestAccessResponseModel> getCancelRequestData(@Query("id") String id,
                                                            @Query("loginperson") String loginPerson);

    @GET("getAllUCareForMe")
    Call<List<YouCareForMe>> getUcareForMeData(@Query("loginperson") String loginPerson);

    @GET("getICareForU")
    Call<List<ICareForYou>> getIcareForYouData(@Query("loginperson") String loginPerson);

    @GET("myServiceGroupLoginAndroid")
    Call<List<NewPatientDetailesDto>> getAllFriendDetails(@Query("loginperson") String loginPerson);

    /**
     * This call and getAllSearchUsingCUIDDataNew hit the same path with the same two query keys;
     * they differ only in the type the response is parsed into, a list here and a single
     * SearchRenvorixPatient there.
     */
    @GET("searchRenvorixID")
    Call<List<UpdateProfile>> getAllSearchUsingCUIDData(@Query("loginperson") String loginPerson,
                                                        @Query("serachItem") String serachItem);

    @GET("searchRenvorixID")
    Call<SearchRenvorixPatient> getAllSearchUsingCUIDDataNew(@Query("loginperson") String loginPerson,
                                                        @Query("serachItem") String serachItem);

    /**
     * The path contains a slash, so it resolves to a history/ subdirectory under the base URL.
     */
    @GET("history/getMedicalHistory")
    Call<List<MedicalHistory>> getMedicalHistoryData(@Query("username") String username);

    @GET("searchClinicDoctorAvailibility")
    Call<List<CloudClinicAndroidDto>> searchClinicDoctorAvailibility(@Query("cliniclocationId") String cliniclocationId, @Query("specialization") String specialization);

    @GET("allCity")
    Call<List<CityModel>> getAllCity();

    /**
     * The country is matched by name, not by id.
     */
    @GET("getAllStateByCountry")
    Call<List<StateBeanAndroid>> getAllStateByCountry(@Query("countryName") String country);

    @GET("getAllCOuntry")
    Call<List<CountryBeanAndroid>> getAllCountry();

    /**
     * The same SelfRegistrationModel type serves as both request body and parsed reply.
     */
    @POST("selfPatientRegistration")
    Call<SelfRegistrationModel> postSelfData(@Query("loginperson") String loginperson, @Body SelfRegistrationModel selfRegistrationModel);

    @GET("getAllDoctor")
    Call<List<DoctorDetailsAndroidBean>> getllDoctors(@Query("loginperson") String loginPerson);

    /**
     * The six arguments are bound by position and mix int and String, so their order must match
     * the annotations; the date goes as caller-formatted text, since dateApp is a String.
     */
    @GET("bookingConfirmAndroid")
    Call<ResponseEntity> bookingConfirmation(@Query("providerId") int providerId, @Query("dateApp") String dateApp, @Query("appServiceId") String appServiceId, @Query("doctorAbilityId") int doctorAbilityId, @Query("loginperson") String loginPerson, @Query("doctorUserId") String doctorUserId);

    /**
     * Three String arguments bound by position; appointmentId and cancelId can be swapped without
     * a compile error.
     */
    @GET("cancelAppAndroid")
    Call<ResponseEntity> cancelAppointment(@Query("loginperson") String loginPerson, @Query("appointmentId") String appointmentId, @Query("cancelId") String cancelId);

    /**
     * The Java parameter rateChartId is sent under the query key "address".
     */
    @GET("channelpartneraddress")
    Call<ChannelPartnerAndroidBean> getChannelPartnerAddress(@Query("address") int rateChartId);

    @GET("getDoctorAbilityByClinic")
    Call<DoctorDetailsAndroidBean> getDoctorAbilityByClinic(@Query("doctorusername") String doctorusername, @Query("locationId") String locationId);

    @GET("spo2LastNRows")
    Call<List<Spo2RateModal>> spo2RateLastNRows(@Query("loginperson") String loginPerson);

    @GET("pluseRateLastNRows")
    Call<List<PulseRateModel>> pluseRateLastNRows(@Query("loginperson") String loginPerson);

    @GET("glucoseLastNRows")
    Call<List<BloodGlucoseModel>> glucoseLastNRows(@Query("loginperson") String loginPerson);

    @GET("temperatureLastNRows")
    Call<List<TemperatureModel>> temperatureLastNRows(@Query("loginperson") String loginPerson);

    /**
     * The reply is one ServiceForBookingOtherServiceBean for the given id, while trackMyOrderList
     * returns a list of the same type.
     */
    @GET("viewGernerateService")
    Call<ServiceForBookingOtherServiceBean> viewGernerateService(@Query("serviceId") String serviceId);

    @GET("trackOrder")
    Call<List<ServiceForBookingOtherServiceBean>> trackMyOrderList(@Query("loginperson") String loginPerson);

    /**
     * The "ratechart" path is also used by ratechart() below with different keys (service, cityid)
     * and a different reply type, ServiceRate.
     */
    @GET("ratechart")
    Call<RateChartEntity> getRateChart(@Query("serviceid") int serviceid, @Query("channelpartner") String channelpartner);

    /**
     * A GET that carries the payment value as a query parameter rather than a body.
     */
    @GET("payment")
    Call<ServerResponse> payment(@Query("serviceId") String serviceId, @Query("payment") String payment);

    /**
     * Mixes a String user key with an int service id that is always sent.
     */
    @GET("seconadryAddress")
    Call<List<SecondaryAddressPatient>> getSecondaryAddress(@Query("loginperson") String loginperson, @Query("serviceId") int serviceId);

    //patientDetailsIdAndriod
    @GET("patientDetailsIdAndriod")
    Call<PatientDetails> getPatientDetailsAndroid(@Query("loginperson") String loginPerson);

    @Multipart
    @POST("uploadPrescriptionAndroid")
    Call<ServerResponseFileUpload> uploadPrescripton(@Query("loginperson") String loginperson, @Query("category") String category, @Query("relationship") String relation, @Part MultipartBody.Part file);

    @GET("viewUploadAndroid")
    Call<List<ShowAllPrescrptnModel>> showPrescription(@Query("loginperson") String loginperson);

    @GET("deleteUploadAndroid")
    Call<ServerResponseFileUpload> deleteUploadedFile(@Query("loginperson") String loginperson, @Query("fileName") String fileName);

    /**
     * The person the file is shared with goes under the key "sharedperson" and the chosen type
     * under "selectType".
     */
    @GET("shareUploadAndroid")
    Call<SharePrescription> sharePrescription(@Query("loginperson") String loginperson, @Query("sharedperson") String sharedPersonID, @Query("fileName") String fileName, @Query("selectType") String selectType);

    /**
     * The city id goes as a String here.
     */
    @GET("cityDetailes")
    Call<CityDetails> cityDetailes(@Query("cityId") String id);

    @GET("pincodeCheck")
    Call<ResponseEntity> pincodeCheck(@Query("cityName") String cityName, @Query("pincode") String pincode);

    /**
     * Same path as getRateChart but with the keys service and cityid; both are Strings here.
     */
    @GET("ratechart")
    Call<ServiceRate> ratechart(@Query("service") String service, @Query("cityid") String cityId);

    @GET("totalFileUploadSize")
    Call<RemainingFileSpace> remainingFileSpace(@Query("loginperson") String loginPerson);

    /**
     * The account is named by renvorixId rather than loginperson.
     */
    @GET("upgradeToPremimum")
    Call<ServerResponse> upgradeToPremimum(@Query("renvorixId") String renvorixId);

    @GET("downloadPrescription")
    Call<ResponseBody> downloadFile(@Query("patientId") String patientId,
                                    @Query("locationId") String locationId,
                                    @Query("doctorId") String doctorId,
                                    @Query("date") Date date);

    /**
     * Same query key as doctorAvailability but a different path, getDoctorAbility.
     */
    @GET("getDoctorAbility")
    Call<DoctorDetailsAndroidBean> doctor_AvailabilitySlot(@Query("doctorusername") String doctorusername);

    @GET("searchClinicDetails")
    Call<CloudClinicAndroidDto> searchClinicDetails(@Query("clinicId") String clinicId);

    /**
     * The key here is "loginPerson" with a capital P, unlike the lowercase "loginperson" used
     * elsewhere, and query keys are matched as written.
     */
    @GET("newAllDoctor")
    Call<List<DoctorsBaicInfo>> newAllDoctor(@Query("loginPerson") String loginPerson);

    /**
     * Returns the same DoctorsBaicInfo list type as newAllDoctor, filtered by clinic.
     */
    @GET("doctorByClinic")
    Call<List<DoctorsBaicInfo>> doctorByClinic(@Query("clinicId") String clinicId);

    @Multipart
    @POST("createShortEhrAndroid")
    Call<EhrResponseAndroid> postEhrData(@Part MultipartBody.Part file, @Part("appointmentId") RequestBody appointmentId,
                                          @Part("serviceId") RequestBody serviceId,
                                          @Part("renvorixId") RequestBody renvorixId,
                                          @Part("clinicUserId") RequestBody clinicUserId,
                                          @Part("chiefComplaint") RequestBody chiefComplaint,
                                          @Part("height") RequestBody height,
                                          @Part("weight") RequestBody weight);

    /**
     * Same path as postEhrData, but every text value goes in one part named "requestBody" next to
     * the file instead of in separate named parts.
     */
    @Multipart
    @POST("createShortEhrAndroid")
    Call<EhrResponseAndroid> postEhrData1(@Part MultipartBody.Part file, @Part("requestBody") RequestBody requestBody);

    /**
     * Only a body is sent: no loginperson query, so the user appears in the request only if
     * BookAppointmentBody carries it.
     */
    @POST("bookedDoctorAppointment ")
    Call<ServerResponse> bookedDoctorAppointment(@Body BookAppointmentBody bookAppointmentBody);

    /**
     * Same pattern as the other vital-sign saves: the user in the query, the reading in the body,
     * and the reply parsed as the same model type.
     */
    @POST("savePulseRateByAndriod")
    Call<PulseRateModel> addPulseRateData(@Query("loginperson") String loginPerson, @Body PulseRateModel pulseRateModel);

    /**
     * Completes the vital-sign saves; its readings are read back through glucoseLastNRows.
     */
    @POST("saveBloodGlucoseByAndriod")
    Call<BloodGlucoseModel> addBloodGlucoseData(@Query("loginperson") String loginPerson, @Body BloodGlucoseModel bloodGlucoseModel);

}
