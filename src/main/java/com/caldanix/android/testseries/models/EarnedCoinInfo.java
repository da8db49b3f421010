/*
 * Holds the coin amounts from a quiz result response, coins and firstQuizCoin, as floats that Gson
 * maps from keys of the same names.
 */
package com.caldanix.android.testseries.models;

import com.google.gson.annotations.SerializedName;

public class EarnedCoinInfo {
    @SerializedName("coins")
    private float coins;
    @SerializedName("firstQuizCoin")
    private float firstQuizCoin;

    public EarnedCoinInfo(float coin, float firstQuiz) {
        coins = coin;
        firstQuizCoin = firstQuiz;
    }

    public float getCoins() {
        return coins;
    }

    public float getFirstQuizCoin() {
        return firstQuizCoin;
    }
}
