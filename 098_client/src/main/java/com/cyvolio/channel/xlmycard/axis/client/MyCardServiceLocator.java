/*
 * Hands out client proxies for the payment service over two ports, SOAP 1.1 and SOAP 1.2, each
 * with a mutable address field and port-name field. Lookups by named getter, by port QName or by
 * interface class all construct a stub tied to this locator and give it the current port-name
 * field. Setters only change fields, so they must run before the getter that should see the new
 * value. Lookup by interface class prefers the SOAP 1.1 port, and the port set is a fixed pair
 * built the first time it is listed.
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

public class MyCardServiceLocator extends Service implements MyCardService {

    public MyCardServiceLocator() {
    }


    /**
     * Hands the given engine configuration to the Axis Service superclass; the address and
     * port-name fields keep their defaults.
     */
    public MyCardServiceLocator(EngineConfiguration config) {
        super(config);
    }

    /**
     * Builds the service from the given WSDL location and service name; the superclass may reject
     * these with ServiceException.
     */
    public MyCardServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for MyCardServiceSoap
    private String MyCardServiceSoap_address = "http://test.b2b.mycard520.com.tw/MyCardService/MyCardService.asmx";

    @Override
    public String getMyCardServiceSoapAddress() {
        return MyCardServiceSoap_address;
    }

    // The WSDD service name defaults to the port name.
    private String MyCardServiceSoapWSDDServiceName = "MyCardServiceSoap";

    public String getMyCardServiceSoapWSDDServiceName() {
        return MyCardServiceSoapWSDDServiceName;
    }

    /**
     * Changes the port name given to SOAP 1.1 stubs made after this call, both by the named getter
     * and by getPort(Class).
     */
    public void setMyCardServiceSoapWSDDServiceName(String name) {
        MyCardServiceSoapWSDDServiceName = name;
    }

    /**
     * Turns the current SOAP 1.1 address into a URL, wrapping a malformed value in
     * ServiceException, and then hands it to the URL overload.
     */
    @Override
    public MyCardServiceSoap getMyCardServiceSoap() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(MyCardServiceSoap_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getMyCardServiceSoap(endpoint);
    }

    /**
     * Creates a SOAP 1.1 stub for portAddress with this locator as its service and the SOAP 1.1
     * service name as its port name. An AxisFault here returns null rather than throwing, so the
     * result needs a null check.
     */
    @Override
    public MyCardServiceSoap getMyCardServiceSoap(URL portAddress) throws ServiceException {
        try {
            MyCardServiceSoapStub _stub = new MyCardServiceSoapStub(portAddress, this);
            _stub.setPortName(getMyCardServiceSoapWSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    /**
     * Not validated on assignment; a bad address is only reported as ServiceException when a later
     * getter parses it.
     */
    public void setMyCardServiceSoapEndpointAddress(String address) {
        MyCardServiceSoap_address = address;
    }


    // Use to get a proxy class for MyCardServiceSoap12
    private String MyCardServiceSoap12_address = "http://test.b2b.mycard520.com.tw/MyCardService/MyCardService.asmx";

    @Override
    public String getMyCardServiceSoap12Address() {
        return MyCardServiceSoap12_address;
    }

    // The WSDD service name defaults to the port name.
    private String MyCardServiceSoap12WSDDServiceName = "MyCardServiceSoap12";

    public String getMyCardServiceSoap12WSDDServiceName() {
        return MyCardServiceSoap12WSDDServiceName;
    }

    public void setMyCardServiceSoap12WSDDServiceName(String name) {
        MyCardServiceSoap12WSDDServiceName = name;
    }

    /**
     * Mirrors the SOAP 1.1 getter but reads the SOAP 1.2 address; a malformed value becomes
     * ServiceException.
     */
    @Override
    public MyCardServiceSoap getMyCardServiceSoap12() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(MyCardServiceSoap12_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getMyCardServiceSoap12(endpoint);
    }

    /**
     * Builds a SOAP 1.2 stub for portAddress named from the SOAP 1.2 service-name field, returning
     * null on AxisFault.
     */
    @Override
    public MyCardServiceSoap getMyCardServiceSoap12(URL portAddress) throws ServiceException {
        try {
            MyCardServiceSoap12Stub _stub = new MyCardServiceSoap12Stub(portAddress, this);
            _stub.setPortName(getMyCardServiceSoap12WSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    public void setMyCardServiceSoap12EndpointAddress(String address) {
        MyCardServiceSoap12_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     * This service has multiple ports for a given interface;
     * the SOAP 1.1 port is checked first.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // An interface that is MyCardServiceSoap or a subtype of it gets a SOAP 1.1 stub at
            // the current SOAP 1.1 address. For example, MyCardServiceSoap.class yields a
            // MyCardServiceSoapStub.
            if (com.cyvolio.channel.xlmycard.axis.client.MyCardServiceSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                MyCardServiceSoapStub _stub = new MyCardServiceSoapStub(new URL(MyCardServiceSoap_address), this);
                _stub.setPortName(getMyCardServiceSoapWSDDServiceName());
                return _stub;
            }
            if (com.cyvolio.channel.xlmycard.axis.client.MyCardServiceSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                MyCardServiceSoap12Stub _stub = new MyCardServiceSoap12Stub(new URL(MyCardServiceSoap12_address), this);
                _stub.setPortName(getMyCardServiceSoap12WSDDServiceName());
                return _stub;
            }
        } catch (Throwable t) {
            // A null interface, an unparsable address or a failing stub constructor lands here and
            // is rethrown wrapped in ServiceException.
            throw new ServiceException(t);
        }
        // Only an interface unrelated to MyCardServiceSoap, such as java.rmi.Remote, reaches this
        // throw.
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // Without a port name, the stub is chosen by interface class alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Matching uses the local part only, ignoring the namespace; these getters return null if
        // the stub cannot be built.
        if ("MyCardServiceSoap".equals(inputPortName)) {
            return getMyCardServiceSoap();
        } else if ("MyCardServiceSoap12".equals(inputPortName)) {
            return getMyCardServiceSoap12();
        } else {
            // An unknown local part falls back to the class lookup and then renames the stub to
            // the given QName. For example, Other with MyCardServiceSoap.class gives a SOAP 1.1
            // stub whose port name is Other.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        // Creates a new QName on every call, sharing its namespace with the ports listed by
        // getPorts.
        return new QName("http://tempuri.org/", "MyCardService");
    }

    /**
     * Null until the first getPorts call, then kept.
     */
    private HashSet ports = null;

    /**
     * Fills the set with the two port QNames on the first call; later calls iterate the same set.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://tempuri.org/", "MyCardServiceSoap"));
            ports.add(new QName("http://tempuri.org/", "MyCardServiceSoap12"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(String portName, String address) throws ServiceException {

        // Exact, case-sensitive match only; any other name, null included, throws ServiceException
        // without touching either address.
        if ("MyCardServiceSoap".equals(portName)) {
            setMyCardServiceSoapEndpointAddress(address);
        } else
        if ("MyCardServiceSoap12".equals(portName)) {
            setMyCardServiceSoap12EndpointAddress(address);
        } else { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Uses just the local part of the QName; passing null fails with NullPointerException
        // instead of ServiceException.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
