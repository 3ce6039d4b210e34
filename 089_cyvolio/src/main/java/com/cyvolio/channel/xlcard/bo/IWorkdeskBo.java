/*
 * Declares two lookups, each taking a Workdesk or Superworkdesk template and returning one object
 * of that type.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Superworkdesk;
import com.cyvolio.channel.xlcard.vo.Workdesk;

public interface IWorkdeskBo {
	
	public Workdesk findWorkdesk(Workdesk wdesk);
	
	public Superworkdesk findSuperworkdesk(Superworkdesk swdesk);
}
