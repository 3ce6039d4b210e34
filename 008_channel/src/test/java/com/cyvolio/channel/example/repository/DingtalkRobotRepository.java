/*
 * Spring Data repository for DingtalkRobot with Long ids. JpaRepository gives CRUD and paging,
 * QueryDslPredicateExecutor runs Querydsl predicates, and Spring Data REST exposes it at
 * /dingtalkRobots.
 */
package com.cyvolio.channel.example.repository;

import com.cyvolio.channel.example.entity.DingtalkRobot;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QueryDslPredicateExecutor;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(path = "dingtalkRobots", collectionResourceRel = "dingtalkRobots")
public interface DingtalkRobotRepository extends JpaRepository<DingtalkRobot, Long>, QueryDslPredicateExecutor<DingtalkRobot> {
}
