/*
 * Keeps payment-apply records through an injected DAO and, when an update carries the
 * audited-success status, posts the paid amount into the partner's accounts. The whole payment is
 * first credited to the partner's total cash. Each channelamt entry then moves its amount from
 * total cash into that business channel's cash, paying down the channel's outstanding credit
 * first. Each move is logged as Copcashtrans rows through IFacade.INSTANCE, and channel and
 * partner balances are written back last.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICoppayapplyDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.channel.xlcard.vo.Coppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassM;

public class CoppayapplyBoImpl extends BaseBo implements ICoppayapplyBo{
	/**
	 * Set through setCoppayapplyDao; every method here uses it, so calls made before injection
	 * throw NullPointerException.
	 */
	private ICoppayapplyDao coppayapplyDao;
	
	@Override
	public void deleteCoppayapplyById(long... seqids) {
		getCoppayapplyDao().deleteCoppayapplyById(seqids);
	}
	@Override
	public void deleteCoppayapply(Coppayapply data) {
		getCoppayapplyDao().deleteCoppayapply(data);
	}
	@Override
	public Coppayapply findCoppayapply(Coppayapply data) {
		return getCoppayapplyDao().findCoppayapply(data);
	}
	@Override
	public Coppayapply getCoppayapplyById(long seqid) {
		return getCoppayapplyDao().getCoppayapplyById(seqid);
	}
	@Override
	public void insertCoppayapply(Coppayapply data)throws XLCardRuntimeException {
		
		getCoppayapplyDao().insertCoppayapply(data);
	}
	@Override
	public Sheet<Coppayapply> queryCoppayapply(Coppayapply data, PagedFliper fliper) {
		return getCoppayapplyDao().queryCoppayapply(data, fliper);
	}
	/**
	 * Saves the record first, whatever its status. Posting runs only when applystatus equals
	 * COPPAY_APPLY_AUDTI_SUCCEED, and a null applystatus throws NullPointerException after the
	 * save.
	 */
	@Override
	public void updateCoppayapply(Coppayapply data)throws XLCardRuntimeException {
		getCoppayapplyDao().updateCoppayapply(data);
		
		if(data.getApplystatus().equals(CardFunctionConstant.COPPAY_APPLY_AUDTI_SUCCEED)){//已到代理商账户
			
			//查询原来代理商总现金账户
			Copartners c = new Copartners();
			c.setCopartnerid(data.getCopartnerid());
			// The partner is looked up by copartnerid, then looked up again using the found
			// object. The second result, oldcdata, is the one whose copcashamt is read and later
			// written back.
			Copartners cdata = IFacade.INSTANCE.findCopartners(c);
			System.out.println("\u4ee3\u7406\u5546\u603b\u73b0\u91d1\u8d26\u6237seqid="+cdata.getSeqid());
			//再查询得到原来的对象
			Copartners oldcdata = IFacade.INSTANCE.findCopartners(cdata);
			//代理商资金流水
			Copcashtrans coptrans = new Copcashtrans();
			Utility.copyProperties(coptrans, data);
			// seqid is reset to 0 after the property copy, here and for every Copcashtrans built
			// below.
			coptrans.setSeqid(0);
			coptrans.setCopartnerid(data.getCopartnerid());
			coptrans.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_COPCASH);//渠道类型为总现金
			coptrans.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_COPCASH);//账户类型
			coptrans.setTransamt(data.getPayamt());//交易金额为正数
			// Example: copcashamt 200 and payamt 1000 give a logged balance of 1200.
			coptrans.setTransbalance(Arith.add(oldcdata.getCopcashamt(), data.getPayamt()));//充值后的余额
			coptrans.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_COPPAY);//充值类型
			coptrans.setEdittime(now());//交易时间采用系统时间
			coptrans.setRemark("\u4ee3\u7406\u5546\u4ed8\u6b3e");
			IFacade.INSTANCE.insertCopcashtrans(coptrans);
			//channelamt包含了划转的业务渠道列表
			String[] channelamts=data.getChannelamt().split(";");
			System.out.println("length="+channelamts.length);
			//计算总共划转金额
			double totalchannelpay=0;
			//划转前的总现金余额=原余额 + 本次付款金额
			double copcashbalance=Arith.add(oldcdata.getCopcashamt(), data.getPayamt()); 
			// Each entry is two channel-type characters, one separator character, then the amount,
			// e.g. "01:300;02:200.5". Non-blank entries shorter than three characters throw
			// StringIndexOutOfBoundsException; an empty channelamt splits into one empty
			// entry, which is skipped.
			for (int i = 0; i < channelamts.length; i++) {
				String onechannelamts = channelamts[i];
				System.out.println("onechannelamts="+onechannelamts);
				if(onechannelamts.trim().length()==0){
					continue;
				}
				//业务渠道编号
				String bizchanneltype=onechannelamts.substring(0, 2);
				//业务渠道金额
				String bcamt = onechannelamts.substring(3).trim();
				// A non-numeric amount throws NumberFormatException after the record update and
				// the first Copcashtrans have already been issued.
				double payamt = Double.parseDouble(bcamt);//划转金额（支持小数点）
				//累计总共划转金额
				totalchannelpay=Arith.add(totalchannelpay, payamt);
				// copcashbalance starts at the old balance plus the payment (1200 in the example)
				// and drops by each amount. Both totals change for every non-blank entry,
				// including zero or negative amounts, but only positive amounts write rows and
				// touch the channel account below.
				copcashbalance=Arith.sub(copcashbalance, payamt);
				//查询原来业务渠道账户
				Copbizchannel cb = new Copbizchannel();
				cb.setCopartnerid(data.getCopartnerid());
				cb.setBizchanneltype(bizchanneltype);
				// The channel account is found by partner and channel type, then re-read from that
				// result, even for amounts that are not positive.
				Copbizchannel tembcb = IFacade.INSTANCE.findCopbizchannel(cb);
				System.out.println("\u4ee3\u7406\u5546\u6e20\u9053\u8868seqid="+tembcb.getSeqid());
				//重新查询得到原业务渠道对象
				Copbizchannel oldcb = IFacade.INSTANCE.findCopbizchannel(tembcb);
				if(payamt>0){
					//记录总现金下划渠道现金流水记录
					Copcashtrans ct = new Copcashtrans();
					Utility.copyProperties(ct, data);
					ct.setSeqid(0);
					ct.setCopartnerid(data.getCopartnerid());
					ct.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_COPCASH);
					ct.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_COPCASH);
					ct.setTransamt(0.0 - payamt);//交易金额为负数
					// With entries 01:300 and 02:200 in the example, these outward rows show 900
					// and then 700.
					ct.setTransbalance(copcashbalance);
					ct.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CHANNELCASH);
					ct.setEdittime(now());//交易时间采用系统时间
					
					ct.setRemark("\u603b\u73b0\u91d1\u4e0b\u5212\u6e20\u9053\u73b0\u91d1 "+LibClassM.getLibClassDVo(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE,bizchanneltype).getItemname());
					
					//记录进入渠道现金流水
					Copcashtrans ct1 = new Copcashtrans();
					Utility.copyProperties(ct1, data);
					ct1.setSeqid(0);
					ct1.setCopartnerid(data.getCopartnerid());
					ct1.setBizchanneltype(bizchanneltype);
					ct1.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCASH);
					ct1.setTransamt(payamt);
					ct1.setTransbalance(Arith.add(oldcb.getCashamt(), payamt));
					ct1.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CHANNELCASH);
					ct1.setEdittime(now());//交易时间采用系统时间
					ct1.setRemark("\u603b\u73b0\u91d1\u4e0b\u5212\u6e20\u9053\u73b0\u91d1");
					IFacade.INSTANCE.insertCopcashtrans(ct);
					IFacade.INSTANCE.insertCopcashtrans(ct1);
					// Here creditamt minus usecreditamt is the outstanding credit, so this branch
					// runs only when some is outstanding. The channel's old cash plus this
					// transfer is spent on it first.
					if(oldcb.getUsecreditamt()<oldcb.getCreditamt()){//自动清还信用
						double totalcash = Arith.add(oldcb.getCashamt(), payamt);
						double usedcredit = Arith.sub(oldcb.getCreditamt(), oldcb.getUsecreditamt());//已用额度
						// Example: creditamt 1000, usecreditamt 700, cashamt 50 and payamt 400
						// give outstanding 300, totalcash 450 and subcreditamt -150. So 300 is
						// repaid, usecreditamt becomes 1000 and 150 stays as cash. With payamt 100
						// instead, subcreditamt is 150: all 150 goes to credit, usecreditamt
						// becomes 850 and cash becomes 0.
						double subcreditamt =Arith.sub(usedcredit, totalcash);//还清信用后额度
						double useamt = 0;
						if(subcreditamt<0){//下划现金还清该渠道信用后有余额
							useamt=usedcredit;
							oldcb.setUsecreditamt(oldcb.getCreditamt());//已用额度等于信用额度
							oldcb.setCashamt(0-subcreditamt);
						}else{//下划现金未还清该渠道信用额度
							// A subcreditamt of exactly 0 lands here and ends like full repayment,
							// with cash 0 and usecreditamt equal to creditamt.
							useamt=totalcash;
							oldcb.setUsecreditamt(Arith.add(oldcb.getUsecreditamt(), totalcash));//已用额度增加
							oldcb.setCashamt(0);
						}
						
						Copcashtrans ct2 = new Copcashtrans();
						Utility.copyProperties(ct2, data);
						ct2.setSeqid(0);
						ct2.setCopartnerid(data.getCopartnerid());
						ct2.setBizchanneltype(bizchanneltype);
						ct2.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCASH);
						ct2.setTransamt(0-useamt);//交易金额为负数
						ct2.setTransbalance((subcreditamt<0)? (0-subcreditamt):0);//还款后渠道现金余额
						ct2.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CHANNELCREDITPAY);
						ct2.setEdittime(now());//交易时间采用系统时间
						ct2.setRemark("\u6e20\u9053\u4fe1\u7528\u8fd8\u6b3e");
						
						Copcashtrans ct3 = new Copcashtrans();
						Utility.copyProperties(ct3, data);
						ct3.setSeqid(0);
						ct3.setCopartnerid(data.getCopartnerid());
						ct3.setBizchanneltype(bizchanneltype);
						ct3.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCREDIT);
						ct3.setTransamt(useamt);//相当于增加了已用信用额度
						// Read after oldcb was changed above, so it is the post-repayment gap: 0
						// in the first example, -150 in the second.
						ct3.setTransbalance(Arith.sub(oldcb.getUsecreditamt(), oldcb.getCreditamt()));
						//<0：表示该业务渠道信用还未用完
						//=0：表示该业务渠道信用已经用完，已用额度正好等于信用额度
						ct3.setCopcashtranstype(CardFunctionConstant.COPCASH_TRANS_CHANNELCREDITPAY);
						ct3.setEdittime(now());//交易时间采用系统时间
						ct3.setRemark("\u6e20\u9053\u4fe1\u7528\u8fd8\u6b3e");
						IFacade.INSTANCE.insertCopcashtrans(ct2);
						IFacade.INSTANCE.insertCopcashtrans(ct3);
						
					}else{//直接增加渠道现金额度
						//计算渠道现金余额
						double cashamt = Arith.add(oldcb.getCashamt(), payamt);
						oldcb.setCashamt(cashamt);
					}
					
					//增加或修改原业务渠道余额
					IFacade.INSTANCE.updateCopbizchannel(oldcb);
				}
			}
			//划转给代理商总余额 = 总共付款金额 - 划转到渠道现金的金额
			double copcash = Arith.sub(data.getPayamt(), totalchannelpay);
			// The amount added equals payment minus all channel amounts, so the saved balance
			// matches the final copcashbalance: 200 + (1000 - 500) = 700 in the example.
			oldcdata.setCopcashamt(Arith.add(oldcdata.getCopcashamt(), copcash));
			//修改原总现金余额
			IFacade.INSTANCE.updateCopartners(oldcdata);
			
		}
		
	}
	public ICoppayapplyDao getCoppayapplyDao() {
		return coppayapplyDao;
	}
	public void setCoppayapplyDao(ICoppayapplyDao coppayapplyDao) {
		this.coppayapplyDao = coppayapplyDao;
	}
	@Override
	public double getSumPayamtForqueryCoppayapply(Coppayapply data) {
		return getCoppayapplyDao().getSumPayamtForqueryCoppayapply(data);
	}
	
}
