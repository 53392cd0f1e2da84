/*
 * Runs an Android runtime-permission request as a chain: with(activity), then permissions,
 * askagain, askagainCallback and callback, then ask(). ask() requests only the permissions not yet
 * granted and parks the manager in the static pending field; the activity must pass its permission
 * result to handleResult, which sorts it into four lists and either offers a second round through
 * the AskagainCallback or hands the lists to the FullCallback.
 */
package com.veltaria.zaprecharge;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.mobile.shree.naina.recharge.permision.PermissionConstant;
import com.mobile.shree.naina.recharge.permision.PermissionEnum;
import com.mobile.shree.naina.recharge.permision.PermissionUtils;

import java.util.ArrayList;

/**
 * Asks the user for runtime permissions and reports the outcome to a FullCallback. The request in flight is kept
 * here, because the activity hands the answer back through the static handleResult.
 */
public class PermissionManager {
	/**
	 * One slot for the whole app: a second ask() before the first answer arrives replaces the
	 * first manager, whose callback then never fires.
	 */
	private static PermissionManager pending;

	private final Activity activity;
	private ArrayList<PermissionEnum> permissions = new ArrayList<>();
	private boolean askagain;
	private AskagainCallback askagainCallback;
	private FullCallback callback;

	private PermissionManager(Activity activity)
	{
		this.activity = activity;
	}

	public static PermissionManager with(Activity activity)
	{
		return new PermissionManager(activity);
	}

	public PermissionManager permissions(ArrayList<PermissionEnum> permissions)
	{
		// Copied, so later edits to the caller's list do not change what ask() requests.
		this.permissions = new ArrayList<>(permissions);
		return this;
	}

	public PermissionManager askagain(boolean askagain)
	{
		this.askagain = askagain;
		return this;
	}

	public PermissionManager askagainCallback(AskagainCallback askagainCallback)
	{
		this.askagainCallback = askagainCallback;
		return this;
	}

	public PermissionManager callback(FullCallback callback)
	{
		this.callback = callback;
		return this;
	}

	/** Requests every permission not granted yet; reports at once when all are granted. */
	public void ask()
	{
		ArrayList<PermissionEnum> missing = new ArrayList<>();
		for (PermissionEnum permission : permissions)
		{
			if (!PermissionUtils.isGranted(activity, permission))
			{
				missing.add(permission);
			}
		}
		if (missing.isEmpty())
		{
			// Nothing to request: the whole configured list is reported as granted, duplicates
			// included, and asked stays empty because no dialog was shown.
			report(permissions, new ArrayList<PermissionEnum>(), new ArrayList<PermissionEnum>(), new ArrayList<PermissionEnum>());
			return;
		}
		String[] names = new String[missing.size()];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = missing.get(i).toString();
		}
		// Set before the request so handleResult can find this manager when the answer comes back.
		pending = this;
		ActivityCompat.requestPermissions(activity, names, PermissionConstant.KEY_PERMISSION);
	}

	/** Sorts the answer into granted, denied, denied forever and asked, then asks again or reports. */
	public static void handleResult(int requestCode, String[] permissions, int[] grantResults)
	{
		final PermissionManager manager = pending;
		if (requestCode != PermissionConstant.KEY_PERMISSION || manager == null)
		{
			return;
		}
		// Cleared before any callback runs, so a re-ask from the dialog below can store the
		// manager again.
		pending = null;
		final ArrayList<PermissionEnum> granted = new ArrayList<>();
		final ArrayList<PermissionEnum> denied = new ArrayList<>();
		final ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
		final ArrayList<PermissionEnum> asked = new ArrayList<>();
		// Walks only as far as the shorter array; empty arrays, as Android gives for a cancelled
		// request, leave all four lists empty.
		for (int i = 0; i < permissions.length && i < grantResults.length; i++)
		{
			for (PermissionEnum permission : PermissionEnum.values())
			{
				// Names not in PermissionEnum are skipped and land in no list.
				if (!permission.toString().equals(permissions[i]))
				{
					continue;
				}
				asked.add(permission);
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
				{
					granted.add(permission);
				}
				else if (ActivityCompat.shouldShowRequestPermissionRationale(manager.activity, permissions[i]))
				{
					denied.add(permission);
				}
				else
				{
					deniedForever.add(permission);
				}
			}
		}
		// Only permissions in denied start a second round; deniedForever ones are never requested
		// again here.
		if (manager.askagain && manager.askagainCallback != null && !denied.isEmpty())
		{
			manager.askagainCallback.showRequestPermission(new AskagainCallback.UserResponse()
			{
				@Override
				public void result(boolean response)
				{
					if (response)
					{
						// The second ask covers only the denied permissions, so its report lists
						// those alone, not the ones granted in the first round.
						manager.permissions = denied;
						manager.ask();
					}
					else
					{
						manager.report(granted, denied, deniedForever, asked);
					}
				}
			});
			return;
		}
		manager.report(granted, denied, deniedForever, asked);
	}

	private void report(ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> denied, ArrayList<PermissionEnum> deniedForever, ArrayList<PermissionEnum> asked)
	{
		// With no callback set the result is dropped.
		if (callback != null)
		{
			callback.result(granted, denied, deniedForever, asked);
		}
	}
}
