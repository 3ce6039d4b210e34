/*
 * Runs the direct-buy payment flow. An amount is frozen on the payer's account, the goods server
 * is asked to deliver, and the freeze is then committed on success or released on failure. Each
 * step calls a remote service and also records state: failed or uncertain orders are stored as
 * Directbuy rows with status A, B, C or D, and finished ones move to the Directbuyok table with
 * thunderpaystatus Y or N. Recovery handlers, serialized by two static locks, query the freeze
 * service or goods server again for stored rows and push them toward a final state. They keep one
 * check-fail alert row per order in step, reaching doRollbackThunder, doCommitThunder and the
 * check-fail methods through IFacade.INSTANCE.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.util.GameUserUtility;
import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;
import com.cyvolio.channel.xldirectbuy.DirectbuyClient;
import com.cyvolio.channel.xldirectbuy.DirectbuyReturn;
import com.cyvolio.channel.xlpay.dao.IDirectbuyokDao;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.util.PayFunctionConstant;
import com.cyvolio.channel.xlpay.util.Utility;
import com.cyvolio.channel.xlpay.util.XLDirectbuyException;
import com.cyvolio.channel.xlpay.util.XLPayRuntimeException;
import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.DirectbuyExecute;
import com.cyvolio.channel.xlpay.vo.Directbuyok;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.CommitfzRequest;
import com.cyvolio.channel.thundercore.client.request.QryfrozeRequest;
import com.cyvolio.channel.thundercore.client.request.RollbackfzRequest;
import com.cyvolio.channel.thundercore.client.response.CommitfzResponse;
import com.cyvolio.channel.thundercore.client.response.FrozeResponse;
import com.cyvolio.channel.thundercore.client.response.QryfrozeResponse;
import com.cyvolio.channel.thundercore.client.response.RollbackfzResponse;
import com.cyvolio.channel.xlthundercore.util.ThunderCoreServiceUtil;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectbuyokBoImpl extends BaseBo implements IDirectbuyokBo {
	private static Logger logger = Logger.getLogger(DirectbuyokBoImpl.class);

	/**
	 * The seven CRUD methods and dayendDirectbuyok pass straight to the injected DAO with no
	 * checks of their own, so null or missing rows behave however the DAO does.
	 */
	@Override
	public void deleteDirectbuyokById(long... seqids) {
		getDirectbuyokDao().deleteDirectbuyokById(seqids);
	}

	@Override
	public void deleteDirectbuyok(Directbuyok data) {
		getDirectbuyokDao().deleteDirectbuyok(data);
	}

	@Override
	public Directbuyok findDirectbuyok(Directbuyok data) {
		return getDirectbuyokDao().findDirectbuyok(data);
	}

	@Override
	public Directbuyok getDirectbuyokById(long seqid) {
		return getDirectbuyokDao().getDirectbuyokById(seqid);
	}

	@Override
	public void insertDirectbuyok(Directbuyok data) {
		getDirectbuyokDao().insertDirectbuyok(data);
	}

	@Override
	public Sheet<Directbuyok> queryDirectbuyok(Directbuyok data,
			PagedFliper pager) {
		return getDirectbuyokDao().queryDirectbuyok(data, pager);
	}

	@Override
	public void updateDirectbuyok(Directbuyok data) {
		getDirectbuyokDao().updateDirectbuyok(data);
	}

	/**
	 * Every DAO-backed method dereferences this, so it must be set through setDirectbuyokDao
	 * before any of them is called.
	 */
	private IDirectbuyokDao directbuyokDao;

	public IDirectbuyokDao getDirectbuyokDao() {
		return directbuyokDao;
	}

	public void setDirectbuyokDao(IDirectbuyokDao directbuyokDao) {
		this.directbuyokDao = directbuyokDao;
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#dayendDirectbuyok(com.cyvolio.channel.xlpay.vo.Directbuyok)
	 */
	@Override
	public List<Directbuyok> dayendDirectbuyok(Directbuyok data) {
		return getDirectbuyokDao().dayendDirectbuyok(data);
	}
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#callDirectbuy(com.cyvolio.channel.xlpay.vo.Directbuy)
	 */
	@Override
	public DirectbuyExecute callDirectbuy(Directbuy directbuy){
		// Runs one purchase end to end: it resolves both accounts, checks the product, optionally
		// confirms the game user, freezes the amount, buys the goods, then commits the freeze. The
		// outcome is reported through flag: 0 means goods bought and commit attempted (directbuyok
		// set), 1 means the freeze was refused with code 22 or 07, and 2 means the purchase failed
		// with a looked-up code and message. Every other failure leaves as an XLDirectbuyException
		// carrying a two-digit code.
		DirectbuyExecute directbuyexecute = new DirectbuyExecute();
		
		try {
			
			logger.info("directbuy.getUsershowpay()=" + directbuy.getUsershowpay());

			//查询付款账户信息，获取游戏内部账户信息
			String payUserXunleiId = UserUtility.getUserIdByUserName(directbuy.getUsershowpay());
			// A missing or empty user id for the paying name stops the purchase with code 02
			// before any remote call is made.
			if (null == payUserXunleiId || "".equals(payUserXunleiId)) {
				throw new XLDirectbuyException("\u975e\u8FC5\u96F7\u7528\u6237" + directbuy.getUsershowpay(),
						"02");
			}
			String payUserGameInnerId = GameUserUtility.getGameInnerIdByXunleiId(payUserXunleiId);
			
			// The payer's game id is optional at this point and is only stored when found, because
			// a transfer to another account can borrow the receiver's id below.
			if (payUserGameInnerId != null) {
				directbuy.setPayuserid(payUserGameInnerId);
			}
			
			//判断转账到非本账号的账户
			if (!directbuy.getUsershowpay().equals(directbuy.getUsershowget())) {//转账到非本账户
				//查询收款账户信息，获取游戏内部账户信息
				String getUserXunleiId = UserUtility.getUserIdByUserName(directbuy.getUsershowget());
				// For a transfer to a different name, the receiver must resolve to both a user id
				// (else 02) and a game id (else 14).
				if (null == getUserXunleiId || "".equals(getUserXunleiId)) {
					throw new XLDirectbuyException("\u975e\u8FC5\u96F7\u7528\u6237" + directbuy.getUsershowget(),
							"02");
				}
				String getUserGameInnerId = GameUserUtility.getGameInnerIdByXunleiId(getUserXunleiId);
				if (getUserGameInnerId == null) {
					throw new XLDirectbuyException("\u975e\u6E38\u620F\u8D26\u6237" + directbuy.getUsershowget(),
							"14");
				}
				
				directbuy.setGetuserid(getUserGameInnerId);
				
				// When the payer has no game id, payuserid falls back to the receiver's game id,
				// so both ids sent to the goods server are the receiver's.
				if (null == payUserGameInnerId) {
					directbuy.setPayuserid(getUserGameInnerId);
				}
				
			} else {//转账到本账户
				
				// Buying for oneself has no fallback, so the payer must have a game id (else 14);
				// getuserid then simply equals payuserid.
				if (null == payUserGameInnerId) {
					throw new XLDirectbuyException("\u975e\u6E38\u620F\u8D26\u6237"
							+ directbuy.getUsershowpay(), "14");
				}
				
				directbuy.setGetuserid(directbuy.getPayuserid());
			}
					
			// The product must exist (else 04); its type decides whether the receiver is checked
			// against the goods server first.
			Ourproducts ourdataqry = new Ourproducts();
			ourdataqry.setOurproductno(directbuy.getOurproductno());
			Ourproducts ourproducts = IFacade.INSTANCE.findOurproducts(ourdataqry);
			if (ourproducts == null)
				throw new XLDirectbuyException("\u65E0\u6548\u4EA7\u54C1\u7F16\u53F7","04");

			//只有类型为00的产品需要判断用户是否存在
			String usrcode = "";
			// Only type 00 products call doQueryGameUser. A reply of 99 aborts with code 14, while
			// any other reply, including other error codes, lets the purchase continue.
			if(ourproducts.getOurproducttype().equals("00"))
			{
				usrcode = doQueryGameUser(directbuy);
				if(usrcode.equals("99")){//非游戏用户
					throw new XLDirectbuyException("\u975e\u6E38\u620F\u8D26\u6237"+directbuy.getUsershowget(), "14");
	            }
						
			}

			// doForzeThunder fills directbuyid, ordertime, applyfrozeid, frozecode and frozeid on
			// the same object, and throws code 08 if the freeze call itself fails.
			directbuy = doForzeThunder(directbuy); //冻结雷点
			
			// A non-00 freeze code means nothing was bought. Codes 22 and 07 return normally with
			// flag 1 so the caller can show a message; any other code becomes exception 07.
			if (!directbuy.getFrozecode().equals("00")) {//冻结雷点失败
				//要判断是否有雷点情况
				if(directbuy.getFrozecode().equals("22") 
						|| directbuy.getFrozecode().equals("07")) {//雷点不足，弹出提示
					directbuyexecute.setFlag(1);
					directbuyexecute.setDirectbuy(directbuy);
				}else{
					throw new XLDirectbuyException("\u51BB\u7ED3\u96F7\u70B9\u5931\u8D25code=" + directbuy.getFrozecode(),
							"07");
				}

			} else {
				// doBuyGoods leaves status OK only when the goods server answered 00, otherwise A,
				// B or C. In that case it has already stored the failed order and, except for
				// server code 04, tried to release the freeze.
				directbuy = doBuyGoods(directbuy);
				logger.debug("directbuy.getDirectbuystatus()=" + directbuy.getDirectbuystatus());
				
				if (directbuy.getDirectbuystatus().equals("OK"))//购买商品成功	
				{				
					// The commit runs only after delivery. doCommitThunder records the result even
					// when the commit fails, so the caller gets flag 0 either way and the
					// Directbuyok's thunderpaystatus tells the cases apart.
					Directbuyok directbuyok = doCommitThunder(directbuy);		
					directbuyexecute.setFlag(0);
					directbuyexecute.setDirectbuyok(directbuyok);
				} else if (directbuy.getDirectbuystatus().equals("A")
						|| directbuy.getDirectbuystatus().equals("C"))//操作失败（包括：购买失败、未知失败）
				{
					// Status A (freeze released) and C (no rollback tried) both report flag 2. The
					// goods server code is looked up in the GoodsServerCode class to fill code and
					// msg, and both stay unset if no entry matches.
					directbuyexecute.setFlag(2);
					directbuyexecute.setDirectbuy(directbuy);
					LibClassD libclassdqry = new LibClassD();
					//取返回码
					libclassdqry.setClassno("GoodsServerCode");
					libclassdqry.setItemno(directbuy.getGoodsservercode());
					LibClassD libclassd = IFacade.INSTANCE.findLibclassd(libclassdqry);
					if (libclassd != null) {	
						directbuyexecute.setCode(libclassd.getItemno());
						directbuyexecute.setMsg(libclassd.getItemname());
						
						//03－第三方平台; 04－上游平台
						if(directbuy.getGoodsservercode().equals("03"))
						{
							// Code 03 carries a third-party code and code 04 an exception message,
							// both copied from what doBuyGoods saved on the order.
							directbuyexecute.setThirdpartycode(directbuy.getThirdpartycode());
							logger.info("thirdpartycode=" + directbuyexecute.getThirdpartycode().trim());
						}
						else if (directbuy.getGoodsservercode().equals("04"))
						{
							// A null exceptionmsg throws at trim(), and the outer catch then turns
							// that into code 99.
							directbuyexecute.setExceptionmsg(directbuy.getExceptionmsg().trim());
							logger.info("exceptionmsg=" + directbuyexecute.getExceptionmsg());
						}
						
						logger.debug("msg=" + directbuyexecute.getMsg());
					}
					
				} else {
					// Only status B reaches this branch: the release of the freeze returned a
					// non-00 code, and doBuyGoods has already stored the order with status B.
					throw new XLDirectbuyException("\u64A4\u9500\u51BB\u7ED3\u96F7\u70B9\u5931\u8D25code=" + directbuy.getFrozecode(),
							"12"); //操作状态不明	
				}
			}
			
		} catch (XLDirectbuyException e) {		
			// XLDirectbuyException is rethrown unchanged so its code reaches the caller; any other
			// exception collapses to code 99.
			logger.error("callDirectbuy " + e);					
			throw e;	
		} catch (Exception e) {	
			logger.error("unknow error: " + e.getMessage());
			e.printStackTrace();
			throw new XLDirectbuyException("\u672A\u77E5\u9519\u8BEF", "99");
		}
		
		return directbuyexecute;
	}
	
	
	/**
	 * Creates the order ids and freezes the purchase amount on the payer's account. The bizInfo
	 * map entry for the product supplies bizNo (itemname) and bizKey (itemvalue); a product
	 * missing from the map throws a NullPointerException, which lands in the catch. Returns the
	 * same Directbuy object with frozecode and frozeid taken from the reply.
	 */
	private Directbuy doForzeThunder(Directbuy directbuy) {
		logger.debug("begin doForzeThunder");
		FrozeResponse message = null;
		//为true时冻结异常需要记录交易
		boolean flag = true;
		
		// flag stays true until a reply with a non-00 code arrives. An exception before or during
		// the freeze call is therefore saved with status D, which callDirectbuyexception later
		// routes to doDirectbuyFrozeWaiting.
		try {
			// Two separate apply ids are made: one becomes the freeze request id (applyfrozeid),
			// the other, prefixed with D, the order id. doCommitThunder later strips that D and
			// reuses the rest as its commit id.
			String frozeid = Utility.createApplyId();
			directbuy.setDirectbuyid("D" + Utility.createApplyId());
			directbuy.setOrdertime(Utility.timeofnow());
			directbuy.setApplyfrozeid(frozeid);
			
			logger.debug("Directbuyid=" + directbuy.getDirectbuyid());
			
			LibClassD libclassd = PayFunctionConstant.getBizInfoMap().get(directbuy.getOurproductno());
			logger.debug("libclassd.getItemname()=" + libclassd.getItemname() + ", libclassd.getItemvalue()="
			                  + libclassd.getItemvalue());
			
			String bizNo = libclassd.getItemname();
			String bizKey = libclassd.getItemvalue();
			// totalvalue is turned into a double through its string form. With monitflag monit,
			// the amount frozen is forced to 0.01 whatever the real total.
			double transvalue = Double.parseDouble(directbuy.getTotalvalue() + "");
			
			//如果是monit
			if (directbuy.getMonitflag().equals("monit")) {
				transvalue = 0.01;
			}
			
			//调接口
			String userId = UserUtility.getUserIdByUserName(directbuy.getUsershowpay());
			// The remark sent is the order remark followed directly by the receiving user name,
			// with no separator.
			message = ThunderCoreServiceUtil.froze(bizNo, bizKey, frozeid, directbuy.getUsershowpay(), userId, String.valueOf(transvalue), directbuy.getRemark() + directbuy.getUsershowget());
			
			if (!message.getRtnCode().equals("00")) {
				flag = false;
				logger.error("doForzeThunder error, code=" + message.getRtnCode());
			}
			// The reply code is copied even when it is not 00, because callDirectbuy makes the
			// decision on it.
			directbuy.setFrozecode(message.getRtnCode());
			directbuy.setFrozeid(message.getFrozeId());
			
			return directbuy;
			
		} catch (Exception e) {
			
			// Only the unknown-outcome case is stored here; a plain refusal with a non-00 code is
			// not saved by this method.
			if (flag == true) {	
				directbuy.setDirectbuystatus("D");
				IFacade.INSTANCE.insertDirectbuy(directbuy);
			}
			
			logger.error("冻结雷点异常" + e);
			throw new XLDirectbuyException("冻结雷点异常", "08");
		} 
		
	}
	
	/**
	 * Asks the goods server to deliver and settles the freeze on failure. flag marks a failed
	 * purchase, and the finally block then stores the order with a status derived from rcode, the
	 * rollback result: null gives C, 00 gives A, anything else gives B. A successful purchase
	 * (code 00) is not stored here, because doCommitThunder writes it to the Directbuyok table
	 * instead.
	 */
	private Directbuy doBuyGoods(Directbuy directbuy) {

		logger.debug("begin doBuyGoods");
		DirectbuyReturn message = null;
		boolean flag = false; //购买成功不需要操作
		String rcode = null;
		
		try {
			Ourgoods ourdataqry = new Ourgoods();
			ourdataqry.setOurproductno(directbuy.getOurproductno());
			ourdataqry.setOurgoodsno(directbuy.getOurgoodsno());
			Ourgoods ourgoods = IFacade.INSTANCE.findOurgoods(ourdataqry);
			// A missing goods record raises 05, but the surrounding catch re-wraps every exception
			// as code 09.
			if (ourgoods == null)
				throw new XLDirectbuyException("无效产品和商品编号",
						"05");
			
			// The goods key is looked up by product number and goods number joined together; for
			// example, product 000019 with goods 01 uses key 00001901.
			String goodskey = PayFunctionConstant.getGoodskeyMap().get(directbuy.getOurproductno()+directbuy.getOurgoodsno());
			
			logger.info("goods host=" + ourgoods.getServerhost() 
					+ ", port=" + ourgoods.getServerport()
					+ ", directbuyid=" + directbuy.getDirectbuyid()
					+ ", goodsexchangeno=" + directbuy.getGoodsexchangeno()
					+ ", times=" + directbuy.getGoodstimes()
					+ ", value=" + directbuy.getGoodsvalue()
					+ ", payuserid=" + directbuy.getPayuserid()
					+ ", payusershow=" + directbuy.getUsershowpay()
					+ ", getuserid=" + directbuy.getGetuserid()
					+ ", getusershow=" + directbuy.getUsershowget()
					+ ", userip=" + directbuy.getUserip()
					+ ", info1=" + directbuy.getGoodsinfo1()
					+ ", info2=" + directbuy.getGoodsinfo2()
					+ ", gameid=" + directbuy.getGameid());
			
			// There are four request shapes. An empty gameid uses directbuy, and a non-empty one
			// uses directbuy2 with the game id appended. Product 000019 replaces info1 and info2
			// with the server id and role id parsed from info1. A null gameid throws here and ends
			// as code 09.
			if (directbuy.getGameid().equals("")) {
				if(!ourgoods.getOurproductno().equals("000019")){
					// goodsvalue is sent multiplied by 100, so 5 becomes 500. The port must parse
					// as an integer, or the purchase fails with 09.
					message = DirectbuyClient.directbuy(ourgoods.getServerhost(), Integer.parseInt(ourgoods.getServerport()), goodskey, 40000,
							directbuy.getDirectbuyid(),
							directbuy.getGoodsexchangeno(), 
							directbuy.getGoodstimes(), 
							directbuy.getGoodsvalue() * 100, 
							directbuy.getPayuserid(), 
							directbuy.getGetuserid(), 
							directbuy.getUserip(), 
							directbuy.getGoodsinfo1(), 
							directbuy.getGoodsinfo2());		
				}
				else {
					// 000019商品，info1拆分为serverid|roleid，without gameid
					String[] serverRole = directbuy.getGoodsinfo1().split("[|]");
					// The split pattern is a character class, so the pipe is matched literally:
					// 12|345 yields serverid 12 and roleid 345. Parts after the second are
					// ignored, and fewer than two parts leaves both empty while the request is
					// still sent.
					String roleid = "";
					String serverid = "";
					
					if (serverRole.length >= 2) {							
						serverid = serverRole[0];
						roleid = serverRole[1];
						logger.info("serverid=" + serverid + ", roleid =" + roleid);
					}
					
					message = DirectbuyClient.directbuy(ourgoods.getServerhost(), Integer.parseInt(ourgoods.getServerport()), goodskey, 40000,
							directbuy.getDirectbuyid(),
							directbuy.getGoodsexchangeno(), 
							directbuy.getGoodstimes(), 
							directbuy.getGoodsvalue() * 100, 
							directbuy.getPayuserid(), 
							directbuy.getGetuserid(), 
							directbuy.getUserip(), 
							serverid, 
							roleid);		
				}			
			} else {			
				if(!ourgoods.getOurproductno().equals("000019")){
					// with gameid
					message = DirectbuyClient.directbuy2(ourgoods.getServerhost(), Integer.parseInt(ourgoods.getServerport()), goodskey, 40000,
							directbuy.getDirectbuyid(),
							directbuy.getGoodsexchangeno(), 
							directbuy.getGoodstimes(), 
							directbuy.getGoodsvalue() * 100, 
							directbuy.getPayuserid(), 
							directbuy.getGetuserid(), 
							directbuy.getUserip(), 
							directbuy.getGoodsinfo1(), 
							directbuy.getGoodsinfo2(),
							directbuy.getGameid());				
				}
				else {					
					// 000019商品，info1拆分为serverid|roleid，with gameid
					String[] serverRole = directbuy.getGoodsinfo1().split("[|]");
					String roleid = "";
					String serverid = "";
					if (serverRole.length >= 2) {							
						serverid = serverRole[0];
						roleid = serverRole[1];
						logger.info("serverid=" + serverid + ", roleid =" + roleid);
					}
					
					message = DirectbuyClient.directbuy2(ourgoods.getServerhost(), Integer.parseInt(ourgoods.getServerport()), goodskey, 40000,
							directbuy.getDirectbuyid(),
							directbuy.getGoodsexchangeno(), 
							directbuy.getGoodstimes(), 
							directbuy.getGoodsvalue() * 100, 
							directbuy.getPayuserid(), 
							directbuy.getGetuserid(), 
							directbuy.getUserip(), 
							serverid, 
							roleid,
							directbuy.getGameid());						
				}				
			}
			
			// The server code and balance date are kept on the order whatever the outcome, since
			// callDirectbuy and the stored failure row both read them.
			directbuy.setGoodsservercode(message.getCode());
			directbuy.setGoodsdate(message.getBalanceDate());
			
			//03－第三方平台; 04－上游平台
			if(message.getCode().equals("03"))
				directbuy.setThirdpartycode(message.getThirdpartycode());
			else if (message.getCode().equals("04"))
				directbuy.setExceptionmsg(message.getExceptionmsg());

			logger.debug("after directbuy");
				
			// Any non-00 code is a failure. For every code except 04 the freeze is released at
			// once and frozecode is overwritten with the rollback code. For 04 no rollback is
			// tried, remark becomes 04 and rcode stays null, so the status ends as C. Example:
			// code 03 with a rollback returning 00 gives status A.
			if (!message.getCode().equals("00")) {
				logger.error("doBuyGoods error, code=" + message.getCode());
				flag = true;
				
				if(!message.getCode().equals("04")) {//非上游平台错误需要回退雷点
					rcode = doRollbackThunder(directbuy);
					directbuy.setFrozecode(rcode);
				}
				else 
					directbuy.setRemark(message.getCode());				
			}
			
			// Status OK is set on every path that reaches this point; for failures the finally
			// block then replaces it, so callers see OK only for code 00.
			directbuy.setDirectbuystatus("OK");
			
			logger.info("doBuyGoods code=" + message.getCode() + ", balancedate=" + message.getBalanceDate());	
			System.out.println("doBuyGoods code=" + message.getCode() + ", balancedate=" + message.getBalanceDate());	
			return directbuy;
			
		} catch (Exception e) {	
			
			// When the exception comes before the rollback, rcode is still null and the order is
			// stored as C.
			flag = true;
			logger.error("doBuyGoods " + e);					
			throw new XLDirectbuyException("\u5546\u54C1\u8D2D\u4e70\u53D1\u751F\u5F02\u5E38" + e.getMessage(), "09");	
			
		} finally {	
			// Runs after both the return and the throw, so a failed purchase is inserted as a
			// Directbuy row that callDirectbuyexception can later pick up by its status.
			if (flag == true) {	
				
				String directbuysts = "";
				if (rcode == null) {//异常错误
					directbuysts = "C";
				} else if (rcode.equals("00")) {
					directbuysts = "A";
				} else {
					directbuysts = "B";
				}
				directbuy.setDirectbuystatus(directbuysts);
				logger.debug(directbuy);
				IFacade.INSTANCE.insertDirectbuy(directbuy);				
			} 
		} 
	
	}
	
	/**
	 * Checks that the receiving game id exists on the goods server, with or without gameid as in
	 * doBuyGoods, and returns the server's code unchanged; callDirectbuy treats 99 as "no such
	 * user". Lookup and network failures, including a missing goods record (05), all surface as
	 * code 13.
	 */
	private String doQueryGameUser(Directbuy directbuy) {

		logger.debug("begin doQueryGameUser");
		DirectbuyReturn message = null;
		String rcode = "";
		
		try{
						
			Ourgoods ourdataqry = new Ourgoods();
			ourdataqry.setOurproductno(directbuy.getOurproductno());
			ourdataqry.setOurgoodsno(directbuy.getOurgoodsno());
			Ourgoods ourgoods = IFacade.INSTANCE.findOurgoods(ourdataqry);
			if (ourgoods == null)
				throw new XLDirectbuyException("\u65E0\u6548\u4EA7\u54C1\u548C\u5546\u54C1\u7F16\u53F7",
						"05");

			String goodskey = PayFunctionConstant.getGoodskeyMap().get(directbuy.getOurproductno()+directbuy.getOurgoodsno());
			
			logger.info("goods host=" + ourgoods.getServerhost() 
					+ ", port=" + ourgoods.getServerport()
					+ ", getuserid=" + directbuy.getGetuserid()
					+ ", getusershow=" + directbuy.getUsershowget()
					+ ", gameid=" + directbuy.getGameid());
			
			//查询用户接口
			logger.info("update flag =" + ourgoods.getInputby());
			if (directbuy.getGameid().equals("")) {
				message = DirectbuyClient.queryGameUser(ourgoods.getServerhost(), Integer.parseInt(ourgoods.getServerport()), goodskey,
						20000, directbuy.getGetuserid());		
			} else {
				message = DirectbuyClient.queryGameUser2(ourgoods.getServerhost(), Integer.parseInt(ourgoods.getServerport()), goodskey,
						20000, directbuy.getGetuserid(), directbuy.getGameid());				
			}

			rcode = message.getCode();
			logger.info("doQueryGameUser code=" + message.getCode());	
			return rcode;
			
		} catch (Exception e) {	
			
			logger.error("doQueryGameUser " + e);					
			throw new XLDirectbuyException("查询游戏账户失败", "13");	
			
		}	
	
	}
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#doQueryDirectbuyOrder(com.cyvolio.channel.xlpay.vo.Directbuy)
	 */
	@Override
	public DirectbuyReturn doQueryDirectbuyOrder(Directbuy directbuy) {

		// Asks the goods server for the state of an order already sent, keyed by directbuyid, and
		// returns the raw reply; doDirectbuyGoodsWaiting acts on codes 00, 99 and 01 from it.
		// Every failure, including an unknown goods record, is rethrown as XLPayRuntimeException,
		// which that caller catches separately.
		logger.debug("begin doQueryDirectbuyOrder");
		DirectbuyReturn message = null;
		
		try{
						
			Ourgoods ourdataqry = new Ourgoods();
			ourdataqry.setOurproductno(directbuy.getOurproductno());
			ourdataqry.setOurgoodsno(directbuy.getOurgoodsno());
			Ourgoods ourgoods = IFacade.INSTANCE.findOurgoods(ourdataqry);
			if (ourgoods == null)
				throw new XLPayRuntimeException("无效产品和商品编号");

			String goodskey = PayFunctionConstant.getGoodskeyMap().get(directbuy.getOurproductno()+directbuy.getOurgoodsno());
			
			logger.info("goods host=" + ourgoods.getServerhost() 
					+ ", port=" + ourgoods.getServerport()
					+ ", directbuyid=" + directbuy.getDirectbuyid()
					+ ", gameid=" + directbuy.getGameid());
			
			
			if (directbuy.getGameid().equals("")) {
				message = DirectbuyClient.queryDirectbuyOrder(ourgoods.getServerhost(), Integer.parseInt(ourgoods.getServerport()), goodskey,
						20000, directbuy.getDirectbuyid());		
			} else {
				message = DirectbuyClient.queryDirectbuyOrder2(ourgoods.getServerhost(), Integer.parseInt(ourgoods.getServerport()), goodskey,
						20000, directbuy.getDirectbuyid(), directbuy.getGameid());
			}

			logger.info("doQueryDirectbuyOrder code="+message.getCode()+" balancedate="+message.getBalanceDate());
			return message;
			
		} catch (Exception e) {	
			
			logger.error("doQueryDirectbuyOrder " + e);					
			throw new XLPayRuntimeException("doQueryDirectbuyOrder " + e);
			
		}
	
	}
	
	/**
	 * Releases the freeze identified by frozeid, using a fresh apply id and the product's bizNo
	 * and bizKey. It never throws: any exception returns 99, which doBuyGoods maps to status B.
	 * When the release returns 00 and the order already has a stored row (seqid above 0), that row
	 * is updated to status A here; callers still act on the returned code.
	 */
	@Override
	public String doRollbackThunder(Directbuy directbuy) {
		
		logger.debug("begin doRollbackThunder");
		
		String code = "";
		RollbackfzResponse message = null;
		try {
			
			String applyid = Utility.createApplyId();
						
			//撤销冻结接口
			logger.debug("productno: " + directbuy.getOurproductno());
			LibClassD libclassd = PayFunctionConstant.getBizInfoMap().get(directbuy.getOurproductno());
			logger.debug("payuserid: " + directbuy.getUsershowpay() + "," + "frozeid: " + directbuy.getFrozeid());
			String bizNo = libclassd.getItemname();
			String bizKey = libclassd.getItemvalue();
			String userId = UserUtility.getUserIdByUserName(directbuy.getUsershowpay());
			
			ClientProxy client = ClientProxy.create();
			RollbackfzRequest req = new RollbackfzRequest(bizNo, bizKey, applyid, directbuy.getUsershowpay(), userId, directbuy.getFrozeid());
			message = (RollbackfzResponse) client.request(req);

			code = message.getRtnCode();
			logger.debug("seqid=" + directbuy.getSeqid() + ",code=" + code);
			
			if (directbuy.getSeqid() > 0 && code.equals("00")) {
				directbuy.setDirectbuystatus("A");
				IFacade.INSTANCE.updateDirectbuy(directbuy);
			}
			
		} catch (Exception e) {
			code = "99";
			logger.error(e);
		}
		
		return code;
	}

	/**
	 * Turns the freeze into a payment and moves the order from the Directbuy table to the
	 * Directbuyok table. No commit failure escapes: success gives thunderpaystatus Y with the
	 * balance date, and a non-00 code or any exception gives N with an empty date. The reply code
	 * itself is kept only locally.
	 */
	@Override
	public Directbuyok doCommitThunder(Directbuy directbuy) {
		logger.debug("begin doCommitThunder");

		String code = "";
		String thunderpaystatus = "";
		String balancedate = "";
		String applyid = "";
		CommitfzResponse message = null;
		
		Directbuyok directbuyok = new Directbuyok();
		// The commit id reuses characters 1 to 18 of directbuyid, dropping the leading D added by
		// doForzeThunder. An id shorter than 19 characters throws, leaving applyid empty and the
		// status N. With no directbuyid, a new apply id is made.
		try {

			// 支付成功后才做的处理
			if (directbuy.getDirectbuyid() != null && !directbuy.getDirectbuyid().equals("")) {// 如果不为空首位
																								// D
				applyid = directbuy.getDirectbuyid().substring(1, 19);
			} else {
				applyid = Utility.createApplyId();
			}

			logger.debug(directbuy.getOurproductno());

			// The committed amount is goodsvalue times goodstimes, not the totalvalue that was
			// frozen; for example, 5 times 3 is sent as 15.0. monitflag monit or the payer
			// paymonitor forces 0.01.
			LibClassD libclassd = PayFunctionConstant.getBizInfoMap().get(directbuy.getOurproductno());

			// 真实金额
			double transvalue = directbuy.getGoodsvalue() * directbuy.getGoodstimes();

			// 如果是monit
			if (directbuy.getMonitflag().equals("monit")
					|| directbuy.getUsershowpay().equals("paymonitor")) {
				transvalue = 0.01;
			}

			String bizNo = libclassd.getItemname();
			String bizKey = libclassd.getItemvalue();
			// 提交冻结的雷点
			String userId = UserUtility.getUserIdByUserName(directbuy.getUsershowpay());
			logger.debug("frozeid=" + directbuy.getFrozeid() + ", transvalue=" + transvalue);
			
			ClientProxy client = ClientProxy.create();
			// The remark is again the order remark joined to the receiving name, matching the
			// freeze request.
			CommitfzRequest req = new CommitfzRequest(bizNo, bizKey, applyid, directbuy.getUsershowpay(), userId, directbuy.getFrozeid(), String.valueOf(transvalue), directbuy.getRemark() + directbuy.getUsershowget());
			message = (CommitfzResponse) client.request(req);
			
			
			code = message.getRtnCode();
			if (code.equals("00")) {
				thunderpaystatus = "Y";// 雷点支付成功
				balancedate = message.getBalanceDate();
			} else {
				thunderpaystatus = "N";// 支付失败
			}

		} catch (Exception e) {

			thunderpaystatus = "N";// 支付失败
			code = "99";
			logger.error("doCommitThunder " + e);
		} finally {

			// The finally block runs even after an exception, so a Directbuyok row is inserted
			// whatever the commit result. It carries the copied order fields plus the commit id
			// and Y or N; callDirectbuyokexception later retries rows marked N.
			Utility.copyProperties(directbuyok, directbuy);
			directbuyok.setApplysubmitid(applyid);
			directbuyok.setDirectbuytime(Utility.timeofnow());
			directbuyok.setThunderpaystatus(thunderpaystatus);
			directbuyok.setThunderpaytime(Utility.timeofnow());
			directbuyok.setBalancedate(balancedate);
			IFacade.INSTANCE.insertDirectbuyok(directbuyok);

			// 把交易记录删除
			if (directbuy.getSeqid() > 0) {
				// Only an order that already has a stored Directbuy row (seqid above 0) is deleted
				// from that table.
				IFacade.INSTANCE.deleteDirectbuy(directbuy);
			}
		}

		return directbuyok;

	}

	
	/**
	 * Retries the commit for a Directbuyok row whose first result was N. It uses a fresh apply id
	 * and the stored remark as it is, without the receiver name appended. Only a 00 reply updates
	 * the row to Y; other codes are returned unchanged, and exceptions become
	 * XLPayRuntimeException. Unlike doCommitThunder, only the paymonitor payer forces the 0.01
	 * amount.
	 */
	@Override
	public String doCommitDirectbuyok(Directbuyok directbuyok) {
		
		
		CommitfzResponse message = null;
		String code = "";
		
		try {
			
			String applyid = Utility.createApplyId();
						
			logger.debug(directbuyok.getOurproductno());	
			LibClassD libclassd = PayFunctionConstant.getBizInfoMap().get(directbuyok.getOurproductno());
			//真实金额
			double transvalue = directbuyok.getGoodsvalue()*directbuyok.getGoodstimes();
			//如果是paymonitor
			if (directbuyok.getUsershowpay().equals("paymonitor")) {
				transvalue = 0.01;
			}
			String bizNo = libclassd.getItemname();
			String bizKey = libclassd.getItemvalue();
			
			String userId = UserUtility.getUserIdByUserName(directbuyok.getUsershowpay());
			
			//提交冻结的雷点
			logger.debug("frozeid=" + directbuyok.getFrozeid() + ", transvalue=" + transvalue);
			ClientProxy client = ClientProxy.create();
			CommitfzRequest req = new CommitfzRequest(bizNo, bizKey, applyid, directbuyok.getUsershowpay(), userId, directbuyok.getFrozeid(), String.valueOf(transvalue), directbuyok.getRemark());
			message = (CommitfzResponse) client.request(req);
			
			code = message.getRtnCode();
			if (code.equals("00")) {
				directbuyok.setThunderpaystatus("Y");//雷点支付成功
				IFacade.INSTANCE.updateDirectbuyok(directbuyok);
			} 
			
			return code;
			
		} catch (Exception e) {	
			logger.error("doCommitThunder " + e);					
			throw new XLPayRuntimeException("doCommitDirectbuyok " + e);
		}  
	   
	}
	
	/**
	 * Static, so it serializes the Directbuy recovery handlers across every instance of this
	 * class; Directbuyok recovery uses lockok instead and can run alongside them.
	 */
	private static Object lock = new Object();
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#callDirectbuyexception(com.cyvolio.channel.xlpay.vo.Directbuy)
	 */
	@Override
	public void callDirectbuyexception(Directbuy data){
		//商品交易等待
		if(data.getDirectbuystatus().equals("C")){	
			// Routes a stored order to its recovery step by status. C (stored after a purchase
			// exception or code 04) goes to doDirectbuyGoodsWaiting, B (release failed) to
			// doDirectbuyRollbackNo, and D (freeze outcome unknown) to doDirectbuyFrozeWaiting.
			// Other statuses are ignored, and a null status throws.
			synchronized(lock){
				logger.info("doTrans synchronized begin "+data.getDirectbuystatus()+","+data.getDirectbuyid());	
				IFacade.INSTANCE.doDirectbuyGoodsWaiting(data);
				logger.info("doTrans synchronized end "+data.getDirectbuystatus()+","+data.getDirectbuyid());
			}
		}else if(data.getDirectbuystatus().equals("B")){//回退结果不明
			synchronized(lock){
				logger.info("doTrans synchronized begin "+data.getDirectbuystatus()+","+data.getDirectbuyid());	
				IFacade.INSTANCE.doDirectbuyRollbackNo(data);
				logger.info("doTrans synchronized end "+data.getDirectbuystatus()+","+data.getDirectbuyid());
			}
		}else if(data.getDirectbuystatus().equals("D")){//雷点冻结等待
			synchronized(lock){
				logger.info("doTrans synchronized begin "+data.getDirectbuystatus()+","+data.getDirectbuyid());
				IFacade.INSTANCE.doDirectbuyFrozeWaiting(data);
				logger.info("doTrans synchronized end "+data.getDirectbuystatus()+","+data.getDirectbuyid());
			}
		}
	}
	
	private static Object lockok = new Object();
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#callDirectbuyokexception(com.cyvolio.channel.xlpay.vo.Directbuyok)
	 */
	@Override
	public void callDirectbuyokexception(Directbuyok data){
		//雷点支付结果不明
		if(data.getThunderpaystatus().equals("N")){
			// Only rows with thunderpaystatus N are retried, under lockok, through
			// doDirectbuyokThunderpayNo.
			synchronized(lockok){
				logger.info("doTrans synchronized begin "+data.getThunderpaystatus()+","+data.getDirectbuyid());
				IFacade.INSTANCE.doDirectbuyokThunderpayNo(data);
				logger.info("doTrans synchronized end "+data.getThunderpaystatus()+","+data.getDirectbuyid());
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#doDirectbuyGoodsWaiting(com.cyvolio.channel.xlpay.vo.Directbuy)
	 */
	@Override
	public void doDirectbuyGoodsWaiting(Directbuy data) {
		// Resolves a status C order by asking the goods server about it. 00 means the goods were
		// delivered, so the freeze is committed and the order moves to Directbuyok. 99 means they
		// were not, so the freeze is released, and a failed release marks the row B. 01 leaves the
		// row untouched for a later pass, and any other code raises a check-fail alert.
		logger.info("doDirectbuyGoodsWaiting begin");
		try {
			 DirectbuyReturn message = IFacade.INSTANCE.doQueryDirectbuyOrder(data);
			 //判断是否交易成功
			 if(message.getCode().equals("00")){
				 //交易成功认为付款成功，在此调用commit
				 data.setGoodsdate(message.getBalanceDate()); 
				 // Status OK and the server's balance date are set before the commit because
				 // doCommitThunder copies them into the Directbuyok row.
				 data.setDirectbuystatus("OK"); 
				 IFacade.INSTANCE.doCommitThunder(data);
				 logger.info("订单:"+data.getDirectbuyid()+" 购买成功");	
				 // Clears any alert raised on earlier passes by marking it S.
				 this.doCheckfailsOK(data,"订单:"+data.getDirectbuyid()+" 购买成功");	
			 }else if(message.getCode().equals("99")){
				 //交易失败处理 直接回 退 调用回退接口
				 String s = IFacade.INSTANCE.doRollbackThunder(data);
				 // On 00, doRollbackThunder has already set the stored row to A when its seqid is
				 // above 0.
				 if(s.equals("00")){			
					 logger.info("订单:"+data.getDirectbuyid()+ " 商品购买失败，撤销冻结雷点成功" +" code = "+s);
					 this.doCheckfailsOK(data,"订单:"+data.getDirectbuyid()+ " 商品购买失败，撤销冻结雷点成功");									 
				 }else{
					 logger.info("订单:"+data.getDirectbuyid()+ " 商品购买失败，撤销冻结雷点失败"+" code = "+s); 
					 // B hands the order to doDirectbuyRollbackNo on the next pass through
					 // callDirectbuyexception.
					 data.setDirectbuystatus("B");	
					 IFacade.INSTANCE.updateDirectbuy(data);
				 }	
			 }else if(message.getCode().equals("01")){
				 //交易状态不确定
				 logger.info("订单:"+data.getDirectbuyid()+ " 购买状态不确定，继续查询");
				 
			 }else{
				 logger.info("订单:"+data.getDirectbuyid()+" 查询返回码："+message.getCode()+"未定义");
				 IFacade.INSTANCE.doCheckfails(data,"订单:"+data.getDirectbuyid()+" 查询返回码："+message.getCode()+"未定义");	
			 }

			}catch(XLPayRuntimeException e){
				// Query failures arrive as XLPayRuntimeException from doQueryDirectbuyOrder and
				// are counted as a check-fail before being rethrown; other exceptions are only
				// wrapped.
				logger.error(e);
				IFacade.INSTANCE.doCheckfails(data,"订单"+data.getDirectbuyid()+"查询异常");	
				throw e;
			}catch(Exception e){
				logger.error(e);
				throw new XLPayRuntimeException("未知错误："+e.getMessage());
			}
		logger.info("doDirectbuyGoodsWaiting end");
		}
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#doCheckfails(com.cyvolio.channel.xlpay.vo.Directbuy, java.lang.String)
	 */
	@Override
	public void doCheckfails(Directbuy data,String faildesp){
		// Keeps one alert row per order, found by monitortype Directbuy and the order's seqid. The
		// first failure inserts it with failcount 1, isalarm T and a balancedate taken from the
		// first ten characters of ordertime. Later failures increase failcount and replace the
		// description, so a third failure leaves failcount 3. Orders paid by paymonitor never
		// create alerts.
		logger.debug("enter doCheckfails");
		if(!data.getUsershowpay().equals("paymonitor")){
		   logger.debug("usershowpay="+data.getUsershowpay());
		   Checkfails qdata = new Checkfails();
		   qdata.setMonitortype("Directbuy");
		   qdata.setTradeseqid(data.getSeqid());
		   Sheet<Checkfails> sheet = 
			   com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.queryCheckfails(qdata, null);
		   if(sheet.getRowcount()<=0){
			  Checkfails checkfails = new Checkfails();
			  checkfails.setMonitortype("Directbuy"); 
			  checkfails.setBalancedate(data.getOrdertime().substring(0, 10));
			  checkfails.setTransdetail(data.getDirectbuyid());
			  checkfails.setFailtime(DatetimeUtil.now());
			  checkfails.setIsalarm("T");
			  checkfails.setFaildesp(faildesp);
			  checkfails.setTradeseqid(data.getSeqid());
			  checkfails.setFailcount(1);
			  checkfails.setInputby("xlpay");
			  checkfails.setInputtime(DatetimeUtil.now());
			  com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.insertCheckfails(checkfails);
		   }else{
			  // Only the first match is updated, and its isalarm is left as it was, so a row
			  // already marked S stays S.
			  List<Checkfails> list = sheet.getDatas();
			  Checkfails checkfails = list.get(0);
			  checkfails.setFailtime(DatetimeUtil.now());
			  checkfails.setFaildesp(faildesp);
			  checkfails.setFailcount(checkfails.getFailcount()+1);
			  checkfails.setEditby("xlpay");
			  checkfails.setEdittime(DatetimeUtil.now());
			  com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.updateCheckfails(checkfails);
		   } 
		}
	}
	
	/**
	 * Marks an existing alert as resolved (isalarm S) with the success text. It never creates one,
	 * so an order that never failed leaves no row.
	 */
	public void doCheckfailsOK(Directbuy data,String faildesp){
		logger.debug("enter doCheckfailsOK");
		if(!data.getUsershowpay().equals("paymonitor")){
		   logger.debug("usershowpay="+data.getUsershowpay());
		   Checkfails qdata = new Checkfails();
		   qdata.setMonitortype("Directbuy");
		   qdata.setTradeseqid(data.getSeqid());
		   Sheet<Checkfails> sheet = 
			   com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.queryCheckfails(qdata, null);
		   if(sheet.getRowcount()>0){
			  List<Checkfails> list = sheet.getDatas();
			  Checkfails checkfails = list.get(0);
			  checkfails.setFailtime(DatetimeUtil.now());
			  checkfails.setFaildesp(faildesp);
			  checkfails.setIsalarm("S");
			  checkfails.setEditby("xlpay");
			  checkfails.setEdittime(DatetimeUtil.now());
			  com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.updateCheckfails(checkfails);
		   }
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#doDirectbuyRollbackNo(com.cyvolio.channel.xlpay.vo.Directbuy)
	 */
	@Override
	public void doDirectbuyRollbackNo(Directbuy data) {
		// Resolves a status B order by querying the freeze by frozeid with query type 2. Result 1
		// retries the release; 2 (already committed) and 4 (not found) only raise alerts; 3 marks
		// the row A. A non-00 query code also raises an alert. The inner catch records a
		// check-fail before rethrowing, and the outer catch wraps that and any later error as
		// XLPayRuntimeException.
		logger.info("doDirectbuyRollbackNo begin");
		QryfrozeResponse message = null;
		String code = "";
		
		try {
			try {
				logger.debug("productno: " + data.getOurproductno());
				LibClassD libclassd = PayFunctionConstant.getBizInfoMap().get(data.getOurproductno());
				String bizNo = libclassd.getItemname();
				String bizKey = libclassd.getItemvalue();
				//调用查询冻结接口
				String userId = UserUtility.getUserIdByUserName(data.getUsershowpay());
				logger.debug("payuserid: " + data.getUsershowpay() + "," + "frozeid: " + data.getFrozeid());
				ClientProxy client = ClientProxy.create();
				// The freeze is named twice: by the original applyfrozeid and by the frozeid
				// returned in the freeze reply.
				QryfrozeRequest req = new QryfrozeRequest(bizNo, bizKey, data.getApplyfrozeid(), data.getUsershowpay(), userId, data.getFrozeid(), "2");
				message = (QryfrozeResponse) client.request(req);
				code = message.getRtnCode();
				logger.debug("seqid=" + data.getSeqid() + ",code=" + code);

			} catch (Exception e) {
				logger.error(e);
				IFacade.INSTANCE.doCheckfails(data, "订单"+data.getDirectbuyid()+"冻结查询异常");
				throw e;
			}

			 if(code.equals("00")){
				 String queryresult = message.getQueryResult();
				 if(queryresult.equals("1")){//回退
					 // A successful release already sets the row to A inside doRollbackThunder, so
					 // only the alert is cleared here.
					 String s = IFacade.INSTANCE.doRollbackThunder(data);
					 if(s.equals("00")){			
						logger.info("订单:"+data.getDirectbuyid()+ " 撤销冻结雷点成功" +" code = "+s);
						this.doCheckfailsOK(data,"订单:"+data.getDirectbuyid()+ " 撤销冻结雷点成功");	
					 }else{
						 logger.info("订单:"+data.getDirectbuyid()+ " 撤销冻结雷点失败"+" code = "+s);
						 IFacade.INSTANCE.doCheckfails(data, "订单:"+data.getDirectbuyid()+ " 撤销冻结雷点失败"+" code = "+s);
					 }
				 }else if(queryresult.equals("2")){//提交
					 logger.info("订单:"+data.getDirectbuyid()+"应该撤销的冻结雷点已经提交");
					 IFacade.INSTANCE.doCheckfails(data, "订单:"+data.getDirectbuyid()+"应该撤销的冻结雷点已经提交");
				 }else if(queryresult.equals("3")){//已回退
					 data.setDirectbuystatus("A");
					 IFacade.INSTANCE.updateDirectbuy(data);
					 this.doCheckfailsOK(data,"订单:"+data.getDirectbuyid()+ " 撤销冻结雷点成功");	
				 }else if(queryresult.equals("4")){//不存在
					 logger.info("订单:"+data.getDirectbuyid()+"应该撤销的冻结雷点在核心库中不存在");
					 IFacade.INSTANCE.doCheckfails(data, "订单:"+data.getDirectbuyid()+"应该撤销的冻结雷点在核心库中不存在");
				 }else{
					 logger.info("订单:"+data.getDirectbuyid()+" 冻结查询查询结果："+queryresult+"未定义");
					 IFacade.INSTANCE.doCheckfails(data, "订单:"+data.getDirectbuyid()+" 冻结查询查询结果："+queryresult+"未定义"); 
				 }
			 }else{
				 logger.info("订单:"+data.getDirectbuyid()+" 冻结查询失败 code="+code);
				 IFacade.INSTANCE.doCheckfails(data, "订单:"+data.getDirectbuyid()+" 冻结查询失败 code="+code);
			 }
			
		} catch (Exception e) {
			logger.error(e);
			throw new XLPayRuntimeException("未知错误："+e.getMessage());
		}
		logger.info("doDirectbuyRollbackNo end");
	}
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#doDirectbuyFrozeWaiting(com.cyvolio.channel.xlpay.vo.Directbuy)
	 */
	@Override
	public void doDirectbuyFrozeWaiting(Directbuy data) {
		// Resolves a status D order, whose freeze reply never arrived, by querying with type 1.
		// Result 1 means the freeze exists, so the row becomes B with the frozeid from the reply
		// and the next pass releases it through doDirectbuyRollbackNo. Results 3 and 4, and a
		// query code of 07, all settle the row as A; result 2 and any other answer raise alerts.
		logger.info("doDirectbuyFrozeWaiting begin");
		QryfrozeResponse message = null;
		String code = "";
		
		try {
			try {
				logger.debug("productno: " + data.getOurproductno());
				LibClassD libclassd = PayFunctionConstant.getBizInfoMap().get(data.getOurproductno());
				String bizNo = libclassd.getItemname();
				String bizKey = libclassd.getItemvalue();
				
				//调用查询冻结接口
				String userId = UserUtility.getUserIdByUserName(data.getUsershowpay());
				logger.debug("payuserid: " + data.getUsershowpay() + "," + "frozeid: " + data.getFrozeid());
				ClientProxy client = ClientProxy.create();
				// No frozeid was ever received for a D order, so applyfrozeid fills both the
				// request id slot and the freeze id slot.
				QryfrozeRequest req = new QryfrozeRequest(bizNo, bizKey, data.getApplyfrozeid(), data.getUsershowpay(), userId, 
						data.getApplyfrozeid(), "1");
				message = (QryfrozeResponse) client.request(req);
				code = message.getRtnCode();
				logger.debug("seqid=" + data.getSeqid() + ",code=" + code);

			} catch (Exception e) {
				logger.error(e);
				IFacade.INSTANCE.doCheckfails(data, "订单"+data.getDirectbuyid()+"冻结查询异常");
				throw e;
			}

			 if(code.equals("00")){
				 String queryresult = message.getQueryResult();
				 if(queryresult.equals("1")){//回退
					 data.setDirectbuystatus("B");
					 // Storing the frozeid is required because doRollbackThunder and the type 2
					 // query both identify the freeze by it.
					 data.setFrozeid(message.getQueryfrozeId());
					 //进入回退等待取回退结果
					 IFacade.INSTANCE.updateDirectbuy(data);
				 }else if(queryresult.equals("2")){//提交
					 logger.info("订单:"+data.getDirectbuyid()+"应该只冻结的雷点已经提交");
					 IFacade.INSTANCE.doCheckfails(data, "订单:"+data.getDirectbuyid()+"应该只冻结的雷点已经提交");
				 }else if(queryresult.equals("3")){//已回退
					 data.setDirectbuystatus("A");
					 IFacade.INSTANCE.updateDirectbuy(data);
					 this.doCheckfailsOK(data,"订单:"+data.getDirectbuyid()+ " 撤销冻结雷点成功");	
				 }else if(queryresult.equals("4")){//不存在
					 data.setDirectbuystatus("A");
					 IFacade.INSTANCE.updateDirectbuy(data);
					 this.doCheckfailsOK(data,"订单:"+data.getDirectbuyid()+ " 撤销冻结雷点成功");
				 }else{
					 logger.info("订单:"+data.getDirectbuyid()+" 冻结查询查询结果："+queryresult+"未定义");
					 IFacade.INSTANCE.doCheckfails(data, "订单:"+data.getDirectbuyid()+" 冻结查询查询结果："+queryresult+"未定义"); 
				 }
			 }else if(code.equals("07")){
				 data.setDirectbuystatus("A");
				 IFacade.INSTANCE.updateDirectbuy(data);
				 this.doCheckfailsOK(data,"订单:"+data.getDirectbuyid()+ " 撤销冻结雷点成功");
			 }else{
				 logger.info("订单:"+data.getDirectbuyid()+" 冻结查询失败 code="+code);
				 IFacade.INSTANCE.doCheckfails(data, "订单:"+data.getDirectbuyid()+" 冻结查询失败 code="+code);
			 }
			
		} catch (Exception e) {
			logger.error(e);
			throw new XLPayRuntimeException("未知错误："+e.getMessage());
		}
		logger.info("doDirectbuyFrozeWaiting end");
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#doDirectbuyokThunderpayNo(com.cyvolio.channel.xlpay.vo.Directbuyok)
	 */
	@Override
	public void doDirectbuyokThunderpayNo(Directbuyok data) {
		// Resolves a Directbuyok row left at N by querying the freeze with type 2. Result 1 means
		// the freeze is still open, so the commit is retried through doCommitDirectbuyok. Result 2
		// means it was committed, so only the status is corrected to Y. Results 3 and 4, other
		// results and non-00 query codes raise alerts via doCheckfails2 and leave the status at N.
		logger.info("doDirectbuyokThunderpayNo begin");
		QryfrozeResponse message = null;
		String code = "";
		
		try {
			try {
				logger.debug("productno: " + data.getOurproductno());
				LibClassD libclassd = PayFunctionConstant.getBizInfoMap().get(data.getOurproductno());
				String bizNo = libclassd.getItemname();
				String bizKey = libclassd.getItemvalue();
				//调用查询冻结接口
				String userId = UserUtility.getUserIdByUserName(data.getUsershowpay());
				logger.debug("payuserid: " + data.getUsershowpay() + "," + "frozeid: " + data.getFrozeid());
				ClientProxy client = ClientProxy.create();
				QryfrozeRequest req = new QryfrozeRequest(bizNo, bizKey, data.getApplyfrozeid(), data.getUsershowpay(), userId, 
						data.getFrozeid(), "2");
				message = (QryfrozeResponse) client.request(req);
				
				code = message.getRtnCode();
				logger.debug("seqid=" + data.getSeqid() + ",code=" + code);

			} catch (Exception e) {
				logger.error(e);
				IFacade.INSTANCE.doCheckfails2(data, "订单"+data.getDirectbuyid()+"冻结查询异常");
				throw e;
			}

			 if(code.equals("00")){
				 String queryresult = message.getQueryResult();
				 if(queryresult.equals("1")){//回退
					 // doCommitDirectbuyok writes Y to the row itself on 00, so only the alert is
					 // resolved here.
					 String s  = IFacade.INSTANCE.doCommitDirectbuyok(data);
					 if(s.equals("00")){
						 logger.info("订单:"+data.getDirectbuyid()+ " 再次提交冻结雷点成功"+" code = "+s);
						 this.doCheckfails2OK(data,"订单:"+data.getDirectbuyid()+ " 再次提交冻结雷点成功");	
					 }else{
						 logger.info("订单:"+data.getDirectbuyid()+ " 再次提交冻结雷点失败"+" code = "+s);
						 IFacade.INSTANCE.doCheckfails2(data, "订单:"+data.getDirectbuyid()+ " 再次提交冻结雷点失败"+" code = "+s);
					 }
					 
				 }else if(queryresult.equals("2")){//提交
					 data.setThunderpaystatus("Y");
					 IFacade.INSTANCE.updateDirectbuyok(data);
					 this.doCheckfails2OK(data,"订单:"+data.getDirectbuyid()+ " 雷点支付状态为Y");					 
				 }else if(queryresult.equals("3")){//已回退
					 //出异常后已回退的状态不修正
					 logger.info("订单:"+data.getDirectbuyid()+"应该提交的冻结雷点已经撤销");
					 IFacade.INSTANCE.doCheckfails2(data, "订单:"+data.getDirectbuyid()+"应该提交的冻结雷点已经撤销");
				 }else if(queryresult.equals("4")){//不存在
					 logger.info("订单:"+data.getDirectbuyid()+"应该提交的冻结雷点在核心库中不存在");
					 IFacade.INSTANCE.doCheckfails2(data, "订单:"+data.getDirectbuyid()+"应该提交的冻结雷点在核心库中不存在");
				 }else{
					 logger.info("订单:"+data.getDirectbuyid()+" 冻结查询查询结果："+queryresult+"未定义");
					 IFacade.INSTANCE.doCheckfails2(data, "订单:"+data.getDirectbuyid()+" 冻结查询查询结果："+queryresult+"未定义"); 
				 }	 
			 }else{
				 logger.info("订单:"+data.getDirectbuyid()+" 冻结查询失败 code="+code);
				 IFacade.INSTANCE.doCheckfails2(data, "订单:"+data.getDirectbuyid()+" 冻结查询失败 code="+code);
			 }
			
		} catch (Exception e) {
			logger.error(e);
			throw new XLPayRuntimeException("未知错误："+e.getMessage());
		}
		logger.info("doDirectbuyokThunderpayNo end");
	}
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlpay.bo.IDirectbuyokBo#doCheckfails2(com.cyvolio.channel.xlpay.vo.Directbuyok, java.lang.String)
	 */
	@Override
	public void doCheckfails2(Directbuyok data,String faildesp){
		// Does the same single-row alert bookkeeping as doCheckfails, but for Directbuyok rows
		// keyed by their own seqid. The balance date is copied from goodsdate rather than cut from
		// ordertime.
		logger.debug("enter doCheckfails2");
		if(!data.getUsershowpay().equals("paymonitor")){
		   Checkfails qdata = new Checkfails();
		   qdata.setMonitortype("Directbuy");
		   qdata.setTradeseqid(data.getSeqid());
		   Sheet<Checkfails> sheet = 
			   com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.queryCheckfails(qdata, null);
		   if(sheet.getRowcount()<=0){
			  Checkfails checkfails = new Checkfails();
			  checkfails.setMonitortype("Directbuy"); 
			  checkfails.setBalancedate(data.getGoodsdate());
			  checkfails.setTransdetail(data.getDirectbuyid());
			  checkfails.setFailtime(DatetimeUtil.now());
			  checkfails.setIsalarm("T");
			  checkfails.setFaildesp(faildesp);
			  checkfails.setTradeseqid(data.getSeqid());
			  checkfails.setFailcount(1);
			  checkfails.setInputby("xlpay");
			  checkfails.setInputtime(DatetimeUtil.now());
			  com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.insertCheckfails(checkfails);
		   }else{
			  List<Checkfails> list = sheet.getDatas();
			  Checkfails checkfails = list.get(0);
			  checkfails.setFailtime(DatetimeUtil.now());
			  checkfails.setFaildesp(faildesp);
			  checkfails.setFailcount(checkfails.getFailcount()+1);
			  checkfails.setEditby("xlpay");
			  checkfails.setEdittime(DatetimeUtil.now());
			  com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.updateCheckfails(checkfails);
		   } 
		}
	}
	
	/**
	 * Resolved counterpart for Directbuyok rows: it marks an existing alert S and creates nothing.
	 */
	public void doCheckfails2OK(Directbuyok data,String faildesp){
		logger.debug("enter doCheckfails2OK");
		if(!data.getUsershowpay().equals("paymonitor")){
		   Checkfails qdata = new Checkfails();
		   qdata.setMonitortype("Directbuy");
		   qdata.setTradeseqid(data.getSeqid());
		   Sheet<Checkfails> sheet  = 
		     com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.queryCheckfails(qdata, null);
		   if(sheet.getRowcount()>0){
			  List<Checkfails> list = sheet.getDatas();
			  Checkfails checkfails = list.get(0);
			  checkfails.setFailtime(DatetimeUtil.now());
			  checkfails.setFaildesp(faildesp);
			  checkfails.setIsalarm("S");
			  checkfails.setEditby("xlpay");
			  checkfails.setEdittime(DatetimeUtil.now());
			  com.cyvolio.channel.xlaftermonitor.facade.IFacade.INSTANCE.updateCheckfails(checkfails);
		   }
		}
	}

}
