package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Passes every argument unchanged to StringRequest and adds no behaviour.
 */
public final class ApiRequest extends StringRequest {

  public ApiRequest(int method,
                    String url,
                    Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
  }

}
