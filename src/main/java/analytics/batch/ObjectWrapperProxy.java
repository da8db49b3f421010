/*
 * Client-side binder proxy for ObjectWrapperService, where each call writes its arguments into a
 * parcel from J() and sends it as a transaction through the base class. setWrapper goes out as
 * code 2 and reads no reply, while validateWrapper uses code 1 and decodes a nonzero int reply as
 * true.
 */
package analytics.batch;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.rd_2;
import com.google.android.gms.internal.ads.sd_2;

public final class ObjectWrapperProxy extends rd_2 implements ObjectWrapperService {

    @Override
    public final void setWrapper(IObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = J();
        sd_2.e(parcel, wrapper);
        // Transaction code 2
        M0(parcel, 2);
    }

    @Override
    public final boolean validateWrapper(IObjectWrapper wrapper, String packageName, String buildId) throws RemoteException {
        Parcel parcel = J();
        sd_2.e(parcel, wrapper);
        parcel.writeString(packageName);
        parcel.writeString(buildId);
        // Transaction code 1, reply carries a boolean as int
        Parcel parcel1 = D0(parcel, 1);
        // The reply parcel is recycled right after the read, so it must not be touched afterwards.
        boolean result = parcel1.readInt() != 0;
        parcel1.recycle();
        return result;
    }

    public ObjectWrapperProxy(IBinder binder, String str) {
        super(binder, str);
    }
}
