/*
 * Mutable holder for a single String message, which stays null until it is assigned.
 */
package app.ui;

public class MessageHolder  {
    public String message;
}
