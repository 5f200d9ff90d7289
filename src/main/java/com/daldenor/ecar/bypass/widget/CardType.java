/*
 * Lists three card kinds as plain enum constants carrying no data.
 */
package com.daldenor.ecar.bypass.widget;

public enum CardType {
    CAR, DRIVER_CARD, RUNNING_CARD
}
