/*
 * An empty type that declares no fields, constructors or methods.
 */
package in.renvorix.patient_portal.android.pojos.new_pojos;

public class ServiceRate {
}
