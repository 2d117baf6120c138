/*
 * Stand-in for Huawei Mobile Services: the status that a purchase intent carries.
 */
package com.huawei.hms.support.api.client;

public class Status {
}
