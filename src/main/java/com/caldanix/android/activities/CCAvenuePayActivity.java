/*
 * Runs a CCAvenue checkout inside a WebView and reports the outcome to the calling activity.
 * onCreate posts the order id and access code to the backend's initiate_payment endpoint through
 * Volley. A usable response is treated as a Base64 RSA public key and starts PayTask. PayTask
 * shows the loading dialog, encrypts the amount and currency in the background, then posts the
 * gateway form into the WebView with PaymentWebViewClient and PaymentResultBridge attached. Either
 * the bridge or the back button then sets the result from the order_id and amount extras and
 * finishes the activity.
 */
package com.caldanix.android.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import app.ui.callbacks.AccessCodeRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import app.core.ApiEnvironmentKt;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import logging.CrashLogger;
import logging.AppLogger;

public class CCAvenuePayActivity extends AppCompatActivity {
  /**
   * Result code for a checkout left with the back button; PaymentResultBridge reports a finished
   * result page with code 1 instead.
   */
  private static final int DEFAULT_CODE = 0;

  public String target;
  public Intent intent;
  /**
   * Base64 key text from the initiate_payment response; PayTask reads it, so it must be set before
   * the task runs.
   */
  public String publicKey;
  /**
   * Base64 RSA ciphertext of the amount query string, or null when encryption failed; it is sent
   * as enc_val.
   */
  public String encryptedValue;
  public final String redirectUrl;
  public final String cancelUrl;
  public final String transactionUrl;
  public final String initiatePaymentUrl;
  /**
   * Null until the end of onCreate; until then toggleLoading does nothing.
   */
  public WeakReference<LoadingDialogView> loadingDialog;

  /**
   * Does nothing when the reference is unset or the view has been collected. PayTask and
   * PaymentWebViewClient both call it around loads.
   */
  public static void toggleLoading(final CCAvenuePayActivity activity, boolean show) {
    Reference<LoadingDialogView> iv = activity.loadingDialog;
    if (iv != null) {
      final LoadingDialogView loadingDialogView = iv.get();
      if (loadingDialogView != null) {
        if (show) {
          loadingDialogView.show();
        } else {
          loadingDialogView.hide();
        }
      }
    }
  }

  /**
   * Picks URLs from the environment value saved in preferences. Values 2, 3 and 4 select the
   * dev-test or staging-test backend and the test gateway; 1 and any other value select the www
   * backend and the secure gateway. All three backend URLs are built from hostUrl's result.
   * Redirect and cancel share one endpoint, whose path PaymentWebViewClient watches for.
   */
  public CCAvenuePayActivity() {
    String BASE_URL;
    switch (AppController.getInstance().getPreferences().getSelectedEnv()) {
      case 1:
        BASE_URL = "https://www.api-server.example/api/v4/";
        break;
      case 2:
        BASE_URL = "https://dev-test.api-server.example/api/v4/";
        break;
      case 3:
        BASE_URL = "https://staging-test.api-server.example/api/v4/";
        break;
      case 4:
        BASE_URL = "https://dev-test.api-server.example/api/v4/";
        break;
      default:
        BASE_URL = "https://www.api-server.example/api/v4/";
    }
    BASE_URL = ApiEnvironmentKt.hostUrl(BASE_URL);
    initiatePaymentUrl = BASE_URL + "initiate_payment";
    redirectUrl = BASE_URL + "getPaymentResponce";
    cancelUrl = BASE_URL + "getPaymentResponce";

    String transBaseUrl;
    switch (AppController.getInstance().getPreferences().getSelectedEnv()) {
      case 1:
        transBaseUrl = "https://secure.ccavenue.com/";
        break;
      case 2:
        transBaseUrl = "https://test.ccavenue.com/";
        break;
      case 3:
        transBaseUrl = "https://test.ccavenue.com/";
        break;
      case 4:
        transBaseUrl = "https://test.ccavenue.com/";
        break;
      default:
        transBaseUrl = "https://secure.ccavenue.com/";
    }
    this.transactionUrl = transBaseUrl + "transaction/initTrans";
  }

  /**
   * Reports status Aborted with result code 0. Float.valueOf requires the amount extra to be a
   * numeric string, e.g. "499" gives 499.0.
   */
  @Override
  public final void onBackPressed() {
    super.onBackPressed();
    Intent intent3 = new Intent();
    intent3.putExtra("status", "Aborted");
    intent3.putExtra("payment_amount", Float.valueOf(this.intent.getStringExtra("amount")));
    intent3.putExtra("orderId", this.intent.getStringExtra("order_id"));
    setResult(DEFAULT_CODE, intent3);
    finish();
  }

  /**
   * Volley delivers responses on the main thread, so the key callback runs only after this method
   * has stored loadingDialog.
   */
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_ccavenue_pay);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    Intent intent2 = getIntent();
    this.intent = intent2;
    this.target = intent2.getStringExtra("target");

    // Taken from ApiEnvironmentKt.getCurrentEnv rather than the preference read in the
    // constructor; onPostExecute applies the same 2, 3, 4 test rule when it builds the form.
    String accessCode;
    switch (ApiEnvironmentKt.getCurrentEnv()) {
      case 2:
        accessCode = "TEST_ACCESS_CODE";
        break;
      case 3:
        accessCode = "TEST_ACCESS_CODE";
        break;
      case 4:
        accessCode = "TEST_ACCESS_CODE";
        break;
      default:
        accessCode = "PRODUCTION_ACCESS_CODE";
    }
    String str2 = intent2.getStringExtra("order_id");
    AccessCodeRequest request = new AccessCodeRequest(
        this.initiatePaymentUrl,
        response -> {
          String str = (String) response;
          // An empty response is ignored. Any other response is stored as publicKey, even one
          // containing "!ERROR!", but the payment task starts only when that marker is absent.
          if (str.equals("")) {
            return;
          }
          this.publicKey = str;
          if (str.contains("!ERROR!")) {
            return;
          }
          new PayTask().execute();
        },
        error -> Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show(),
        accessCode,
        str2
    );
    // Allows 30 s per attempt, with Volley's default retry count and backoff multiplier.
    request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    Volley.newRequestQueue(this).add(request);

    this.loadingDialog = new WeakReference<LoadingDialogView>(
        (LoadingDialogView) findViewById(R.id.loadingScreen)
    );
  }

  /**
   * Encrypts off the main thread, then loads the gateway form on the main thread.
   */
  public final class PayTask extends AsyncTask<Void, Void, Void> {
    final CCAvenuePayActivity activity = CCAvenuePayActivity.this;

    /**
     * Leaves encryptedValue untouched when the key is null, empty or contains ERROR. The Void
     * return value is unused.
     */
    @Override
    public final Void doInBackground(Void... paramVarArgs) {
      String str = publicKey;
      if (str == null) {
        str = "";
      }
      if (!str.equals("")) {
        str = publicKey;
        if (str == null) {
          str = "";
        }
        if (!str.toString().contains("ERROR")) {
          StringBuilder stringBuilder = new StringBuilder();
          StringBuilder stringBuilder1 = new StringBuilder();
          String capture = CCAvenuePayActivity.this.intent.getStringExtra("amount");
          // For amount 499 this builds "amount=499&currency=INR&", and the substring drops the
          // trailing & to give "amount=499&currency=INR". With no amount extra, only
          // "currency=INR" remains.
          stringBuilder1.append(capture != null ? "amount" + "=" + capture + "&" : "");
          stringBuilder1.append("currency" + "=" + "INR" + "&");
          stringBuilder.append(stringBuilder1.substring(0, stringBuilder1.length() - 1));
          capture = stringBuilder.toString();
          String str1 = publicKey;
          str = capture;
          // Encrypt the amount parameters with the RSA public key sent by the server
          try {
            // The key text is Base64 of an X.509 SubjectPublicKeyInfo. Mode 1 below is
            // Cipher.ENCRYPT_MODE, and PKCS#1 padding limits the plaintext to the key size minus
            // 11 bytes.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(str1, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(1, publicKey);
            str = Base64.encodeToString(cipher.doFinal(capture.getBytes("UTF-8")), Base64.DEFAULT);
          } catch (Exception exception) {
            CrashLogger.getInstance().logException("payment", capture + " " + str1, exception);
            str = null;
          }

          CCAvenuePayActivity.this.encryptedValue = str;
          return null;
        }
        return null;
      }
      return null;
    }

    @Override
    public final void onPostExecute(Void param1Void) {
      super.onPostExecute(param1Void);
      CCAvenuePayActivity.toggleLoading(CCAvenuePayActivity.this, false);
      final LinearLayoutCompat loadingScreen = findViewById(R.id.paymentLoadingScreen);
      final WebView webView = findViewById(R.id.webview);
      WebSettings webSettings = webView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webView.addJavascriptInterface(new PaymentResultBridge(this), "HTMLOUT");
      webView.setWebViewClient(new PaymentWebViewClient(this, webView, loadingScreen));
      try {
        int env = ApiEnvironmentKt.getCurrentEnv();
        String str = "access_code=" + URLEncoder.encode(env != 2 && env != 3 && env != 4 ? "PRODUCTION_ACCESS_CODE" : "TEST_ACCESS_CODE", "UTF-8") + "&merchant_id=" + URLEncoder.encode("MERCHANT_ID", "UTF-8") + "&order_id=" + URLEncoder.encode(CCAvenuePayActivity.this.intent.getStringExtra("order_id"), "UTF-8") + "&redirect_url=" + URLEncoder.encode(CCAvenuePayActivity.this.redirectUrl, "UTF-8") + "&cancel_url=" + URLEncoder.encode(CCAvenuePayActivity.this.cancelUrl, "UTF-8") + "&enc_val=" + URLEncoder.encode(CCAvenuePayActivity.this.encryptedValue, "UTF-8");
        // payment_option is added only when the caller passed a target extra.
        if (CCAvenuePayActivity.this.target != null) {
          str = str + "&payment_option=" + URLEncoder.encode(CCAvenuePayActivity.this.target, "UTF-8");
        }
        webView.postUrl(CCAvenuePayActivity.this.transactionUrl, str.getBytes());
      } catch (Exception exception) {
        exception.printStackTrace();
        AppLogger.tree.logFormatted("exception occurred %s", new Object[]{exception.getLocalizedMessage()});
        CrashLogger.getInstance().logException("payment", "order_id " + CCAvenuePayActivity.this.encryptedValue, exception);
      }
    }

    @Override
    public final void onPreExecute() {
      super.onPreExecute();
      CCAvenuePayActivity.toggleLoading(CCAvenuePayActivity.this, true);
    }
  }
}
