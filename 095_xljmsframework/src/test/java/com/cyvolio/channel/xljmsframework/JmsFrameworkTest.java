/*
 * Starts an in-memory broker and the receiver program once for the whole class. It then sends two
 * messages through XLChannelSendMessageHandler and reads what the handlers print to System.out. It
 * checks that the unknown type is reported and dropped, and that the known message is handled
 * exactly once. Finally, a DataSource looked up in JNDI must give a valid connection.
 */
package com.cyvolio.channel.xljmsframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xljmsframework.demo.message.HelloworldMessage;
import com.cyvolio.channel.xljmsframework.message.IMessage;
import com.cyvolio.channel.xljmsframework.receive.launcher.XLChannelJmsReceiverLauncher;
import com.cyvolio.channel.xljmsframework.send.XLChannelSendMessageHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.activemq.broker.BrokerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The receiver program and the sender over an embedded broker: dispatch by message type to the handler of
 * jmshandler.xml, an unknown type dropped, and the DataSources of jmshandler.xml bound in JNDI.
 */
public class JmsFrameworkTest {

    private static BrokerService broker;

    @BeforeClass
    public static void startBrokerAndReceiver() throws Exception {
        broker = new BrokerService();
        broker.setBrokerName("jms095");
        // Without persistence and without JMX, the broker lives only in memory and leaves no files
        // or MBeans behind between runs.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        // create=false makes the vm transport join the broker named jms095 started above, rather
        // than create a new one.
        System.setProperty("jms.broker.url", "vm://jms095?create=false");
        XLChannelJmsReceiverLauncher.main(new String[0]);
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    /**
     * A message type with no registered handler. setMessageType ignores its argument, so the type
     * stays fixed.
     */
    static class UnknownMessage implements IMessage {
        public String getMessageType() {
            return "nosuchtype";
        }

        public void setMessageType(String messageType) {
        }
    }

    @Test
    public void sentMessageReachesItsHandlerAndUnknownTypeIsDropped() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Handlers report by printing, so stdout is captured here. Autoflush makes each line
        // visible to the poll below, and finally puts the real stream back.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            XLChannelSendMessageHandler.sendMessage(new UnknownMessage());
            XLChannelSendMessageHandler.sendMessage(new HelloworldMessage("hello", 7));
            // Delivery is asynchronous, so this polls every 100 ms, for about ten seconds at most,
            // until the known message's line appears.
            for (int i = 0; i < 100 && !printed.toString("UTF-8").contains("JMS TEST : hello   7"); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(out);
        }
        String text = printed.toString("UTF-8");
        assertTrue(text, text.contains("no find the messageType : nosuchtype"));
        // Splitting on the prefix and subtracting one counts how often it occurs. A second
        // delivery, or the unknown type reaching a handler, would fail here.
        assertEquals(text, 1, text.split("JMS TEST : ").length - 1);
        assertTrue(text, text.contains("JMS TEST : hello   7"));

        // the receiver's context (first message) bound the DataSources of jmshandler.xml
        DataSource ds = (DataSource) new InitialContext().lookup("java:comp/env/jdbc/xlpayproxy");
        try (Connection c = ds.getConnection()) {
            assertTrue(c.isValid(5));
        }
    }
}
