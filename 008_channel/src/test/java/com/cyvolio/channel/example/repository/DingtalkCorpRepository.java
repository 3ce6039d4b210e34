/*
 * Spring Data repository for DingtalkCorp with Long ids. JpaRepository gives CRUD and paging,
 * QueryDslPredicateExecutor runs Querydsl predicates, and Spring Data REST exposes it at
 * /dingtalkCorps.
 */
package com.cyvolio.channel.example.repository;

import com.cyvolio.channel.example.entity.DingtalkCorp;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QueryDslPredicateExecutor;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(path = "dingtalkCorps", collectionResourceRel = "dingtalkCorps")
public interface DingtalkCorpRepository extends JpaRepository<DingtalkCorp, Long>, QueryDslPredicateExecutor<DingtalkCorp> {
}
