/*
 * Declares the single store call that RedirectDAOImpl delegates to for each Redirect.
 */
package com.cyvolio.channel.newdb.orm;

import com.cyvolio.channel.newdb.pojo.Redirect;

public interface RedirectMapper {
	void addRedirect(Redirect redirect);
}
