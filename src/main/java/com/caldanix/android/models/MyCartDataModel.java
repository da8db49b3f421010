/*
 * Holds the cart payload that Gson reads: cart items under "cart_data", suggested items under
 * "frequently_buy_together" and payment options under "payment_stream". It also implements
 * Parcelable so Android can pass it between components. writeToParcel and the Parcel constructor
 * must handle the three fields in the same order (cart list, frequent list, then payment options),
 * or reading misaligns the parcel.
 */
package com.caldanix.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldanix.android.models.paytm_data.PaymentOptionData;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyCartDataModel implements Parcelable {

    @SerializedName("payment_stream")
    private PaymentOptionData paymentStream;

    @SerializedName("cart_data")
    private List<CartModel> mCartList;

    @SerializedName("frequently_buy_together")
    private List<FrequentModel> mFrequentList;

    public MyCartDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts a null list and writes a marker that createTypedArrayList turns
        // back into null, so null lists survive the round trip.
        dest.writeTypedList(this.mCartList);
        dest.writeTypedList(this.mFrequentList);
        // Passing the flags on makes the nested object follow the same write options as this one.
        dest.writeParcelable(this.paymentStream, flags);
    }

    public MyCartDataModel(Parcel in) {
        this.mCartList = in.createTypedArrayList(CartModel.CREATOR);
        this.mFrequentList = in.createTypedArrayList(FrequentModel.CREATOR);
        // PaymentOptionData's class loader is needed so the parcel can find that class's CREATOR
        // when reading.
        this.paymentStream = in.readParcelable(PaymentOptionData.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyCartDataModel> CREATOR = new Parcelable.Creator<MyCartDataModel>() {
        @Override
        public MyCartDataModel createFromParcel(Parcel source) {
            return new MyCartDataModel(source);
        }

        @Override
        public MyCartDataModel[] newArray(int size) {
            return new MyCartDataModel[size];
        }
    };

    public PaymentOptionData getPaymentStream() {
        return paymentStream;
    }

    public List<CartModel> getmCartList() {
        return mCartList;
    }

    public List<FrequentModel> getmFrequentList() {
        return mFrequentList;
    }

    public void setPaymentStream(PaymentOptionData paymentStream) {
        this.paymentStream = paymentStream;
    }

    public void setmCartList(List<CartModel> mCartList) {
        this.mCartList = mCartList;
    }

    public void setmFrequentList(List<FrequentModel> mFrequentList) {
        this.mFrequentList = mFrequentList;
    }
}
