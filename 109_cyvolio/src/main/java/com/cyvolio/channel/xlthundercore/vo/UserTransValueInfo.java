/*
 * Pairs an account number with a double transaction value and an int user count. increasecount
 * adds one to usercount on each call.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

/**
 * 用户额度和用户个数的信息记录
 * 
 */
public class UserTransValueInfo {

	private String accountno="";
	private double transvalue;
	@Extendable
	private int usercount;

    
	public UserTransValueInfo() {
        super();
    }
    
	/**
	 * accountno is taken as given; the no-arg constructor leaves it as an empty string.
	 */
	public UserTransValueInfo(String accountno) {
	    this.accountno = accountno;
    }
    
	public String getAccountno() {
		return accountno;
	}
	public void setAccountno(String accountno) {
		this.accountno = accountno;
	}
	public double getTransvalue() {
		return transvalue;
	}
	public void setTransvalue(double transvalue) {
		this.transvalue = transvalue;
	}
	public int getUsercount() {
		return usercount;
	}
	public void setUsercount(int usercount) {
		this.usercount = usercount;
	}
	
	public void increasecount(){
		this.usercount++;
	}
    
	
}
