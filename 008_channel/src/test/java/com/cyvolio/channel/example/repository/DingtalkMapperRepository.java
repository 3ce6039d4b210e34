/*
 * Spring Data repository for DingtalkMapper with Long ids. JpaRepository gives CRUD and paging,
 * QueryDslPredicateExecutor runs Querydsl predicates, and Spring Data REST exposes it at
 * /dingtalkMappers.
 */
package com.cyvolio.channel.example.repository;

import com.cyvolio.channel.example.entity.DingtalkMapper;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QueryDslPredicateExecutor;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(path = "dingtalkMappers", collectionResourceRel = "dingtalkMappers")
public interface DingtalkMapperRepository extends JpaRepository<DingtalkMapper, Long>, QueryDslPredicateExecutor<DingtalkMapper> {
}
