/*
 * Remote contract for one call, queryInGame, that sends a session key and a signature and returns
 * a QueryInGameResult.
 */
package com.cyvolio.channel.xlmycard.axis.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MyCardInGameQuerySoap extends Remote {
    public QueryInGameResult queryInGame(String inSessionKey, String inSign) throws RemoteException;
}
