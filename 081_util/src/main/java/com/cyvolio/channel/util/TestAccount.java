/*
 * Plain holder pairing an id with an old and a new user name and a vip value.
 */
package com.cyvolio.channel.util;

class TestAccount{
	public TestAccount(String id, String oldUserName, String newUserName, int vip){
		this.id = id;		
		this.oldUserName = oldUserName;
		this.newUserName = newUserName;
		this.vip =  vip;
	}

	public String id;
	public String oldUserName;
	public String newUserName;
	public int vip;
}
