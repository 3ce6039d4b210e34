/*
 * Holds three totals as Strings in a mutable Serializable bean; each starts as "", and no
 * arithmetic, parsing or check ties the day, month and year totals together.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

public class Financestat implements Serializable{
	private String datetotal="";
	private String monthtotal="";
	private String yeartotal="";
	public String getDatetotal() {
		return datetotal;
	}
	public void setDatetotal(String datetotal) {
		this.datetotal = datetotal;
	}
	public String getMonthtotal() {
		return monthtotal;
	}
	public void setMonthtotal(String monthtotal) {
		this.monthtotal = monthtotal;
	}
	public String getYeartotal() {
		return yeartotal;
	}
	public void setYeartotal(String yeartotal) {
		this.yeartotal = yeartotal;
	}
}
