/*
 * Collects query criteria for subclass DTOs. Range bounds, in-lists and sort orders are built
 * against the runtime subclass and appended to three lists, which callers read back through the
 * getters. Each criteria method returns this, so calls can chain.
 */
package com.cyvolio.channel.dto;

import com.cyvolio.channel.Dto;
import com.cyvolio.channel.util.In;
import com.cyvolio.channel.util.Range;
import com.cyvolio.channel.util.Sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Dto
public abstract class DtoBase implements Serializable{

	protected List<Range> _range = new ArrayList<>(1);

	protected List<In> _in = new ArrayList<>(1);

	protected List<Sort> _sort = new ArrayList<>(1);


	public List<Range> getRange(){
		return _range;
	}

	public List<In> getIn(){
		return _in;
	}

	public List<Sort> getSort(){
		return _sort;
	}


	/**
	 * getClass() makes the field lookup run on the concrete subclass, so an unknown field name
	 * throws IllegalArgumentException at the moment the criterion is added.
	 */
	public DtoBase between(String field,Object from,Object to){
		_range.add(Range.from(getClass()).at(field).between(from,to).build());
		return this;
	}


	public DtoBase in(String field,List values ){
		_in.add(In.from(getClass()).at(field).in(values).build());
		return this;
	}

	public DtoBase orderBy(String field, Sort.Direct direct){
		_sort.add(Sort.from(getClass(),direct).orderBy(field).build());
		return this;
	}


	public DtoBase asc(String field ){
		_sort.add(Sort.from(getClass()).orderBy(field).build());
		return this;
	}


	public DtoBase desc(String field ){
		_sort.add(Sort.from(getClass(),Sort.Direct.desc).orderBy(field).build());
		return this;
	}


}
