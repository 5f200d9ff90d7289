/*
 * Holds an empty package-private class with no fields or methods.
 */
package com.daldenor.ecar.carpooling.fragment;

class CarpoolingFragmentPlaceholder {
}
