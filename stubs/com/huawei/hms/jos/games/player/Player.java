/*
 * Stand-in for Huawei Mobile Services: a signed-in player; the stand-in has none.
 */
package com.huawei.hms.jos.games.player;

public class Player {
}
