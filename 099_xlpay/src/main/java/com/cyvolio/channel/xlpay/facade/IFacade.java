/*
 * Joins every listed business interface into one type and publishes one shared implementation,
 * INSTANCE, as a JDK dynamic proxy. Each call reaches invoke, which answers Object's methods
 * locally and passes every other call by reflection to a bean from a Spring XML context. The
 * context is built lazily under the handler's lock, so the first business call pays for startup,
 * and the bean's exceptions reach callers unwrapped.
 */
package com.cyvolio.channel.xlpay.facade;

import com.cyvolio.channel.xlpay.bo.ILibConfigBo;
import com.cyvolio.channel.xlpay.bo.ILibClassDBo;
import com.cyvolio.channel.xlpay.bo.ILibClassMBo;
import com.cyvolio.channel.xlpay.bo.IDayendBo;
import com.cyvolio.channel.xlpay.bo.IDayendcontrolBo;
import com.cyvolio.channel.xlpay.bo.IDirectbuyBo;
import com.cyvolio.channel.xlpay.bo.IDirectbuylogBo;
import com.cyvolio.channel.xlpay.bo.IDirectbuyokBo;
import com.cyvolio.channel.xlpay.bo.IOurgoodsBo;
import com.cyvolio.channel.xlpay.bo.IOurgoodsexchangeBo;
import com.cyvolio.channel.xlpay.bo.IOurproductsBo;
import com.cyvolio.channel.xlpay.bo.IActawardsBo;
import com.cyvolio.channel.xlpay.bo.IActawardinfosBo;
import com.cyvolio.channel.xlpay.bo.IActinfosBo;
import com.cyvolio.channel.xlpay.bo.IActcontactBo;
import com.cyvolio.channel.xlpay.bo.IGamepayBo;
import com.cyvolio.channel.xlpay.bo.IGamepayokBo;
import com.cyvolio.channel.xlpay.bo.IMyinformsBo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The shop back end's business methods: every BO interface, served by FacadeImpl. INSTANCE hands each
 * call to the transactional bean facadeProxy of com/cyvolio/channel/xlpay/xml/applicationContext.xml,
 * loaded at the first call (BaseBo and BaseManagedBean copy INSTANCE into static fields while the
 * context is being built).
 */
public interface IFacade extends
		ILibConfigBo,
		ILibClassDBo,
		ILibClassMBo,
		IDayendBo,
		IDayendcontrolBo,
		IDirectbuyBo,
		IDirectbuylogBo,
		IDirectbuyokBo,
		IOurgoodsBo,
		IOurgoodsexchangeBo,
		IOurproductsBo,
		IActawardsBo,
		IActawardinfosBo,
		IActinfosBo,
		IActcontactBo,
		IGamepayBo,
		IGamepayokBo,
		IMyinformsBo {

	IFacade INSTANCE = (IFacade) Proxy.newProxyInstance(IFacade.class.getClassLoader(),
			new Class<?>[] { IFacade.class }, new InvocationHandler() {
				// Cached bean, null until the first business call; read and written only inside
				// the synchronized target().
				private IFacade target;

				// The lock makes concurrent first calls build one context; if building it or
				// getBean throws, target stays null and the next call tries again.
				private synchronized IFacade target() {
					if (target == null) {
						target = (IFacade) new ClassPathXmlApplicationContext(
								"com/cyvolio/channel/xlpay/xml/applicationContext.xml").getBean("facadeProxy");
					}
					return target;
				}

				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					// equals, hashCode and toString never touch Spring; equals is identity, so
					// INSTANCE.equals(INSTANCE) is true and anything else false.
					if (method.getDeclaringClass() == Object.class) {
						return method.getName().equals("equals") ? proxy == args[0]
								: method.getName().equals("hashCode") ? System.identityHashCode(proxy)
										: "IFacade proxy";
					}
					try {
						return method.invoke(target(), args);
					} catch (InvocationTargetException e) {
						// Method.invoke wraps whatever the bean throws; rethrowing the cause gives
						// callers the bean's own exception instead of an
						// InvocationTargetException.
						throw e.getCause();
					}
				}
			});
}
