// Part of the Fresco stand-in (not the maker's library): what a SimpleDraweeView shows, as the
// callers pass it around. The one kind there is, AbstractDraweeController, loads a local image
// into the view.
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
