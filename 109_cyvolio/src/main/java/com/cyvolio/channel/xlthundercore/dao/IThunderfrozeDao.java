/*
 * Declares the persistence operations for Thunderfroze records, adding a lookup by frozeid and two
 * aggregate queries driven by an example record to the usual id, example and paged operations.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thunderfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IThunderfrozeDao {
	public Thunderfroze getThunderfrozeById(long seqid);

	public Thunderfroze findThunderfroze(Thunderfroze data);

	public void insertThunderfroze(Thunderfroze data);

	public void updateThunderfroze(Thunderfroze data);

	public void deleteThunderfrozeById(long... seqid);

	public void deleteThunderfroze(Thunderfroze data);

	/**
	 * Keyed by the string frozeid rather than the numeric seqid.
	 */
	public Thunderfroze getThunderfrozeByFrozeId(String frozeid);

	/**
	 * Returns a primitive double, so no-match cannot be signalled with null.
	 */
	public double getThunderfrozevalueSum(Thunderfroze data);
	
	public Sheet<Thunderfroze> queryThunderfroze(Thunderfroze data, PagedFliper fliper);

	public List<String> getThunderfrozevalueSumByUserId(Thunderfroze data);
}
