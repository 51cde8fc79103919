/*
 * Wraps a single QR key string behind a getter and setter.
 */
package com.brarevel.tv.model;

public class QRBean {

    private String qrKey;

    public String getQrKey() {
        return qrKey;
    }

    public void setQrKey(String qrKey) {
        this.qrKey = qrKey;
    }
}
