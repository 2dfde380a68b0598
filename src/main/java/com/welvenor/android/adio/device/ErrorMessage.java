/*
 * Event posted on the RxBus by DeviceRegistrar, holding the message of a parsed 403 error.
 */
package com.welvenor.android.adio.device;

public class ErrorMessage {
    private String message;

    public ErrorMessage(String message){
        this.message = message;
    }
}
