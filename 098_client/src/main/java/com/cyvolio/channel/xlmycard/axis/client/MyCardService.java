/*
 * Declares how callers get MyCardServiceSoap proxies. For each of two ports, SOAP 1.1 and SOAP
 * 1.2, it reports the current address and returns a proxy built either from that address or from a
 * URL the caller gives.
 */
package com.cyvolio.channel.xlmycard.axis.client;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * MyCardService java interface
 */
public interface MyCardService extends Service {
    public String getMyCardServiceSoapAddress();

    public MyCardServiceSoap getMyCardServiceSoap() throws ServiceException;

    public MyCardServiceSoap getMyCardServiceSoap(URL portAddress) throws ServiceException;

    public String getMyCardServiceSoap12Address();

    public MyCardServiceSoap getMyCardServiceSoap12() throws ServiceException;

    public MyCardServiceSoap getMyCardServiceSoap12(URL portAddress) throws ServiceException;

}
