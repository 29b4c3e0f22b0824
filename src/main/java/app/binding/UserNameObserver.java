/*
 * On each profile change, passes the user name as the user id to crash reporting and, if its
 * instance exists, to analytics.
 */
package app.binding;

import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvadex.restful.pojo.UserProfileData;

import analytics.AnalyticsTracker;

public final class UserNameObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		UserProfileData data = (UserProfileData) obj;
		String userName = "";

		// A null profile or a null name both leave the id as an empty string.
		if (data != null && (userName = data.getUserName()) == null) {
			userName = "";
		}

		FirebaseCrashlytics.getInstance().setUserId(userName);
		AnalyticsTracker tracker = AnalyticsTracker.instance;
		if (tracker != null) {
			tracker.setUserId(userName);
		}
	}
}
