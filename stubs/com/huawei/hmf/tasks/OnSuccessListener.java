/*
 * Stand-in for Huawei Mobile Services: a task's success listener.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
