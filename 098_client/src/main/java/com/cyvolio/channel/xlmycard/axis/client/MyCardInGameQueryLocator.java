/*
 * Hands out client proxies for the in-game query service over two ports, SOAP 1.2 and SOAP 1.1,
 * each with its own endpoint address field and port-name field. A proxy can be requested through
 * the named getters, by port QName or by interface class. Every path builds a stub tied to this
 * locator and gives it the current port-name field. Addresses and port names are plain mutable
 * fields, so a setter must run before the getter whose stub should use the new value. The port set
 * is a fixed pair that is built the first time it is listed.
 */
package com.cyvolio.channel.xlmycard.axis.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class MyCardInGameQueryLocator extends Service implements MyCardInGameQuery {

    public MyCardInGameQueryLocator() {
    }


    /**
     * Hands the given engine configuration to the Axis Service superclass; the address and
     * port-name fields still start at the defaults below.
     */
    public MyCardInGameQueryLocator(EngineConfiguration config) {
        super(config);
    }

    /**
     * Builds the service from the given WSDL location and service name; the superclass may reject
     * these with ServiceException.
     */
    public MyCardInGameQueryLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for MyCardInGameQuerySoap12
    private String MyCardInGameQuerySoap12_address = "http://test.b2b.mycard520.com.tw/MyCardInGameQueryB2B/MyCardInGameQuery.asmx";

    @Override
    public String getMyCardInGameQuerySoap12Address() {
        return MyCardInGameQuerySoap12_address;
    }

    // The WSDD service name defaults to the port name.
    private String MyCardInGameQuerySoap12WSDDServiceName = "MyCardInGameQuerySoap12";

    public String getMyCardInGameQuerySoap12WSDDServiceName() {
        return MyCardInGameQuerySoap12WSDDServiceName;
    }

    /**
     * Changes the port name given to SOAP 1.2 stubs created after this call, both by the named
     * getter and by getPort(Class).
     */
    public void setMyCardInGameQuerySoap12WSDDServiceName(String name) {
        MyCardInGameQuerySoap12WSDDServiceName = name;
    }

    /**
     * Parses the current SOAP 1.2 address into a URL, wrapping a malformed value in
     * ServiceException, then hands that URL to the overload below.
     */
    @Override
    public MyCardInGameQuerySoap getMyCardInGameQuerySoap12() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(MyCardInGameQuerySoap12_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getMyCardInGameQuerySoap12(endpoint);
    }

    /**
     * Builds a SOAP 1.2 stub bound to portAddress and to this locator, and names its port from the
     * WSDD service-name field. If stub construction raises AxisFault, the method returns null
     * instead of throwing, so callers must check the result for null.
     */
    @Override
    public MyCardInGameQuerySoap getMyCardInGameQuerySoap12(URL portAddress) throws ServiceException {
        try {
            MyCardInGameQuerySoap12Stub _stub = new MyCardInGameQuerySoap12Stub(portAddress, this);
            _stub.setPortName(getMyCardInGameQuerySoap12WSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    /**
     * The address is not parsed here, so a malformed value only surfaces as ServiceException on
     * the next getter call that reads it.
     */
    public void setMyCardInGameQuerySoap12EndpointAddress(String address) {
        MyCardInGameQuerySoap12_address = address;
    }


    // Use to get a proxy class for MyCardInGameQuerySoap
    private String MyCardInGameQuerySoap_address = "http://test.b2b.mycard520.com.tw/MyCardInGameQueryB2B/MyCardInGameQuery.asmx";

    @Override
    public String getMyCardInGameQuerySoapAddress() {
        return MyCardInGameQuerySoap_address;
    }

    // The WSDD service name defaults to the port name.
    private String MyCardInGameQuerySoapWSDDServiceName = "MyCardInGameQuerySoap";

    public String getMyCardInGameQuerySoapWSDDServiceName() {
        return MyCardInGameQuerySoapWSDDServiceName;
    }

    public void setMyCardInGameQuerySoapWSDDServiceName(String name) {
        MyCardInGameQuerySoapWSDDServiceName = name;
    }

    /**
     * Same path as the SOAP 1.2 getter, but it reads the SOAP 1.1 address field, and a malformed
     * value becomes ServiceException.
     */
    @Override
    public MyCardInGameQuerySoap getMyCardInGameQuerySoap() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(MyCardInGameQuerySoap_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getMyCardInGameQuerySoap(endpoint);
    }

    /**
     * Builds a SOAP 1.1 stub for portAddress named after the SOAP 1.1 service-name field; an
     * AxisFault yields null, not an exception.
     */
    @Override
    public MyCardInGameQuerySoap getMyCardInGameQuerySoap(URL portAddress) throws ServiceException {
        try {
            MyCardInGameQuerySoapStub _stub = new MyCardInGameQuerySoapStub(portAddress, this);
            _stub.setPortName(getMyCardInGameQuerySoapWSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    public void setMyCardInGameQuerySoapEndpointAddress(String address) {
        MyCardInGameQuerySoap_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     * This service has multiple ports for a given interface;
     * the SOAP 1.2 port is checked first.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Any interface equal to MyCardInGameQuerySoap or a subtype of it gets a SOAP 1.2 stub
            // built from the current SOAP 1.2 address. For example, passing
            // MyCardInGameQuerySoap.class yields a MyCardInGameQuerySoap12Stub.
            if (com.cyvolio.channel.xlmycard.axis.client.MyCardInGameQuerySoap.class.isAssignableFrom(serviceEndpointInterface)) {
                MyCardInGameQuerySoap12Stub _stub = new MyCardInGameQuerySoap12Stub(new URL(MyCardInGameQuerySoap12_address), this);
                _stub.setPortName(getMyCardInGameQuerySoap12WSDDServiceName());
                return _stub;
            }
            if (com.cyvolio.channel.xlmycard.axis.client.MyCardInGameQuerySoap.class.isAssignableFrom(serviceEndpointInterface)) {
                MyCardInGameQuerySoapStub _stub = new MyCardInGameQuerySoapStub(new URL(MyCardInGameQuerySoap_address), this);
                _stub.setPortName(getMyCardInGameQuerySoapWSDDServiceName());
                return _stub;
            }
        } catch (Throwable t) {
            // A null interface, a malformed address or a failing stub constructor all arrive here
            // as a Throwable and leave the method wrapped in ServiceException.
            throw new ServiceException(t);
        }
        // Reached only for an interface that is not MyCardInGameQuerySoap or a subtype of it, such
        // as java.rmi.Remote.
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // With no port name, the choice rests on the interface class alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so any namespace with local part
        // MyCardInGameQuerySoap12 selects the SOAP 1.2 port. The named getters return null when
        // stub construction fails.
        if ("MyCardInGameQuerySoap12".equals(inputPortName)) {
            return getMyCardInGameQuerySoap12();
        } else if ("MyCardInGameQuerySoap".equals(inputPortName)) {
            return getMyCardInGameQuerySoap();
        } else {
            // Any other local part falls back to the class lookup and then renames the stub to the
            // full QName given. For example, port name Other with MyCardInGameQuerySoap.class
            // yields a SOAP 1.2 stub whose port name is Other.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        // Builds a new QName on each call, in the same namespace as the port QNames listed by
        // getPorts.
        return new QName("http://tempuri.org/", "MyCardInGameQuery");
    }

    /**
     * Stays null until the first getPorts call and is then reused.
     */
    private HashSet ports = null;

    /**
     * Lists the two port QNames; the set is filled once, and later calls iterate the same
     * instance.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://tempuri.org/", "MyCardInGameQuerySoap12"));
            ports.add(new QName("http://tempuri.org/", "MyCardInGameQuerySoap"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(String portName, String address) throws ServiceException {

        // Names must match exactly and case-sensitively. Anything else, including null, throws
        // ServiceException and leaves both addresses unchanged.
        if ("MyCardInGameQuerySoap12".equals(portName)) {
            setMyCardInGameQuerySoap12EndpointAddress(address);
        } else
        if ("MyCardInGameQuerySoap".equals(portName)) {
            setMyCardInGameQuerySoapEndpointAddress(address);
        } else { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Only the local part is used, so the namespace is ignored; a null QName raises
        // NullPointerException rather than ServiceException.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
