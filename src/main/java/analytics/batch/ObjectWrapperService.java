/*
 * Binder interface with two remote calls: one passes an IObjectWrapper, the other passes it with
 * two strings and returns a boolean.
 */
package analytics.batch;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ObjectWrapperService extends IInterface {

    void setWrapper(IObjectWrapper wrapper) throws RemoteException;

    boolean validateWrapper(IObjectWrapper wrapper, String packageName, String buildId) throws RemoteException;
}
