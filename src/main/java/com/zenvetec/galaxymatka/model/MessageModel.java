/*
 * Chat line pairing a message text with its sender. It has no setters, so each line is fixed once
 * built.
 */
package com.zenvetec.galaxymatka.model;

public class MessageModel {

    private String message;
    private String sender;

    public MessageModel(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }
}
