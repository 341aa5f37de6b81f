/*
 * Callback that receives the text of an incoming SMS message that passed a filter.
 */
package com.mirivik.examtips.Interface;

public interface OTPListener {
    void messageReceived(String message);
}
