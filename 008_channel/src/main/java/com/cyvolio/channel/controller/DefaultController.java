/*
 * Serves two extra GET endpoints for exported Spring Data REST repositories: a count and a
 * filtered list. Each endpoint maps the path segment to an exported domain class whose resource
 * path matches. It builds a Querydsl predicate from the query parameters, ANDs on the
 * between-clauses that handleRange makes from _rangeField/_rangeFrom/_rangeTo, and runs it through
 * the repository's QueryDslPredicateExecutor. Both endpoints run inside a programmatic transaction
 * and answer ResourceNotFoundException on no match or any failure.
 */
package com.cyvolio.channel.controller;

import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.Expressions;
import com.cyvolio.channel.util.ClassUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.annotation.Order;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
import org.springframework.data.querydsl.QueryDslPredicateExecutor;
import org.springframework.data.querydsl.binding.QuerydslBindings;
import org.springframework.data.querydsl.binding.QuerydslBindingsFactory;
import org.springframework.data.querydsl.binding.QuerydslPredicateBuilder;
import org.springframework.data.repository.support.Repositories;
import org.springframework.data.rest.core.mapping.ResourceMappings;
import org.springframework.data.rest.core.mapping.ResourceMetadata;
import org.springframework.data.rest.webmvc.PersistentEntityResourceAssembler;
import org.springframework.data.rest.webmvc.RepositoryRestController;
import org.springframework.data.rest.webmvc.ResourceNotFoundException;
import org.springframework.data.rest.webmvc.support.DefaultedPageable;
import org.springframework.data.util.ClassTypeInformation;
import org.springframework.format.support.DefaultFormattingConversionService;
import org.springframework.hateoas.Link;
import org.springframework.hateoas.Resources;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.WebRequest;

@RepositoryRestController
public class DefaultController {
	
	/**
	 * SimpleDateFormat is not thread-safe, so each request thread gets its own instance instead of
	 * sharing one.
	 */
	private ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			// Range bounds on Date fields must match this pattern: compact date, a literal T,
			// compact time, then a numeric zone offset. Otherwise parsing fails.
			return new SimpleDateFormat("yyyyMMdd'T'HHmmssZ");
        }
	};
	

	private Repositories repositories;
	private ResourceMappings mappings;
	private QuerydslPredicateBuilder predicateBuilder;
	private QuerydslBindingsFactory factory;
	private DefaultFormattingConversionService conversionService;

	private static final Logger logger = LoggerFactory.getLogger(DefaultController.class);

	@Autowired
	private PlatformTransactionManager transactionManager;

	/**
	 * Creates a new {@link DefaultController} with the given
	 * {@link Repositories}, {@link ResourceMappings},
	 * {@link QuerydslBindingsFactory} and {@link DefaultFormattingConversionService}.
	 */
	@Lazy
	@Autowired
	public DefaultController(Repositories repositories, ResourceMappings mappings,
			QuerydslBindingsFactory factory,
			@Qualifier("defaultConversionService") DefaultFormattingConversionService conversionService) {
		this.repositories = repositories;
		this.mappings = mappings;
		this.factory = factory;
		this.conversionService = conversionService;
		// The predicate builder gets the same conversion service, so query parameter strings
		// become property values through the same converters the constructor received.
		this.predicateBuilder = new QuerydslPredicateBuilder(conversionService, factory.getEntityPathResolver());
	}

	/**
	 * 获取当前对象的数量 <br/>
	 * 通过
	 * /{repository}/count?{resource查询条件}
	 * /{repository}/count?_rangeField={field}&_rangeFrom={range-from}&_rangeTo={range-to}&{resource查询条件}
	 * 
	 *            查询field在range-from到range-to之间的记录
	 * 目前只支持{range-from}和{range-to}都为Comparable的或者都为Date.class
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@GetMapping("/{repository}/count")
	@Order(1)
	@ResponseBody
	public long getCount(@PathVariable(name = "repository") String repository, WebRequest webRequest)
			throws ResourceNotFoundException, HttpRequestMethodNotSupportedException {
		logger.info("count #{}", repository);

		// A default definition means REQUIRED propagation, so this joins an existing transaction
		// or starts a new one.
		TransactionDefinition td = new DefaultTransactionDefinition();
		TransactionStatus txStatus = transactionManager.getTransaction(td);

		try {
			// 匹配处理当前repository
			for (Class domain : repositories) {
				ResourceMetadata mata = mappings.getMetadataFor(domain);
				// The loop returns on the first exported domain whose path matches, so any later
				// match is never reached.
				if (mata.getPath().matches(repository) && mata.isExported()) {
					
					Object repo = repositories.getRepositoryFor(domain);
					ClassTypeInformation<?> type = ClassTypeInformation.from(domain);
					// No customizer class is passed, so the bindings are the defaults derived from
					// the domain type alone.
					QuerydslBindings bindings = this.factory.createBindingsFor(null, type);
					// The predicate builder takes a MultiValueMap, so each parameter name is
					// mapped to all of its values.
					MultiValueMap<String, String> params = toMultiValueMap(webRequest.getParameterMap());
					// 得到resource查询条件
					Predicate src_predicate = this.predicateBuilder.getPredicate(type, params, bindings);
					// 如果有区间过滤
					Stream<Predicate> rang_predicates = handleRange(webRequest, domain);
					BooleanBuilder builder = new BooleanBuilder(src_predicate);
					// The range stream is lazy, so date parse or coercion errors are thrown here,
					// inside the try, and end in rollback and ResourceNotFoundException.
					rang_predicates.forEach(builder::and);
					
					// If the repository does not implement QueryDslPredicateExecutor, the cast
					// throws and the catch below turns it into a not-found response.
					long ret = ((QueryDslPredicateExecutor)repo).count(builder.getValue());
					
					transactionManager.commit(txStatus);
					return ret;
				}
			}
			// No exported repository matched the path segment, so the unused transaction is rolled
			// back before falling through.
			transactionManager.rollback(txStatus);
		} catch (Exception e) {
			logger.error("", e);
			transactionManager.rollback(txStatus);
		}

		// Reached both when nothing matched and when any exception was caught above.
		throw new ResourceNotFoundException();
	}
	
	/**
	 * 获取resource <br/>
	 * 通过
	 * /{repository}/withRanges?{resource查询条件}
	 * /{repository}/withRanges?_rangeField={field}&_rangeFrom={range-from}&_rangeTo={range-to}&{resource查询条件}
	 * 
	 *            查询field在range-from到range-to之间的记录
	 *  
	 * rang-from&rang-to和field字段按顺序一一对应
	 * 目前只支持{range-from}和{range-to}都为Comparable的或者都为Date.class
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@GetMapping("/{repository}/withRanges")
	@ResponseBody
	@Order(1)
	public Resources getWithRange(@PathVariable(name = "repository") String repository, 
			WebRequest webRequest,
			DefaultedPageable pageable,
			Sort sort, 
			PersistentEntityResourceAssembler assembler)
			throws ResourceNotFoundException, HttpRequestMethodNotSupportedException {

		TransactionDefinition td = new DefaultTransactionDefinition();
		TransactionStatus txStatus = transactionManager.getTransaction(td);

		try {
			// 匹配处理当前repository
			for (Class domain : repositories) {
				ResourceMetadata mata = mappings.getMetadataFor(domain);
				if (mata.getPath().matches(repository) && mata.isExported()) {
					
					Object repo = repositories.getRepositoryFor(domain);
					ClassTypeInformation<?> type = ClassTypeInformation.from(domain);
					QuerydslBindings bindings = this.factory.createBindingsFor(null, type);
					MultiValueMap<String, String> params = toMultiValueMap(webRequest.getParameterMap());
					// 得到resource查询条件
					Predicate src_predicate = this.predicateBuilder.getPredicate(type, params, bindings);
					// 如果有区间过滤
					Stream<Predicate> rang_predicates = handleRange(webRequest, domain);
					BooleanBuilder builder = new BooleanBuilder(src_predicate);
					rang_predicates.forEach(builder::and);
					
					Iterable findAll = null;
					// With no pageable, every matching entity is loaded. With one, only that
					// page's content is kept and the page totals are dropped.
					if(pageable.getPageable() == null) {
						findAll = ((QueryDslPredicateExecutor)repo).findAll(builder.getValue());
					} else {
						Page page = ((QueryDslPredicateExecutor)repo).findAll(builder.getValue(), pageable.getPageable());
						findAll = page.getContent();
					}
					
					// The commit happens before the entities are turned into resources by the
					// assembler.
					transactionManager.commit(txStatus);
					
					// With no results, an empty collection with no links is returned without
					// calling the assembler.
					if(!findAll.iterator().hasNext()) {
						return new Resources<>(Collections.emptyList(), new Link[0]);
					} else {
						List resources = (List) StreamSupport.stream(findAll.spliterator(), false).map(assembler::toResource)
								.collect(Collectors.toList());
						return new Resources<>(resources, new Link[0]);
					}
				}
			}
			transactionManager.rollback(txStatus);
		} catch (Exception e) {
			logger.error("", e);
			transactionManager.rollback(txStatus);
		}

		throw new ResourceNotFoundException();
	}

	/**
	 * LinkedMultiValueMap keeps parameter insertion order, and each name keeps every value it was
	 * sent with.
	 */
	private static MultiValueMap<String, String> toMultiValueMap(Map<String, String[]> source) {
		LinkedMultiValueMap<String, String> parameters = new LinkedMultiValueMap<>();
		for (Map.Entry<String, String[]> entry : source.entrySet()) {
			parameters.put(entry.getKey(), Arrays.asList(entry.getValue()));
		}
		return parameters;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Stream<Predicate> handleRange(WebRequest webRequest, Class domain) {
		// Repeated parameters pair by position: the i-th field uses the i-th from and the i-th to
		// value.
		String[] arr = webRequest.getParameterMap().get("_rangeField");
		String[] from = webRequest.getParameterMap().get("_rangeFrom");
		String[] to = webRequest.getParameterMap().get("_rangeTo");
		// handle range
		if (arr != null && from != null && to != null) {
			// This is the Querydsl root path for the domain class, and each named property path is
			// built beneath it.
			Path path = (Path)factory.getEntityPathResolver().createPath(domain);
			// Extra values are ignored. For example, fields a,b with from 1 and to 5,9 gives size
			// 1, so only a between 1 and 5 is produced.
			int size = Math.min(to.length, Math.min(arr.length, from.length));
			return IntStream.range(0, size).mapToObj(i-> {
				Class c = ClassUtil.getField(arr[i], domain).getType();
				Comparable fromV = null;
				Comparable toV = null;
				// The field's declared type picks the parsing. Date uses the thread-local pattern,
				// and any other type goes through ClassUtil.coerce and is cast to Comparable.
				if(c == Date.class) {
					try {
						fromV = dateFormat.get().parse(from[i]);
						toV = dateFormat.get().parse(to[i]);
					} catch (ParseException e) {
						// The lambda cannot throw the checked ParseException, so it is wrapped
						// unchecked and surfaces when the stream is consumed.
						throw new RuntimeException(e);
					}
					
				} else {
					fromV = (Comparable)ClassUtil.coerce(from[i], c);
					toV = (Comparable)ClassUtil.coerce(to[i], c);
				}
				// Querydsl between is inclusive at both ends.
				return Expressions.comparablePath(c, path, arr[i]).between(fromV, toV);
			});
		}
		// Unless all three range parameters are present, no range clauses are added.
		return Stream.empty();
	}
}
