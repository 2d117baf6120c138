/*
 * Contract for a pay plugin: channel IDs for UMeng analytics, a pay mode, pay requests whose
 * outcome arrives through IPayListener.onResult as a success flag and code, plus more-games,
 * missed-order, confirm and sound settings.
 */
package com.lormenia.common;

public interface IPayPlugin extends IBasePlugin {
    public static final int OPERATOR_CHINAMOBILE = (1 << 0);
    public static final int OPERATOR_CHINAUNICOM = (1 << 1);
    public static final int OPERATOR_TELECOM = (1 << 2);
    /**
     * Each operator is one bit, so masks combine with |; OPERATOR_ALL is 7, that is 1 | 2 | 4.
     */
    public static final int OPERATOR_ALL = OPERATOR_CHINAMOBILE
            | OPERATOR_CHINAUNICOM | OPERATOR_TELECOM;

    public String getUMengChannelID();

    public String getUMengMainChannelID();

    public String getPayChannelID();

    public String getUMengChannelIDCompoundPrefix();

    public boolean setPayMode(int payMode);

    public int getPayMode();

    public void setUMengChannelID(String umengChannelID);

    public void pay(String id, String desc, String amount, String extra,
                    IPayListener listener);

    public void showMoreGames();

    public void onGamePause();

    public void checkMissOrder();

    public boolean getSettingMoreGames();

    public boolean getSettingShowConfirm();

    public boolean getSoundSetting();

    public interface IPayListener {
        public void onResult(boolean succ, int code);
    }
}
