/*
 * Declares read access to configuration values: every entry under one config number, or a paged
 * query filtered by a sample LibConfig.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.LibConfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Configuration values (libconfig).
 */
public interface ILibConfigBo {

	List<LibConfig> getLibConfigByConfigNo(String configNo);

	Sheet<LibConfig> queryLibconfigs(LibConfig data, PagedFliper fliper);
}
