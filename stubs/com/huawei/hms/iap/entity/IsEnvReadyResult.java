/*
 * Stand-in for Huawei Mobile Services: the answer of a ready IAP environment.
 */
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
