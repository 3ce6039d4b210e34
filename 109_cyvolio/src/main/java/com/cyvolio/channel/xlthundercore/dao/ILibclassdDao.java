package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Declares data access for Libclassd records, with keyed and example-based reads, writes, deletion
 * and a paged Sheet query, plus a list read keyed by a class number string.
 */
public interface ILibclassdDao {

	public Libclassd getLibclassdById(long seqid);
	
	public Libclassd findLibclassd(Libclassd data);
	
	public void insertLibclassd(Libclassd data);
	
	public void updateLibclassd(Libclassd data);
	
	public void deleteLibclassdById(long... seqids);
	
	public void deleteLibclassd(Libclassd data);

	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper);
	
	public List<Libclassd> getLibclassdByClassNo(String classNo);
	
}
