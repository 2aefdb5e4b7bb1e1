/*
 * Declares callbacks an implementer supplies: widget setup from a View, API status handling,
 * passing data by position, advancing onward and text filtering.
 */
package in.renvorix.patient_portal.android.commons;

import android.view.View;

public interface CommonInterface
{
    public void initWidgets(View view);

    public void handleApiCall(boolean status);

    public void pasDataToFragment(int position);
    public void pasDataToActivity(int position);

    public void getIntetData();

    public void getFragmentData();

    public void openNextActivity();

    public void filterList(String searchText);
}
