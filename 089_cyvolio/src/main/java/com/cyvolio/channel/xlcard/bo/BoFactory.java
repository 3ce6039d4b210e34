/*
 * Holds references to many business-object interfaces, so code holding one BoFactory can reach any
 * of them through a getter. Each reference sits in a private field that only its matching setter
 * fills and its getter reads back unchanged. No method builds, checks or links these objects. No
 * constructor sets anything, so every field is null until its setter has run, and whoever creates
 * the factory must call the setters before callers use the getters. The class has no
 * synchronization, so setting from one thread and reading from another depends on ordering
 * arranged outside it.
 */
package com.cyvolio.channel.xlcard.bo;

/**
 * Despite the name, nothing here creates objects: it only stores and hands back instances supplied
 * from outside through the setters.
 */
public class BoFactory {

	/**
	 * Every field is declared by an interface type, so any implementation can be supplied through
	 * the setter without changing this class.
	 */
	private IParvalueBo parvalueBo;
	private ICopartnersBo copartnersBo;
	private ICopbizchannelapplyBo copbizchannelapplyBo;
	private ICopbizchannelBo copbizchannelBo;
	private ICoppayapplyBo coppayapplyBo;
	private ICopcreditapplyBo copcreditapplyBo;
	private ICopbackbenefitapplyBo copbackbenefitapplyBo;
	private ICardtypeBo cardtypeBo;
	private ICopcardapplyBo copcardapplyBo;
	private IPaytransBo paytransBo;
	private IInformBo informBo;
	private IWorkdeskBo workdeskBo;
	private IAccountitemBo accountitemBo;
	private IQryrechargesortBo qryrechargesortBo;
	private IQrytransBo qrytransBo;
	private IBalancecontrolBo balancecontrolBo;
	private IDayitemBo dayitemBo;
	private IDayaccountBo dayaccountBo;
	private IDaybalanceBo daybalanceBo;
	private IAlarmsBo alarmsBo;
	private ILibclassdBo libclassdBo;
	private IFixedaccountBo fixedaccountBo;
	private IItemsBo itemsBo;
	private IChannelsBo channelsBo;
	private IExtproductexchangeBo extproductexchangeBo;
	private IDomainsBo domainsBo;
	private IPlacardsBo placardsBo;
	private IAdvsBo advsBo;
	private IMakecardBo makecardBo;
	private ICardsBo cardsBo;
	private ICardenabledBo cardenabledBo;
	private ICarddeferedBo carddeferedBo;
	private ICardcanceledBo cardcanceledBo;
	private ICardfrozeBo cardfrozeBo;
	private ICardpayedBo cardpayedBo;
	private ICardpayedhisBo cardpayedhisBo;
	private ICardpaylogBo cardpaylogBo;
	private ICardpayloghistoryBo cardpayloghistoryBo;
	private ICopcardfrozeBo copcardfrozeBo;
	private ICopcardfrozelogBo copcardfrozelogBo;
	private IExt99billBo ext99billBo;
	private IExt99billokBo ext99billokBo;
	private IExt99billokhisBo ext99billokhisBo;
	private IExt99billrechargelogBo ext99billrechargelogBo;
	private IBcthunderapplyBo bcthunderapplyBo;
	private ICopcashtransBo copcashtransBo;
	private ICopmenusBo copmenusBo;
	private IAddthundercurrencytouserBo addthundercurrencytouserBo;
	private IAddthundercurrencytouserlogBo addthundercurrencytouserlogBo;
	private ICopcardcancelapplyBo copcardcancelapplyBo;
	/**
	 * Like every field here, this reference is independent: setting one field never fills or
	 * alters another, even where the names suggest related records.
	 */
	private ICardstatusBo cardstatusBo;
	
	/**
	 * The three extyeepay fields mirror the ext99bill and extalipay groups in shape, but each has
	 * its own setter, so all three must be set separately before a caller that needs the whole
	 * group runs.
	 */
	private IExtyeepayBo extyeepayBo;
	private IExtyeepayokBo extyeepayokBo;
	private IExtyeepayokhisBo extyeepayokhisBo;
	
	private IExtalipayBo extalipayBo;
	private IExtalipayokBo extalipayokBo;
	private IExtalipayokhisBo extalipayokhisBo;
	
	/**
	 * Only two yydirectbuy fields are declared, so code written for the three-field groups cannot
	 * expect a matching third getter here.
	 */
	private IYydirectbuyBo yydirectbuyBo;
	private IYydirectbuyokBo yydirectbuyokBo;
	
	private ICopthunderstatBo copthunderstatBo;
	
	private IXlstatdataBo xlstatdataBo;
	
	/**
	 * These fields start null like the rest; a getter called before its setter returns null rather
	 * than throwing.
	 */
	private IRechargeexceptionBo rechargeexceptionBo;
	private ISppayapplyBo sppayapplyBo;
	
	/**
	 * The three thunderorder fields have setters declared before their getters further down, but
	 * the order of declaration has no effect on behaviour.
	 */
	private ISpreceivablesBo spreceivablesBo;
	private IThunderorderokBo thunderorderokBo;
	private IThunderorderokhisBo thunderorderokhisBo;
	private IThunderorderreqBo thunderorderreqBo;
	private IAddedvalueitemBo addedvalueitemBo;
	
	/**
	 * Returns the stored reference as is, or null when setCopthunderstatBo has not been called.
	 */
	public ICopthunderstatBo getCopthunderstatBo() {
		return copthunderstatBo;
	}

	/**
	 * Overwrites any earlier value with no null check, so passing null clears the reference for
	 * every later getter call.
	 */
	public void setCopthunderstatBo(ICopthunderstatBo copthunderstatBo) {
		this.copthunderstatBo = copthunderstatBo;
	}


	/**
	 * The same object is returned on every call, so all callers share one instance and see each
	 * other's changes to its state.
	 */
	public ICardstatusBo getCardstatusBo() {
		return cardstatusBo;
	}

	/**
	 * The last call wins: a second call replaces the first reference without notice.
	 */
	public void setCardstatusBo(ICardstatusBo cardstatusBo) {
		this.cardstatusBo = cardstatusBo;
	}

	/**
	 * Callers should be prepared for null here if the factory was used before being fully
	 * configured.
	 */
	public IParvalueBo getParvalueBo() {
		return parvalueBo;
	}

	public void setParvalueBo(IParvalueBo parvalueBo) {
		this.parvalueBo = parvalueBo;
	}

	/**
	 * Returns the field directly; nothing is looked up or created on demand, so a missing setter
	 * call shows up only when the caller uses the null result.
	 */
	public ICopartnersBo getCopartnersBo() {
		return copartnersBo;
	}

	public void setCopartnersBo(ICopartnersBo copartnersBo) {
		this.copartnersBo = copartnersBo;
	}

	public IFixedaccountBo getFixedaccountBo() {
		return fixedaccountBo;
	}

	/**
	 * Accepts any IFixedaccountBo implementation, including null.
	 */
	public void setFixedaccountBo(IFixedaccountBo fixedaccountBo) {
		this.fixedaccountBo = fixedaccountBo;
	}

	public IItemsBo getItemsBo() {
		return itemsBo;
	}

	public void setItemsBo(IItemsBo itemsBo) {
		this.itemsBo = itemsBo;
	}

	public IChannelsBo getChannelsBo() {
		return channelsBo;
	}

	public void setChannelsBo(IChannelsBo channelsBo) {
		this.channelsBo = channelsBo;
	}

	public IExtproductexchangeBo getExtproductexchangeBo() {
		return extproductexchangeBo;
	}

	public void setExtproductexchangeBo(IExtproductexchangeBo extproductexchangeBo) {
		this.extproductexchangeBo = extproductexchangeBo;
	}

	public IDomainsBo getDomainsBo() {
		return domainsBo;
	}

	public void setDomainsBo(IDomainsBo domainsBo) {
		this.domainsBo = domainsBo;
	}

	/**
	 * Returns whatever instance was last given to setMakecardBo, with no wrapping or copying in
	 * this class.
	 */
	public IMakecardBo getMakecardBo() {
		return makecardBo;
	}

	public void setMakecardBo(IMakecardBo makecardBo) {
		this.makecardBo = makecardBo;
	}

	/**
	 * Returns the stored ICardsBo; callers dereferencing it should expect a NullPointerException
	 * if setCardsBo never ran.
	 */
	public ICardsBo getCardsBo() {
		return cardsBo;
	}

	public void setCardsBo(ICardsBo cardsBo) {
		this.cardsBo = cardsBo;
	}

	public ICardenabledBo getCardenabledBo() {
		return cardenabledBo;
	}

	public void setCardenabledBo(ICardenabledBo cardenabledBo) {
		this.cardenabledBo = cardenabledBo;
	}

	public ICarddeferedBo getCarddeferedBo() {
		return carddeferedBo;
	}

	public void setCarddeferedBo(ICarddeferedBo carddeferedBo) {
		this.carddeferedBo = carddeferedBo;
	}

	public ICardcanceledBo getCardcanceledBo() {
		return cardcanceledBo;
	}

	public void setCardcanceledBo(ICardcanceledBo cardcanceledBo) {
		this.cardcanceledBo = cardcanceledBo;
	}

	public ICardfrozeBo getCardfrozeBo() {
		return cardfrozeBo;
	}

	public void setCardfrozeBo(ICardfrozeBo cardfrozeBo) {
		this.cardfrozeBo = cardfrozeBo;
	}

	/**
	 * The cardpayed and cardpayedhis references are stored apart, so setting this one leaves
	 * getCardpayedhisBo unchanged.
	 */
	public ICardpayedBo getCardpayedBo() {
		return cardpayedBo;
	}

	public void setCardpayedBo(ICardpayedBo cardpayedBo) {
		this.cardpayedBo = cardpayedBo;
	}

	public ICardpaylogBo getCardpaylogBo() {
		return cardpaylogBo;
	}

	public void setCardpaylogBo(ICardpaylogBo cardpaylogBo) {
		this.cardpaylogBo = cardpaylogBo;
	}

	public ICardpayloghistoryBo getCardpayloghistoryBo() {
		return cardpayloghistoryBo;
	}

	public void setCardpayloghistoryBo(ICardpayloghistoryBo cardpayloghistoryBo) {
		this.cardpayloghistoryBo = cardpayloghistoryBo;
	}

	public ICopcardfrozeBo getCopcardfrozeBo() {
		return copcardfrozeBo;
	}

	public void setCopcardfrozeBo(ICopcardfrozeBo copcardfrozeBo) {
		this.copcardfrozeBo = copcardfrozeBo;
	}

	public ICopcardfrozelogBo getCopcardfrozelogBo() {
		return copcardfrozelogBo;
	}

	public void setCopcardfrozelogBo(ICopcardfrozelogBo copcardfrozelogBo) {
		this.copcardfrozelogBo = copcardfrozelogBo;
	}

	public ICopbizchannelapplyBo getCopbizchannelapplyBo() {
		return copbizchannelapplyBo;
	}

	/**
	 * Declared between the copbizchannelapply getter and its setter; this position has no tie to
	 * that field, and each method touches only its own field.
	 */
	public IExt99billBo getExt99billBo() {
		return ext99billBo;
	}

	/**
	 * The parameter is stored as given; validation, if any, happens only in code that calls this
	 * setter.
	 */
	public void setCopbizchannelapplyBo(
			ICopbizchannelapplyBo copbizchannelapplyBo) {
		this.copbizchannelapplyBo = copbizchannelapplyBo;
	}

	public void setExt99billBo(IExt99billBo ext99billBo) {
		this.ext99billBo = ext99billBo;
	}

	public ICopbizchannelBo getCopbizchannelBo() {
		return copbizchannelBo;
	}

	public void setCopbizchannelBo(ICopbizchannelBo copbizchannelBo) {
		this.copbizchannelBo = copbizchannelBo;
	}

	public IExt99billokBo getExt99billokBo() {
		return ext99billokBo;
	}

	public void setExt99billokBo(IExt99billokBo ext99billokBo) {
		this.ext99billokBo = ext99billokBo;
	}

	public IExt99billrechargelogBo getExt99billrechargelogBo() {
		return ext99billrechargelogBo;
	}

	public void setExt99billrechargelogBo(
			IExt99billrechargelogBo ext99billrechargelogBo) {
		this.ext99billrechargelogBo = ext99billrechargelogBo;
	}

	/**
	 * Returns the stored IBcthunderapplyBo, or null before its setter has run.
	 */
	public IBcthunderapplyBo getBcthunderapplyBo() {
		return bcthunderapplyBo;
	}

	public ICoppayapplyBo getCoppayapplyBo() {
		return coppayapplyBo;
	}

	public void setBcthunderapplyBo(IBcthunderapplyBo bcthunderapplyBo) {
		this.bcthunderapplyBo = bcthunderapplyBo;
	}

	public void setCoppayapplyBo(ICoppayapplyBo coppayapplyBo) {
		this.coppayapplyBo = coppayapplyBo;
	}

	public ICopcashtransBo getCopcashtransBo() {
		return copcashtransBo;
	}

	public void setCopcashtransBo(ICopcashtransBo copcashtransBo) {
		this.copcashtransBo = copcashtransBo;
	}

	public ICopcreditapplyBo getCopcreditapplyBo() {
		return copcreditapplyBo;
	}

	public ICopmenusBo getCopmenusBo() {
		return copmenusBo;
	}

	public void setCopcreditapplyBo(ICopcreditapplyBo copcreditapplyBo) {
		this.copcreditapplyBo = copcreditapplyBo;
	}

	public void setCopmenusBo(ICopmenusBo copmenusBo) {
		this.copmenusBo = copmenusBo;
	}

	public ICopbackbenefitapplyBo getCopbackbenefitapplyBo() {
		return copbackbenefitapplyBo;
	}

	public void setCopbackbenefitapplyBo(
			ICopbackbenefitapplyBo copbackbenefitapplyBo) {
		this.copbackbenefitapplyBo = copbackbenefitapplyBo;
	}

	/**
	 * Returns the stored reference; this class never calls any method on it, so its behaviour is
	 * entirely up to the implementation supplied.
	 */
	public IAddthundercurrencytouserBo getAddthundercurrencytouserBo() {
		return addthundercurrencytouserBo;
	}

	public void setAddthundercurrencytouserBo(
			IAddthundercurrencytouserBo addthundercurrencytouserBo) {
		this.addthundercurrencytouserBo = addthundercurrencytouserBo;
	}

	/**
	 * The log reference is independent of getAddthundercurrencytouserBo, so a caller using both
	 * must have both setters called.
	 */
	public IAddthundercurrencytouserlogBo getAddthundercurrencytouserlogBo() {
		return addthundercurrencytouserlogBo;
	}

	public void setAddthundercurrencytouserlogBo(
			IAddthundercurrencytouserlogBo addthundercurrencytouserlogBo) {
		this.addthundercurrencytouserlogBo = addthundercurrencytouserlogBo;
	}

	public ICardtypeBo getCardtypeBo() {
		return cardtypeBo;
	}

	public void setCardtypeBo(ICardtypeBo cardtypeBo) {
		this.cardtypeBo = cardtypeBo;
	}

	public ICopcardapplyBo getCopcardapplyBo() {
		return copcardapplyBo;
	}

	public void setCopcardapplyBo(ICopcardapplyBo copcardapplyBo) {
		this.copcardapplyBo = copcardapplyBo;
	}

	public IPaytransBo getPaytransBo() {
		return paytransBo;
	}

	public void setPaytransBo(IPaytransBo paytransBo) {
		this.paytransBo = paytransBo;
	}

	public IInformBo getInformBo() {
		return informBo;
	}

	public void setInformBo(IInformBo informBo) {
		this.informBo = informBo;
	}

	public IWorkdeskBo getWorkdeskBo() {
		return workdeskBo;
	}

	public void setWorkdeskBo(IWorkdeskBo workdeskBo) {
		this.workdeskBo = workdeskBo;
	}

	public IPlacardsBo getPlacardsBo() {
		return placardsBo;
	}

	public void setPlacardsBo(IPlacardsBo placardsBo) {
		this.placardsBo = placardsBo;
	}

	public IAdvsBo getAdvsBo() {
		return advsBo;
	}

	public void setAdvsBo(IAdvsBo advsBo) {
		this.advsBo = advsBo;
	}

	public ICopcardcancelapplyBo getCopcardcancelapplyBo() {
		return copcardcancelapplyBo;
	}

	public void setCopcardcancelapplyBo(
			ICopcardcancelapplyBo copcardcancelapplyBo) {
		this.copcardcancelapplyBo = copcardcancelapplyBo;
	}

	/**
	 * Plain read of the field, with no side effects, so it may be called any number of times.
	 */
	public IAccountitemBo getAccountitemBo() {
		return accountitemBo;
	}

	public void setAccountitemBo(IAccountitemBo accountitemBo) {
		this.accountitemBo = accountitemBo;
	}

	public IQryrechargesortBo getQryrechargesortBo() {
		return qryrechargesortBo;
	}

	public void setQryrechargesortBo(IQryrechargesortBo qryrechargesortBo) {
		this.qryrechargesortBo = qryrechargesortBo;
	}

	public IQrytransBo getQrytransBo() {
		return qrytransBo;
	}

	public void setQrytransBo(IQrytransBo qrytransBo) {
		this.qrytransBo = qrytransBo;
	}

	/**
	 * Returns the current IBalancecontrolBo reference; a later setBalancecontrolBo call changes
	 * what subsequent calls return.
	 */
	public IBalancecontrolBo getBalancecontrolBo() {
		return balancecontrolBo;
	}

	public void setBalancecontrolBo(IBalancecontrolBo balancecontrolBo) {
		this.balancecontrolBo = balancecontrolBo;
	}

	public IDayitemBo getDayitemBo() {
		return dayitemBo;
	}

	public void setDayitemBo(IDayitemBo dayitemBo) {
		this.dayitemBo = dayitemBo;
	}

	public IDayaccountBo getDayaccountBo() {
		return dayaccountBo;
	}

	public void setDayaccountBo(IDayaccountBo dayaccountBo) {
		this.dayaccountBo = dayaccountBo;
	}

	public IDaybalanceBo getDaybalanceBo() {
		return daybalanceBo;
	}

	public void setDaybalanceBo(IDaybalanceBo daybalanceBo) {
		this.daybalanceBo = daybalanceBo;
	}

	/**
	 * Returns the stored IAlarmsBo, unchanged since the last setter call.
	 */
	public IAlarmsBo getAlarmsBo() {
		return alarmsBo;
	}

	public void setAlarmsBo(IAlarmsBo alarmsBo) {
		this.alarmsBo = alarmsBo;
	}

	public ILibclassdBo getLibclassdBo() {
		return libclassdBo;
	}

	public void setLibclassdBo(ILibclassdBo libclassdBo) {
		this.libclassdBo = libclassdBo;
	}
	/**
	 * One of the ext99bill group; each member of the group is read and written through its own
	 * pair of methods only.
	 */
	public IExt99billokhisBo getExt99billokhisBo() {
		return ext99billokhisBo;
	}
	public void setExt99billokhisBo(IExt99billokhisBo ext99billokhisBo) {
		this.ext99billokhisBo = ext99billokhisBo;
	}

	public IExtyeepayBo getExtyeepayBo() {
		return extyeepayBo;
	}

	public void setExtyeepayBo(IExtyeepayBo extyeepayBo) {
		this.extyeepayBo = extyeepayBo;
	}

	public IExtyeepayokBo getExtyeepayokBo() {
		return extyeepayokBo;
	}

	public void setExtyeepayokBo(IExtyeepayokBo extyeepayokBo) {
		this.extyeepayokBo = extyeepayokBo;
	}

	public IExtyeepayokhisBo getExtyeepayokhisBo() {
		return extyeepayokhisBo;
	}

	public void setExtyeepayokhisBo(IExtyeepayokhisBo extyeepayokhisBo) {
		this.extyeepayokhisBo = extyeepayokhisBo;
	}

	/**
	 * Returns the stored IExtalipayBo; the ok and okhis variants must be fetched through their own
	 * getters.
	 */
	public IExtalipayBo getExtalipayBo() {
		return extalipayBo;
	}

	public void setExtalipayBo(IExtalipayBo extalipayBo) {
		this.extalipayBo = extalipayBo;
	}

	public IExtalipayokBo getExtalipayokBo() {
		return extalipayokBo;
	}

	public void setExtalipayokBo(IExtalipayokBo extalipayokBo) {
		this.extalipayokBo = extalipayokBo;
	}

	public IExtalipayokhisBo getExtalipayokhisBo() {
		return extalipayokhisBo;
	}

	public void setExtalipayokhisBo(IExtalipayokhisBo extalipayokhisBo) {
		this.extalipayokhisBo = extalipayokhisBo;
	}

	public IYydirectbuyBo getYydirectbuyBo() {
		return yydirectbuyBo;
	}

	public void setYydirectbuyBo(IYydirectbuyBo yydirectbuyBo) {
		this.yydirectbuyBo = yydirectbuyBo;
	}

	public IYydirectbuyokBo getYydirectbuyokBo() {
		return yydirectbuyokBo;
	}

	public void setYydirectbuyokBo(IYydirectbuyokBo yydirectbuyokBo) {
		this.yydirectbuyokBo = yydirectbuyokBo;
	}

	/**
	 * Returns the cardpayedhis reference, which is separate from the one getCardpayedBo returns.
	 */
	public ICardpayedhisBo getCardpayedhisBo() {
		return cardpayedhisBo;
	}

	public void setCardpayedhisBo(ICardpayedhisBo cardpayedhisBo) {
		this.cardpayedhisBo = cardpayedhisBo;
	}

	public IXlstatdataBo getXlstatdataBo() {
		return xlstatdataBo;
	}

	public void setXlstatdataBo(IXlstatdataBo xlstatdataBo) {
		this.xlstatdataBo = xlstatdataBo;
	}

	/**
	 * Returns null until setRechargeexceptionBo supplies an instance.
	 */
	public IRechargeexceptionBo getRechargeexceptionBo() {
		return rechargeexceptionBo;
	}

	public void setRechargeexceptionBo(IRechargeexceptionBo rechargeexceptionBo) {
		this.rechargeexceptionBo = rechargeexceptionBo;
	}

	public ISppayapplyBo getSppayapplyBo() {
		return sppayapplyBo;
	}

	public void setSppayapplyBo(ISppayapplyBo sppayapplyBo) {
		this.sppayapplyBo = sppayapplyBo;
	}

	/**
	 * Stores the reference with no check; setting null makes getSpreceivablesBo return null again.
	 */
	public void setSpreceivablesBo(ISpreceivablesBo spreceivablesBo) {
		this.spreceivablesBo = spreceivablesBo;
	}

	public ISpreceivablesBo getSpreceivablesBo() {
		return spreceivablesBo;
	}

	public void setThunderorderokBo(IThunderorderokBo thunderorderokBo) {
		this.thunderorderokBo = thunderorderokBo;
	}

	/**
	 * Returns the stored IThunderorderokBo; it does not fall back to the req or okhis references
	 * when this one is null.
	 */
	public IThunderorderokBo getThunderorderokBo() {
		return thunderorderokBo;
	}

	public void setThunderorderokhisBo(IThunderorderokhisBo thunderorderokhisBo) {
		this.thunderorderokhisBo = thunderorderokhisBo;
	}

	public IThunderorderokhisBo getThunderorderokhisBo() {
		return thunderorderokhisBo;
	}

	public void setThunderorderreqBo(IThunderorderreqBo thunderorderreqBo) {
		this.thunderorderreqBo = thunderorderreqBo;
	}

	public IThunderorderreqBo getThunderorderreqBo() {
		return thunderorderreqBo;
	}

	/**
	 * Returns the stored IAddedvalueitemBo, null until its setter has been called.
	 */
	public IAddedvalueitemBo getAddedvalueitemBo() {
		return addedvalueitemBo;
	}

	/**
	 * Stores the reference as given, replacing any earlier one.
	 */
	public void setAddedvalueitemBo(IAddedvalueitemBo addedvalueitemBo) {
		this.addedvalueitemBo = addedvalueitemBo;
	}
	
}
