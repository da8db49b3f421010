/*
 * Holds an integer kind fixed at construction and uses it in b() to choose which of four static
 * suppliers to read a value from. A separate static factory picks one of two reader types by
 * comparing a number against 78.
 */
package app.core2;

import com.google.android.gms.internal.ads.xi2;
import com.google.android.gms.internal.measurement.bd_2;
import com.google.android.gms.internal.measurement.cd_2;
import com.google.android.gms.internal.measurement.dd_2;
import com.google.android.gms.internal.measurement.gd_2;
import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.ra_2;

import java.util.List;

import app.storage2.ContentTab;
import app.storage2.ValueProvider;
import app.telemetry.ChatSocketClient;

public final class ConfigValueSupplier implements xi2, ValueProvider {

  public final int kind;

  public ConfigValueSupplier(int kind) {
    this.kind = kind;
  }

  /**
   * Picks a reader implementation: values below 78 get an
   * {@link ImageRecordReader}, the rest an {@link ImageBlockReader}.
   */
  public static BaseMessage create(long value, ChatSocketClient client) {
    // The comparison is strict: 77 gives an ImageRecordReader, while 78 or any larger value gives
    // an ImageBlockReader.
    return value < 78 ? new ImageRecordReader(client) :
            new ImageBlockReader(client);
  }

  @Override
  public final Object b() {
    // Kinds 8, 9 and 10 each have their own branch, and every other kind, including 0 or a
    // negative value, falls to the default branch.
    switch (this.kind) {
      case 8:
        return ((bd_2) cd_2.b.get()).b();
      case 9:
        List list = ContentTab.a;
        return ((ra_2) oa_2.b.get()).x();
      case 10:
        List list2 = ContentTab.a;
        // The result is cast to int, so this branch returns a boxed Integer.
        return (int)((ra_2) oa_2.b.get()).h();
      default:
        List list3 = ContentTab.a;
        return ((gd_2) dd_2.b.get()).e();
    }
  }
}
