package com.caldanix.android.testseries.models;

import json.JsonKey;

/**
 * Coins earned for a quiz, read from "coins" and "firstQuizCoin".
 */
public class EarnedCoinInfo {
    @JsonKey("coins")
    private float coins;
    @JsonKey("firstQuizCoin")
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
