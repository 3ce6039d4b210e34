/*
 * Serializable report record that exposes its identifier as a string.
 */
package com.cyvolio.channel.report.pojo;

import java.io.Serializable;

public interface ReportData extends Serializable{

	String getId();
	
}
