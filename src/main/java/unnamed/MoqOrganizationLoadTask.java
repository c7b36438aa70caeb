/*
 * Background task that builds two sample organizations after a one-second delay. It then hands the
 * list to the service's organizationListener on the UI thread. It uses the raw AsyncTask type, so
 * the result travels as Object and is cast back in onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.MoqServices.MoqOrganizationService;

public final class MoqOrganizationLoadTask extends AsyncTask
{
  final MoqOrganizationService service;
  
  public MoqOrganizationLoadTask(MoqOrganizationService organizationservice)
  {
    service = organizationservice;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Runs on a worker thread, so the sleep inside does not block the UI.
    return createSampleOrganizations();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
      // The cast matches what doInBackground returns, since both sides belong to this class.
      List<Organization> list = (List<Organization>) result;
      super.onPostExecute(list);
      // organizationListener must be set before the task finishes, or this call fails with a
      // NullPointerException.
      service.organizationListener.onDoneTask(list);
  }

  private static List<Organization> createSampleOrganizations()
  {
      try {
          Thread.sleep(1000L);
      } catch (InterruptedException e) {
          // If interrupted, the stack trace is printed and the sample list is still returned.
          e.printStackTrace();
      }
      // Both organizations share id 1.
      Organization org1 = new Organization(1, "Orgsdfsdfsdfsdfsdfsdf1", 300, true, true);
      Organization org2 = new Organization(1, "Org21", 700, false, false);
      List<Organization> list = new ArrayList<Organization>();
      list.add(org1);
      list.add(org2);
      return list;
  }
}
