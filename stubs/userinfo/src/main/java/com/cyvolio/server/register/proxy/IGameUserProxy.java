/*
 * Stand-in for the game user service's client (com.cyvolio.server.register.proxy): the interface
 * of its game-user lookup.
 */
package com.cyvolio.server.register.proxy;

import com.cyvolio.server.usercentre.vo.ResGameUserInfo;

public interface IGameUserProxy {

	ResGameUserInfo getGameUserInfo(String key, int keytype) throws GameUserException;
}
