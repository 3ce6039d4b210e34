/*
 * Spring Data repository for AlarmItem with Long ids. JpaRepository gives CRUD and paging,
 * QueryDslPredicateExecutor runs Querydsl predicates, and Spring Data REST exposes it at
 * /alarmItems.
 */
package com.cyvolio.channel.example.repository;

import com.cyvolio.channel.example.entity.AlarmItem;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QueryDslPredicateExecutor;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(path = "alarmItems", collectionResourceRel = "alarmItems")
public interface AlarmItemRepository extends JpaRepository<AlarmItem, Long>, QueryDslPredicateExecutor<AlarmItem> {
}
