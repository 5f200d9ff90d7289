/*
 * Three display policies, each carrying a distinct integer code from 1 to 3, exposed through
 * getCode.
 */
package com.daldenor.ecar.common.view;

public enum ShowPolicy {
    SHOW_ALWAYS     (0x01),
    SHOW_ON_TOUCH   (0x02),
    NOT_SHOW        (0x03);

    private final int code;

    ShowPolicy(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
