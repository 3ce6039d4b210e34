/*
 * Declares how callers get MyCardInGameQuerySoap proxies for the in-game query service. For each
 * of two ports, SOAP 1.2 and SOAP 1.1, it reports the current address and returns a proxy built
 * from that address or from a URL the caller gives.
 */
package com.cyvolio.channel.xlmycard.axis.client;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * MyCardInGameQuery java interface
 */
public interface MyCardInGameQuery extends Service {
    public String getMyCardInGameQuerySoap12Address();

    public MyCardInGameQuerySoap getMyCardInGameQuerySoap12() throws ServiceException;

    public MyCardInGameQuerySoap getMyCardInGameQuerySoap12(URL portAddress) throws ServiceException;

    public String getMyCardInGameQuerySoapAddress();

    public MyCardInGameQuerySoap getMyCardInGameQuerySoap() throws ServiceException;

    public MyCardInGameQuerySoap getMyCardInGameQuerySoap(URL portAddress) throws ServiceException;

}
