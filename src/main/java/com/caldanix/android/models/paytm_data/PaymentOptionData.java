/*
 * Carries the payment gateway flags from JSON, one int each under the keys CCAVENUE and PAYTM. The
 * CREATOR and writeToParcel pair lets these flags pass between Android components as a Parcelable.
 */
package com.caldanix.android.models.paytm_data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentOptionData implements Parcelable {

    @SerializedName("CCAVENUE")
    private int ccAvenue;

    @SerializedName("PAYTM")
    private int payTm;

    /**
     * Reads the two ints in the same order that writeToParcel writes them; swapping the order on
     * either side would exchange the two flags.
     */
    public PaymentOptionData(Parcel parcel) {
        ccAvenue = parcel.readInt();
        payTm = parcel.readInt();
    }

    public static final Creator<PaymentOptionData> CREATOR = new Creator<PaymentOptionData>() {
        @Override
        public PaymentOptionData createFromParcel(Parcel parcel) {
            return  new PaymentOptionData(parcel);
        }

        @Override
        public PaymentOptionData[] newArray(int i) {
            return new PaymentOptionData[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ccAvenue);
        parcel.writeInt(payTm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCcAvenue() {
        return ccAvenue;
    }

    public int getPayTm() {
        return payTm;
    }
}
