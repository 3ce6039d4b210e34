/*
 * Spring Data repository for AlarmData with Long ids. JpaRepository gives CRUD and paging,
 * QueryDslPredicateExecutor runs Querydsl predicates, and Spring Data REST publishes it under
 * /alarmDatas.
 */
package com.cyvolio.channel.example.repository;

import com.cyvolio.channel.example.entity.AlarmData;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QueryDslPredicateExecutor;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(path = "alarmDatas", collectionResourceRel = "alarmDatas")
public interface AlarmDataRepository extends JpaRepository<AlarmData, Long>, QueryDslPredicateExecutor<AlarmData> {
}
