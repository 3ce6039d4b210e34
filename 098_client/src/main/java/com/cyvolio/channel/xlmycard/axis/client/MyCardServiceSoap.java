/*
 * Remote contract for one call, myCardRender, that sends six string fields and returns a
 * ReturnSaveResult, or throws RemoteException.
 */
package com.cyvolio.channel.xlmycard.axis.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MyCardServiceSoap extends Remote {
    public ReturnSaveResult myCardRender(String inSessionKey, String inPaymentCode, String inOrderCode, String inPoint, String inProductId, String inSign) throws RemoteException;
}
