/*
 * Common view of a server response: its message and whether it succeeded.
 */
package com.caldanix.android.testseries.basecomponent;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public interface IResponseMetadata extends Serializable {

  String getResponseMessage();

  boolean isSuccess();
}
