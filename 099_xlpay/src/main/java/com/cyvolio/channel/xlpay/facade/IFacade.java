package com.cyvolio.channel.xlpay.facade;

import com.cyvolio.channel.xlpay.bo.IActawardsBo;
import com.cyvolio.channel.xlpay.bo.ILibClassDBo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The shop back end (099)'s facade: bean facadeProxy of com/cyvolio/channel/xlpay/xml/applicationContext.xml,
 * loaded at the first call. Built so far: code items and activity awards (what 087 and 088 call) and the
 * members that 089's Placards page generation names.
 */
public interface IFacade extends ILibClassDBo, IActawardsBo {

	public void generateProductsPages() throws Exception;

	public void generateBuyOneProductsPages() throws Exception;

	public void generateOrderPages() throws Exception;

	public void generateBuyAllProductsPages() throws Exception;

	public void genServingJson() throws Exception;

	public void generateShoppingListPage() throws Exception;


	IFacade INSTANCE = (IFacade) Proxy.newProxyInstance(IFacade.class.getClassLoader(),
			new Class<?>[] { IFacade.class }, new InvocationHandler() {
				private IFacade target;

				private synchronized IFacade target() {
					if (target == null) {
						target = (IFacade) new ClassPathXmlApplicationContext(
								"com/cyvolio/channel/xlpay/xml/applicationContext.xml").getBean("facadeProxy");
					}
					return target;
				}

				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					if (method.getDeclaringClass() == Object.class) {
						return method.getName().equals("equals") ? proxy == args[0]
								: method.getName().equals("hashCode") ? System.identityHashCode(proxy)
										: "IFacade proxy";
					}
					try {
						return method.invoke(target(), args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
			});
}
