/*
 * Abstract Binder base for the service interface, with one zero constant.
 */
package app.referrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends Binder implements InstallReferrerService, IInterface {
    public static final int zeroCode = 0;
}
