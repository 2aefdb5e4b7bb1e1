/*
 * Holds twenty-five int values, one for each facility named by a field, each with a plain getter
 * and setter. Every field starts at 0 and changes only through its setter, so an object made with
 * new reports 0 for any facility never set. The setters store any int without range checks.
 */
package in.renvorix.patient_portal.android.pojos;

public class Facilities {
    /**
     * The explicit =0 matches Java's default for int fields, so removing it changes nothing. A
     * value differs from 0 only after a setter runs.
     */
    private int air_condition=0;
	private int reception=0;
	private int waiting_room=0;
	private int phone_booking=0;
	/**
	 * This and ambulance_facility further down are separate fields, so setting one leaves the
	 * other at its own value.
	 */
	private int ambulance=0;
	private int cctv_camera=0;
	private int wash_room=0;
	/**
	 * The spelling card_accpected is kept in getCard_accpected and setCard_accpected too, so
	 * callers must use these names as written.
	 */
	private int card_accpected=0;
	private int security_guard=0;
	private int wheelchair_ramp=0;
	private int no_smoking=0;
	private int drinking_water=0;
	private int entertainment=0;
	private int charging_point=0;
	private int pets_allowed=0;
	private int nearby_atm=0;
	private int nearby_fuel_station=0;
	/**
	 * nearby_resturant also keeps this spelling in its getter and setter names.
	 */
	private int nearby_resturant=0;
	private int nearby_bus_station=0;
	private int multi_speciality=0;
	private int attached_pharmacy=0;
	/**
	 * Its getter and setter read and write only this field, never ambulance, so both must be set
	 * when both apply.
	 */
	private int ambulance_facility=0;
	private int attached_lab=0;
	private int car_parking=0;
	private int physiotherapy=0;

	/**
	 * Accessor names keep the fields' underscores, as in getAir_condition, so bean-style tools see
	 * property names like air_condition rather than airCondition.
	 */
	public int getAir_condition() {
		return air_condition;
	}
	public void setAir_condition(int air_condition) {
		this.air_condition = air_condition;
	}
	public int getReception() {
		return reception;
	}
	public void setReception(int reception) {
		this.reception = reception;
	}
	public int getWaiting_room() {
		return waiting_room;
	}
	public void setWaiting_room(int waiting_room) {
		this.waiting_room = waiting_room;
	}
	public int getPhone_booking() {
		return phone_booking;
	}
	public void setPhone_booking(int phone_booking) {
		this.phone_booking = phone_booking;
	}
	public int getAmbulance() {
		return ambulance;
	}
	public void setAmbulance(int ambulance) {
		this.ambulance = ambulance;
	}
	public int getCctv_camera() {
		return cctv_camera;
	}
	public void setCctv_camera(int cctv_camera) {
		this.cctv_camera = cctv_camera;
	}
	public int getWash_room() {
		return wash_room;
	}
	public void setWash_room(int wash_room) {
		this.wash_room = wash_room;
	}
	public int getCard_accpected() {
		return card_accpected;
	}
	public void setCard_accpected(int card_accpected) {
		this.card_accpected = card_accpected;
	}
	public int getSecurity_guard() {
		return security_guard;
	}
	public void setSecurity_guard(int security_guard) {
		this.security_guard = security_guard;
	}
	public int getWheelchair_ramp() {
		return wheelchair_ramp;
	}
	public void setWheelchair_ramp(int wheelchair_ramp) {
		this.wheelchair_ramp = wheelchair_ramp;
	}
	public int getNo_smoking() {
		return no_smoking;
	}
	public void setNo_smoking(int no_smoking) {
		this.no_smoking = no_smoking;
	}
	public int getDrinking_water() {
		return drinking_water;
	}
	public void setDrinking_water(int drinking_water) {
		this.drinking_water = drinking_water;
	}
	public int getEntertainment() {
		return entertainment;
	}
	public void setEntertainment(int entertainment) {
		this.entertainment = entertainment;
	}
	public int getCharging_point() {
		return charging_point;
	}
	public void setCharging_point(int charging_point) {
		this.charging_point = charging_point;
	}
	public int getPets_allowed() {
		return pets_allowed;
	}
	public void setPets_allowed(int pets_allowed) {
		this.pets_allowed = pets_allowed;
	}
	public int getNearby_atm() {
		return nearby_atm;
	}
	public void setNearby_atm(int nearby_atm) {
		this.nearby_atm = nearby_atm;
	}
	public int getNearby_fuel_station() {
		return nearby_fuel_station;
	}
	public void setNearby_fuel_station(int nearby_fuel_station) {
		this.nearby_fuel_station = nearby_fuel_station;
	}
	public int getNearby_resturant() {
		return nearby_resturant;
	}
	public void setNearby_resturant(int nearby_resturant) {
		this.nearby_resturant = nearby_resturant;
	}
	public int getNearby_bus_station() {
		return nearby_bus_station;
	}
	public void setNearby_bus_station(int nearby_bus_station) {
		this.nearby_bus_station = nearby_bus_station;
	}
	public int getMulti_speciality() {
		return multi_speciality;
	}
	public void setMulti_speciality(int multi_speciality) {
		this.multi_speciality = multi_speciality;
	}
	public int getAttached_pharmacy() {
		return attached_pharmacy;
	}
	public void setAttached_pharmacy(int attached_pharmacy) {
		this.attached_pharmacy = attached_pharmacy;
	}
	public int getAmbulance_facility() {
		return ambulance_facility;
	}
	public void setAmbulance_facility(int ambulance_facility) {
		this.ambulance_facility = ambulance_facility;
	}
	public int getAttached_lab() {
		return attached_lab;
	}
	public void setAttached_lab(int attached_lab) {
		this.attached_lab = attached_lab;
	}
	public int getCar_parking() {
		return car_parking;
	}
	public void setCar_parking(int car_parking) {
		this.car_parking = car_parking;
	}
	public int getPhysiotherapy() {
		// Like every getter here, this returns the stored value unchanged, which is 0 when no
		// setter call has been made.
		return physiotherapy;
	}
	public void setPhysiotherapy(int physiotherapy) {
		this.physiotherapy = physiotherapy;
	}
}
