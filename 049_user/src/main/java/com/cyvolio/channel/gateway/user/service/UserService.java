/*
 * Declares no methods; UserServiceImpl is its Spring-managed implementation.
 */
package com.cyvolio.channel.gateway.user.service;

public interface UserService {

}
