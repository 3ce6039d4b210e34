/*
 * Spring Data repository for Contact with Long ids. JpaRepository gives CRUD and paging,
 * QueryDslPredicateExecutor runs Querydsl predicates, and Spring Data REST exposes it at
 * /contacts.
 */
package com.cyvolio.channel.example.repository;

import com.cyvolio.channel.example.entity.Contact;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QueryDslPredicateExecutor;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(path = "contacts", collectionResourceRel = "contacts")
public interface ContactRepository extends JpaRepository<Contact, Long>, QueryDslPredicateExecutor<Contact> {
}
