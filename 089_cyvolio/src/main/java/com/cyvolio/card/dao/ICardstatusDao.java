/*
 * An empty interface that gives its implementers no methods to provide.
 */
package com.cyvolio.card.dao;

public interface ICardstatusDao {

}
