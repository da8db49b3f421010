/*
 * Factory contract that turns an InterceptorChain into an sj_2 instance.
 */
package app.adsource;

import com.google.android.gms.internal.ads.sj_2;

public interface AdAdapterFactory {

    sj_2 create(InterceptorChain chain);
}
