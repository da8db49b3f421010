package app.dialogs;

import com.caldanix.android.testseries.basecomponent.ResponseMetadata;

import tq.b_2;

/**
 * Holds the {@code data} payload of an API response
 */
public final class ApiResponse<Data> extends ResponseMetadata {

  @b_2("data")
  public Data data;

  @Override
  public String toString() {
    // Prints only data, not the inherited metadata fields.
    return "" + "Response{" + "data=" + data + '}';
  }

}
