/* Stand-in for the repackaged Tomcat naming that 095's ReceiveContext names by string: the JNDI initial and
   "java:" URL context factory, handed on to Tomcat's own (a shared writable context outside a web container). */
package com.cyvolio.org.apache.naming.java;

public class javaURLContextFactory extends org.apache.naming.java.javaURLContextFactory {
}
