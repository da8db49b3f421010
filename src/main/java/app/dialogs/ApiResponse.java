package app.dialogs;

import com.caldanix.android.testseries.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the {@code data} payload of an API response
 */
public final class ApiResponse<Data> extends ResponseMetadata {

  @SerializedName("data")
  public Data data;

  @Override
  public String toString() {
    // Prints only data, not the inherited metadata fields.
    return "" + "Response{" + "data=" + data + '}';
  }

}
