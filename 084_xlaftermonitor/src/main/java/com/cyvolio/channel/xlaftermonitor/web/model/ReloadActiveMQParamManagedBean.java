/*
 * Publishes a command message over ActiveMQ and tells the user it succeeded. doReloadParam builds
 * a Spring context from the send XML on each call and takes its "messageSender" bean. It sends an
 * ActMessage of type "MSGCOMMAND" to that sender's destination and closes the context in a finally
 * block.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.actserver.send.SendMessage;
import com.cyvolio.actserver.vo.ActMessage;
import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.common.util.FunRef;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

@FunRef(MonitorFunctionConstant.ACT_FUCN_RELOADACTIVEMQ)
public class ReloadActiveMQParamManagedBean extends BaseManagedBean{
	
	private Logger logger = Logger.getLogger(ReloadActiveMQParamManagedBean.class);
	
	public void doReloadParam(){
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				new String[] { "com/cyvolio/channel/xlaftermonitor/web/xml/applicationContext_send.xml" });
		try {
			SendMessage sender = (SendMessage) context.getBean("messageSender");
			ActMessage message = new ActMessage();
			message.setMsgtype("MSGCOMMAND");
			sender.template.convertAndSend(sender.destination, message);
		} finally {
			// The context is closed even when sending throws, so each call releases what it
			// opened.
			context.close();
		}
		// Reached only when the send did not throw; an exception skips this alert and propagates.
		this.alertJS("重载ActiveMQ活动参数成功");
	}

	

}
