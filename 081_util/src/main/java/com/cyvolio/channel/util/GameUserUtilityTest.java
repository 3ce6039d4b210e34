/*
 * Checks GameUserUtility against a live proxy configured by xlchannelusersrv.properties: a known
 * xunleiId must give a non-empty internal number, an unknown id must give null, and an id found
 * from a user name through UserUtility must also resolve.
 */
package com.cyvolio.channel.util;

import com.cyvolio.server.register.proxy.GameUserException;

import org.junit.Assert;

public class GameUserUtilityTest {

    private String xunleiId = "10000000";

    @org.junit.Test
    public void testGetGameInnerIdByXunleiId() {
        
        try {
            String gameInnerId = GameUserUtility.getGameInnerIdByXunleiId(this.xunleiId);
            Assert.assertNotNull(gameInnerId);
            Assert.assertFalse(gameInnerId.equals(""));
            gameInnerId = GameUserUtility.getGameInnerIdByXunleiId("non-exists-id");
            Assert.assertNull(gameInnerId);
            String userName = "100000001";
            gameInnerId = GameUserUtility.getGameInnerIdByUserName(userName, "0");
            this.xunleiId = UserUtility.getUserIdByUserName(userName);
            gameInnerId = GameUserUtility.getGameInnerIdByXunleiId(this.xunleiId);
            Assert.assertNotNull(gameInnerId);
        } catch (GameUserException e) {
            e.printStackTrace();
            Assert.fail("Exception :" + e);
        }
    }

}
