/*
 * Loads jmshandler.xml from the classpath once, when the class is first initialized. It binds a
 * pooled DataSource into a local JNDI tree for each dbjndi entry, then builds a map from message
 * type to handler object. The receiving listener later asks getMessageHandler for the handler of
 * each incoming type. If the file is absent or init fails, the map stays null and every lookup
 * returns null.
 */
package com.cyvolio.channel.xljmsframework.context;

import com.cyvolio.channel.xljmsframework.exception.XLChannelJmsException;
import com.cyvolio.channel.xljmsframework.handler.IMessageHandler;
import com.cyvolio.channel.xljmsframework.util.CommonUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ReceiveContext {
    private static final Log logger = LogFactory.getLog(ReceiveContext.class);
    
    /**
     * Written only by parseHandler, which replaces it with a fresh map on each parse; it stays
     * null until a parse reaches that step.
     */
    public static Map<String, IMessageHandler> messageHandlerMap;
    
    static {
        // A failure here is only logged, so the class still loads and callers get null handlers
        // rather than an error.
        try {
            init();
        } catch (XLChannelJmsException e) {
            logger.error(e.getMessage(), e);
        }
    }
    
    public static Element init() throws XLChannelJmsException {
        try {
            URL filePath = ReceiveContext.class.getClassLoader().getResource("jmshandler.xml");
            // A missing resource is not an error: init returns null and leaves the map unset.
            if (filePath == null) {
                return null;
            }
            return parseHandlerXml(filePath);
        }
        catch (Exception e) {
            logger.error("ReceiveContext init with Exception : "+e.getMessage(), e);
            throw new XLChannelJmsException(e.getMessage());
        }
    }
    
    /**
     * Returns null for a null type, before any successful parse, or for an unregistered type, so
     * callers must check the result.
     */
    public static IMessageHandler getMessageHandler(String msgType) {
        if(msgType == null) {
            return null;
        }
        if (messageHandlerMap == null) {
            return null;
        }
        return messageHandlerMap.get(msgType);
        
    }
    
    @SuppressWarnings("unchecked")
    private static Element parseHandlerXml(URL configFile) throws Exception {
        SAXReader reader = new SAXReader();
        // do not resolve external entities
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document document = reader.read(configFile);
        Element root = document.getRootElement();
        // Data sources are bound before handlers are read, so a JNDI failure leaves the handler
        // map unbuilt.
        parseDBJndi(root);
        parseHandler(root);
        return root;
    }
    
    @SuppressWarnings("unchecked")
    private static void parseDBJndi(Element root) throws NamingException {
        Element jndi = root.element("jndi");
        // The root must contain a jndi element; an empty dbjndi list skips all JNDI setup.
        List<Element> dbjndiList = jndi.selectNodes("dbjndi");
        if (dbjndiList == null || dbjndiList.isEmpty()) {
            return;
        }
        
        // These system properties are JVM-wide, so every InitialContext created afterwards in the
        // process uses the org.apache.naming provider.
        System.setProperty("java.naming.factory.initial", "org.apache.naming.java.javaURLContextFactory");
        System.setProperty("java.naming.factory.url.pkgs", "org.apache.naming");
        Context context = new InitialContext();
        // Builds java:comp/env/jdbc so that createDBJndi can look it up and bind into it.
        context.createSubcontext("java:comp").createSubcontext("env").createSubcontext("jdbc");
        Iterator<Element> iter = dbjndiList.iterator();
        while (iter.hasNext()) {
            Element dbjndi = iter.next();
            // Each dbjndi element needs all four attributes; a missing one makes trim fail and
            // aborts init.
            String name = dbjndi.attributeValue("name").trim();
            String url = dbjndi.attributeValue("url").trim();
            String user = dbjndi.attributeValue("user").trim();
            String password = dbjndi.attributeValue("password").trim();
            createDBJndi(context, name, url, user, password);
        }
    }
    
    /**
     * rebind replaces any earlier binding of the same name, so with duplicate names the last entry
     * wins.
     */
    private static void createDBJndi(Context context, String name, String url, String user, String password) throws NamingException {
        BasicDataSource source = new BasicDataSource();
        source.setDriverClassName("com.mysql.jdbc.Driver");
        source.setUrl(url);
        source.setUsername(user);
        source.setPassword(password);
        ((Context) context.lookup("java:comp/env/jdbc")).rebind(name, source);
    }
    
    @SuppressWarnings("unchecked")
    private static void parseHandler(Element root) throws Exception {
        Element handlers = root.element("handlers");
        List<Element> handlerList = handlers.selectNodes("handler");
        Iterator<Element> iter = handlerList.iterator();
        // Duplicate msgType attributes overwrite earlier entries, so the last handler element for
        // a type is the one used.
        messageHandlerMap = new HashMap<String, IMessageHandler>();
        while (iter.hasNext()) {
            Element handler = iter.next();
            String msgType = handler.attributeValue("msgType").trim();
            String clazz = handler.attributeValue("class").trim();
            IMessageHandler messageHandler = (IMessageHandler) CommonUtil.getClass(clazz);
            messageHandlerMap.put(msgType, messageHandler);
        }
    }
}
