/*
 * Declares one interface that unites the business-object interfaces, with a static proxy that
 * implements it. Each call on the proxy, apart from Object's methods, is forwarded by reflection
 * to the Spring bean. Exceptions the bean throws reach the caller unwrapped.
 */
package com.cyvolio.channel.xlbonusbiz.facade;

import com.cyvolio.channel.xlbonusbiz.bo.IBnawardBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnawardbalanceBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnawardhisBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBncdkeydetailBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBncdkeyinfoBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnexchangeBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnexchangebalanceBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnexchangehisBo;
import com.cyvolio.channel.xlbonusbiz.bo.IBnwaresBo;
import com.cyvolio.channel.xlbonusbiz.bo.ILibclassdBo;
import com.cyvolio.channel.xlbonusbiz.bo.ILibclassmBo;
import com.cyvolio.channel.xlbonusbiz.bo.ILibconfigBo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The bonus business's facade: one bean ("facadeProxy" of com/cyvolio/channel/xlbonusbiz/xml/applicationContext.xml)
 * serves every business-object interface it extends. INSTANCE loads the context at its first call, so the
 * business objects, which hold INSTANCE, can be made while it loads.
 */
public interface IFacade extends IBnawardBo, IBnawardbalanceBo, IBnawardhisBo, IBncdkeydetailBo, IBncdkeyinfoBo, IBnexchangeBo, IBnexchangebalanceBo, IBnexchangehisBo, IBnwaresBo, ILibclassdBo, ILibclassmBo, ILibconfigBo {

	/**
	 * The proxy lists only IFacade, so a cast to any extended business-object interface works on
	 * it.
	 */
	IFacade INSTANCE = (IFacade) Proxy.newProxyInstance(IFacade.class.getClassLoader(),
			new Class<?>[] { IFacade.class }, new InvocationHandler() {
				// Cached bean, written only inside the synchronized target(), so the context is
				// built at most once even when threads race on the first call. If building it
				// throws, target stays null and the next call tries again.
				private IFacade target;

				private synchronized IFacade target() {
					if (target == null) {
						target = (IFacade) new ClassPathXmlApplicationContext(
								"com/cyvolio/channel/xlbonusbiz/xml/applicationContext.xml").getBean("facadeProxy");
					}
					return target;
				}

				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					// Object's methods are answered here without loading the context: equals is
					// identity, hashCode is the identity hash and toString is a fixed text.
					if (method.getDeclaringClass() == Object.class) {
						return method.getName().equals("equals") ? proxy == args[0]
								: method.getName().equals("hashCode") ? System.identityHashCode(proxy)
										: "IFacade proxy";
					}
					try {
						return method.invoke(target(), args);
					} catch (InvocationTargetException e) {
						// Rethrows what the bean threw rather than the reflection wrapper, so a
						// runtime exception from a business object arrives as itself.
						throw e.getCause();
					}
				}
			});
}
