/*
 * Stand-in for the IAP helper callback of the Huawei IAP sample.
 */
package com.huawei.common;

public interface IapApiCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);
}
