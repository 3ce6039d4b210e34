/*
 * Shared base for the page beans. It exposes the two facade singletons and offers helpers that
 * convert comma lists to int arrays and back, or turn maps and lists into select options. It also
 * builds the data-role filter used for scoped queries and remark strings stamped with the user and
 * time.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.facade.IFacade;
import com.cyvolio.channel.xlpayproxy.vo.Copbizinfo;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.web.model.AbstractManagedBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

public abstract class BaseManagedBean extends AbstractManagedBean{
	protected static final IFacade facade = IFacade.INSTANCE;
	protected static final com.cyvolio.channel.xlpayproxy.facade.IFacade facadePayproxy =
		com.cyvolio.channel.xlpayproxy.facade.IFacade.INSTANCE;
	
	
	/**
	 * Splits on commas, and an empty piece leaves 0 in its slot, so "3,,5" gives [3,0,5]; a piece
	 * that is not a number makes parseInt throw.
	 */
	protected int[] toIntArray(String idstr){
		String[] array = idstr.split(",");
		int[] ids = new int[array.length];
		for(int i=0;i<ids.length;i++)
			if(array[i].length()>0)ids[i] = Integer.parseInt(array[i].trim(), 10);
		return ids;
	}
	
	/**
	 * The inverse of toIntArray: ids are joined by commas with no trailing separator, so [3,0,5]
	 * gives "3,0,5" and no ids give an empty string.
	 */
	protected String toString(int... ids){
		StringBuilder sb = new StringBuilder(ids.length*3);
		boolean first = true;
		for(int id:ids){
			if(!first)sb.append(",");
			sb.append(id);
			if(first)first = false;
		}
		return sb.toString();
	}
	
	/**
	 * Each entry becomes an option with the key as its value and the value's string form as its
	 * label, in the map's iteration order.
	 */
	protected List<SelectItem> transfer(Map<?,?> map){
		List<SelectItem> items = new ArrayList<SelectItem>(map.size());
		for(Map.Entry<?,?> s:map.entrySet()) 
			items.add(new SelectItem(s.getKey(),""+s.getValue()));
		return items;
	}
	protected List<SelectItem> transfer(List<String> list){
		List<SelectItem> items = new ArrayList<SelectItem>(list.size());
		for(String s:list) items.add(new SelectItem(s,s));
		return items;
	}
	
	
	

	
	/**
	 * 
	 * 功  能：获取当前用户登陆的IP地址之
	 */
	public String currentUserLogIP()
	{
		HttpServletRequest request = getHttpServletRequest();
		return request.getRemoteAddr();
	}
	
	/**
	 * 数据权限过滤时，用到RecRolenos，用来过虑数据
	 * @return
	 */
	protected String[] recRoles() {

		// 管理员，不需要过虑
		if (currentUserInfo().isSuperman()) {
			// The result is null for a superuser or for any user without the own-data flag;
			// own-data users get their role numbers, or an empty array when they have none.
			return null;
		}

		// 唯有“只能查看我的数据”需要进行过虑
		if (currentUserInfo().isMydataonly() && !currentUserInfo().isSuperman()) {
			String[] recroles = currentUserInfo().getRecRolenos();

			if (recroles == null || recroles.length == 0) {
				// 只能查看我的数据, 有可能创建者是手工录入的
				if (currentUserInfo().isMydataonly()) {
					return new String[] {};
				}
				return null;
			}

			return recroles;
		}

		return null;
	}
	
	/**
	 * 获取用户所属的业务代码
	 * @return
	 */
	public String[] getBiznnos(){					
		Copbizinfo queryCopbizinfo = new Copbizinfo();
		queryCopbizinfo.setBizstatus("N");//正式业务代码
		// Asks only for bizstatus "N" rows, filtered by recRoles() and with null as the third
		// argument, then copies the bizno of each row in order.
		Sheet<Copbizinfo> sheet = facadePayproxy.queryCopbizinfo(queryCopbizinfo, recRoles(), null);			
		List<Copbizinfo> list = sheet.getDatas();
		
		 String[] resultBiznos= new String[list.size()];
		
		for (int i = 0;  i < list.size(); i++) {
			Copbizinfo copbizinfo = new Copbizinfo();
			copbizinfo = list.get(i);
			resultBiznos[i] =copbizinfo.getBizno();
		}
		
		return resultBiznos;
	}
	
	/**
	 * 返回页面时前后数据的缓存的String值
	 */
	private final String noticeok_MSG = (currentUserLogo()+"|"+DatetimeUtil.now());
	private final String noticefail_MSG = (currentUserLogo()+"|"+DatetimeUtil.now());
	protected String noticeok_remark(String remark){
		String  ok_remark = "";
		// A null or empty remark gives the stamp alone; otherwise the result is the remark, then
		// '|', then the stamp.
		if( remark==null || remark.isEmpty() ){
			ok_remark = noticeok_MSG;
		} else {
			StringBuilder builder = new StringBuilder(remark);
			builder.append("|").append(noticeok_MSG);
			ok_remark = builder.toString();
		}	
		return ok_remark;
	}
	protected String  noticefail_remark(String remark){
		String fail_remark = "";
		if( remark==null || remark.isEmpty() ){
			fail_remark = noticefail_MSG;
		} else {
			StringBuilder builder = new StringBuilder(remark);
			builder.append("|"+noticefail_MSG);
			fail_remark = builder.toString();
		}
		return fail_remark;
	}
	
}
