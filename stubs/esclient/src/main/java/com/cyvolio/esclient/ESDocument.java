/* Stand-in for the Elasticsearch client library (com.cyvolio.esclient): no Elasticsearch server runs here. */
package com.cyvolio.esclient;

/**
 * A document stored under an index and a type.
 */
public interface ESDocument {

    /**
     * The document's type name.
     */
    String getTypeName();

    /**
     * The document's JSON source.
     */
    String toJSONString();
}
