/*
 * Joins the listed BO interfaces into one type and exposes a single shared implementation,
 * INSTANCE, built as a JDK dynamic proxy. Each call on INSTANCE reaches the invocation handler. On
 * the first real call, the handler builds the Spring context and fetches the facadeProxy bean. It
 * then forwards the same method and arguments to that bean and hands back its result or its own
 * exception. Object methods are answered by the proxy itself, so comparing, hashing or printing
 * INSTANCE never builds the context.
 */
package com.cyvolio.channel.xlcard.facade;

import com.cyvolio.channel.xlcard.bo.IAccountitemBo;
import com.cyvolio.channel.xlcard.bo.IAddedvalueitemBo;
import com.cyvolio.channel.xlcard.bo.IAddthundercurrencytouserBo;
import com.cyvolio.channel.xlcard.bo.IAddthundercurrencytouserlogBo;
import com.cyvolio.channel.xlcard.bo.IAdvsBo;
import com.cyvolio.channel.xlcard.bo.IAlarmsBo;
import com.cyvolio.channel.xlcard.bo.IBalancecontrolBo;
import com.cyvolio.channel.xlcard.bo.IBcthunderapplyBo;
import com.cyvolio.channel.xlcard.bo.ICardcanceledBo;
import com.cyvolio.channel.xlcard.bo.ICarddeferedBo;
import com.cyvolio.channel.xlcard.bo.ICardenabledBo;
import com.cyvolio.channel.xlcard.bo.ICardfrozeBo;
import com.cyvolio.channel.xlcard.bo.ICardpayedBo;
import com.cyvolio.channel.xlcard.bo.ICardpayedhisBo;
import com.cyvolio.channel.xlcard.bo.ICardpaylogBo;
import com.cyvolio.channel.xlcard.bo.ICardpayloghistoryBo;
import com.cyvolio.channel.xlcard.bo.ICardsBo;
import com.cyvolio.channel.xlcard.bo.ICardstatusBo;
import com.cyvolio.channel.xlcard.bo.ICardtypeBo;
import com.cyvolio.channel.xlcard.bo.IChannelsBo;
import com.cyvolio.channel.xlcard.bo.ICopartnersBo;
import com.cyvolio.channel.xlcard.bo.ICopbackbenefitapplyBo;
import com.cyvolio.channel.xlcard.bo.ICopbizchannelBo;
import com.cyvolio.channel.xlcard.bo.ICopbizchannelapplyBo;
import com.cyvolio.channel.xlcard.bo.ICopcardapplyBo;
import com.cyvolio.channel.xlcard.bo.ICopcardcancelapplyBo;
import com.cyvolio.channel.xlcard.bo.ICopcardfrozeBo;
import com.cyvolio.channel.xlcard.bo.ICopcardfrozelogBo;
import com.cyvolio.channel.xlcard.bo.ICopcashtransBo;
import com.cyvolio.channel.xlcard.bo.ICopcreditapplyBo;
import com.cyvolio.channel.xlcard.bo.ICopmenusBo;
import com.cyvolio.channel.xlcard.bo.ICoppayapplyBo;
import com.cyvolio.channel.xlcard.bo.ICopthunderstatBo;
import com.cyvolio.channel.xlcard.bo.IDayaccountBo;
import com.cyvolio.channel.xlcard.bo.IDaybalanceBo;
import com.cyvolio.channel.xlcard.bo.IDayitemBo;
import com.cyvolio.channel.xlcard.bo.IDayitemcopartnerbatchBo;
import com.cyvolio.channel.xlcard.bo.IDomainsBo;
import com.cyvolio.channel.xlcard.bo.IExt99billBo;
import com.cyvolio.channel.xlcard.bo.IExt99billokBo;
import com.cyvolio.channel.xlcard.bo.IExt99billokhisBo;
import com.cyvolio.channel.xlcard.bo.IExt99billrechargelogBo;
import com.cyvolio.channel.xlcard.bo.IExtalipayBo;
import com.cyvolio.channel.xlcard.bo.IExtalipayokBo;
import com.cyvolio.channel.xlcard.bo.IExtalipayokhisBo;
import com.cyvolio.channel.xlcard.bo.IExtproductexchangeBo;
import com.cyvolio.channel.xlcard.bo.IExtyeepayBo;
import com.cyvolio.channel.xlcard.bo.IExtyeepayokBo;
import com.cyvolio.channel.xlcard.bo.IExtyeepayokhisBo;
import com.cyvolio.channel.xlcard.bo.IFixedaccountBo;
import com.cyvolio.channel.xlcard.bo.IInformBo;
import com.cyvolio.channel.xlcard.bo.IItemsBo;
import com.cyvolio.channel.xlcard.bo.ILibclassdBo;
import com.cyvolio.channel.xlcard.bo.IMakecardBo;
import com.cyvolio.channel.xlcard.bo.IParvalueBo;
import com.cyvolio.channel.xlcard.bo.IPaytransBo;
import com.cyvolio.channel.xlcard.bo.IPlacardsBo;
import com.cyvolio.channel.xlcard.bo.IQryrechargesortBo;
import com.cyvolio.channel.xlcard.bo.IQrytransBo;
import com.cyvolio.channel.xlcard.bo.IRechargeexceptionBo;
import com.cyvolio.channel.xlcard.bo.ISppayapplyBo;
import com.cyvolio.channel.xlcard.bo.ISpreceivablesBo;
import com.cyvolio.channel.xlcard.bo.IThunderorderokBo;
import com.cyvolio.channel.xlcard.bo.IThunderorderokhisBo;
import com.cyvolio.channel.xlcard.bo.IThunderorderreqBo;
import com.cyvolio.channel.xlcard.bo.IWorkdeskBo;
import com.cyvolio.channel.xlcard.bo.IXlstatdataBo;
import com.cyvolio.channel.xlcard.bo.IYydirectbuyBo;
import com.cyvolio.channel.xlcard.bo.IYydirectbuyokBo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The card partner back office's business methods: every BO interface, served by FacadeImpl.
 * INSTANCE hands each call to the transactional bean facadeProxy of
 * com/cyvolio/channel/xlcard/xml/applicationContext.xml. The context is loaded at the first call, not
 * when this interface is initialised: BaseBo and BaseManagedBean copy INSTANCE into static fields,
 * and a BO class initialised while the context was being built would otherwise copy a null.
 */
public interface IFacade extends
		IAccountitemBo,
		IAddedvalueitemBo,
		IAddthundercurrencytouserBo,
		IAddthundercurrencytouserlogBo,
		IAdvsBo,
		IAlarmsBo,
		IBalancecontrolBo,
		IBcthunderapplyBo,
		ICardcanceledBo,
		ICarddeferedBo,
		ICardenabledBo,
		ICardfrozeBo,
		ICardpayedBo,
		ICardpayedhisBo,
		ICardpaylogBo,
		ICardpayloghistoryBo,
		ICardsBo,
		ICardstatusBo,
		ICardtypeBo,
		IChannelsBo,
		ICopartnersBo,
		ICopbackbenefitapplyBo,
		ICopbizchannelBo,
		ICopbizchannelapplyBo,
		ICopcardapplyBo,
		ICopcardcancelapplyBo,
		ICopcardfrozeBo,
		ICopcardfrozelogBo,
		ICopcashtransBo,
		ICopcreditapplyBo,
		ICopmenusBo,
		ICoppayapplyBo,
		ICopthunderstatBo,
		IDayaccountBo,
		IDaybalanceBo,
		IDayitemBo,
		IDayitemcopartnerbatchBo,
		IDomainsBo,
		IExt99billBo,
		IExt99billokBo,
		IExt99billokhisBo,
		IExt99billrechargelogBo,
		IExtalipayBo,
		IExtalipayokBo,
		IExtalipayokhisBo,
		IExtproductexchangeBo,
		IExtyeepayBo,
		IExtyeepayokBo,
		IExtyeepayokhisBo,
		IFixedaccountBo,
		IInformBo,
		IItemsBo,
		ILibclassdBo,
		IMakecardBo,
		IParvalueBo,
		IPaytransBo,
		IPlacardsBo,
		IQryrechargesortBo,
		IQrytransBo,
		IRechargeexceptionBo,
		ISppayapplyBo,
		ISpreceivablesBo,
		IThunderorderokBo,
		IThunderorderokhisBo,
		IThunderorderreqBo,
		IWorkdeskBo,
		IXlstatdataBo,
		IYydirectbuyBo,
		IYydirectbuyokBo {

	/**
	 * newProxyInstance only creates the proxy object; nothing from Spring is touched until a
	 * non-Object method is called. It uses IFacade's class loader, so the proxy implements the
	 * same IFacade type that callers see.
	 */
	IFacade INSTANCE = (IFacade) Proxy.newProxyInstance(IFacade.class.getClassLoader(),
			new Class<?>[] { IFacade.class }, new InvocationHandler() {
				// Read and written only inside the synchronized target(), so every thread sees the
				// bean once it is set.
				private IFacade target;

				// Synchronized on the handler, so two threads making the first call together build
				// the context once: the second waits and then finds target set. If building the
				// context or fetching the bean throws, target stays null and the next call tries
				// again.
				private synchronized IFacade target() {
					if (target == null) {
						// The bean must implement IFacade, or this cast fails with
						// ClassCastException on that first call.
						target = (IFacade) new ClassPathXmlApplicationContext(
								"com/cyvolio/channel/xlcard/xml/applicationContext.xml").getBean("facadeProxy");
					}
					return target;
				}

				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					// A proxy sends equals, hashCode and toString here with Object as the
					// declaring class; answering them without target() keeps them from loading the
					// context.
					if (method.getDeclaringClass() == Object.class) {
						// equals is identity against args[0], hashCode is the identity hash, and
						// the remaining case, toString, returns fixed text. For example,
						// INSTANCE.equals(INSTANCE) is true, while INSTANCE.equals(bean) is false
						// even for the bean calls go to.
						return method.getName().equals("equals") ? proxy == args[0]
								: method.getName().equals("hashCode") ? System.identityHashCode(proxy)
										: "IFacade proxy";
					}
					try {
						// The Method comes from an interface the bean implements, so invoking it
						// on the bean runs the bean's own version with any wrapping the bean has.
						// A no-argument method arrives with null args, which Method.invoke
						// accepts.
						return method.invoke(target(), args);
					} catch (InvocationTargetException e) {
						// Unwrapping hands callers the bean's own exception. Rethrowing the
						// InvocationTargetException itself would instead reach them as
						// UndeclaredThrowableException, since no interface method declares it.
						throw e.getCause();
					}
				}
			});
}
