/*
 * Checked exception that carries the node which could not serve a request; its four constructors
 * match Exception's and also keep that node.
 */
package com.cyvolio.channel.sms.node;

public class NodeNotAvailableException extends Exception {

    private Node node;

    public NodeNotAvailableException(Node node) {
        this.node = node;
    }

    public NodeNotAvailableException(Node node, String message) {
        super(message);
        this.node = node;
    }

    public NodeNotAvailableException(Node node, String message, Throwable cause) {
        super(message, cause);
        this.node = node;
    }

    public NodeNotAvailableException(Node node, Throwable cause) {
        super(cause);
        this.node = node;
    }

}
