/*
 * Acts as the single entry point behind IFacade for card, partner, channel, payment, settlement,
 * statistics and content-publishing operations, and holds no business data of its own. Most
 * methods fetch one business object from the BoFactory kept in the boFactory field and pass their
 * arguments to it unchanged, returning whatever it returns. Any checking, storage or calculation
 * therefore happens in those business objects, not here. The factory must be supplied through
 * setBoFactory before any other call, and every call reads it again through getBoFactory, so a
 * replaced factory or an overriding subclass changes where all later calls go. Only
 * createApplyNoteCd takes a lock, on this instance; no other method here synchronizes or catches
 * anything.
 */
package com.cyvolio.channel.xlcard.facade;

import com.cyvolio.channel.xlcard.bo.BoFactory;
import com.cyvolio.channel.xlcard.util.Cardmessage;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.channel.xlcard.vo.Addedvalueitem;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouserlog;
import com.cyvolio.channel.xlcard.vo.Advs;
import com.cyvolio.channel.xlcard.vo.Alarms;
import com.cyvolio.channel.xlcard.vo.Balancecontrol;
import com.cyvolio.channel.xlcard.vo.Bcthunderapply;
import com.cyvolio.channel.xlcard.vo.Cardcanceled;
import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlcard.vo.Cardpayedhis;
import com.cyvolio.channel.xlcard.vo.Cardpaylog;
import com.cyvolio.channel.xlcard.vo.Cardpayloghistory;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.channel.xlcard.vo.Cardstatus;
import com.cyvolio.channel.xlcard.vo.Cardtype;
import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbackbenefitapply;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.channel.xlcard.vo.Copcardapply;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.channel.xlcard.vo.Copcardfrozelog;
import com.cyvolio.channel.xlcard.vo.Copcashmessage;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.channel.xlcard.vo.Copcreditapply;
import com.cyvolio.channel.xlcard.vo.Coppayapply;
import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.channel.xlcard.vo.Dayaccount;
import com.cyvolio.channel.xlcard.vo.Daybalance;
import com.cyvolio.channel.xlcard.vo.Dayitem;
import com.cyvolio.channel.xlcard.vo.Dayitemcopartnerbatch;
import com.cyvolio.channel.xlcard.vo.Domains;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.channel.xlcard.vo.Ext99billok;
import com.cyvolio.channel.xlcard.vo.Ext99billokhis;
import com.cyvolio.channel.xlcard.vo.Ext99billrechargelog;
import com.cyvolio.channel.xlcard.vo.Extalipay;
import com.cyvolio.channel.xlcard.vo.Extalipayok;
import com.cyvolio.channel.xlcard.vo.Extalipayokhis;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.channel.xlcard.vo.Extyeepay;
import com.cyvolio.channel.xlcard.vo.Extyeepayok;
import com.cyvolio.channel.xlcard.vo.Extyeepayokhis;
import com.cyvolio.channel.xlcard.vo.Fixedaccount;
import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.channel.xlcard.vo.Items;
import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.channel.xlcard.vo.Makecard;
import com.cyvolio.channel.xlcard.vo.Parvaluetype;
import com.cyvolio.channel.xlcard.vo.Placards;
import com.cyvolio.channel.xlcard.vo.Qryrechargesort;
import com.cyvolio.channel.xlcard.vo.Qrytrans;
import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.channel.xlcard.vo.Sppayapply;
import com.cyvolio.channel.xlcard.vo.Spreceivables;
import com.cyvolio.channel.xlcard.vo.Superworkdesk;
import com.cyvolio.channel.xlcard.vo.Thunderorderok;
import com.cyvolio.channel.xlcard.vo.Thunderorderokhis;
import com.cyvolio.channel.xlcard.vo.Thunderorderreq;
import com.cyvolio.channel.xlcard.vo.Workdesk;
import com.cyvolio.channel.xlcard.vo.Xlstatdata;
import com.cyvolio.channel.xlcard.vo.Yydirectbuy;
import com.cyvolio.channel.xlcard.vo.Yydirectbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Menus;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.Users;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

//门面实现类
public class FacadeImpl implements IFacade {
	private static Logger logger = Logger.getLogger(FacadeImpl.class);
	/**
	 * The one collaborator of the class. Every forwarding method reaches its business object
	 * through this reference. It starts as null and only setBoFactory assigns it, so a facade used
	 * before injection fails with a NullPointerException on the first getBoFactory().getXxxBo()
	 * chain.
	 */
	private BoFactory boFactory;
	
	/**
	 * Setter-style injection point with no null check, so passing null puts the facade back into
	 * the unusable state. No method caches a business object, so a newly assigned factory takes
	 * effect on the very next call.
	 */
	public void setBoFactory(BoFactory boFactory)
	{
		this.boFactory = boFactory;
	}
	
	/**
	 * Every forwarding method calls this getter and never reads the field directly. A subclass
	 * that overrides it therefore redirects every delegated operation at once, without touching
	 * the individual methods.
	 */
	public BoFactory getBoFactory()
	{
		return boFactory;
	}
	
	/**
	 * Forwards to the parvalue business object. This class has no try or catch anywhere, so
	 * XLCardRuntimeException or any other exception raised by a business object reaches the caller
	 * unchanged, here and in every method below.
	 */
	@Override
	public void insertParvaluetype(Parvaluetype data) throws XLCardRuntimeException
	{
		getBoFactory().getParvalueBo().insertParvaluetype(data);
	}
	
	@Override
	public void updateParvaluetype(Parvaluetype data) throws XLCardRuntimeException
	{
		getBoFactory().getParvalueBo().updateParvaluetype(data);
	}
	
	/**
	 * Entity form of delete. The whole Parvaluetype goes to the business object, which decides
	 * which fields identify the rows. The id-array overload follows.
	 */
	@Override
	public void deleteParvaluetype(Parvaluetype data)
	{
		getBoFactory().getParvalueBo().deleteParvaluetype(data);
	}
	
	/**
	 * Varargs delete. A call such as deleteParvaluetype(3L, 7L) arrives as the array {3, 7} and is
	 * passed on as that same array reference. A call with no arguments passes a zero-length array,
	 * not null. An explicitly passed null array goes through as null.
	 */
	@Override
	public void deleteParvaluetype(long... seqid)
	{
		getBoFactory().getParvalueBo().deleteParvaluetype(seqid);
	}
	
	/**
	 * Returns exactly what the business object yields for the id. No not-found handling is added
	 * here, so a missing row is signalled however that object chooses.
	 */
	@Override
	public Parvaluetype findParvaluetype(long seqid)
	{
		return getBoFactory().getParvalueBo().findParvaluetype(seqid);
	}
	
	@Override
	public List<Parvaluetype> getAllParvaluetype()
	{
		return getBoFactory().getParvalueBo().getAllParvaluetype();
	}
	
	/**
	 * Raw List return type, so the element type is not checked at compile time. Callers cast the
	 * elements themselves, and a wrong cast fails only at runtime with ClassCastException. The
	 * other raw-List lookups below behave the same way.
	 */
	@Override
	public List getParvaluetypeByParNo(String parNo)
	{
		return getBoFactory().getParvalueBo().getParvaluetypeByParNo(parNo);
	}
	
	/**
	 * Takes a boxed Integer. An int argument is autoboxed, and a null reaches the business object
	 * as is, because this method never unboxes the value.
	 */
	@Override
	public List getParvaluetypeByParValue(Integer parValue)
	{
		return getBoFactory().getParvalueBo().getParvaluetypeByParValue(parValue);
	}
	
	/**
	 * Paged search. The filter object and the PagedFliper go on together, and the Sheet that comes
	 * back is the one the business object built. Every queryXxx(data, fliper) method further down
	 * follows this shape.
	 */
	@Override
	public Sheet<Parvaluetype> queryParvaluetype(Parvaluetype idata, PagedFliper fliper)
	{
		return getBoFactory().getParvalueBo().queryParvaluetype(idata, fliper);
	}
	
	
	
	/**
	 * Returns a JSF SelectItem array for selection components. This method and getParvaluevalues
	 * both use the parvalue business object but call different methods on it, so the two arrays
	 * can hold different entries.
	 */
	@Override
	public SelectItem[] getParvaluetypes() {
		return getBoFactory().getParvalueBo().getParvaluetypes();
	}
	@Override
	public SelectItem[] getParvaluevalues() {
		return getBoFactory().getParvalueBo().getParvaluevalues();
	}

	/**
	 * Takes a Cardstatus and returns one. Which fields of the argument drive the lookup is decided
	 * by the card status business object.
	 */
	@Override
	public Cardstatus getCardstatus(Cardstatus data)
	{
		return getBoFactory().getCardstatusBo().getCardstatus(data);
	}

	/**
	 * Declares the checked Exception, so every caller must catch or rethrow it. The id text is
	 * produced entirely by the copartners business object. Unlike createApplyNoteCd, this method
	 * adds no locking of its own.
	 */
	@Override
	public String newCopartnerId() throws Exception
	{
		return getBoFactory().getCopartnersBo().newCopartnerId();
	}
	
	@Override
	public Copartners getCopartnersById(long seqid)
	{
		return getBoFactory().getCopartnersBo().getCopartnersById(seqid);
	}
	
	@Override
	public void insertCopartners(Copartners data)
	{
		getBoFactory().getCopartnersBo().insertCopartners(data);
	}
	
	@Override
	public void updateCopartners(Copartners data)
	{
		getBoFactory().getCopartnersBo().updateCopartners(data);
	}
	
	@Override
	public void removeCopartners(Copartners data)
	{
		getBoFactory().getCopartnersBo().removeCopartners(data);
	}
	
	/**
	 * Id-array removal for partners. As with the other varargs deletes, an empty call sends a
	 * zero-length array and two ids send a two-element array.
	 */
	@Override
	public void removeCopartners(long... seqid)
	{
		getBoFactory().getCopartnersBo().removeCopartners(seqid);
	}
	
	@Override
	public Sheet<Copartners> queryCopartners(Copartners idata, PagedFliper fliper)
	{
		return getBoFactory().getCopartnersBo().queryCopartners(idata, fliper);
	}

	/**
	 * Returns the Users tied to one partner number as a generic List<Users>, so unlike the
	 * raw-List lookups above no cast is needed.
	 */
	@Override
	public List<Users> queryCopUsers(String copartnerno) {
		return getBoFactory().getCopartnersBo().queryCopUsers(copartnerno);
	}

	/**
	 * The synchronized modifier locks this FacadeImpl instance, so two threads creating note codes
	 * through the same facade run one after the other. The lock covers nothing else: another
	 * facade instance, or code that calls the copartners business object directly, is not
	 * excluded. The checked Exception is declared as well.
	 */
	@Override
	public synchronized String createApplyNoteCd(String copartnerno)throws Exception {
		return getBoFactory().getCopartnersBo().createApplyNoteCd(copartnerno);
	}

	/**
	 * Takes a Roles value and returns the users in it. The copartners business object, not a
	 * role-specific one, answers this query.
	 */
	@Override
	public List<Users> getAllUsersInRoles(Roles role) {
		return getBoFactory().getCopartnersBo().getAllUsersInRoles(role);
	}

	@Override
	public List<Copartners> getCopartnerIdAndName(String digital)
	{
		return getBoFactory().getCopartnersBo().getCopartnerIdAndName(digital);
	}
	/**
	 * Returns a String-to-String map built by the copartners business object.
	 * getNomalIgnoreCopStatusCopartners below returns a map of the same shape from a different
	 * business method, so the two can differ in content.
	 */
	@Override
	public Map<String, String> getNomalCopartnerIdAndName()
	{
		return getBoFactory().getCopartnersBo().getNomalCopartnerIdAndName();
	}
	@Override
	public Map<String, String> getNomalIgnoreCopStatusCopartners()
	{
		return getBoFactory().getCopartnersBo().getNomalIgnoreCopStatusCopartners();
	}
	@Override
	public Copartners findCopartners(Copartners data) {
		return getBoFactory().getCopartnersBo().findCopartners(data);
	}
	/**
	 * The boolean picks the direction of the change and is forwarded untouched. This facade does
	 * not interpret it or branch on it.
	 */
	@Override
	public void doFreeze(Copartners data, boolean _freeze) {
		getBoFactory().getCopartnersBo().doFreeze(data, _freeze);
	}

	/**
	 * Takes exactly one id, unlike the varargs removeCopartners, and calls a separate business
	 * method instead of routing through that removal.
	 */
	@Override
	public void removeNomalCopartners(long seqid) {
		getBoFactory().getCopartnersBo().removeNomalCopartners(seqid);
		
	}
	/**
	 * Cross-entity lookup: a Copbizchannel is handed to the copartners business object, not to the
	 * copbizchannel one.
	 */
	@Override
	public List<Copartners> queryCopartnersByCopbizchannel(Copbizchannel data)
	{
		return getBoFactory().getCopartnersBo().queryCopartnersByCopbizchannel(data);
	}
	/**
	 * Filters by a status string that is passed on as given; no check of its value happens here.
	 */
	@Override
	public List<Copartners> getNomalCopartnerFlagAndName(String copstatus)
	{
		return getBoFactory().getCopartnersBo().getNomalCopartnerFlagAndName(copstatus);
	}
	
	@Override
	public void insertFixedaccount(Fixedaccount data) throws XLCardRuntimeException
	{
		getBoFactory().getFixedaccountBo().insertFixedaccount(data);
	}
	
	@Override
	public void updateFixedaccount(Fixedaccount data) throws XLCardRuntimeException
	{
		getBoFactory().getFixedaccountBo().updateFixedaccount(data);
	}
	
	/**
	 * Id-array delete for fixed accounts. It declares XLCardRuntimeException, and the ids arrive
	 * as the same array the caller built or the varargs call created.
	 */
	@Override
	public void deleteFixedaccount(long... id) throws XLCardRuntimeException
	{
		getBoFactory().getFixedaccountBo().deleteFixedaccount(id);
	}
	
	@Override
	public Fixedaccount findFixedaccount(long id)
	{
		return getBoFactory().getFixedaccountBo().findFixedaccount(id);
	}
	
	@Override
	public List getFixedaccountByAccountNo(String accountNo)
	{
		return getBoFactory().getFixedaccountBo().getFixedaccountByAccountNo(accountNo);
	}
	
	/**
	 * Returns an int count for the filter. getFixedaccountView below takes a rowcount next to
	 * pagesize and pageno and accepts the same kind of filter object.
	 */
	@Override
	public int getFixedaccountViewCount(Fixedaccount idata)
	{
		return getBoFactory().getFixedaccountBo().getFixedaccountViewCount(idata);
	}
	
	/**
	 * All five arguments go through in declared order. orderfield is a plain String forwarded with
	 * no checking here, and the three int values are positional, so swapping pagesize and pageno
	 * still compiles.
	 */
	@Override
	public List<Fixedaccount> getFixedaccountView(Fixedaccount idata, String orderfield, int rowcount, int pagesize, int pageno)
	{
		return getBoFactory().getFixedaccountBo().getFixedaccountView(idata, orderfield, rowcount, pagesize, pageno);
	}
	
	/**
	 * Sheet-and-fliper paging for fixed accounts, beside the explicit count-and-view pair above.
	 * Both routes end in the fixedaccount business object.
	 */
	@Override
	public Sheet<Fixedaccount> queryFixedaccount(Fixedaccount idata, PagedFliper fliper) 
	{
		return getBoFactory().getFixedaccountBo().queryFixedaccount(idata, fliper);
	}
	
	@Override
	public void insertItems(Items data) throws XLCardRuntimeException
	{
		getBoFactory().getItemsBo().insertItems(data);
	}
	
	@Override
	public void updateItems(Items data) throws XLCardRuntimeException
	{
		getBoFactory().getItemsBo().updateItems(data);
	}
	
	@Override
	public void deleteItems(long... id) throws XLCardRuntimeException
	{
		getBoFactory().getItemsBo().deleteItems(id);
	}
	
	@Override
	public Items findItems(long id)
	{
		return getBoFactory().getItemsBo().findItems(id);
	}
	
	/**
	 * Raw-List lookup by item number. As with the other lookups by number, elements must be cast
	 * by the caller.
	 */
	@Override
	public List getItemsByItemNo(String itemNo)
	{
		return getBoFactory().getItemsBo().getItemsByItemNo(itemNo);
	}
	
	@Override
	public Sheet<Items> queryItems(Items idata, PagedFliper fliper) 
	{
		return getBoFactory().getItemsBo().queryItems(idata, fliper);
	}
	
	@Override
	public void insertChannels(Channels data) throws XLCardRuntimeException
	{
		getBoFactory().getChannelsBo().insertChannels(data);
	}
	
	@Override
	public void updateChannels(Channels data) throws XLCardRuntimeException
	{
		getBoFactory().getChannelsBo().updateChannels(data);
	}
	
	@Override
	public void deleteChannels(long... id) throws XLCardRuntimeException
	{
		getBoFactory().getChannelsBo().deleteChannels(id);
	}
	
	@Override
	public Channels findChannels(long id)
	{
		return getBoFactory().getChannelsBo().findChannels(id);
	}
	
	@Override
	public List getChannelsByChannelNo(String channelNo)
	{
		return getBoFactory().getChannelsBo().getChannelsByChannelNo(channelNo);
	}
	
	@Override
	public Sheet<Channels> queryChannels(Channels idata, PagedFliper fliper) 
	{
		return getBoFactory().getChannelsBo().queryChannels(idata, fliper);
	}
	
	/**
	 * Unlike most neighbouring inserts, this one declares no exception in its throws clause.
	 * Anything unchecked that the business object throws still propagates.
	 */
	@Override
	public void insertExtproductexchange(Extproductexchange data)
	{
		getBoFactory().getExtproductexchangeBo().insertExtproductexchange(data);
	}
	
	@Override
	public void updateExtproductexchange(Extproductexchange data)
	{
		getBoFactory().getExtproductexchangeBo().updateExtproductexchange(data);
	}
	
	@Override
	public void deleteExtproductexchange(long... id)
	{
		getBoFactory().getExtproductexchangeBo().deleteExtproductexchange(id);
	}
	
	@Override
	public Extproductexchange findExtproductexchange(long id)
	{
		return getBoFactory().getExtproductexchangeBo().findExtproductexchange(id);
	}
	
	/**
	 * Both arguments are Strings passed in the same positions, productNo then productType.
	 * Swapping them compiles, so the order must be kept by the caller.
	 */
	@Override
	public List getExtproductexchangeByExtProductNo(String productNo, String productType)
	{
		return getBoFactory().getExtproductexchangeBo().getExtproductexchangeByExtProductNo(productNo, productType);
	}
	
	@Override
	public Sheet<Extproductexchange> queryExtproductexchange(Extproductexchange idata, PagedFliper fliper) 
	{
		return getBoFactory().getExtproductexchangeBo().queryExtproductexchange(idata, fliper);
	}
	
	@Override
	public void insertDomains(Domains data) throws XLCardRuntimeException
	{
		getBoFactory().getDomainsBo().insertDomains(data);
	}
	
	@Override
	public void updateDomains(Domains data) throws XLCardRuntimeException
	{
		getBoFactory().getDomainsBo().updateDomains(data);
	}
	
	@Override
	public void deleteDomains(long... id) throws XLCardRuntimeException
	{
		getBoFactory().getDomainsBo().deleteDomains(id);
	}
	
	@Override
	public Domains findDomains(long id)
	{
		return getBoFactory().getDomainsBo().findDomains(id);
	}
	
	@Override
	public List getDomainsByDomainno(String domainno)
	{
		return getBoFactory().getDomainsBo().getDomainsByDomainno(domainno);
	}
	
	/**
	 * Lookup by domain name rather than number. Both lookups return raw Lists from the same
	 * domains business object.
	 */
	@Override
	public List getDomainsByDomainname(String domainname)
	{
		return getBoFactory().getDomainsBo().getDomainsByDomainname(domainname);
	}
	
	@Override
	public Sheet<Domains> queryDomains(Domains idata, PagedFliper fliper) 
	{
		return getBoFactory().getDomainsBo().queryDomains(idata, fliper);
	}

	/**
	 * Advertisement insert. It declares XLCardRuntimeException and forwards the Advs object as
	 * given.
	 */
	@Override
	public void insertAdvs(Advs data) throws XLCardRuntimeException {
			getBoFactory().getAdvsBo().insertAdvs(data);
	}
	
	@Override
	public void updateAdvs(Advs data) throws XLCardRuntimeException {
			getBoFactory().getAdvsBo().updateAdvs(data);
	}

	@Override
	public Advs getAdvsById(long seqid) {
		return getBoFactory().getAdvsBo().getAdvsById(seqid);
	}

	@Override
	public Advs findAdvs(Advs data) {
		return getBoFactory().getAdvsBo().findAdvs(data);
	}

	/**
	 * Varargs delete by seqid. The Advs-taking deleteAdvs below is a separate path that hands over
	 * the whole entity.
	 */
	@Override
	public void deleteAdvsById(long...seqids) {
		getBoFactory().getAdvsBo().deleteAdvsById(seqids);
	}

	@Override
	public void deleteAdvs(Advs data) {
		getBoFactory().getAdvsBo().deleteAdvs(data);
	}

	@Override
	public List<Advs> getAllAdvs() {
		return getBoFactory().getAdvsBo().getAllAdvs();
	}

	/**
	 * num, domainid and advtype go through in order. getAdvsInDomains near the end is the form
	 * that takes arrays of domains and types.
	 */
	@Override
	public List<Advs> getAdvsByType(int num,String domainid,String advtype) {
		return getBoFactory().getAdvsBo().getAdvsByType(num,domainid,advtype);
	}

	@Override
	public Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper) {
		return getBoFactory().getAdvsBo().queryAdvs(data, fliper);
	}
	
	@Override
	public Placards getPlacardsById(long seqid) {
		return getBoFactory().getPlacardsBo().getPlacardsById(seqid);
	}

	@Override
	public Placards findPlacards(Placards data) {
		return getBoFactory().getPlacardsBo().findPlacards(data);
	}

	@Override
	public void insertPlacards(Placards data) {
		getBoFactory().getPlacardsBo().insertPlacards(data);
	}

	@Override
	public void updatePlacards(Placards data) {
		getBoFactory().getPlacardsBo().updatePlacards(data);
	}

	@Override
	public void deletePlacardsById(long...seqids) {
		getBoFactory().getPlacardsBo().deletePlacardsById(seqids);
	}

	@Override
	public void deletePlacards(Placards data) {
		getBoFactory().getPlacardsBo().deletePlacards(data);
	}

	/**
	 * Extra int top travels with the filter and fliper. It is the only placard query here taking
	 * more than those two, and what it limits is set by the placards business object.
	 */
	@Override
	public Sheet<Placards> queryPlacards(Placards data, PagedFliper fliper,int top) {
		return getBoFactory().getPlacardsBo().queryPlacards(data, fliper,top);
	}

	@Override
	public List<Placards> getAllPlacards() {
		return getBoFactory().getPlacardsBo().getAllPlacards();
	}

	@Override
	public List<Placards> getPlacardByPlacardId(String id) {
		return getBoFactory().getPlacardsBo().getPlacardByPlacardId(id);
	}

	/**
	 * Forwards an int card type id and then two Strings. The two Strings can be swapped without a
	 * compile error, so their order must be kept by hand.
	 */
	@Override
	public List<Placards> getPlacardsByCardType(int cardtypeid, String keywordplacardType,String keyDomian) {
		return getBoFactory().getPlacardsBo().getPlacardsByCardType(cardtypeid,keywordplacardType,keyDomian);
	}

	/**
	 * Start of the page-generation group: index placards, help list, content, placards,
	 * activities, index and bank pages. Each of these runs inside the placards business object,
	 * declares the checked Exception and takes no arguments, so any input they use comes from that
	 * object.
	 */
	@Override
	public void generateIndexPlacardsPages() throws Exception {
		getBoFactory().getPlacardsBo().generateIndexPlacardsPages();
	}
	@Override
	public void generateHelpListPages() throws Exception {
		getBoFactory().getPlacardsBo().generateHelpListPages();
	}
	
	@Override
	public void generatePlacardsContentPages() throws Exception {
		getBoFactory().getPlacardsBo().generatePlacardsContentPages();
	}

	@Override
	public void generatePlacardsPages() throws Exception {
		getBoFactory().getPlacardsBo().generatePlacardsPages();
	}

	@Override
	public void generateActivitiesPages() throws Exception {
		getBoFactory().getPlacardsBo().generateActivitiesPages();
	}
	@Override
	public void generateIndexPages() throws Exception{
		getBoFactory().getPlacardsBo().generateIndexPages();
	}
	@Override
	public void generateBankPages() throws Exception {
		getBoFactory().getPlacardsBo().generateBankPages();
	}

	/**
	 * Make-card record insert. It declares XLCardRuntimeException and passes the Makecard
	 * unchanged.
	 */
	@Override
	public void insertMakecard(Makecard data) throws XLCardRuntimeException
	{
		getBoFactory().getMakecardBo().insertMakecard(data);
	}
	
	@Override
	public void updateMakecard(Makecard data) throws XLCardRuntimeException
	{
		getBoFactory().getMakecardBo().updateMakecard(data);
	}
	
	@Override
	public void deleteMakecard(long... id) throws XLCardRuntimeException
	{
		getBoFactory().getMakecardBo().deleteMakecard(id);
	}
	
	@Override
	public Makecard findMakecard(long id)
	{
		return getBoFactory().getMakecardBo().findMakecard(id);
	}
	
	@Override
	public List getMakecardByMakeId(String makeId)
	{
		return getBoFactory().getMakecardBo().getMakecardByMakeId(makeId);
	}
	
	@Override
	public Sheet<Makecard> queryMakecard(Makecard idata, PagedFliper fliper) 
	{
		return getBoFactory().getMakecardBo().queryMakecard(idata, fliper);
	}
	
	/**
	 * Passes a batch number and a seqid, in that order, to the makecard business object and
	 * returns its int. The seqid is a primitive long, so it can never be null.
	 */
	@Override
	public int getBatchNumUsed(String frombatchno,long seqidexcept)
	{
		return getBoFactory().getMakecardBo().getBatchNumUsed(frombatchno, seqidexcept);
	}

	@Override
	public void insertCards(Cards data) throws XLCardRuntimeException
	{
		getBoFactory().getCardsBo().insertCards(data);
	}
	
	@Override
	public void updateCards(Cards data) throws XLCardRuntimeException
	{
		getBoFactory().getCardsBo().updateCards(data);
	}
	
	@Override
	public void deleteCards(long... id) throws XLCardRuntimeException
	{
		getBoFactory().getCardsBo().deleteCards(id);
	}
	
	@Override
	public Cards findCards(long id)
	{
		return getBoFactory().getCardsBo().findCards(id);
	}
	
	@Override
	public Sheet<Cards> queryCards(Cards idata, PagedFliper fliper) 
	{
		return getBoFactory().getCardsBo().queryCards(idata, fliper);
	}
	
	/**
	 * Spans two entities in one call: a Makecard and a Copcardapply go together to the cards
	 * business object. Any coupling between card creation and the application record happens
	 * inside that single call.
	 */
	@Override
	public void makecardBatch(Makecard makecardData,Copcardapply copcardapplyData)
	{
		getBoFactory().getCardsBo().makecardBatch(makecardData, copcardapplyData);
	}
	
	/**
	 * Overloaded with findCardenabled(long) further down. An int or long argument such as
	 * findCardenabled(5) picks the id version by widening, and a Cardenabled argument picks this
	 * one.
	 */
	@Override
	public Cardenabled findCardenabled(Cardenabled data) {
		return getBoFactory().getCardenabledBo().findCardenabled(data);
	}

	/**
	 * Lookup by card number string, a third way to reach an enabled-card record besides the id and
	 * the example object.
	 */
	@Override
	public Cardenabled getCardenabledByCardNo(String cardNo)
	{
		return getBoFactory().getCardenabledBo().getCardenabledByCardNo(cardNo);
	}
	
	@Override
	public void insertCardenabled(Cardenabled data) {
			getBoFactory().getCardenabledBo().insertCardenabled(data);
	}
	
	@Override
	public void updateCardenabled(Cardenabled data) {
			getBoFactory().getCardenabledBo().updateCardenabled(data);
	}
		/**
		 * Forwards the enabled-card record and a Carddefered together to the card enabled business
		 * object, not to the carddefered one.
		 */
		@Override
	public void updateChgValidateAll(Cardenabled idata, Carddefered data) {
		getBoFactory().getCardenabledBo().updateChgValidateAll(idata, data);
	}
	
	@Override
	public void deleteCardenabled(long...id) {
		getBoFactory().getCardenabledBo().deleteCardenabled(id);
	}

	@Override
	public Cardenabled findCardenabled(long seqid) {
		return getBoFactory().getCardenabledBo().findCardenabled(seqid);
	}

	@Override
	public Sheet<Cardenabled> queryCardenabled(Cardenabled data, PagedFliper fliper) {
		return getBoFactory().getCardenabledBo().queryCardenabled(data, fliper);
	}
	/**
	 * A list of Cards plus one Cardenabled go through unchanged. An empty list is passed on as is,
	 * so the zero-card case is decided by the business object.
	 */
	@Override
	public void doEnable(List<Cards> dataList, Cardenabled newEnabledData) 
	{
		getBoFactory().getCardenabledBo().doEnable(dataList, newEnabledData);
	}
	
	/**
	 * Takes already enabled records, a List<Cardenabled>, rather than the Cards that doEnable
	 * takes.
	 */
	@Override
	public void doNotEnable(List<Cardenabled> dataList) 
	{
		getBoFactory().getCardenabledBo().doNotEnable(dataList);
	}
	
	/**
	 * The Carddefered comes first and the ids last, because a varargs parameter must be the final
	 * one. doChgValidate(d, 1L, 2L) sends the array {1, 2}; doChgValidate(d) sends an empty array.
	 */
	@Override
	public void doChgValidate(Carddefered newData, long... seqids) 
	{
		getBoFactory().getCardenabledBo().doChgValidate(newData, seqids);
	}
	/**
	 * Variant without ids: only the Carddefered is forwarded, and the set of records affected is
	 * chosen by the business object.
	 */
	@Override
	public void doChgValidateAll(Carddefered idata) {
		getBoFactory().getCardenabledBo().doChgValidateAll(idata);
	}
	/**
	 * Hands the enabled record and a Cardfroze to the card enabled business object in one call, so
	 * the two entities are dealt with together there.
	 */
	@Override
	public void doEnabled2Froze(Cardenabled data, Cardfroze cardfroze) {
		getBoFactory().getCardenabledBo().doEnabled2Froze(data, cardfroze);
	}
	/**
	 * Operator name and IP are plain Strings forwarded after the card. They are positional, so
	 * createoper must come before createip; swapping them still compiles.
	 */
	@Override
	public void donewEnable(Cards data, String createoper, String createip) {
		getBoFactory().getCardenabledBo().donewEnable(data, createoper, createip);
	}

	/**
	 * Deferral record insert. It declares XLCardRuntimeException and forwards the record as given.
	 */
	@Override
	public void insertCarddefered(Carddefered data) throws XLCardRuntimeException {
			getBoFactory().getCarddeferedBo().insertCarddefered(data);
	}
	
	@Override
	public void updateCarddefered(Carddefered data) throws XLCardRuntimeException {
			getBoFactory().getCarddeferedBo().updateCarddefered(data);
	}
	
	@Override
	public void deleteCarddefered(long...id) throws XLCardRuntimeException {
		getBoFactory().getCarddeferedBo().deleteCarddefered(id);
	}

	@Override
	public Carddefered findCarddefered(long seqid) {
		return getBoFactory().getCarddeferedBo().findCarddefered(seqid);
	}

	@Override
	public Sheet<Carddefered> queryCarddefered(Carddefered data, PagedFliper fliper) {
		return getBoFactory().getCarddeferedBo().queryCarddefered(data, fliper);
	}

	@Override
	public Carddefered findCarddefered(Carddefered data) {
		return getBoFactory().getCarddeferedBo().findCarddefered(data);
	}

	@Override
	public Carddefered getCarddeferedById(long seqid) {
		return getBoFactory().getCarddeferedBo().getCarddeferedById(seqid);
	}
	
	/**
	 * Cancellation record insert, with the same forwarding pattern as the deferral and freeze
	 * families around it.
	 */
	@Override
	public void insertCardcanceled(Cardcanceled data) throws XLCardRuntimeException {
			getBoFactory().getCardcanceledBo().insertCardcanceled(data);
	}
	
	@Override
	public void updateCardcanceled(Cardcanceled data) throws XLCardRuntimeException {
			getBoFactory().getCardcanceledBo().updateCardcanceled(data);
	}
	
	@Override
	public void deleteCardcanceled(long...id) throws XLCardRuntimeException {
		getBoFactory().getCardcanceledBo().deleteCardcanceled(id);
	}

	@Override
	public Cardcanceled findCardcanceled(long seqid) {
		return getBoFactory().getCardcanceledBo().findCardcanceled(seqid);
	}

	@Override
	public Sheet<Cardcanceled> queryCardcanceled(Cardcanceled data, PagedFliper fliper) {
		return getBoFactory().getCardcanceledBo().queryCardcanceled(data, fliper);
	}

	@Override
	public Cardcanceled findCardcanceled(Cardcanceled data) {
		return getBoFactory().getCardcanceledBo().findCardcanceled(data);
	}

	@Override
	public Cardcanceled getCardcanceledById(long seqid) {
		return getBoFactory().getCardcanceledBo().getCardcanceledById(seqid);
	}
	
	@Override
	public void insertCardfroze(Cardfroze data) throws XLCardRuntimeException {
			getBoFactory().getCardfrozeBo().insertCardfroze(data);
	}
	
	@Override
	public void updateCardfroze(Cardfroze data) throws XLCardRuntimeException {
			getBoFactory().getCardfrozeBo().updateCardfroze(data);
	}
	
	@Override
	public void deleteCardfroze(long...id) throws XLCardRuntimeException {
		getBoFactory().getCardfrozeBo().deleteCardfroze(id);
	}

	@Override
	public Cardfroze findCardfroze(long seqid) {
		return getBoFactory().getCardfrozeBo().findCardfroze(seqid);
	}

	@Override
	public Sheet<Cardfroze> queryCardfroze(Cardfroze data, PagedFliper fliper) {
		return getBoFactory().getCardfrozeBo().queryCardfroze(data, fliper);
	}

	/**
	 * Id form of the frozen-to-enabled move. A long or int literal selects this overload; the
	 * Cardfroze form appears a few methods down. Both end in the card froze business object.
	 */
	@Override
	public void doFroze2Enabled(long cardfrozeid)
	{
		getBoFactory().getCardfrozeBo().doFroze2Enabled(cardfrozeid);
	}

	/**
	 * Id form of the frozen-to-payed move. The Cardpayed carries the payment side, and its
	 * overload with a Cardfroze object follows below.
	 */
	@Override
	public void doFroze2Payed(long cardfrozeid, Cardpayed cardpayed)
	{
		getBoFactory().getCardfrozeBo().doFroze2Payed(cardfrozeid, cardpayed);
	}
	/**
	 * Object form of the frozen-to-enabled move, chosen when a Cardfroze is passed instead of an
	 * id.
	 */
	@Override
	public void doFroze2Enabled(Cardfroze cardfroze)
	{
		getBoFactory().getCardfrozeBo().doFroze2Enabled(cardfroze);
	}
	@Override
	public void doFroze2Payed(Cardfroze cardfroze, Cardpayed cardpayed)
	{
		getBoFactory().getCardfrozeBo().doFroze2Payed(cardfroze, cardpayed);
	}

	@Override
	public Cardfroze findCardfroze(Cardfroze cardfrozeparam) {
		return getBoFactory().getCardfrozeBo().findCardfroze(cardfrozeparam);
	}

	@Override
	public Cardfroze getCardfrozeById(long seqid) {
		return getBoFactory().getCardfrozeBo().getCardfrozeById(seqid);
	}

	@Override
	public void insertCardpayed(Cardpayed data) throws XLCardRuntimeException {
			getBoFactory().getCardpayedBo().insertCardpayed(data);
	}
	
	@Override
	public void updateCardpayed(Cardpayed data) throws XLCardRuntimeException {
			getBoFactory().getCardpayedBo().updateCardpayed(data);
	}
	
	@Override
	public void deleteCardpayed(long...id) throws XLCardRuntimeException {
		getBoFactory().getCardpayedBo().deleteCardpayed(id);
	}

	@Override
	public Cardpayed findCardpayed(long seqid) {
		return getBoFactory().getCardpayedBo().findCardpayed(seqid);
	}

	@Override
	public Sheet<Cardpayed> queryCardpayed(Cardpayed data, PagedFliper fliper) {
		return getBoFactory().getCardpayedBo().queryCardpayed(data, fliper);
	}
	
	/**
	 * Id creation for pay applications. It declares XLCardRuntimeException and, unlike
	 * createApplyNoteCd, adds no locking here.
	 */
	@Override
    public String createApplyId() throws XLCardRuntimeException {
    	return getBoFactory().getCardpayedBo().createApplyId();
    }

	@Override
	public Cardpayed findCardpayed(Cardpayed cardpayed)
	{
		return getBoFactory().getCardpayedBo().findCardpayed(cardpayed);
	}
	
	@Override
	public Cardpayed getCardpayedById(long seqid)
	{
		return getBoFactory().getCardpayedBo().getCardpayedById(seqid);
	}

	@Override
	public void insertCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
			getBoFactory().getCardpayedhisBo().insertCardpayedhis(data);
	}
	
	@Override
	public void updateCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
			getBoFactory().getCardpayedhisBo().updateCardpayedhis(data);
	}

	@Override
	public void deleteCardpayedhisById(long... seqids)
			throws XLCardRuntimeException {
		getBoFactory().getCardpayedhisBo().deleteCardpayedhisById(seqids);
	}

	@Override
	public void deleteCardpayedhis(Cardpayedhis data)
			throws XLCardRuntimeException {
		getBoFactory().getCardpayedhisBo().deleteCardpayedhis(data);
	}

	@Override
	public Sheet<Cardpayedhis> queryCardpayedhis(Cardpayedhis data,
			PagedFliper fliper) {
		return getBoFactory().getCardpayedhisBo().queryCardpayedhis(data, fliper);
	}

	@Override
	public Cardpayedhis findCardpayedhis(Cardpayedhis data) {
		return getBoFactory().getCardpayedhisBo().findCardpayedhis(data);
	}

	@Override
	public Cardpayedhis getCardpayedhisById(long seqid) {
		return getBoFactory().getCardpayedhisBo().getCardpayedhisById(seqid);
	}
	
	/**
	 * The applytime String comes first, ahead of the filter and fliper. This is a separate method
	 * from queryCardpayedhis rather than an overload, so both can be used with the same filter.
	 */
	@Override
	public Sheet<Cardpayedhis> queryCardpayedhis2(String applytime,Cardpayedhis data, PagedFliper fliper) 
	{
		return getBoFactory().getCardpayedhisBo().queryCardpayedhis2(applytime, data, fliper);
	}

	@Override
	public void insertCardpaylog(Cardpaylog data) throws XLCardRuntimeException 
	{
		getBoFactory().getCardpaylogBo().insertCardpaylog(data);
	}
	
	@Override
	public void updateCardpaylog(Cardpaylog data) throws XLCardRuntimeException 
	{
		getBoFactory().getCardpaylogBo().updateCardpaylog(data);
	}
	
	@Override
	public void deleteCardpaylog(long... id) throws XLCardRuntimeException 
	{
		getBoFactory().getCardpaylogBo().deleteCardpaylog(id);
	}
	
	@Override
	public Cardpaylog findCardpaylog(long id) 
	{
		return getBoFactory().getCardpaylogBo().findCardpaylog(id);
	}
	
	@Override
	public Sheet<Cardpaylog> queryCardpaylog(Cardpaylog idata, PagedFliper fliper) 
	{
		return getBoFactory().getCardpaylogBo().queryCardpaylog(idata, fliper);
	}
	
	@Override
	public void insertCardpayloghistory(Cardpayloghistory data) throws XLCardRuntimeException 
	{
		getBoFactory().getCardpayloghistoryBo().insertCardpayloghistory(data);
	}
	
	@Override
	public void updateCardpayloghistory(Cardpayloghistory data) throws XLCardRuntimeException 
	{
		getBoFactory().getCardpayloghistoryBo().updateCardpayloghistory(data);
	}
	
	@Override
	public void deleteCardpayloghistory(long... id) throws XLCardRuntimeException 
	{
		getBoFactory().getCardpayloghistoryBo().deleteCardpayloghistory(id);
	}
	
	@Override
	public Cardpayloghistory findCardpayloghistory(long id) 
	{
		return getBoFactory().getCardpayloghistoryBo().findCardpayloghistory(id);
	}
	
	@Override
	public Sheet<Cardpayloghistory> queryCardpayloghistory(Cardpayloghistory idata, PagedFliper fliper) 
	{
		return getBoFactory().getCardpayloghistoryBo().queryCardpayloghistory(idata, fliper);
	}
	
	/**
	 * Partner-level freeze record insert, kept apart from the card-level Cardfroze family above;
	 * it goes to its own business object.
	 */
	@Override
	public void insertCopcardfroze(Copcardfroze data)
			throws XLCardRuntimeException {
		getBoFactory().getCopcardfrozeBo().insertCopcardfroze(data);
	}

	@Override
	public void updateCopcardfroze(Copcardfroze data)
			throws XLCardRuntimeException {
		getBoFactory().getCopcardfrozeBo().updateCopcardfroze(data);
	}

	@Override
	public void deleteCopcardfroze(long... id) throws XLCardRuntimeException {
		getBoFactory().getCopcardfrozeBo().deleteCopcardfroze(id);
	}

	@Override
	public Copcardfroze findCopcardfroze(long id) {
		return getBoFactory().getCopcardfrozeBo().findCopcardfroze(id);
	}

	@Override
	public Sheet<Copcardfroze> queryCopcardfroze(Copcardfroze idata,
			PagedFliper fliper) {
		return getBoFactory().getCopcardfrozeBo().queryCopcardfroze(idata, fliper);
	}

	/**
	 * Forwards a List<Cardenabled> together with one Copcardfroze. An empty list is passed on
	 * untouched.
	 */
	@Override
	public void doFrozeCard(List<Cardenabled> cardenabledlist,
			Copcardfroze newData) {
		getBoFactory().getCopcardfrozeBo().doFrozeCard(cardenabledlist, newData);
	}

	/**
	 * Single-card counterpart of doFrozeCard. Operator and IP follow the card as two positional
	 * Strings.
	 */
	@Override
	public void doNewFrozeCard(Cardenabled cardenabled, String createoper,
			String createip) {
		getBoFactory().getCopcardfrozeBo().doNewFrozeCard(cardenabled, createoper, createip);
	}

	/**
	 * Unfreeze takes Copcardfroze records, not Cardenabled ones, plus one Copcardfroze, and
	 * forwards both unchanged.
	 */
	@Override
	public void doUnfrozeCard(List<Copcardfroze> copcardfrozelist,
			Copcardfroze newData) {
		getBoFactory().getCopcardfrozeBo().doUnfrozeCard(copcardfrozelist, newData);
	}

	@Override
	public void doNewUnfrozeCard(Copcardfroze copcardfroze,
			String createoper, String createip) {
		getBoFactory().getCopcardfrozeBo().doNewUnfrozeCard(copcardfroze, createoper, createip);
	}

	/**
	 * Freeze log insert, handled by a log business object separate from the freeze records
	 * themselves.
	 */
	@Override
	public void insertCopcardfrozelog(Copcardfrozelog data)
			throws XLCardRuntimeException {
		getBoFactory().getCopcardfrozelogBo().insertCopcardfrozelog(data);
	}

	@Override
	public void updateCopcardfrozelog(Copcardfrozelog data)
			throws XLCardRuntimeException {
		getBoFactory().getCopcardfrozelogBo().updateCopcardfrozelog(data);
	}

	@Override
	public void deleteCopcardfrozelog(long... id) throws XLCardRuntimeException {
		getBoFactory().getCopcardfrozelogBo().deleteCopcardfrozelog(id);
	}

	@Override
	public Copcardfrozelog findCopcardfrozelog(long id) {
		return getBoFactory().getCopcardfrozelogBo().findCopcardfrozelog(id);
	}

	@Override
	public Sheet<Copcardfrozelog> queryCopcardfrozelog(Copcardfrozelog idata,
			PagedFliper fliper) {
		return getBoFactory().getCopcardfrozelogBo().queryCopcardfrozelog(idata, fliper);
	}

	@Override
	public Copbizchannelapply getCopbizchannelapplyById(long seqid) {
		return getBoFactory().getCopbizchannelapplyBo().getCopbizchannelapplyById(seqid);
	}

	@Override
	public Copbizchannelapply findCopbizchannelapply(Copbizchannelapply data) {
		return getBoFactory().getCopbizchannelapplyBo().findCopbizchannelapply(data);
	}

	@Override
	public void insertCopbizchannelapply(Copbizchannelapply data) {
		getBoFactory().getCopbizchannelapplyBo().insertCopbizchannelapply(data);
	}

	@Override
	public void updateCopbizchannelapply(Copbizchannelapply data) {
		getBoFactory().getCopbizchannelapplyBo().updateCopbizchannelapply(data);
	}

	@Override
	public void deleteCopbizchannelapplyById(long...seqids) {
		getBoFactory().getCopbizchannelapplyBo().deleteCopbizchannelapplyById(seqids);
	}

	@Override
	public void deleteCopbizchannelapply(Copbizchannelapply data) {
		getBoFactory().getCopbizchannelapplyBo().deleteCopbizchannelapply(data);
	}

	@Override
	public Sheet<Copbizchannelapply> queryCopbizchannelapply(
			Copbizchannelapply data, PagedFliper fliper) {
		return getBoFactory().getCopbizchannelapplyBo().queryCopbizchannelapply(data, fliper);
	}

	@Override
	public Copbizchannel getCopbizchannelById(long seqid) {
		return getBoFactory().getCopbizchannelBo().getCopbizchannelById(seqid);
	}

	@Override
	public Copbizchannel findCopbizchannel(Copbizchannel data) {
		return getBoFactory().getCopbizchannelBo().findCopbizchannel(data);
	}

	@Override
	public void insertCopbizchannel(Copbizchannel data) {
		getBoFactory().getCopbizchannelBo().insertCopbizchannel(data);
	}

	@Override
	public void updateCopbizchannel(Copbizchannel data) {
		getBoFactory().getCopbizchannelBo().updateCopbizchannel(data);
	}

	@Override
	public void deleteCopbizchannelById(long...seqids) {
		getBoFactory().getCopbizchannelBo().deleteCopbizchannelById(seqids);
	}

	@Override
	public void deleteCopbizchannel(Copbizchannel data) {
		getBoFactory().getCopbizchannelBo().deleteCopbizchannel(data);
	}

	@Override
	public Sheet<Copbizchannel> queryCopbizchannel(
			Copbizchannel data, PagedFliper fliper) {
		return getBoFactory().getCopbizchannelBo().queryCopbizchannel(data, fliper);
	}

	/**
	 * Takes only the channel. Unlike doFreeze for partners there is no boolean argument, so the
	 * direction is not chosen here.
	 */
	@Override
	public void doBizchannelFreeze(Copbizchannel data) {
		getBoFactory().getCopbizchannelBo().doBizchannelFreeze(data);
	}
	/**
	 * Returns a Copbizchannel produced by the business object, which may be a different instance
	 * from the one passed in. doCopbizchannelThunder2 near the end calls a separate business
	 * method with the same signature.
	 */
	@Override
	public Copbizchannel doCopbizchannelThunder(Copbizchannel data) {
		return getBoFactory().getCopbizchannelBo().doCopbizchannelThunder(data);
	}
	/**
	 * The amount is a double computed by the business object. As a binary floating value, amounts
	 * such as 0.1 are not stored exactly, so callers comparing or summing it should allow for
	 * rounding.
	 */
	@Override
	public double getCopbizchannelMaxcanuse(Copbizchannel data) {
		return getBoFactory().getCopbizchannelBo().getCopbizchannelMaxcanuse(data);
	}
	
	/**
	 * The whole Copbizchannel is forwarded; which of its fields the change uses is decided by the
	 * business object.
	 */
	@Override
	public void doChangePwd(Copbizchannel data) {
		getBoFactory().getCopbizchannelBo().doChangePwd(data);
	}

	@Override
	public void insertExt99bill(Ext99bill data)
			throws XLCardRuntimeException {
		getBoFactory().getExt99billBo().insertExt99bill(data);
	}

	@Override
	public void updateExt99bill(Ext99bill data)
			throws XLCardRuntimeException {
		getBoFactory().getExt99billBo().updateExt99bill(data);
	}

	@Override
	public void deleteExt99bill(long... id)
			throws XLCardRuntimeException {
		getBoFactory().getExt99billBo().deleteExt99bill(id);
	}

	@Override
	public Ext99bill findExt99bill(long id) {
		return getBoFactory().getExt99billBo().findExt99bill(id);
	}

	@Override
	public List<Ext99bill> getExt99billByOrderId(String orderId) {
		return getBoFactory().getExt99billBo().getExt99billByOrderId(orderId);
	}

	@Override
	public Sheet<Ext99bill> queryExt99bill(Ext99bill idata,
			PagedFliper fliper) {
		return getBoFactory().getExt99billBo().queryExt99bill(idata, fliper);
	}

	/**
	 * Order id creation for this payment family. It declares XLCardRuntimeException and adds no
	 * locking here.
	 */
	@Override
	public String createExt99billOrderId()
			throws XLCardRuntimeException {
		return getBoFactory().getExt99billBo().createExt99billOrderId();
	}

	/**
	 * Takes a filter Ext99bill and returns a List; how "last" is chosen is up to the business
	 * object.
	 */
	@Override
	public List<Ext99bill> getLastExt99bill(Ext99bill data) 
	{
		return getBoFactory().getExt99billBo().getLastExt99bill(data);
	}

	@Override
	public void insertExt99billok(Ext99billok data)
			throws XLCardRuntimeException {
		getBoFactory().getExt99billokBo().insertExt99billok(data);
	}

	@Override
	public void updateExt99billok(Ext99billok data)
			throws XLCardRuntimeException {
		getBoFactory().getExt99billokBo().updateExt99billok(data);
	}

	@Override
	public void deleteExt99billok(long... id)
			throws XLCardRuntimeException {
		getBoFactory().getExt99billokBo().deleteExt99billok(id);
	}

	@Override
	public Ext99billok findExt99billok(long id) {
		return getBoFactory().getExt99billokBo().findExt99billok(id);
	}

	@Override
	public Sheet<Ext99billok> queryExt99billok(Ext99billok idata,
			PagedFliper fliper) {
		return getBoFactory().getExt99billokBo().queryExt99billok(idata, fliper);
	}

	/**
	 * History records for this payment family have their own business object, separate from the
	 * one for plain Ext99billok records.
	 */
	@Override
	public Ext99billokhis getExt99billokhisById(long seqid) {
		return getBoFactory().getExt99billokhisBo().getExt99billokhisById(seqid);
	}

	@Override
	public Ext99billokhis findExt99billokhis(Ext99billokhis data) {
		return getBoFactory().getExt99billokhisBo().findExt99billokhis(data);
	}

	@Override
	public void insertExt99billokhis(Ext99billokhis data) {
		getBoFactory().getExt99billokhisBo().insertExt99billokhis(data);
	}

	@Override
	public void updateExt99billokhis(Ext99billokhis data) {
		getBoFactory().getExt99billokhisBo().updateExt99billokhis(data);
	}

	@Override
	public void deleteExt99billokhisById(long...seqids) {
		getBoFactory().getExt99billokhisBo().deleteExt99billokhisById(seqids);
	}

	@Override
	public void deleteExt99billokhis(Ext99billokhis data) {
		getBoFactory().getExt99billokhisBo().deleteExt99billokhis(data);
	}

	@Override
	public Sheet<Ext99billokhis> queryExt99billokhis(Ext99billokhis data,
			PagedFliper fliper) {
		return getBoFactory().getExt99billokhisBo().queryExt99billokhis(data, fliper);
	}
	
	/**
	 * Recharge log insert for this payment family. It declares XLCardRuntimeException.
	 */
	@Override
	public void insertExt99billrechargelog(Ext99billrechargelog data)
			throws XLCardRuntimeException {
		getBoFactory().getExt99billrechargelogBo().insertExt99billrechargelog(data);
	}

	@Override
	public void updateExt99billrechargelog(Ext99billrechargelog data)
			throws XLCardRuntimeException {
		getBoFactory().getExt99billrechargelogBo().updateExt99billrechargelog(data);
	}

	@Override
	public void deleteExt99billrechargelog(long... id)
			throws XLCardRuntimeException {
		getBoFactory().getExt99billrechargelogBo().deleteExt99billrechargelog(id);
	}

	@Override
	public Ext99billrechargelog findExt99billrechargelog(long id) {
		return getBoFactory().getExt99billrechargelogBo().findExt99billrechargelog(id);
	}

	@Override
	public Sheet<Ext99billrechargelog> queryExt99billrechargelog(
			Ext99billrechargelog idata, PagedFliper fliper) {
		return getBoFactory().getExt99billrechargelogBo().queryExt99billrechargelog(idata, fliper);
	}
	
	/**
	 * Partner pay application lookup by id. As with the other getXxxById methods, the long id is a
	 * primitive and cannot be null.
	 */
	@Override
	public Coppayapply getCoppayapplyById(long seqid) {
		return getBoFactory().getCoppayapplyBo().getCoppayapplyById(seqid);
	}

	@Override
	public Coppayapply findCoppayapply(Coppayapply data) {
		return getBoFactory().getCoppayapplyBo().findCoppayapply(data);
	}

	@Override
	public void insertCoppayapply(Coppayapply data) {
		getBoFactory().getCoppayapplyBo().insertCoppayapply(data);
	}

	@Override
	public void updateCoppayapply(Coppayapply data) {
		getBoFactory().getCoppayapplyBo().updateCoppayapply(data);
	}

	@Override
	public void deleteCoppayapplyById(long...seqids) {
		getBoFactory().getCoppayapplyBo().deleteCoppayapplyById(seqids);
	}

	@Override
	public void deleteCoppayapply(Coppayapply data) {
		getBoFactory().getCoppayapplyBo().deleteCoppayapply(data);
	}

	@Override
	public Sheet<Coppayapply> queryCoppayapply(
			Coppayapply data, PagedFliper fliper) {
		return getBoFactory().getCoppayapplyBo().queryCoppayapply(data, fliper);
	}

	@Override
	public Bcthunderapply getBcthunderapplyById(long seqid) {
		return getBoFactory().getBcthunderapplyBo().getBcthunderapplyById(seqid);
	}

	@Override
	public Bcthunderapply findBcthunderapply(Bcthunderapply data) {
		return getBoFactory().getBcthunderapplyBo().findBcthunderapply(data);
	}

	@Override
	public void insertBcthunderapply(Bcthunderapply data) {
		getBoFactory().getBcthunderapplyBo().insertBcthunderapply(data);
	}

	@Override
	public void updateBcthunderapply(Bcthunderapply data) {
		getBoFactory().getBcthunderapplyBo().updateBcthunderapply(data);
	}

	@Override
	public void deleteBcthunderapplyById(long...seqids) {
		getBoFactory().getBcthunderapplyBo().deleteBcthunderapplyById(seqids);
	}

	@Override
	public void deleteBcthunderapply(Bcthunderapply data) {
		getBoFactory().getBcthunderapplyBo().deleteBcthunderapply(data);
	}

	@Override
	public Sheet<Bcthunderapply> queryBcthunderapply(
			Bcthunderapply data, PagedFliper fliper) {
		return getBoFactory().getBcthunderapplyBo().queryBcthunderapply(data, fliper);
	}
	/**
	 * The call-prefixed methods form a separate set beside insert, update and delete. Each reaches
	 * a different business method, so choosing callInsert over insert changes which code runs.
	 */
	@Override
	public void callInsertBcthunderapply(Bcthunderapply data) {
		getBoFactory().getBcthunderapplyBo().callInsertBcthunderapply(data);
	}
	@Override
	public void callDeleteBcthunderapplyById(long...seqids) {
		getBoFactory().getBcthunderapplyBo().callDeleteBcthunderapplyById(seqids);
	}
	@Override
	public void callUpdateBcthunderapply(Bcthunderapply data) {
		getBoFactory().getBcthunderapplyBo().callUpdateBcthunderapply(data);
	}
	/**
	 * updateBcthunderapply2 is a distinct business method from updateBcthunderapply, not an
	 * overload; the two take the same argument type.
	 */
	@Override
	public void updateBcthunderapply2(Bcthunderapply data) {
		getBoFactory().getBcthunderapplyBo().updateBcthunderapply2(data);
	}
	
	@Override
	public Copcashtrans getCopcashtransById(long seqid) {
		return getBoFactory().getCopcashtransBo().getCopcashtransById(seqid);
	}

	@Override
	public Copcashtrans findCopcashtrans(Copcashtrans data) {
		return getBoFactory().getCopcashtransBo().findCopcashtrans(data);
	}

	@Override
	public void insertCopcashtrans(Copcashtrans data) {
		getBoFactory().getCopcashtransBo().insertCopcashtrans(data);
	}

	@Override
	public void updateCopcashtrans(Copcashtrans data) {
		getBoFactory().getCopcashtransBo().updateCopcashtrans(data);
	}

	@Override
	public void deleteCopcashtransById( long... seqids) {
		getBoFactory().getCopcashtransBo().deleteCopcashtransById(seqids);
	}

	@Override
	public void deleteCopcashtrans(Copcashtrans data) {
		getBoFactory().getCopcashtransBo().deleteCopcashtrans(data);
	}

	@Override
	public Sheet<Copcashtrans> queryCopcashtrans(
			Copcashtrans data, PagedFliper fliper) {
		return getBoFactory().getCopcashtransBo().queryCopcashtrans(data, fliper);
	}
	
    /**
     * Returns a Copcashmessage rather than the transaction itself, so the outcome of the consume
     * is reported through that message object.
     */
    @Override
	public Copcashmessage doCopcashconsume(Copcashtrans data) {
		return getBoFactory().getCopcashtransBo().doCopcashconsume(data);
	}
    /**
     * Returns a double computed from the Copcashtrans filter by the cash transaction business
     * object.
     */
    @Override 
    public double queryFinancetat(Copcashtrans data){
    	return getBoFactory().getCopcashtransBo().queryFinancetat(data);
    }

	@Override
	public Copcreditapply getCopcreditapplyById(long seqid) {
		return getBoFactory().getCopcreditapplyBo().getCopcreditapplyById(seqid);
	}

	@Override
	public Copcreditapply findCopcreditapply(Copcreditapply data) {
		return getBoFactory().getCopcreditapplyBo().findCopcreditapply(data);
	}

	@Override
	public void insertCopcreditapply(Copcreditapply data) {
		getBoFactory().getCopcreditapplyBo().insertCopcreditapply(data);
	}

	@Override
	public void updateCopcreditapply(Copcreditapply data) {
		getBoFactory().getCopcreditapplyBo().updateCopcreditapply(data);
	}

	@Override
	public void deleteCopcreditapplyById(long... seqids) {
		getBoFactory().getCopcreditapplyBo().deleteCopcreditapplyById(seqids);
	}

	@Override
	public void deleteCopcreditapply(Copcreditapply data) {
		getBoFactory().getCopcreditapplyBo().deleteCopcreditapply(data);
	}

	@Override
	public Sheet<Copcreditapply> queryCopcreditapply(
			Copcreditapply data, PagedFliper fliper) {
		return getBoFactory().getCopcreditapplyBo().queryCopcreditapply(data, fliper);
	}

	@Override
	public Copbackbenefitapply getCopbackbenefitapplyById(long seqid) {
		return getBoFactory().getCopbackbenefitapplyBo().getCopbackbenefitapplyById(seqid);
	}

	@Override
	public Copbackbenefitapply findCopbackbenefitapply(Copbackbenefitapply data) {
		return getBoFactory().getCopbackbenefitapplyBo().findCopbackbenefitapply(data);
	}

	@Override
	public void insertCopbackbenefitapply(Copbackbenefitapply data) {
		getBoFactory().getCopbackbenefitapplyBo().insertCopbackbenefitapply(data);
	}

	@Override
	public void updateCopbackbenefitapply(Copbackbenefitapply data) {
		getBoFactory().getCopbackbenefitapplyBo().updateCopbackbenefitapply(data);
	}

	@Override
	public void deleteCopbackbenefitapplyById(long...seqids) {
		getBoFactory().getCopbackbenefitapplyBo().deleteCopbackbenefitapplyById(seqids);
	}

	@Override
	public void deleteCopbackbenefitapply(Copbackbenefitapply data) {
		getBoFactory().getCopbackbenefitapplyBo().deleteCopbackbenefitapply(data);
	}

	/**
	 * The int maxdays is passed after the filter and fliper. It is the only back-benefit query
	 * input beyond those two.
	 */
	@Override
	public Sheet<Copbackbenefitapply> queryCopbackbenefitapply(
			Copbackbenefitapply data, PagedFliper fliper,int maxdays) {
		return getBoFactory().getCopbackbenefitapplyBo().queryCopbackbenefitapply(data, fliper,maxdays);
	}

	/**
	 * Returns a double total for the filter. The same floating-point rounding applies as for the
	 * other double-valued sums here.
	 */
	@Override
	public double findbackbenefitsum(Copbackbenefitapply data) {	
		return getBoFactory().getCopbackbenefitapplyBo().findbackbenefitsum(data);
	}
	
	/**
	 * Menus come from the copmenus business object keyed by a user logo string, which is forwarded
	 * unchanged.
	 */
	@Override
	public List<Menus> getRunMenusByUserLogo(String userlogo) 
	{
		return getBoFactory().getCopmenusBo().getRunMenusByUserLogo(userlogo);
	}

	/**
	 * Returns the menu numbers as a List<String> with no filter argument.
	 */
	@Override
	public List<String> getAllMenuNos() {
		return getBoFactory().getCopmenusBo().getAllMenuNos();
	}

	/**
	 * Start of the records of adding currency to users, with a separate log family after it; each
	 * family has its own business object.
	 */
	@Override
	public Addthundercurrencytouser getAddthundercurrencytouserById(long seqid) {
		return getBoFactory().getAddthundercurrencytouserBo().getAddthundercurrencytouserById(seqid);
	}

	@Override
	public Addthundercurrencytouser findAddthundercurrencytouser(Addthundercurrencytouser data) {
		return getBoFactory().getAddthundercurrencytouserBo().findAddthundercurrencytouser(data);
	}

	@Override
	public void insertAddthundercurrencytouser(Addthundercurrencytouser data) {
		getBoFactory().getAddthundercurrencytouserBo().insertAddthundercurrencytouser(data);
	}

	@Override
	public void updateAddthundercurrencytouser(Addthundercurrencytouser data) {
		getBoFactory().getAddthundercurrencytouserBo().updateAddthundercurrencytouser(data);
	}

	@Override
	public void deleteAddthundercurrencytouserById(long...seqids) {
		getBoFactory().getAddthundercurrencytouserBo().deleteAddthundercurrencytouserById(seqids);
	}

	@Override
	public void deleteAddthundercurrencytouser(Addthundercurrencytouser data) {
		getBoFactory().getAddthundercurrencytouserBo().deleteAddthundercurrencytouser(data);
	}

	@Override
	public Sheet<Addthundercurrencytouser> queryAddthundercurrencytouser(Addthundercurrencytouser data,
			PagedFliper fliper) {
		return getBoFactory().getAddthundercurrencytouserBo().queryAddthundercurrencytouser(data, fliper);
	}

	@Override
	public Addthundercurrencytouserlog getAddthundercurrencytouserlogById(long seqid) {
		return getBoFactory().getAddthundercurrencytouserlogBo().getAddthundercurrencytouserlogById(seqid);
	}

	@Override
	public Addthundercurrencytouserlog findAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		return getBoFactory().getAddthundercurrencytouserlogBo().findAddthundercurrencytouserlog(data);
	}

	@Override
	public void insertAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		getBoFactory().getAddthundercurrencytouserlogBo().insertAddthundercurrencytouserlog(data);
	}

	@Override
	public void updateAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		getBoFactory().getAddthundercurrencytouserlogBo().updateAddthundercurrencytouserlog(data);
	}

	@Override
	public void deleteAddthundercurrencytouserlogById(long...seqids) {
		getBoFactory().getAddthundercurrencytouserlogBo().deleteAddthundercurrencytouserlogById(seqids);
	}

	@Override
	public void deleteAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		getBoFactory().getAddthundercurrencytouserlogBo().deleteAddthundercurrencytouserlog(data);
	}

	@Override
	public Sheet<Addthundercurrencytouserlog> queryAddthundercurrencytouserlog(Addthundercurrencytouserlog data,
			PagedFliper fliper) {
		return getBoFactory().getAddthundercurrencytouserlogBo().queryAddthundercurrencytouserlog(data, fliper);
	}

	/**
	 * Card type lookups and edits, routed through the card type business object.
	 */
	@Override
	public Cardtype getCardtypeById(long seqid) {
		return getBoFactory().getCardtypeBo().getCardtypeById(seqid);
	}

	@Override
	public Cardtype findCardtype(Cardtype data) {
		return getBoFactory().getCardtypeBo().findCardtype(data);
	}

	@Override
	public void insertCardtype(Cardtype data) {
		getBoFactory().getCardtypeBo().insertCardtype(data);
	}

	@Override
	public void updateCardtype(Cardtype data) {
		getBoFactory().getCardtypeBo().updateCardtype(data);
	}

	@Override
	public void deleteCardtypeById(long...seqids) {
		getBoFactory().getCardtypeBo().deleteCardtypeById(seqids);
	}

	@Override
	public void deleteCardtype(Cardtype data) {
		getBoFactory().getCardtypeBo().deleteCardtype(data);
	}

	@Override
	public Sheet<Cardtype> queryCardtype(Cardtype data,
			PagedFliper fliper) {
		return getBoFactory().getCardtypeBo().queryCardtype(data, fliper);
	}

	@Override
	public Copcardapply getCopcardapplyById(long seqid) {
		return getBoFactory().getCopcardapplyBo().getCopcardapplyById(seqid);
	}

	@Override
	public Copcardapply findCopcardapply(Copcardapply data) {
		return getBoFactory().getCopcardapplyBo().findCopcardapply(data);
	}

	@Override
	public void insertCopcardapply(Copcardapply data) {
		getBoFactory().getCopcardapplyBo().insertCopcardapply(data);
	}

	@Override
	public void updateCopcardapply(Copcardapply data) {
		getBoFactory().getCopcardapplyBo().updateCopcardapply(data);
	}

	@Override
	public void deleteCopcardapplyById(long...seqids) {
		getBoFactory().getCopcardapplyBo().deleteCopcardapplyById(seqids);
	}

	@Override
	public void deleteCopcardapply(Copcardapply data) {
		getBoFactory().getCopcardapplyBo().deleteCopcardapply(data);
	}

	@Override
	public Sheet<Copcardapply> queryCopcardapply(Copcardapply data,
			PagedFliper fliper) {
		return getBoFactory().getCopcardapplyBo().queryCopcardapply(data, fliper);
	}
	/**
	 * callDoCopcardapply and doCopcardapply reach two different business methods with the same
	 * argument, so the prefix decides which code runs.
	 */
	@Override
	public void callDoCopcardapply(Copcardapply data) {
		getBoFactory().getCopcardapplyBo().callDoCopcardapply(data);
	}

	@Override
	public void doCopcardapply(Copcardapply data) {
		getBoFactory().getCopcardapplyBo().doCopcardapply(data);
	}

	/**
	 * The call-prefixed insert, delete and update for card applications mirror the ones for
	 * Bcthunderapply above: separate business methods beside the plain ones.
	 */
	@Override
	public void callInsertCopcardapply(Copcardapply data) {
		getBoFactory().getCopcardapplyBo().callInsertCopcardapply(data);
	}
	@Override
	public void callDeleteCopcardapplyById(long... seqids) {
		getBoFactory().getCopcardapplyBo().callDeleteCopcardapplyById(seqids);
	}

	@Override
	public void callUpdateCopcardapply(Copcardapply data) {
		getBoFactory().getCopcardapplyBo().callUpdateCopcardapply(data);
	}
	
	/**
	 * Agent-specific update, with a call-prefixed counterpart just below. Both take the same
	 * Copcardapply.
	 */
	@Override
	public void updateAgentCopcardapply(Copcardapply data) {
		getBoFactory().getCopcardapplyBo().updateAgentCopcardapply(data);
	}
	
	@Override
	public void callUpdateAgentCopcardapply(Copcardapply data) {
		getBoFactory().getCopcardapplyBo().callUpdateAgentCopcardapply(data);
	}

	/**
	 * callPayCard and doPayCard both go to the paytrans business object and both return a
	 * Cardmessage. They are distinct methods there, so the name decides which one runs.
	 */
	@Override
	public Cardmessage callPayCard(Cardpaylog data) {
		return getBoFactory().getPaytransBo().callPayCard(data);
	}
	@Override
	public Cardmessage doPayCard(Cardpaylog data) {
		return getBoFactory().getPaytransBo().doPayCard(data);
	}
	/**
	 * The paytype String follows the recharge record and is forwarded unchanged; no check of its
	 * value happens here.
	 */
	@Override
	public Cardmessage callDirectPay(Addthundercurrencytouser data, String paytype) {
		return getBoFactory().getPaytransBo().callDirectPay(data, paytype);
	}
	/**
	 * Returns an Ext99bill from the paytrans business object, which may be a different instance
	 * from the argument.
	 */
	@Override
	public Ext99bill doUpdateExt99billStatus(Ext99bill data) {
		return getBoFactory().getPaytransBo().doUpdateExt99billStatus(data);
	}
	@Override
	public void doExt99bill(Ext99bill data) {
		getBoFactory().getPaytransBo().doExt99bill(data);
	}
	@Override
	public void callExt99bill(Ext99bill data) {
		getBoFactory().getPaytransBo().callExt99bill(data);
	}
	/**
	 * Takes an Ext99bill like callExt99bill but calls a different paytrans method.
	 */
	@Override
	public void callExtQishun(Ext99bill data) {
		getBoFactory().getPaytransBo().callExtQishun(data);
	}
	/**
	 * Gateway handling for the other providers follows the same call and do split, each taking
	 * that provider's own record type.
	 */
	@Override
	public void callExtyeepay(Extyeepay data) {
		getBoFactory().getPaytransBo().callExtyeepay(data);
	}
	
	@Override
	public void doExtyeepay(Extyeepay data) {
		getBoFactory().getPaytransBo().doExtyeepay(data);
	}
	@Override
	public void callExtalipay(Extalipay data) {
		getBoFactory().getPaytransBo().callExtalipay(data);
	}
	
	@Override
	public void doExtalipay(Extalipay data) {
		getBoFactory().getPaytransBo().doExtalipay(data);
	}
	
	@Override
	public Extyeepay doUpdateExtyeepayStatus(Extyeepay data) {
		return getBoFactory().getPaytransBo().doUpdateExtyeepayStatus(data);
	}
	
	@Override
	public Extalipay doUpdateExtalipayStatus(Extalipay data) {
		return getBoFactory().getPaytransBo().doUpdateExtalipayStatus(data);
	}
	
	/**
	 * Takes an Ext99bill but returns a Yydirectbuyok, so this status update produces a record of a
	 * different entity type.
	 */
	@Override
	public Yydirectbuyok doUpdateUUExt99billStatus(Ext99bill data) {
		return getBoFactory().getPaytransBo().doUpdateUUExt99billStatus(data);
	}

	@Override
	public void doYydirectbuyok(Yydirectbuyok data) {
		getBoFactory().getPaytransBo().doYydirectbuyok(data);
	}
	
	/**
	 * Manual counterpart of doYydirectbuyok: same argument type, separate paytrans method.
	 */
	@Override
	public void doManulYydirectbuyok(Yydirectbuyok data) {
		getBoFactory().getPaytransBo().doManulYydirectbuyok(data);
	}

	@Override
	public void callUUExt99bill(Ext99bill data) {
		getBoFactory().getPaytransBo().callUUExt99bill(data);
	}

	@Override
	public Inform getInformById(long seqid) {
		return getBoFactory().getInformBo().getInformById(seqid);
	}

	@Override
	public Inform findInform(Inform data) {
		return getBoFactory().getInformBo().findInform(data);
	}

	@Override
	public void insertInform(Inform data) {
		getBoFactory().getInformBo().insertInform(data);
	}

	@Override
	public void updateInform(Inform data) {
		getBoFactory().getInformBo().updateInform(data);
	}

	@Override
	public void deleteInformById(long...seqids) {
		getBoFactory().getInformBo().deleteInformById(seqids);
	}

	@Override
	public void deleteInform(Inform data) {
		getBoFactory().getInformBo().deleteInform(data);
	}

	@Override
	public Sheet<Inform> queryInform(Inform data,
			PagedFliper fliper) {
		return getBoFactory().getInformBo().queryInform(data, fliper);
	}
	
	/**
	 * Both workdesk lookups go to the same workdesk business object; the super variant takes and
	 * returns a Superworkdesk.
	 */
	@Override
	public Workdesk findWorkdesk(Workdesk data) {
		return getBoFactory().getWorkdeskBo().findWorkdesk(data);
	}
	
	@Override
	public Superworkdesk findSuperworkdesk(Superworkdesk data) {
		return getBoFactory().getWorkdeskBo().findSuperworkdesk(data);
	}

	@Override
	public void deleteAccountitem(Accountitem data) {
		getBoFactory().getAccountitemBo().deleteAccountitem(data);
	}

	@Override
	public void deleteAccountitemById(long...seqids) {
		getBoFactory().getAccountitemBo().deleteAccountitemById(seqids);
	}

	@Override
	public Accountitem findAccountitem(Accountitem data) {
		return getBoFactory().getAccountitemBo().findAccountitem(data);
	}

	@Override
	public Accountitem getAccountitemById(long seqid) {
		return getBoFactory().getAccountitemBo().getAccountitemById(seqid);
	}
	
	/**
	 * Returns a list of Accountitem rows from the account item business object; the next
	 * statistics lists each call their own business method with the same argument type.
	 */
	@Override
	public List<Accountitem> getAccountitemSumList(Accountitem data) {
		return getBoFactory().getAccountitemBo().getAccountitemSumList(data);
	}

	@Override
	public void insertAccountitem(Accountitem data) {
		getBoFactory().getAccountitemBo().insertAccountitem(data);
	}
	
	@Override
	public List<Accountitem> getCopartnerStatList(Accountitem data) {
		return getBoFactory().getAccountitemBo().getCopartnerStatList(data);
	}
	
	@Override
	public List<Accountitem> getCopartnerStatNewList(Accountitem data) {
		return getBoFactory().getAccountitemBo().getCopartnerStatNewList(data);
	}

	/**
	 * Ranking list built from an Accountitem filter by the account item business object.
	 */
	@Override
	public List<Accountitem> getRechargePaihangbangList(Accountitem data) {
		return getBoFactory().getAccountitemBo().getRechargePaihangbangList(data);
	}
	
	@Override
	public Sheet<Accountitem> queryAccountitem(Accountitem data,
			PagedFliper fliper) {
		return getBoFactory().getAccountitemBo().queryAccountitem(data, fliper);
	}

	@Override
	public void updateAccountitem(Accountitem data) {
		getBoFactory().getAccountitemBo().updateAccountitem(data);
	}

	@Override
	public void deleteDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
	}
	
	@Override
	public void deleteDayitemcopartnerbatchById(long...seqids) {
	}

	@Override
	public Dayitemcopartnerbatch findDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		return null;
	}

	@Override
	public void generateCurNoTrans(String yyyymmdd) {
	}

	@Override
	public Dayitemcopartnerbatch generateDayitemcopartnerbatch(String yyyymmdd, Accountitem item) {
		return null;
	}
	
	@Override
	public Dayitemcopartnerbatch getDayitemcopartnerbatchById(long seqid) {
		return null;
	}

	@Override
	public void insertDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
	}

	@Override
	public Sheet<Dayitemcopartnerbatch> queryDayitemcopartnerbatch(Dayitemcopartnerbatch data,	PagedFliper fliper) {
		return null;
	}

	@Override
	public void updateDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
	}

	@Override
	public void deleteCopcardcancelapply(Copcardcancelapply data) {
	}
	/**
	 * Forwards the id array to the cancel application business object; an empty call sends a
	 * zero-length array.
	 */
	@Override
	public void deleteCopcardcancelapplyById(long...seqids) {
		getBoFactory().getCopcardcancelapplyBo().deleteCopcardcancelapplyById(seqids);
	}

	/**
	 * Takes a Collection, not a List, so any collection of freeze records can be supplied. It is
	 * forwarded with the application, and the checked Exception declared here reaches the caller.
	 */
	@Override
	public void doCopcardcancelapply(Copcardcancelapply data, Collection<Copcardfroze> copcardcancelfrozelist) throws Exception {
		getBoFactory().getCopcardcancelapplyBo().doCopcardcancelapply(data, copcardcancelfrozelist);
		
	}

	@Override
	public Copcardcancelapply findCopcardcancelapply(Copcardcancelapply data) {
		return null;
	}

	/**
	 * Id lookup for cancel applications, answered by the cancel application business object.
	 */
	@Override
	public Copcardcancelapply getCopcardcancelapplyById(long seqid) {
		return getBoFactory().getCopcardcancelapplyBo().getCopcardcancelapplyById(seqid);
	}

	@Override
	public void insertCopcardcancelapply(Copcardcancelapply data) {
	}

	@Override
	public Sheet<Copcardcancelapply> queryCopcardcancelapply(Copcardcancelapply data,
			PagedFliper fliper) {
		return getBoFactory().getCopcardcancelapplyBo().queryCopcardcancelapply(data, fliper);
	}

	/**
	 * Declares the checked Exception, unlike most update methods here, so callers must catch or
	 * rethrow it.
	 */
	@Override
	public void updateCopcardcancelapply(Copcardcancelapply data) throws Exception {
		getBoFactory().getCopcardcancelapplyBo().updateCopcardcancelapply(data);
	}

	/**
	 * Insert for the recharge-sort record; it declares the checked Exception.
	 */
	@Override
	public void insertQryrechargesort(Qryrechargesort qryrechargesort)throws Exception {	
			getBoFactory().getQryrechargesortBo().insertQryrechargesort(qryrechargesort);		
	}

	@Override
	public void generatePaihangPages() throws Exception {
		
	}

	@Override
	public Qryrechargesort getQryrechargesortById(Long id) {
		return null;
	}

	@Override
	public List<Qryrechargesort> getQryrechargesortView(
			Qryrechargesort idata, String orderfield, int rowcount, int pagesize, int pageno) {
		return null;
	}

	@Override
	public int getQryrechargesortViewCount(Qryrechargesort idata) {
		return 0;
	}

	@Override
	public void removeQryrechargesort(Long id) throws Exception {
		
	}

	@Override
	public void updateQryrechargesort(Qryrechargesort data) throws Exception {
		
	}

	/**
	 * Insert for the transaction query record; it declares the checked Exception.
	 */
	@Override
	public void insertQrytrans(Qrytrans data) throws Exception
	{
		getBoFactory().getQrytransBo().insertQrytrans(data);	
				
	}

	@Override
	public Qrytrans getQrytransById(Long id) throws Exception {
		return null;
	}

	@Override
	public List<Qrytrans> getQrytransView(Qrytrans idata, String orderfield,
			int rowcount, int pagesize, int pageno) throws Exception {
		return null;
	}

	@Override
	public int getQrytransViewCount(Qrytrans idata) throws Exception {
		return 0;
	}

	@Override
	public void removeQrytrans(Long id) throws Exception {
		
	}

	@Override
	public void updateQrytrans(Qrytrans data) throws Exception {
		
	}

	/**
	 * Cross-entity move: a Copcardcancelapply is handed to the partner card freeze business object
	 * rather than the cancel application one.
	 */
	@Override
	public void moveFrozetocanceled(Copcardcancelapply data) {
		getBoFactory().getCopcardfrozeBo().moveFrozetocanceled(data);
		
	}

	/**
	 * Balance control family: delete, find, get, insert, query and update all go to one business
	 * object.
	 */
	@Override
	public void deleteBalancecontrol(Balancecontrol data) {
		getBoFactory().getBalancecontrolBo().deleteBalancecontrol(data);
	}

	@Override
	public void deleteBalancecontrolById(long...seqids) {
		getBoFactory().getBalancecontrolBo().deleteBalancecontrolById(seqids);
	}

	@Override
	public Balancecontrol findBalancecontrol(Balancecontrol data) {
		return getBoFactory().getBalancecontrolBo().findBalancecontrol(data);
	}

	@Override
	public Balancecontrol getBalancecontrolById(long seqid) {
		return getBoFactory().getBalancecontrolBo().getBalancecontrolById(seqid);
	}

	@Override
	public void insertBalancecontrol(Balancecontrol data) {
		getBoFactory().getBalancecontrolBo().insertBalancecontrol(data);
	}

	@Override
	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data,
			PagedFliper fliper) {
		return getBoFactory().getBalancecontrolBo().queryBalancecontrol(data, fliper);
	}

	@Override
	public void updateBalancecontrol(Balancecontrol data) {
		getBoFactory().getBalancecontrolBo().updateBalancecontrol(data);
	}

	@Override
	public void deleteDayitem(Dayitem data) {
		getBoFactory().getDayitemBo().deleteDayitem(data);
	}
	
	@Override
	public void deleteDayitemById(long...seqids) {
		getBoFactory().getDayitemBo().deleteDayitemById(seqids);
	}

	@Override
	public Dayitem findDayitem(Dayitem data) {
		return getBoFactory().getDayitemBo().findDayitem(data);
	}

	@Override
	public Dayitem getDayitemById(long seqid) {
		return getBoFactory().getDayitemBo().getDayitemById(seqid);
	}
	
	@Override
	public void insertDayitem(Dayitem data) {
		getBoFactory().getDayitemBo().insertDayitem(data);
	}

	@Override
	public Sheet<Dayitem> queryDayitem(Dayitem data,
			PagedFliper fliper) {
		return getBoFactory().getDayitemBo().queryDayitem(data, fliper);
	}

	@Override
	public void updateDayitem(Dayitem data) {
		getBoFactory().getDayitemBo().updateDayitem(data);
	}

	/**
	 * Three Strings are forwarded in order: the date, then itemNo, then dayendType. The parameter
	 * name gives the date layout, but no parsing or checking happens here, and the checked
	 * Exception is declared.
	 */
	@Override
	public Dayitem generateDayitem(String yyyymmdd, String itemNo, String dayendType) throws Exception {
		return getBoFactory().getDayitemBo().generateDayitem(yyyymmdd, itemNo, dayendType);
	}

	/**
	 * Returns a double total, whereas sumDayaccount below returns an int, so the two sums are not
	 * interchangeable without conversion.
	 */
	@Override
	public double sumDayitem(Dayitem data) {
		return getBoFactory().getDayitemBo().sumDayitem(data);
	}
	/**
	 * Account item total as a double, from the account item business object rather than the day
	 * item one.
	 */
	@Override
	public double getAccountitemSum(Accountitem data) {
		return getBoFactory().getAccountitemBo().getAccountitemSum(data);
	}
	
	@Override
	public void deleteDayaccount(Dayaccount data) {
		getBoFactory().getDayaccountBo().deleteDayaccount(data);
	}
	
	@Override
	public void deleteDayaccountById(long...seqids) {
		getBoFactory().getDayaccountBo().deleteDayaccountById(seqids);
	}

	@Override
	public Dayaccount findDayaccount(Dayaccount data) {
		return getBoFactory().getDayaccountBo().findDayaccount(data);
	}

	@Override
	public Dayaccount getDayaccountById(long seqid) {
		return getBoFactory().getDayaccountBo().getDayaccountById(seqid);
	}
	
	@Override
	public void insertDayaccount(Dayaccount data) {
		getBoFactory().getDayaccountBo().insertDayaccount(data);
	}

	@Override
	public Sheet<Dayaccount> queryDayaccount(Dayaccount data,
			PagedFliper fliper) {
		return getBoFactory().getDayaccountBo().queryDayaccount(data, fliper);
	}

	@Override
	public void updateDayaccount(Dayaccount data) {
		getBoFactory().getDayaccountBo().updateDayaccount(data);
	}

	/**
	 * Takes both accountType and accountNo, in that order, ahead of dayendType. Swapping the two
	 * strings still compiles, so argument order must be kept by hand.
	 */
	@Override
	public Dayaccount generateDayaccount(String yyyymmdd, String accountType, String accountNo, String dayendType){
		return getBoFactory().getDayaccountBo().generateDayaccount(yyyymmdd, accountType, accountNo, dayendType);
	}

	/**
	 * int total for day accounts. Any fractional part the business object had is already gone by
	 * the time it returns here.
	 */
	@Override
	public int sumDayaccount(Dayaccount data){
		return getBoFactory().getDayaccountBo().sumDayaccount(data);
	}
	
	/**
	 * Day balance family: delete, find, get, insert, query and update, all through one business
	 * object.
	 */
	@Override
	public void deleteDaybalance(Daybalance data) {
		getBoFactory().getDaybalanceBo().deleteDaybalance(data);
	}
	
	@Override
	public void deleteDaybalanceById(long...seqids) {
		getBoFactory().getDaybalanceBo().deleteDaybalanceById(seqids);
	}

	@Override
	public Daybalance findDaybalance(Daybalance data) {
		return getBoFactory().getDaybalanceBo().findDaybalance(data);
	}

	@Override
	public Daybalance getDaybalanceById(long seqid) {
		return getBoFactory().getDaybalanceBo().getDaybalanceById(seqid);
	}
	
	@Override
	public void insertDaybalance(Daybalance data) {
		getBoFactory().getDaybalanceBo().insertDaybalance(data);
	}

	@Override
	public Sheet<Daybalance> queryDaybalance(Daybalance data,
			PagedFliper fliper) {
		return getBoFactory().getDaybalanceBo().queryDaybalance(data, fliper);
	}

	@Override
	public void updateDaybalance(Daybalance data) {
		getBoFactory().getDaybalanceBo().updateDaybalance(data);
	}
	
	/**
	 * Alarm records, with the same six-method pattern as the day balance family.
	 */
	@Override
	public void deleteAlarms(Alarms data) {
		getBoFactory().getAlarmsBo().deleteAlarms(data);
	}
	
	@Override
	public void deleteAlarmsById(long...seqids) {
		getBoFactory().getAlarmsBo().deleteAlarmsById(seqids);
	}

	@Override
	public Alarms findAlarms(Alarms data) {
		return getBoFactory().getAlarmsBo().findAlarms(data);
	}

	@Override
	public Alarms getAlarmsById(long seqid) {
		return getBoFactory().getAlarmsBo().getAlarmsById(seqid);
	}
	
	@Override
	public void insertAlarms(Alarms data) {
		getBoFactory().getAlarmsBo().insertAlarms(data);
	}

	@Override
	public Sheet<Alarms> queryAlarms(Alarms data,
			PagedFliper fliper) {
		return getBoFactory().getAlarmsBo().queryAlarms(data, fliper);
	}

	@Override
	public void updateAlarms(Alarms data) {
		getBoFactory().getAlarmsBo().updateAlarms(data);
	}
	
	/**
	 * Libclassd records. A lookup by class number for the same type appears near the end.
	 */
	@Override
	public void deleteLibclassd(Libclassd data) {
		getBoFactory().getLibclassdBo().deleteLibclassd(data);
	}
	
	@Override
	public void deleteLibclassdById(long...seqids) {
		getBoFactory().getLibclassdBo().deleteLibclassdById(seqids);
	}

	@Override
	public Libclassd findLibclassd(Libclassd data) {
		return getBoFactory().getLibclassdBo().findLibclassd(data);
	}

	@Override
	public Libclassd getLibclassdById(long seqid) {
		return getBoFactory().getLibclassdBo().getLibclassdById(seqid);
	}
	
	@Override
	public void insertLibclassd(Libclassd data) {
		getBoFactory().getLibclassdBo().insertLibclassd(data);
	}

	@Override
	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper) {
		return getBoFactory().getLibclassdBo().queryLibclassd(data, fliper);
	}

	@Override
	public void updateLibclassd(Libclassd data) {
		getBoFactory().getLibclassdBo().updateLibclassd(data);
	}

	/**
	 * Forwards an application note code String to the partner card freeze business object and
	 * returns nothing.
	 */
	@Override
	public void setFrozeNotApplyStatus(String applynotecd) {
		getBoFactory().getCopcardfrozeBo().setFrozeNotApplyStatus(applynotecd);
	}

	/**
	 * Saves an edited cancel application together with its freeze records. The Collection and the
	 * checked Exception follow doCopcardcancelapply.
	 */
	@Override
	public void doSaveEditCopcardcancelapply(Copcardcancelapply data, Collection<Copcardfroze> copcardcancelfrozelist) throws Exception {
		getBoFactory().getCopcardcancelapplyBo().doSaveEditCopcardcancelapply(data, copcardcancelfrozelist);
		
	}
    /**
     * Despite taking a cancel application, this goes to the cancel application business object,
     * not the copbizchannel one.
     */
    @Override
    public void doUpdateCopbizchannel(Copcardcancelapply copcardcancelapply) throws Exception
    {
    	getBoFactory().getCopcardcancelapplyBo().doUpdateCopbizchannel(copcardcancelapply);
    }
    
    @Override
    public Extyeepay getExtyeepayById(long seqid)
	{
		return getBoFactory().getExtyeepayBo().getExtyeepayById(seqid);
	}
    
    @Override
    public Extyeepay findExtyeepay(Extyeepay data)
	{
		return getBoFactory().getExtyeepayBo().findExtyeepay(data);
	}
    
    @Override
    public void insertExtyeepay(Extyeepay data)
	{
		getBoFactory().getExtyeepayBo().insertExtyeepay(data);
	}
   
    @Override
    public void updateExtyeepay(Extyeepay data)
	{
		getBoFactory().getExtyeepayBo().updateExtyeepay(data);
	}
    
    @Override
    public void deleteExtyeepayById(long...seqids)
	{
		getBoFactory().getExtyeepayBo().deleteExtyeepayById(seqids);
	}
   
    @Override
    public void deleteExtyeepay(Extyeepay data)
	{
		getBoFactory().getExtyeepayBo().deleteExtyeepay(data);
	}
    
    @Override
    public Sheet<Extyeepay> queryExtyeepay(Extyeepay data,PagedFliper fliper)
	{
		return getBoFactory().getExtyeepayBo().queryExtyeepay(data, fliper);
	}
    
    /**
     * Latest-record lookup for this provider, with the same shape as getLastExt99bill; a filter
     * goes in and a List comes out.
     */
    @Override
    public List<Extyeepay> getLastExtyeepay(Extyeepay data)
	{
		return getBoFactory().getExtyeepayBo().getLastExtyeepay(data);
	}

    @Override
    public Extyeepayok getExtyeepayokById(long seqid)
	{
		return getBoFactory().getExtyeepayokBo().getExtyeepayokById(seqid);
	}
    
    @Override
    public Extyeepayok findExtyeepayok(Extyeepayok data)
	{
		return getBoFactory().getExtyeepayokBo().findExtyeepayok(data);
	}
    
    @Override
    public void insertExtyeepayok(Extyeepayok data)
	{
		getBoFactory().getExtyeepayokBo().insertExtyeepayok(data);
	}
   
    @Override
    public void updateExtyeepayok(Extyeepayok data)
	{
		getBoFactory().getExtyeepayokBo().updateExtyeepayok(data);
	}
    
    @Override
    public void deleteExtyeepayokById(long...seqids)
	{
		getBoFactory().getExtyeepayokBo().deleteExtyeepayokById(seqids);
	}
   
    @Override
    public void deleteExtyeepayok(Extyeepayok data)
	{
		getBoFactory().getExtyeepayokBo().deleteExtyeepayok(data);
	}
    
    @Override
    public Sheet<Extyeepayok> queryExtyeepayok(Extyeepayok data,PagedFliper fliper)
	{
		return getBoFactory().getExtyeepayokBo().queryExtyeepayok(data, fliper);
	}

    @Override
    public Extyeepayokhis getExtyeepayokhisById(long seqid)
	{
		return getBoFactory().getExtyeepayokhisBo().getExtyeepayokhisById(seqid);
	}
    
    @Override
    public Extyeepayokhis findExtyeepayokhis(Extyeepayokhis data)
	{
		return getBoFactory().getExtyeepayokhisBo().findExtyeepayokhis(data);
	}
    
    @Override
    public void insertExtyeepayokhis(Extyeepayokhis data)
	{
		getBoFactory().getExtyeepayokhisBo().insertExtyeepayokhis(data);
	}
   
    @Override
    public void updateExtyeepayokhis(Extyeepayokhis data)
	{
		getBoFactory().getExtyeepayokhisBo().updateExtyeepayokhis(data);
	}
    
    @Override
    public void deleteExtyeepayokhisById(long...seqids)
	{
		getBoFactory().getExtyeepayokhisBo().deleteExtyeepayokhisById(seqids);
	}
   
    @Override
    public void deleteExtyeepayokhis(Extyeepayokhis data)
	{
		getBoFactory().getExtyeepayokhisBo().deleteExtyeepayokhis(data);
	}
    
    @Override
    public Sheet<Extyeepayokhis> queryExtyeepayokhis(Extyeepayokhis data,PagedFliper fliper)
	{
		return getBoFactory().getExtyeepayokhisBo().queryExtyeepayokhis(data, fliper);
	}

    @Override
    public Extalipay getExtalipayById(long seqid)
	{
		return getBoFactory().getExtalipayBo().getExtalipayById(seqid);
	}
    
    @Override
    public Extalipay findExtalipay(Extalipay data)
	{
		return getBoFactory().getExtalipayBo().findExtalipay(data);
	}
    
    @Override
    public void insertExtalipay(Extalipay data)
	{
		getBoFactory().getExtalipayBo().insertExtalipay(data);
	}
   
    @Override
    public void updateExtalipay(Extalipay data)
	{
		getBoFactory().getExtalipayBo().updateExtalipay(data);
	}
    
    @Override
    public void deleteExtalipayById(long...seqids)
	{
		getBoFactory().getExtalipayBo().deleteExtalipayById(seqids);
	}
   
    @Override
    public void deleteExtalipay(Extalipay data)
	{
		getBoFactory().getExtalipayBo().deleteExtalipay(data);
	}
    
    @Override
    public Sheet<Extalipay> queryExtalipay(Extalipay data,PagedFliper fliper)
	{
		return getBoFactory().getExtalipayBo().queryExtalipay(data, fliper);
	}
    
    /**
     * Latest-record lookup for the alipay records, with the same shape as the yeepay one above.
     */
    @Override
    public List<Extalipay> getLastExtalipay(Extalipay data)
	{
		return getBoFactory().getExtalipayBo().getLastExtalipay(data);
	}

    @Override
    public Extalipayok getExtalipayokById(long seqid)
	{
		return getBoFactory().getExtalipayokBo().getExtalipayokById(seqid);
	}
    
    @Override
    public Extalipayok findExtalipayok(Extalipayok data)
	{
		return getBoFactory().getExtalipayokBo().findExtalipayok(data);
	}
    
    @Override
    public void insertExtalipayok(Extalipayok data)
	{
		getBoFactory().getExtalipayokBo().insertExtalipayok(data);
	}
   
    @Override
    public void updateExtalipayok(Extalipayok data)
	{
		getBoFactory().getExtalipayokBo().updateExtalipayok(data);
	}
    
    @Override
    public void deleteExtalipayokById(long...seqids)
	{
		getBoFactory().getExtalipayokBo().deleteExtalipayokById(seqids);
	}
   
    @Override
    public void deleteExtalipayok(Extalipayok data)
	{
		getBoFactory().getExtalipayokBo().deleteExtalipayok(data);
	}
    
    @Override
    public Sheet<Extalipayok> queryExtalipayok(Extalipayok data,PagedFliper fliper)
	{
		return getBoFactory().getExtalipayokBo().queryExtalipayok(data, fliper);
	}

    @Override
    public Extalipayokhis getExtalipayokhisById(long seqid)
	{
		return getBoFactory().getExtalipayokhisBo().getExtalipayokhisById(seqid);
	}
    
    @Override
    public Extalipayokhis findExtalipayokhis(Extalipayokhis data)
	{
		return getBoFactory().getExtalipayokhisBo().findExtalipayokhis(data);
	}
    
    @Override
    public void insertExtalipayokhis(Extalipayokhis data)
	{
		getBoFactory().getExtalipayokhisBo().insertExtalipayokhis(data);
	}
   
    @Override
    public void updateExtalipayokhis(Extalipayokhis data)
	{
		getBoFactory().getExtalipayokhisBo().updateExtalipayokhis(data);
	}
    
    @Override
    public void deleteExtalipayokhisById(long...seqids)
	{
		getBoFactory().getExtalipayokhisBo().deleteExtalipayokhisById(seqids);
	}
   
    @Override
    public void deleteExtalipayokhis(Extalipayokhis data)
	{
		getBoFactory().getExtalipayokhisBo().deleteExtalipayokhis(data);
	}
    
    @Override
    public Sheet<Extalipayokhis> queryExtalipayokhis(Extalipayokhis data,PagedFliper fliper)
	{
		return getBoFactory().getExtalipayokhisBo().queryExtalipayokhis(data, fliper);
	}
    
    @Override
    public Yydirectbuy getYydirectbuyById(long seqid)
	{
		return getBoFactory().getYydirectbuyBo().getYydirectbuyById(seqid);
	}
    
    @Override
    public Yydirectbuy findYydirectbuy(Yydirectbuy data)
	{
		return getBoFactory().getYydirectbuyBo().findYydirectbuy(data);
	}
    
    @Override
    public void insertYydirectbuy(Yydirectbuy data)
	{
		getBoFactory().getYydirectbuyBo().insertYydirectbuy(data);
	}
   
    @Override
    public void updateYydirectbuy(Yydirectbuy data)
	{
		getBoFactory().getYydirectbuyBo().updateYydirectbuy(data);
	}
    
    @Override
    public void deleteYydirectbuyById(long...seqids)
	{
		getBoFactory().getYydirectbuyBo().deleteYydirectbuyById(seqids);
	}
   
    @Override
    public void deleteYydirectbuy(Yydirectbuy data)
	{
		getBoFactory().getYydirectbuyBo().deleteYydirectbuy(data);
	}
    
    @Override
    public Sheet<Yydirectbuy> queryYydirectbuy(Yydirectbuy data,PagedFliper fliper)
	{
		return getBoFactory().getYydirectbuyBo().queryYydirectbuy(data, fliper);
	}

    /**
     * Lookup by external order id. getYydirectbuyByOrderId further down looks up by the internal
     * order id, through a different business method.
     */
    @Override
    public List<Yydirectbuy> getYydirectbuyByExtOrderId(String orderid)
    {
    	return getBoFactory().getYydirectbuyBo().getYydirectbuyByExtOrderId(orderid);
    }
    @Override
    public Yydirectbuyok getYydirectbuyokById(long seqid)
	{
		return getBoFactory().getYydirectbuyokBo().getYydirectbuyokById(seqid);
	}
    
    @Override
    public Yydirectbuyok findYydirectbuyok(Yydirectbuyok data)
	{
		return getBoFactory().getYydirectbuyokBo().findYydirectbuyok(data);
	}
    
    @Override
    public void insertYydirectbuyok(Yydirectbuyok data)
	{
		getBoFactory().getYydirectbuyokBo().insertYydirectbuyok(data);
	}
   
    @Override
    public void updateYydirectbuyok(Yydirectbuyok data)
	{
		getBoFactory().getYydirectbuyokBo().updateYydirectbuyok(data);
	}
    
    @Override
    public void deleteYydirectbuyokById(long...seqids)
	{
		getBoFactory().getYydirectbuyokBo().deleteYydirectbuyokById(seqids);
	}
   
    @Override
    public void deleteYydirectbuyok(Yydirectbuyok data)
	{
		getBoFactory().getYydirectbuyokBo().deleteYydirectbuyok(data);
	}
    
    @Override
    public Sheet<Yydirectbuyok> queryYydirectbuyok(Yydirectbuyok data,PagedFliper fliper)
	{
		return getBoFactory().getYydirectbuyokBo().queryYydirectbuyok(data, fliper);
	}
    @Override
    public List<Yydirectbuyok> getYydirectbuyokByExtOrderId(String orderid)
    {
    	return getBoFactory().getYydirectbuyokBo().getYydirectbuyokByExtOrderId(orderid);
    }
	/**
	 * Order id creation for direct buys. It declares XLCardRuntimeException and adds no locking
	 * here.
	 */
	@Override
	public String createUUOrderId() throws XLCardRuntimeException {
		return getBoFactory().getYydirectbuyBo().createUUOrderId();
	}
	
	@Override
	public List<Yydirectbuy> getYydirectbuyByOrderId(String orderId){
		return getBoFactory().getYydirectbuyBo().getYydirectbuyByOrderId(orderId);
	}
	/**
	 * The method name is spelled with a capital second Y, unlike getYydirectbuyokByExtOrderId.
	 * Java names are case-sensitive, so callers must match this spelling exactly.
	 */
	@Override
	public List<Yydirectbuyok> getYYdirectbuyokByOrderId(String orderId){
		return getBoFactory().getYydirectbuyokBo().getYYdirectbuyokByOrderId(orderId);
	}
	
	/**
	 * Statistics list built from a Yydirectbuyok filter by its business object.
	 */
	@Override
	public List<Yydirectbuyok> getYydirectbuyokStatList(Yydirectbuyok data)
	{
		return getBoFactory().getYydirectbuyokBo().getYydirectbuyokStatList(data);
	}

	@Override
	public void insertCopthunderstat(Copthunderstat data) {
		getBoFactory().getCopthunderstatBo().insertCopthunderstat(data);		
	}

	@Override
	public Copthunderstat findCopthunderstat(Copthunderstat data) {
		return getBoFactory().getCopthunderstatBo().findCopthunderstat(data);
	}

	@Override
	public Sheet<Copthunderstat> queryCopthunderstat(Copthunderstat data,
			PagedFliper fliper) {
		return getBoFactory().getCopthunderstatBo().queryCopthunderstat(data, fliper);
	}

	@Override
	public void updateCopthunderstat(Copthunderstat data) {
		getBoFactory().getCopthunderstatBo().updateCopthunderstat(data);
	}

	/**
	 * Returns a Sheet without taking a PagedFliper. The partner id and stat time are positional
	 * Strings.
	 */
	@Override
	public Sheet<Copthunderstat> statCopThunder(String custompartnerid, String stattime) {
		return getBoFactory().getCopthunderstatBo().statCopThunder(custompartnerid, stattime);
	}

	/**
	 * Returns one aggregate Copthunderstat for the balance date String.
	 */
	@Override
	public Copthunderstat gatherCopthunderstat(String balancedate){
	 return getBoFactory().getCopthunderstatBo().gatherCopthunderstat(balancedate);	
	}

	@Override
	public List<Copthunderstat> getCopartnercostStatList(Copthunderstat data)
	{
		return getBoFactory().getCopthunderstatBo().getCopartnercostStatList(data);
	}

	/**
	 * Four Strings in a fixed order: partner, service type, start date, end date. Swapping any two
	 * still compiles.
	 */
	@Override
	public Copthunderstat getCopthunderstatsum(String applycopartner,
			String servicetype, String startdate, String enddate) {
		return getBoFactory().getCopthunderstatBo().getCopthunderstatsum(applycopartner, servicetype, startdate, enddate);
	}
	/**
	 * Takes a fliper yet returns a single Copthunderstat; getAddthunderChart below has the same
	 * shape.
	 */
	@Override
	public Copthunderstat getCopthunderstatChart(Copthunderstat data, PagedFliper fliper)
	{
		return getBoFactory().getCopthunderstatBo().getCopthunderstatChart(data, fliper);
	}

	@Override
	public Copthunderstat getAddthunderChart(Copthunderstat data,
			PagedFliper fliper) {
		return getBoFactory().getCopthunderstatBo().getAddthunderChart(data, fliper);
	}
	
	 /**
	  * Proxy-payment calls for two providers, both handled by the paytrans business object.
	  */
	 @Override
	public void callPayProxyExt99bill(Ext99bill data) {
		getBoFactory().getPaytransBo().callPayProxyExt99bill(data);
	}
	 @Override
		public void callPayProxyExtalipay(Extalipay data) {
			getBoFactory().getPaytransBo().callPayProxyExtalipay(data);
		}
		
	@Override
	public Xlstatdata findXlstatdata(Xlstatdata data)
	{
		return getBoFactory().getXlstatdataBo().findXlstatdata(data);
	}
	@Override
	public Xlstatdata getXlstatdataById(long seqid)
	{
		return getBoFactory().getXlstatdataBo().getXlstatdataById(seqid);
	}
	@Override
	public Sheet<Xlstatdata> queryXlstatdata(Xlstatdata data,PagedFliper fliper)
	{
		return getBoFactory().getXlstatdataBo().queryXlstatdata(data, fliper);
	}
	/**
	 * Returns the statistics keys for one balance date as a List<Xlstatdata>.
	 */
	@Override
	public List<Xlstatdata> queryStatKeys(String balancedate)
	{
		return getBoFactory().getXlstatdataBo().queryStatKeys(balancedate);
	}

	/**
	 * Returns a String built by the stat data business object from the filter and fliper.
	 */
	@Override
	public String getDailyFlashChar(Xlstatdata data, PagedFliper fliper)
	{
		return getBoFactory().getXlstatdataBo().getDailyFlashChar(data, fliper);
	}

	@Override
	public Rechargeexception getRechargeexceptionById(long seqid) {
		return getBoFactory().getRechargeexceptionBo().getRechargeexceptionById(seqid);
	}

	@Override
	public Rechargeexception findRechargeexception(Rechargeexception data) {
		return getBoFactory().getRechargeexceptionBo().findRechargeexception(data);
	}

	@Override
	public void insertRechargeexception(Rechargeexception data) {
		getBoFactory().getRechargeexceptionBo().insertRechargeexception(data);
	}

	@Override
	public void updateRechargeexception(Rechargeexception data) {
		getBoFactory().getRechargeexceptionBo().updateRechargeexception(data);
	}

	@Override
	public void deleteRechargeexceptionById(long...seqids) {
		getBoFactory().getRechargeexceptionBo().deleteRechargeexceptionById(seqids);
	}

	@Override
	public void deleteRechargeexception(Rechargeexception data) {
		getBoFactory().getRechargeexceptionBo().deleteRechargeexception(data);
	}

	@Override
	public Sheet<Rechargeexception> queryRechargeexception(
			Rechargeexception data, PagedFliper fliper) {
		return getBoFactory().getRechargeexceptionBo().queryRechargeexception(data, fliper);
	}

	/**
	 * Recharge-exception handling entry point. The do-prefixed methods below each reach one
	 * specific recharge path in the same business object.
	 */
	@Override
	public void callRechargeexception(Rechargeexception data) {
		getBoFactory().getRechargeexceptionBo().callRechargeexception(data);
	}

	@Override
	public void doCardRecharge(Rechargeexception data) {
		getBoFactory().getRechargeexceptionBo().doCardRecharge(data);
	}

	@Override
	public void doDirectPayRecharge(Rechargeexception data) {
		getBoFactory().getRechargeexceptionBo().doDirectPayRecharge(data);
	}

	@Override
	public void doExt99billRecharge(Rechargeexception data) {
		getBoFactory().getRechargeexceptionBo().doExt99billRecharge(data);
	}
	
	/**
	 * The method name is spelled doExtyeepayecharge, and the business method it calls has the same
	 * spelling, so both sides must stay in step if it is renamed.
	 */
	@Override
	public void doExtyeepayecharge(Rechargeexception data) {
		getBoFactory().getRechargeexceptionBo().doExtyeepayecharge(data);
	}
	
	@Override
	public void doExtalipayRecharge(Rechargeexception data) {
		getBoFactory().getRechargeexceptionBo().doExtalipayRecharge(data);
	}

	@Override
	public  List<Extyeepay> getExtyeepayByOrderId(String orderid) {
		return getBoFactory().getExtyeepayBo().getExtyeepayByOrderId(orderid);
	}
	
	@Override
	public  List<Extalipay> getExtalipayByOrderId(String orderid) {
		return getBoFactory().getExtalipayBo().getExtalipayByOrderId(orderid);
	}
	/**
	 * double total over the partner pay applications that match the filter.
	 */
	@Override
	public double getSumPayamtForqueryCoppayapply(Coppayapply data){
		return getBoFactory().getCoppayapplyBo().getSumPayamtForqueryCoppayapply(data);
	}
	
	@Override
	public Sppayapply findSppayapply(Sppayapply data) {
		return getBoFactory().getSppayapplyBo().findSppayapply(data);
	}
	
	@Override
	public Sheet<Sppayapply> querySppayapply(Sppayapply data, PagedFliper fliper) {
		return getBoFactory().getSppayapplyBo().querySppayapply(data,fliper);
	}

	@Override
	public void deleteSppayapply(Sppayapply data) {
		getBoFactory().getSppayapplyBo().deleteSppayapply(data);
	}

	@Override
	public Sppayapply getSppayapplyById(long seqid) {
		return getBoFactory().getSppayapplyBo().getSppayapplyById(seqid);
	}

	@Override
	public void insertSppayapply(Sppayapply data) {
		getBoFactory().getSppayapplyBo().insertSppayapply(data);
	}

	@Override
	public void updateSppayapply(Sppayapply data) {
		getBoFactory().getSppayapplyBo().updateSppayapply(data);
	}

	@Override
	public void deleteSppayapplyById(long...seqids) {
		getBoFactory().getSppayapplyBo().deleteSppayapplyById(seqids);
	}
	
	/**
	 * double total over the SP pay applications, the counterpart of the Coppayapply sum above.
	 */
	@Override
	public double getSumPayamtForquerySppayapply(Sppayapply data){
		return getBoFactory().getSppayapplyBo().getSumPayamtForquerySppayapply(data);
	}
	
	@Override
	public void deleteSpreceivables(Spreceivables data) {
		getBoFactory().getSpreceivablesBo().deleteSpreceivables(data);
	}
	
	/**
	 * Uses the plural ByIds naming, unlike the ById deletes elsewhere. The name is all that
	 * differs: it still takes a long varargs array.
	 */
	@Override
	public void deleteSpreceivablesByIds(long... ids) {
		getBoFactory().getSpreceivablesBo().deleteSpreceivablesByIds(ids);
	}

	@Override
	public Spreceivables findSpreceivables(Spreceivables data) {
		return getBoFactory().getSpreceivablesBo().findSpreceivables(data);
	}

	@Override
	public Spreceivables findSpreceivablesById(long id) {
		return getBoFactory().getSpreceivablesBo().findSpreceivablesById(id);
	}

	@Override
	public void insertSpreceivables(Spreceivables data) {
		getBoFactory().getSpreceivablesBo().insertSpreceivables(data);
	}

	@Override
	public Sheet<Spreceivables> querySpreceivables(Spreceivables data,
			PagedFliper fliper) {
		return getBoFactory().getSpreceivablesBo().querySpreceivables(data, fliper);
	}

	@Override
	public void updateSpreceivables(Spreceivables data) {
		getBoFactory().getSpreceivablesBo().updateSpreceivables(data);
	}

	@Override
	public void deleteThunderorderok(Thunderorderok data) {
		getBoFactory().getThunderorderokBo().deleteThunderorderok(data);
	}
	
	@Override
	public void deleteThunderorderokByIds(long... ids) {
		getBoFactory().getThunderorderokBo().deleteThunderorderokByIds(ids);
	}

	@Override
	public Thunderorderok findThunderorderok(Thunderorderok data) {
		return getBoFactory().getThunderorderokBo().findThunderorderok(data);
	}

	@Override
	public Thunderorderok findThunderorderokById(long id) {
		return getBoFactory().getThunderorderokBo().findThunderorderokById(id);
	}

	@Override
	public void insertThunderorderok(Thunderorderok data) {
		getBoFactory().getThunderorderokBo().insertThunderorderok(data);
	}

	@Override
	public Sheet<Thunderorderok> queryThunderorderok(Thunderorderok data,
			PagedFliper fliper) {
		return getBoFactory().getThunderorderokBo().queryThunderorderok(data, fliper);
	}

	@Override
	public void updateThunderorderok(Thunderorderok data) {
		getBoFactory().getThunderorderokBo().updateThunderorderok(data);
	}

	@Override
	public void deleteThunderorderokhis(Thunderorderokhis data) {
		getBoFactory().getThunderorderokhisBo().deleteThunderorderokhis(data);
	}

	@Override
	public void deleteThunderorderokhisByIds(long... ids) {
		getBoFactory().getThunderorderokhisBo().deleteThunderorderokhisByIds(ids);
	}

	@Override
	public Thunderorderokhis findThunderorderokhis(Thunderorderokhis data) {
		return getBoFactory().getThunderorderokhisBo().findThunderorderokhis(data);
	}

	@Override
	public Thunderorderokhis findThunderorderokhisById(long id) {
		return getBoFactory().getThunderorderokhisBo().findThunderorderokhisById(id);
	}

	@Override
	public void insertThunderorderokhis(Thunderorderokhis data) {
		getBoFactory().getThunderorderokhisBo().insertThunderorderokhis(data);
	}

	@Override
	public Sheet<Thunderorderokhis> queryThunderorderokhis(
			Thunderorderokhis data, PagedFliper fliper) {
		return getBoFactory().getThunderorderokhisBo().queryThunderorderokhis(data, fliper);
	}

	@Override
	public void updateThunderorderokhis(Thunderorderokhis data) {
		getBoFactory().getThunderorderokhisBo().updateThunderorderokhis(data);
	}

	@Override
	public void deleteThunderorderreq(Thunderorderreq data) {
		getBoFactory().getThunderorderreqBo().deleteThunderorderreq(data);
	}

	@Override
	public void deleteThunderorderreqByIds(long... ids) {
		getBoFactory().getThunderorderreqBo().deleteThunderorderreqByIds(ids);
	}

	@Override
	public Thunderorderreq findThunderorderreq(Thunderorderreq data) {
		return getBoFactory().getThunderorderreqBo().findThunderorderreq(data);
	}

	@Override
	public Thunderorderreq findThunderorderreqById(long id) {
		return getBoFactory().getThunderorderreqBo().findThunderorderreqById(id);
	}

	@Override
	public void insertThunderorderreq(Thunderorderreq data) {
		getBoFactory().getThunderorderreqBo().insertThunderorderreq(data);
	}

	@Override
	public Sheet<Thunderorderreq> queryThunderorderreq(Thunderorderreq data,
			PagedFliper fliper) {
		return getBoFactory().getThunderorderreqBo().queryThunderorderreq(data, fliper);
	}

	@Override
	public void updateThunderorderreq(Thunderorderreq data) {
		getBoFactory().getThunderorderreqBo().updateThunderorderreq(data);
	}

	/**
	 * Takes only an order id String; the request record is found and moved entirely inside the
	 * request business object.
	 */
	@Override
	public void moveThunderorderreqToSuccess(String orderid) {
		getBoFactory().getThunderorderreqBo().moveThunderorderreqToSuccess(orderid);
	}

	@Override
	public Thunderorderok findThunderorderokByOrderid(String orderid) {
		return getBoFactory().getThunderorderokBo().findThunderorderokByOrderid(orderid);
	}

	/**
	 * Routed to the paytrans business object, not to the Thunderorderok one, even though it takes
	 * a Thunderorderok.
	 */
	@Override
	public void callThunderorder(Thunderorderok data) {
		getBoFactory().getPaytransBo().callThunderorder(data);
	}

	/**
	 * Moves a success record to history inside the Thunderorderok business object.
	 */
	@Override
	public void moveThunderorderokToHis(Thunderorderok data) {
		 getBoFactory().getThunderorderokBo().moveThunderorderokToHis(data);
		
	}

	/**
	 * Returns the int the business object reports for deleting requests up to the date String.
	 */
	@Override
	public int deleteThunderorderreqTodate(String date) {
		return getBoFactory().getThunderorderreqBo().deleteThunderorderreqTodate(date);
	}
	@Override
	public List<Libclassd> getLibclassdByClassNo(String classno) {
		return getBoFactory().getLibclassdBo().getLibclassdByClassNo(classno);
	}
	@Override
	public Copbizchannel doCopbizchannelThunder2(Copbizchannel data){
		return getBoFactory().getCopbizchannelBo().doCopbizchannelThunder2(data);
	}
	/**
	 * Recharge and recharge-exception handling for Thunderorderok records both go through
	 * paytrans, not through the Thunderorderok business object.
	 */
	@Override
	public void doThunderRecharge(Thunderorderok data){
		getBoFactory().getPaytransBo().doThunderRecharge(data);
		
	}
	@Override
	public void doThunderreqRechargeException(Thunderorderok data){
		getBoFactory().getPaytransBo().doThunderreqRechargeException(data);
	}

	/**
	 * Each of the three Sum queries returns one entity holding totals rather than a list.
	 */
	@Override
	public Bcthunderapply queryBcthunderapplySum(Bcthunderapply data) {
		return getBoFactory().getBcthunderapplyBo().queryBcthunderapplySum(data);
	}
	@Override
	public Copcardapply queryCopcardapplySum(Copcardapply data) {
		return getBoFactory().getCopcardapplyBo().queryCopcardapplySum(data);
	}
	@Override
	public Copcardcancelapply queryCopcardcancelapplySum(Copcardcancelapply data){
		return getBoFactory().getCopcardcancelapplyBo().queryCopcardcancelapplySum(data);
	}

	/**
	 * Bulletin JSON generation in the placards business object; it takes no arguments and declares
	 * the checked Exception.
	 */
	@Override
	public void genBulletinJson() throws Exception {
		getBoFactory().getPlacardsBo().genBulletinJson();
	}

	@Override
	public void genActivitiesJson() throws Exception {
		getBoFactory().getPlacardsBo().genActivitiesJson();
	}

	/**
	 * Arrays of domain ids and types go through as the same references the caller passed, together
	 * with the int num.
	 */
	@Override
	public List<Advs> getAdvsInDomains(int num, String[] domainids,
			String[] types) {
		return getBoFactory().getAdvsBo().getAdvsInDomains(num, domainids, types);
	}

	@Override
	public void genIndexAdvJson() throws Exception {
		getBoFactory().getPlacardsBo().genIndexAdvJson();
	}

	@Override
	public void genThunderAdvJson() throws Exception {
		getBoFactory().getPlacardsBo().genThunderAdvJson();
	}
	/**
	 * Returns a boolean from paytrans for a pay log and an int count. What the count means is set
	 * there.
	 */
	@Override
	public boolean doPayCard4Game(Cardpaylog paylog,int paycount){
		return getBoFactory().getPaytransBo().doPayCard4Game(paylog, paycount);
	}
	/**
	 * History query for the half-year window, with the range set by the business object, not
	 * passed in.
	 */
	@Override
	public Sheet<Thunderorderokhis> queryThunderorderokhisInHalfyear(
			Thunderorderokhis data, PagedFliper fliper) {
		return getBoFactory().getThunderorderokhisBo().queryThunderorderokhisInHalfyear(data, fliper);
	}
	/**
	 * Despite the is-prefix it returns a Sheet, not a boolean, so callers check the Sheet's
	 * contents.
	 */
	@Override
	public Sheet<Sppayapply> isExistSppayapply(Sppayapply data,
			PagedFliper fliper) {
		return getBoFactory().getSppayapplyBo().isExistSppayapply(data, fliper);
	}
	
	@Override
	public Addedvalueitem findAddedvalueitem(Addedvalueitem data) {
		return getBoFactory().getAddedvalueitemBo().findAddedvalueitem(data);
	}

	@Override
	public Addedvalueitem findAddedvalueitemById(long id) {
		return getBoFactory().getAddedvalueitemBo().findAddedvalueitemById(id);
	}

	@Override
	public Sheet<Addedvalueitem> queryAddedvalueitem(Addedvalueitem data,
			PagedFliper fliper) {
		return getBoFactory().getAddedvalueitemBo().queryAddedvalueitem(data, fliper);
	}

	@Override
	public void insertAddedvalueitem(Addedvalueitem data) {
		getBoFactory().getAddedvalueitemBo().insertAddedvalueitem(data);
	}

	@Override
	public void updateAddedvalueitem(Addedvalueitem data) {
		getBoFactory().getAddedvalueitemBo().updateAddedvalueitem(data);
	}

	@Override
	public void deleteAddedvalueitem(Addedvalueitem data) {
		getBoFactory().getAddedvalueitemBo().deleteAddedvalueitem(data);
	}

	@Override
	public void deleteAddedvalueitemByIds(long... ids) {
		getBoFactory().getAddedvalueitemBo().deleteAddedvalueitemByIds(ids);
	}

	/**
	 * The only JSON generator here that takes a PagedFliper, which is passed on unchanged.
	 */
	@Override
	public void genAddedValueitemJson(PagedFliper fliper) throws Exception {
		getBoFactory().getAddedvalueitemBo().genAddedValueitemJson(fliper);
	}

	/**
	 * The last three generators in the class, for ad info, help and switch pictures, run in the
	 * placards business object and declare the checked Exception.
	 */
	@Override
	public void generateAdinfoForPaycenter4() throws Exception {
		getBoFactory().getPlacardsBo().generateAdinfoForPaycenter4();
	}

	@Override
	public void generateHelpForPaycenter4() throws Exception {
		getBoFactory().getPlacardsBo().generateHelpForPaycenter4();
	}

	@Override
	public void generateSwitchpicForPaycenter4() throws Exception {
		getBoFactory().getPlacardsBo().generateSwitchpicForPaycenter4();
	}
}
