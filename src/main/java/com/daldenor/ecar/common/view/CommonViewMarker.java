/*
 * Declares an empty marker interface with no methods for implementers to provide.
 */
package com.daldenor.ecar.common.view;

public interface CommonViewMarker {
}
