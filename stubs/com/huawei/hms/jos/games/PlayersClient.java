/*
 * Stand-in for Huawei Mobile Services: no player is signed in, so asking for the
 * current one fails.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

public class PlayersClient {

    public Task<Player> getCurrentPlayer() {
        return new Task<Player>(null, new ApiException(HuaweiIdAuthManager.SIGN_IN_FAILED));
    }
}
