/*
 * Resolves a user's game internal number through one shared IGameUserProxy, built once at class
 * load from xlchannelusersrv.properties. The static block reads host, second host, port and
 * timeout through PropertiesReader and hands them to GameUserProxy. Both lookups call
 * getGameUserInfo on that proxy and unwrap getGameinternalno, returning null when the response or
 * its inner info is missing.
 */
package com.cyvolio.channel.util;

import com.cyvolio.server.register.proxy.GameUserException;
import com.cyvolio.server.register.proxy.GameUserProxy;
import com.cyvolio.server.register.proxy.IGameUserProxy;
import com.cyvolio.server.usercentre.vo.ResGameUserInfo;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GameUserUtility  {

    private static final Log           logger = LogFactory.getLog(GameUserUtility.class);

    private static String              gameUserProxyHost;

    private static String              gameUserProxyHost2;

    private static int                 gameUserProxyPort;

    private static int                 gameUserProxyTimeout;

    private static IGameUserProxy      proxy;

    static {
        // If the properties file cannot be read, the IOException is only logged and proxy keeps
        // its null default, so both lookups depend on this load having succeeded.
        try {
            PropertiesReader propReader = new PropertiesReader("xlchannelusersrv.properties");
            gameUserProxyHost = propReader.getProperty("game.user.proxy.host");
            gameUserProxyHost2 = propReader.getProperty("game.user.proxy.host2");
            gameUserProxyPort = Integer.parseInt(propReader.getProperty("game.user.proxy.port"));
            gameUserProxyTimeout = Integer.parseInt(propReader.getProperty("game.user.proxy.timeout"));
            proxy = new GameUserProxy(gameUserProxyHost, gameUserProxyPort, gameUserProxyTimeout, gameUserProxyHost2);
        } catch (IOException e) {
           logger.error(e);
        }
    }
    

    public static String getGameInnerIdByXunleiId(String xunleiId) throws GameUserException {
       // The type code is fixed at 2 here, while the user-name lookup takes it from the caller.
       ResGameUserInfo user = proxy.getGameUserInfo(xunleiId,2);
       if (user == null  || user.getGameUserInfo() == null ) {
           return null ;
       }
       return user.getGameUserInfo().getGameinternalno();
    }

    public static String getGameInnerIdByUserName(String userName, String userType) throws GameUserException {
        // userType must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException before the proxy is called.
        ResGameUserInfo user = proxy.getGameUserInfo(userName,Integer.parseInt(userType));
        if (user == null  || user.getGameUserInfo() == null ) {
            return null ;
        }
        return user.getGameUserInfo().getGameinternalno();
    }
    
}
