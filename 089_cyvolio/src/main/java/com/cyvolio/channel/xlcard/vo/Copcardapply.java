/*
 * Holds one partner card-generation application as a serializable record: partner, card count and
 * value, amounts, rate, a compact detail string, channel and trade references, and the apply,
 * two-review and execution audit trail. analysePardetail turns the detail string into a new list
 * of Copcardapplypardetail entries, one per semicolon-separated segment; all other members are
 * plain accessors. The @Extendable fields hold query bounds and the detail list beside the
 * record's own fields, and the class never fills that list by itself.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;
import java.util.ArrayList;

/***
 *  合作伙伴生卡申请
 *
 */
public class Copcardapply implements Serializable{ 

	
	private long seqid;	//序号
	private String copartnerid="";	//合作伙伴
	/**
	 * Stored apart from pardetail; no method in this class derives the card count, face value or
	 * total amount from the detail string or checks them against it.
	 */
	private int applycardnum;//申请总生卡数量
	private int applyvalue;	  //申请生卡面值
	private double applyamt;	//申请生卡总额
	private double buyrebaterate;	//现金购卡比例
	/**
	 * setPardetail stores any text unchecked, so malformed detail surfaces only when
	 * analysePardetail parses it and throws.
	 */
	private String pardetail="";	//详细面值明细详细面值明细:如：面值100的生2000张，3000的生3000张，5000的生5000张，存入表格式：100:设备号1:2000;3000:设备号1:3000;5000:设备号1:5000
	private double copcashamt;	//合作伙伴专区扣款
	private double cashamt;	//迅雷扣款
	private double backbenefitamt;	//返还收益
	private double creditamt;	//赊销额度
	private String validdate="";	//有效期

	private String channelno="";	//渠道编号
	private String tradesn="";	//交易流水号
	private String balancedate="";	//结算日期

	private String applynotecd="";	//申请批次号
	private String applystatus="";	//申请状态:1-申请;2-撤销;3-审核一;4-审核失败;5-审核二;6-审核失败;7-成功;8-失败
	private String applyby="";	//申请人编号
	private String applytime="";	//申请时间
	private String applyip="";	//申请ip
	private String applyremark="";	//申请备注
	private String check1by="";	//一级审核人编号
	private String check1time="";	//一级审核时间
	private String check1ip="";	//一级审核ip
	private String check1remark="";	//一级审核备注
	private String check1result="";	//一级审核结果
	private String check2by="";	//二级审核人编号
	private String check2time="";	//二级审核时间
	private String check2ip="";	//二级审核ip
	private String check2remark="";	//二级审核备注
	private String check2result="";	//二级审核结果
	private String performby="";	//执行人编号
	private String performtime="";	//执行时间
	private String performip="";	//执行ip
	private long verid;	//版本号
	
	//查询扩展属性
	@Extendable
	private String copartnername="";	//合作伙伴
	/**
	 * fromdate, todate and the amount bounds below have no initializer and start as null, unlike
	 * the record fields above, which start as "" or 0.
	 */
	@Extendable
	private String fromdate;	//开始时间
	@Extendable
	private String todate;	//结束时间
	/**
	 * Amount bounds are text while applyamt is a double; nothing in this class converts between
	 * them.
	 */
	@Extendable
	private String fromapplyamt;	//从...金额
	@Extendable
	private String toapplyamt;	//到...金额
	/**
	 * analysePardetail does not fill this field; it returns a new list, which a caller must pass
	 * to setCopcardapplypardetaillist to keep it here.
	 */
	@Extendable
	private ArrayList<Copcardapplypardetail> copcardapplypardetaillist;
	/**
	 * Starts as null; the setter keeps the caller's array itself, not a copy, so later changes to
	 * that array show through the getter.
	 */
	@Extendable
	private String[] someapplystatus;
	
	
	public String[] getSomeapplystatus() {
		return someapplystatus;
	}
	public void setSomeapplystatus(String[] someapplystatus) {
		this.someapplystatus = someapplystatus;
	}
	
	/**
	 * 解析pardetail，将之转成集合
	 * @return
	 */
	public ArrayList<Copcardapplypardetail> analysePardetail(){
		// A null pardetail skips parsing and leads to the null return at the end of the method.
		if(this.pardetail!=null){
			ArrayList<Copcardapplypardetail> list = new ArrayList<Copcardapplypardetail>();
			// A trailing ';' adds no entry, because split drops trailing empty strings. An empty
			// pardetail, which is the default, yields no segments and so an empty list.
			String[] long_strings = this.pardetail.length()==0 ? new String[0] : this.pardetail.split(";");
			// Example: "100:A:2000;3000:A:3000;" gives two entries, (100, "A", 2000) and (3000,
			// "A", 3000), in string order; an empty segment between two semicolons, as in
			// "100:A:2;;5:B:1", splits to [""] and fails at Integer.parseInt.
			for(String value :long_strings ){
				// Each segment needs at least three colon-separated parts, or short_strings[1] or
				// short_strings[2] throws ArrayIndexOutOfBoundsException; parts after the third
				// are ignored.
				String[] short_strings = value.split(":");
				Copcardapplypardetail data = new Copcardapplypardetail();
				// Integer.parseInt accepts no spaces or decimal points, so " 100" or "100.0"
				// throws NumberFormatException, and an exception at any segment means no list is
				// returned at all.
				data.setParvalue(Integer.parseInt(short_strings[0]));
				// The middle part is kept as text and may be empty, as in "100::5".
				data.setCardtypeno(short_strings[1]);
				data.setNum(Integer.parseInt(short_strings[2]));
				list.add(data);
			}
			// Each call builds a fresh list, so editing it changes neither pardetail nor
			// copcardapplypardetaillist.
			return list;
		}
		// Reached only when pardetail is null, which needs setPardetail(null) since the field
		// starts as ""; callers should expect null here and an empty list for empty text.
		return null;
	}
	
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getCopartnerid() {
		return copartnerid;
	}
	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}
	
	public int getApplyvalue() {
		return applyvalue;
	}
	public void setApplyvalue(int applyvalue) {
		this.applyvalue = applyvalue;
	}
	
	public double getApplyamt() {
		return applyamt;
	}
	public void setApplyamt(double applyamt) {
		this.applyamt = applyamt;
	}
	public double getBuyrebaterate() {
		return buyrebaterate;
	}
	public void setBuyrebaterate(double buyrebaterate) {
		this.buyrebaterate = buyrebaterate;
	}
	
	public String getPardetail() {
		return pardetail;
	}
	public void setPardetail(String pardetail) {
		this.pardetail = pardetail;
	}
	public double getCopcashamt() {
		return copcashamt;
	}
	public void setCopcashamt(double copcashamt) {
		this.copcashamt = copcashamt;
	}
	public double getCashamt() {
		return cashamt;
	}

	public void setCashamt(double cashamt) {
		this.cashamt = cashamt;
	}
	public double getBackbenefitamt() {
		return backbenefitamt;
	}
	public void setBackbenefitamt(double backbenefitamt) {
		this.backbenefitamt = backbenefitamt;
	}
	public double getCreditamt() {
		return creditamt;
	}
	public void setCreditamt(double creditamt) {
		this.creditamt = creditamt;
	}
	public String getChannelno() {
		return channelno;
	}
	public void setChannelno(String channelno) {
		this.channelno = channelno;
	}
	public String getTradesn() {
		return tradesn;
	}
	public void setTradesn(String tradesn) {
		this.tradesn = tradesn;
	}
	public String getBalancedate() {
		return balancedate;
	}
	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}
	public String getApplynotecd() {
		return applynotecd;
	}
	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}
	public String getApplystatus() {
		return applystatus;
	}
	public void setApplystatus(String applystatus) {
		this.applystatus = applystatus;
	}
	public String getApplyby() {
		return applyby;
	}
	public void setApplyby(String applyby) {
		this.applyby = applyby;
	}
	public String getApplytime() {
		return applytime;
	}
	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}
	public String getApplyip() {
		return applyip;
	}
	public void setApplyip(String applyip) {
		this.applyip = applyip;
	}
	public String getApplyremark() {
		return applyremark;
	}
	public void setApplyremark(String applyremark) {
		this.applyremark = applyremark;
	}
	public String getCheck1by() {
		return check1by;
	}
	public void setCheck1by(String check1by) {
		this.check1by = check1by;
	}
	public String getCheck1time() {
		return check1time;
	}
	public void setCheck1time(String check1time) {
		this.check1time = check1time;
	}
	public String getCheck1ip() {
		return check1ip;
	}
	public void setCheck1ip(String check1ip) {
		this.check1ip = check1ip;
	}
	public String getCheck1remark() {
		return check1remark;
	}
	public void setCheck1remark(String check1remark) {
		this.check1remark = check1remark;
	}
	public String getCheck1result() {
		return check1result;
	}
	public void setCheck1result(String check1result) {
		this.check1result = check1result;
	}
	public String getCheck2by() {
		return check2by;
	}
	public void setCheck2by(String check2by) {
		this.check2by = check2by;
	}
	public String getCheck2time() {
		return check2time;
	}
	public void setCheck2time(String check2time) {
		this.check2time = check2time;
	}
	public String getCheck2ip() {
		return check2ip;
	}
	public void setCheck2ip(String check2ip) {
		this.check2ip = check2ip;
	}
	public String getCheck2remark() {
		return check2remark;
	}
	public void setCheck2remark(String check2remark) {
		this.check2remark = check2remark;
	}
	public String getCheck2result() {
		return check2result;
	}
	public void setCheck2result(String check2result) {
		this.check2result = check2result;
	}
	public String getPerformby() {
		return performby;
	}
	public void setPerformby(String performby) {
		this.performby = performby;
	}
	public String getPerformtime() {
		return performtime;
	}
	public void setPerformtime(String performtime) {
		this.performtime = performtime;
	}
	public String getPerformip() {
		return performip;
	}
	public void setPerformip(String performip) {
		this.performip = performip;
	}
	public long getVerid() {
		return verid;
	}
	public void setVerid(long verid) {
		this.verid = verid;
	}
	public String getValiddate() {
		return validdate;
	}
	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}
	
	public int getApplycardnum() {
		return applycardnum;
	}
	public void setApplycardnum(int applycardnum) {
		this.applycardnum = applycardnum;
	}
	
	public String getCopartnername() {
		return copartnername;
	}
	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}
	public String getFromdate() {
		return fromdate;
	}
	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}
	public String getTodate() {
		return todate;
	}
	public void setTodate(String todate) {
		this.todate = todate;
	}
	public String getFromapplyamt() {
		return fromapplyamt;
	}
	public void setFromapplyamt(String fromapplyamt) {
		this.fromapplyamt = fromapplyamt;
	}
	public String getToapplyamt() {
		return toapplyamt;
	}
	public void setToapplyamt(String toapplyamt) {
		this.toapplyamt = toapplyamt;
	}
	public ArrayList<Copcardapplypardetail> getCopcardapplypardetaillist() {
		return copcardapplypardetaillist;
	}
	public void setCopcardapplypardetaillist(
			ArrayList<Copcardapplypardetail> copcardapplypardetaillist) {
		this.copcardapplypardetaillist = copcardapplypardetaillist;
	}
	
}
