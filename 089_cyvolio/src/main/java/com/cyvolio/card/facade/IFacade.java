/*
 * Combines the many business-object interfaces into one type and publishes a single shared
 * implementation of it, so callers can reach every combined operation through one reference,
 * IFacade.INSTANCE. That implementation is the bean named "facadeProxy" in the Spring XML context
 * loaded from the classpath. It is looked up once, when the interface is first initialized, and
 * cast to IFacade. Every caller then shares that same object.
 */
package com.cyvolio.card.facade;

import com.cyvolio.card.bo.IAccountitemBo;
import com.cyvolio.card.bo.IAddthundercurrencytouserBo;
import com.cyvolio.card.bo.IAddthundercurrencytouserlogBo;
import com.cyvolio.card.bo.IAdvsBo;
import com.cyvolio.card.bo.IAlarmsBo;
import com.cyvolio.card.bo.IBalancecontrolBo;
import com.cyvolio.card.bo.IBcthunderapplyBo;
import com.cyvolio.card.bo.ICardcanceledBo;
import com.cyvolio.card.bo.ICarddeferedBo;
import com.cyvolio.card.bo.ICardenabledBo;
import com.cyvolio.card.bo.ICardfrozeBo;
import com.cyvolio.card.bo.ICardpayedBo;
import com.cyvolio.card.bo.ICardpayedhisBo;
import com.cyvolio.card.bo.ICardpaylogBo;
import com.cyvolio.card.bo.ICardpayloghistoryBo;
import com.cyvolio.card.bo.ICardsBo;
import com.cyvolio.card.bo.ICardstatusBo;
import com.cyvolio.card.bo.ICardtypeBo;
import com.cyvolio.card.bo.IChannelsBo;
import com.cyvolio.card.bo.ICopartnersBo;
import com.cyvolio.card.bo.ICopbackbenefitapplyBo;
import com.cyvolio.card.bo.ICopbizchannelBo;
import com.cyvolio.card.bo.ICopbizchannelapplyBo;
import com.cyvolio.card.bo.ICopcardapplyBo;
import com.cyvolio.card.bo.ICopcardcancelapplyBo;
import com.cyvolio.card.bo.ICopcardfrozeBo;
import com.cyvolio.card.bo.ICopcardfrozelogBo;
import com.cyvolio.card.bo.ICopcashtransBo;
import com.cyvolio.card.bo.ICopcreditapplyBo;
import com.cyvolio.card.bo.ICopmenusBo;
import com.cyvolio.card.bo.ICoppayapplyBo;
import com.cyvolio.card.bo.ICopthunderstatBo;
import com.cyvolio.card.bo.IDayaccountBo;
import com.cyvolio.card.bo.IDaybalanceBo;
import com.cyvolio.card.bo.IDayitemBo;
import com.cyvolio.card.bo.IDayitemcopartnerbatchBo;
import com.cyvolio.card.bo.IDomainsBo;
import com.cyvolio.card.bo.IExt99billBo;
import com.cyvolio.card.bo.IExt99billokBo;
import com.cyvolio.card.bo.IExt99billokhisBo;
import com.cyvolio.card.bo.IExt99billrechargelogBo;
import com.cyvolio.card.bo.IExtalipayBo;
import com.cyvolio.card.bo.IExtalipayokBo;
import com.cyvolio.card.bo.IExtalipayokhisBo;
import com.cyvolio.card.bo.IExtproductexchangeBo;
import com.cyvolio.card.bo.IExtyeepayBo;
import com.cyvolio.card.bo.IExtyeepayokBo;
import com.cyvolio.card.bo.IExtyeepayokhisBo;
import com.cyvolio.card.bo.IFixedaccountBo;
import com.cyvolio.card.bo.IInformBo;
import com.cyvolio.card.bo.IItemsBo;
import com.cyvolio.card.bo.ILibclassdBo;
import com.cyvolio.card.bo.IMakecardBo;
import com.cyvolio.card.bo.IParvalueBo;
import com.cyvolio.card.bo.IPaytransBo;
import com.cyvolio.card.bo.IPlacardsBo;
import com.cyvolio.card.bo.IQryrechargesortBo;
import com.cyvolio.card.bo.IQrytransBo;
import com.cyvolio.card.bo.IRechargeexceptionBo;
import com.cyvolio.card.bo.ISppayapplyBo;
import com.cyvolio.card.bo.ISpreceivablesBo;
import com.cyvolio.card.bo.IThunderorderokBo;
import com.cyvolio.card.bo.IThunderorderokhisBo;
import com.cyvolio.card.bo.IThunderorderreqBo;
import com.cyvolio.card.bo.IWorkdeskBo;
import com.cyvolio.card.bo.IXlstatdataBo;
import com.cyvolio.card.bo.IYydirectbuyBo;
import com.cyvolio.card.bo.IYydirectbuyokBo;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Each parent interface adds its methods to IFacade. If two parents declare methods with the same
 * signature, their return types must be compatible, or this declaration does not compile. When a
 * new parent is added here, the "facadeProxy" bean must also implement it. Otherwise the cast
 * below fails with a ClassCastException the first time IFacade is initialized.
 */
public interface IFacade extends
		IParvalueBo, IFixedaccountBo, IItemsBo, ICopartnersBo, IChannelsBo,
		IExtproductexchangeBo, IDomainsBo, IMakecardBo, ICardsBo, ICardenabledBo, ICarddeferedBo,
		ICardcanceledBo, ICardfrozeBo, ICardpayedBo, ICardpayedhisBo, ICardpaylogBo,
		ICardpayloghistoryBo, ICopcardfrozeBo, ICopcardfrozelogBo, IExt99billBo, IExt99billokBo, IExt99billokhisBo,
		IExt99billrechargelogBo, IExtyeepayBo, IExtyeepayokBo, IExtyeepayokhisBo, IExtalipayBo, IExtalipayokBo, IExtalipayokhisBo, IBcthunderapplyBo,
		ICopcashtransBo, ICopmenusBo, IAddthundercurrencytouserBo, ICopthunderstatBo, IAddthundercurrencytouserlogBo,
		ICardtypeBo, ICopcardapplyBo, IPaytransBo, IInformBo, IWorkdeskBo,
		IAccountitemBo,IDayitemcopartnerbatchBo, IQryrechargesortBo, IQrytransBo, IBalancecontrolBo,
		IDayitemBo, IDayaccountBo, IDaybalanceBo, IAlarmsBo, ILibclassdBo, ICardstatusBo,
		IXlstatdataBo, ICopbizchannelapplyBo, ICopbizchannelBo, ICoppayapplyBo, ICopcreditapplyBo,
		ICopbackbenefitapplyBo, IPlacardsBo, IAdvsBo, ICopcardcancelapplyBo, IYydirectbuyBo, IYydirectbuyokBo,
		IRechargeexceptionBo, ISppayapplyBo, ISpreceivablesBo, IThunderorderokBo, IThunderorderokhisBo, 
		IThunderorderreqBo {

	/**
	 * As an interface field, this is implicitly public, static and final, so the context is built
	 * only once per class loader. If the XML is missing or a bean cannot be created,
	 * initialization throws an ExceptionInInitializerError. Any later access to IFacade then fails
	 * with NoClassDefFoundError.
	 */
	IFacade INSTANCE = (IFacade)(new ClassPathXmlApplicationContext("com/cyvolio/card/xml/applicationContext.xml").getBean("facadeProxy"));
}
