package app.network;

import ub.l_2;

import vb.k_2;

/**
 * Passes every argument unchanged to k_2 and adds no behaviour.
 */
public final class ApiRequest extends k_2 {

  public ApiRequest(int method,
                    String url,
                    l_2.b_2 listener,
                    l_2.a_2 errorListener) {
    super(method, url, listener, errorListener);
  }

}
