/*
 * Volley POST request that sends an access code and an order id as form parameters, with the
 * response string and any error going to the listeners passed in.
 */
package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class AccessCodeRequest extends StringRequest {
    public final String accessCode;
    public final String orderId;

    public AccessCodeRequest(String str, Response.Listener listener, Response.ErrorListener errorListener, String str2, String str3) {
        // Method 1 is Volley's Request.Method.POST, so getParams below supplies the request body.
        super(1, str, listener, errorListener);
        this.accessCode = str2;
        this.orderId = str3;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("access_code", this.accessCode);
        hashMap.put("order_id", this.orderId);
        return hashMap;
    }
}
