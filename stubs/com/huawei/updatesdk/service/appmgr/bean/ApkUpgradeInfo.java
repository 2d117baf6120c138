/*
 * Stand-in for Huawei Mobile Services: an update's info; the stand-in has none.
 */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
